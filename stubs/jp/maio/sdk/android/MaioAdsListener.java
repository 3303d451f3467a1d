package jp.maio.sdk.android;

/** Stand-in for the maio SDK's listener. */
public interface MaioAdsListener {
    void onChangedCanShow(String zoneId, boolean canShow);

    void onStartedAd(String zoneId);

    void onFinishedAd(String zoneId, boolean skipped);

    void onClosedAd(String zoneId);
}
