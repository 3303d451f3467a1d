package jp.gmotech.smaad.video;

/** Stand-in for the SmaAD video SDK's listener. */
public interface SmaADVideoListener {
    void onAvailabilityChanged(boolean available);

    void onStarted();

    /** completed is false for a skipped view. */
    void onFinished(boolean completed);

    /** The end card shown after the video was closed; the ad is over. */
    void onEndCardClosed();
}
