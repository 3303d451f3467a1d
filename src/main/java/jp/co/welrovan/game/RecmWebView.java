/*
 * Shows web pages in a full-screen overlay laid over an activity's content, with a spinner dialog
 * while pages load. loadurl inflates the overlay into a shared root container, mutes background
 * music and installs a client whose page callbacks drive showProgress and dismissProgress. State
 * lives in static fields: is_show marks the overlay as open, and is_show_req marks a pending or
 * showing progress dialog. goBack reads both to decide whether to consume the back key. The
 * overlay closes through its close button or through goBack once history runs out, and both paths
 * restore music.
 */
package jp.co.welrovan.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import jp.co.welrovan.deliciouskiss2nd.R;

public class RecmWebView {
    /**
     * Container added once per activity; every overlay layout goes into it, one at a time.
     */
    static FrameLayout mRootView = null;
    public static boolean is_show = false;

    private static ProgressDialog _progress = null;
    /**
     * Set by showProgress and goBack and cleared by dismissProgress; while true, goBack declines
     * the back key.
     */
    private static boolean is_show_req = false;

    public static void showProgress(final Activity activity,final String title,final String pMessage) {

        final String lc_title = title;
        final String lc_message = pMessage;

        // Set on the calling thread before posting, so a dismissProgress that runs before the
        // posted task makes that task show nothing.
        is_show_req = true;

        activity.runOnUiThread( new Runnable() {
            public void run() {
                if(is_show_req) {
                    // One dialog is reused across calls of the same activity. It is not
                    // cancelable, so only dismissProgress closes it.
                    if(_progress == null || _progress.getOwnerActivity() != activity) {
                        _progress = new ProgressDialog(activity);
                        _progress.setOwnerActivity(activity);
                        _progress.setCancelable(false);
                        _progress.setIndeterminate(true);
                        _progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    }

                    // A dialog already on screen is left as it is, so its title and message do not
                    // change until it closes.
                    if( !_progress.isShowing()){
                        _progress.setTitle(lc_title);
                        _progress.setMessage(lc_message);
                        _progress.show();
                    }
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike showProgress; the WebView callbacks that call it run on
     * the UI thread.
     */
    public static void dismissProgress() {
        is_show_req = false;
        if(_progress != null && _progress.isShowing()) _progress.cancel();
    }

    public static boolean goBack(){

        Log.i("RecmWebView","goBack() is_show = "+is_show+" is_show_req="+is_show_req);
        // Returns false, leaving the back key to the caller, while progress is requested or no
        // overlay is open. is_show becomes true only in loadurl, after mRootView exists.
        if(is_show_req ||!is_show){
            return false;
        }
        WebView web_view =(WebView)mRootView.findViewById(R.id.view_recm_web_view);
        if(web_view.canGoBack()){
            // Marks loading at once, so further back presses are passed to the caller until a page
            // callback dismisses the progress.
            is_show_req = true;
            web_view.goBack();
        }else{
            // No history is left, so the overlay is torn down, the dialog closed and music turned
            // back on.
            is_show = false;
            dismissProgress();
            if(web_view != null)web_view.destroy();
            mRootView.removeAllViews();
            MainActivity.enableBGMSound(true);
        }

        return true;
    }

    public static void loadurl(final Activity activity,final String url) {
        activity.runOnUiThread( new Runnable() {
            public void run() {
                LayoutInflater l = activity.getLayoutInflater();
                // A fresh layout is inflated on each call. The root container is created and
                // attached once per activity and is reused.
                FrameLayout fl = (FrameLayout) l.inflate(R.layout.recm_web_view, null);

                if(mRootView == null || mRootView.getContext() != activity) {
                    mRootView = new FrameLayout(activity);
                    activity.addContentView(mRootView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                // An overlay still open is replaced, so mRootView holds one layout and its web
                // view is the one found by findViewById.
                WebView open_view = (WebView) mRootView.findViewById(R.id.view_recm_web_view);
                if(open_view != null) open_view.destroy();
                mRootView.removeAllViews();
                mRootView.addView(fl);

                Button close_btn = (Button) fl.findViewById(R.id.btn_recm_web_view_close);
                close_btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Closes the overlay whatever its history holds and turns music back on.
                        is_show = false;
                        WebView web_view =(WebView)mRootView.findViewById(R.id.view_recm_web_view);
                        if(web_view != null)web_view.destroy();
                        mRootView.removeAllViews();
                        MainActivity.enableBGMSound(true);
                    }
                });

                // Set before the first page loads, so from here on goBack handles the back key for
                // this overlay.
                is_show = true;
                MainActivity.enableBGMSound(false);

                WebView web_view =(WebView)fl.findViewById(R.id.view_recm_web_view);
                // Colour 0 is fully transparent, so the activity shows through until the page
                // paints.
                web_view.setBackgroundColor(0);

                // Passing true also deletes the disk cache files, so each open fetches pages
                // afresh.
                web_view.clearCache(true);
                web_view.getSettings().setJavaScriptEnabled(true);
                web_view.setHorizontalScrollBarEnabled(false);
                web_view.setVerticalScrollBarEnabled(false);

                String userAgent = web_view.getSettings().getUserAgentString();
                // Pages receive the default agent with ";StoryApp" appended.
                web_view.getSettings().setUserAgentString(userAgent+";StoryApp");

                web_view.setWebViewClient(new WebViewClient() {
                    // native:// and natives:// links open in the external browser as http/https
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        Log.w("www", "shouldOverrideUrlLoading(A): " + url);
                        if(url.length()>=9 && url.substring(0,9).equals("native://")){
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("native","http")));
                            activity.startActivity(browserIntent);
                            return true;
                        }else if(url.length()>=10 && url.substring(0,10).equals("natives://")){
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("natives","https")));
                            activity.startActivity(browserIntent);
                            return true;
                        }
                        // Any other URL loads inside the overlay.
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Fires for each page start, so every navigation reopens the spinner;
                        // showProgress keeps one dialog per activity.
                        showProgress(activity,"","取得中...");
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Finishing or any reported error closes the spinner, so a failed load
                        // does not leave goBack declining the key.
                        dismissProgress();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        dismissProgress();
                    }
                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        dismissProgress();
                    }
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The default implementation cancels the load, so a page with a
                        // certificate error is not shown.
                        super.onReceivedSslError(view, handler, error);
                        dismissProgress();
                    }
                    @Override
                    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                        // The default implementations decline client-certificate and HTTP
                        // authentication requests.
                        super.onReceivedClientCertRequest(view, request);
                    }
                    @Override
                    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                        super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    }
                });

                // Starts loading; onPageStarted then shows the spinner.
                web_view.loadUrl(url);
            }
        });
    }
}
