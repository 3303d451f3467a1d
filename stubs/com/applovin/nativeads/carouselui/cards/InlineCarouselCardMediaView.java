package com.applovin.nativeads.carouselui.cards;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin's card media view: the stand-in ads have no video, so once set up it shows a
 * dark grey block titled with the ad's title (content description); destroy drops the ad.
 */
public class InlineCarouselCardMediaView extends View {
    private AppLovinNativeAd ad;

    public InlineCarouselCardMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(AppLovinNativeAd ad) {
        this.ad = ad;
    }

    public void setCardState(InlineCarouselCardState cardState) {
    }

    public void setSdk(AppLovinSdk sdk) {
    }

    public void setUiHandler(Handler uiHandler) {
    }

    public void setUpView() {
        setBackgroundColor(0xFF444444);
        setContentDescription(ad.getTitle());
    }

    public void autoplayVideo() {
    }

    public void destroy() {
        ad = null;
    }
}
