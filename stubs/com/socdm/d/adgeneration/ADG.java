/** Stand-in for the AdGeneration SDK's ad view: a start answers with a stand-in Facebook native ad. */
package com.socdm.d.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.socdm.d.adgeneration.utils.DisplayUtils;

public class ADG extends FrameLayout {
    /** Tests only: false leaves loads unfilled (answered with NEED_CONNECTION). */
    public static boolean fill = true;

    public enum AdFrameSize {
        FREE;
        int width;
        int height;

        public AdFrameSize setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (fill) {
                listener.onReceiveAd(new NativeAd(getContext(), locationId));
            } else {
                listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NEED_CONNECTION);
            }
        }
    };
    private String locationId;
    private ADGListener listener;
    private boolean started;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize size) {
        setMinimumWidth(DisplayUtils.getPixels(getResources(), size.width));
        setMinimumHeight(DisplayUtils.getPixels(getResources(), size.height));
    }

    public void setAdListener(ADGListener listener) {
        this.listener = listener;
    }

    public void setReloadWithVisibilityChanged(boolean reload) {
    }

    public void setFillerRetry(boolean retry) {
    }

    public void setAdBackGroundColor(int color) {
        setBackgroundColor(color);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(answer);
        }
    }

    // An answer already on its way still lands, as a network answer would.
    public void stop() {
        started = false;
    }

    public void pause() {
        stop();
    }

    public void addMediationNativeAdView(View view) {
        removeAllViews();
        addView(view);
    }
}
