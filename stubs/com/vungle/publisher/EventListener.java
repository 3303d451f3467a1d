package com.vungle.publisher;

/** Stand-in for the Vungle Publisher SDK's event listener. */
public interface EventListener {
    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdStart();

    /** wasSuccessfulView is false for a skipped view; the ad is closed when this arrives. */
    void onAdEnd(boolean wasSuccessfulView);
}
