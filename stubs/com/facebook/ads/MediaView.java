/** Stand-in for Facebook Audience Network's media view: shows the ad's placeholder cover image. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setNativeAd(NativeAd ad) {
        setImageBitmap(ad.getAdCoverImage().toBitmap());
    }
}
