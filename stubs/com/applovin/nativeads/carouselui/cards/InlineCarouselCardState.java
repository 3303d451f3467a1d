package com.applovin.nativeads.carouselui.cards;

/** Stand-in for AppLovin's carousel card state; the stand-in card has no state to keep. */
public class InlineCarouselCardState {
}
