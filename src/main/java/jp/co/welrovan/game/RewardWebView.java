/*
 * loadurl does its view work on the UI thread. One static container, added to the activity's
 * content once per activity, holds at most one overlay, and every call replaces what it holds.
 * While the overlay is open, is_show is true and the game BGM is off. The close link is the only
 * path shown that clears the flag and turns the BGM back on.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jp.co.welrovan.deliciouskiss2nd.R;

/**
 * Reward overlay web view shown above the game's content, in the same shape as RecmWebView. The
 * page reports through its links: native:// and natives:// open the download page in the browser,
 * reward://complete, reward://reload and reward://close go to the game, and close also removes the
 * overlay.
 */
public class RewardWebView {
    /**
     * Static, so it outlives each call; a container from another activity is not reused.
     */
    static FrameLayout mRootView = null;
    public static boolean is_show = false;

    public static void loadurl(final Activity activity, final String url) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FrameLayout fl = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.recm_web_view, null);
                // A container from an earlier activity, compared by context identity, is replaced
                // by a fresh one added to this activity.
                if (mRootView == null || mRootView.getContext() != activity) {
                    mRootView = new FrameLayout(activity);
                    activity.addContentView(mRootView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // 開いたままのオーバーレイは置き換える
                WebView open_view = (WebView) mRootView.findViewById(R.id.view_recm_web_view);
                // The old web view is destroyed before it is detached.
                if (open_view != null) open_view.destroy();
                mRootView.removeAllViews();
                mRootView.addView(fl);
                // 閉じるのはページのリンクから
                fl.findViewById(R.id.btn_recm_web_view_close).setVisibility(View.GONE);

                is_show = true;
                MainActivity.enableBGMSound(false);

                WebView web_view = (WebView) fl.findViewById(R.id.view_recm_web_view);
                // Color 0 is transparent, so only what the page draws covers the game.
                web_view.setBackgroundColor(0);
                web_view.getSettings().setJavaScriptEnabled(true);
                web_view.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("native://") || url.startsWith("natives://")) {
                            String page = url.startsWith("natives://") ? url.replaceFirst("natives", "https") : url.replaceFirst("native", "http");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
                            MainActivity.onGotoDLPageFromRewardWebView();
                        } else if (url.equals("reward://complete")) {
                            MainActivity.onRewardCompleteFromRewardWebView();
                        } else if (url.equals("reward://reload")) {
                            MainActivity.onReloadFromRewardWebView();
                        } else if (url.equals("reward://close")) {
                            // The flag is cleared and the BGM restored before the game hears of
                            // the close.
                            is_show = false;
                            view.destroy();
                            mRootView.removeAllViews();
                            MainActivity.enableBGMSound(true);
                            MainActivity.onCloseFromRewardWebView();
                        } else {
                            // Any other URL is left for the web view to load in place.
                            return false;
                        }
                        return true;
                    }
                });
                web_view.loadUrl(url);
            }
        });
    }
}
