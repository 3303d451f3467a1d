package com.applovin.sdk;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for AppLovin's utilities: images are never fetched, a blue square of the size shows instead. */
public class AppLovinSdkUtils {

    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSizePx) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(0xFF4A78C0);
        placeholder.setSize(maxSizePx, maxSizePx);
        imageView.setImageDrawable(placeholder);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
