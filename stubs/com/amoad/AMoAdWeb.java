/** Stand-in for the AMoAd SDK's web-icon support: a tap on the icon opens its link outside. */
package com.amoad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public class AMoAdWeb {
    public static void prepareAd(Context context) {
        AMoAdLogger.getInstance().log("prepareAd: " + context.getPackageName());
    }

    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        AMoAdLogger.getInstance().log("open: " + url);
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
