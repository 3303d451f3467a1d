/*
 * Shows one AppLovin native ad as a card in a transparent container that fills the screen and
 * places the card at the bottom centre. init builds the container and starts loading one ad. The
 * load callback stores the ad and, if a show is pending and the helper is not suspended, posts
 * show to the UI thread. show builds the card from the stored ad: title, icon, star image, button
 * text and a media view that plays the ad's video. hide tears the card down and loads a new ad,
 * while pause and resume keep the wish to show across suspension. is_show_state, is_suspend and
 * nativeAd together decide when a loaded ad actually appears.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinTouchToClickListener;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.nativeAds.AppLovinNativeAdService;
import com.applovin.nativeads.carouselui.cards.InlineCarouselCardMediaView;
import com.applovin.nativeads.carouselui.cards.InlineCarouselCardState;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

import jp.co.welrovan.deliciouskiss2nd.R;

/**
 * Methods other than init and load assume init has run, because they use the container it creates.
 */
public class AppLovinNativeHelper {
    private static final String TAG = "AppLovinNativeHelper::";

    private LinearLayout container = null;
    /**
     * While this is true, a loaded ad is stored but not shown, and a failed load is not retried.
     */
    private boolean is_suspend = false;
    /**
     * Records that the caller wants the ad visible; show sets it even before an ad has arrived, so
     * the ad appears as soon as it loads.
     */
    private boolean is_show_state = false;

    private Activity activity = null;
    private AppLovinNativeAd nativeAd;
    private InlineCarouselCardMediaView mAdView;

    public AppLovinNativeHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * Changes the activity used for every later inflation, SDK lookup, thread post and click
     * launch.
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void init(LinearLayout parent_view){
        if(container == null){
            int mp = LinearLayout.LayoutParams.MATCH_PARENT;

            //コンテナ作成
            container = new LinearLayout(activity);
            //背景色は透明に
            container.setBackgroundColor(0x00000000);
            //コンテナの向きを縦に
            container.setOrientation(LinearLayout.VERTICAL);
            //コンテナの重力を下に&中央に
            container.setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            //コンテナのサイズを作成
            container.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));

            if(parent_view == null){
                //コンテナビュー追加
                activity.addContentView(container, new ViewGroup.LayoutParams(mp, mp));
            } else {
                parent_view.addView(container);
            }

            // The container stays invisible until show runs with an ad in hand.
            container.setVisibility(View.INVISIBLE);

            Log.i(TAG, "AppLovinNativeHelper:: init");
            //バナー読み込み
            load();
        }
    }

    /**
     * If a show was pending when pause ran, a new ad is requested; because is_show_state is still
     * true, the load callback shows that ad.
     */
    public void resume(){
        is_suspend = false;
        if(is_show_state){
            load();
        }
    }

    public void pause()    {
        is_suspend = true;
        // hideWithoutLoad clears is_show_state, so its value is saved first and put back
        // afterwards, letting resume show the ad again.
        boolean temp_is_show_state = is_show_state;
        hideWithoutLoad();
        //hide()はload()を呼ぶのでここと一致しなくなる、後で直す
        is_show_state = temp_is_show_state;
    }

    /**
     * Each call asks the SDK for one ad; the ad that arrives replaces nativeAd, whether or not a
     * card is being shown.
     */
    public void load(){

        Log.i(TAG, "AppLovinNativeHelper:: Native ad precaching...");

        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);

        // This example uses AppLovinNativeAdService
        AppLovinNativeAdService nativeAdService = sdk.getNativeAdService();
        nativeAdService.loadNativeAds(1, new AppLovinNativeAdLoadListener() {

            @Override
            public void onNativeAdsLoaded(List ads) {
                Log.i(TAG, TAG + "Native ad loaded, assets not retrieved yet. is_show_state=" + is_show_state);

                nativeAd = (AppLovinNativeAd) ads.get(0);
                // This callback may arrive off the UI thread, so show is posted to it. Without a
                // pending show, or while paused, the ad is only stored.
                if(is_show_state && !is_suspend){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show();
                        }
                    });
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                Log.i(TAG , TAG + "Native ad failed to load with error code " + errorCode);
                // Only error code 204 starts another request, and only when not suspended; any
                // other code stops loading until load is called again.
                if(errorCode == 204){
                    if(is_suspend==false){
                        load();
                    }
                }
            }

        });
    }

    /**
     * Holds the return value of the latest inflate, which is the container itself because the
     * layout is inflated into it.
     */
    private LinearLayout applovin_rect;

    /**
     * With no ad stored, this only records the pending show, and the load callback calls it again
     * later; with an ad, the container is shown and the whole card is rebuilt from scratch.
     */
    public void show(){
        is_show_state = true;

        if(container != null){
            if(nativeAd != null){
                container.setVisibility(View.VISIBLE);
            }
        }

        if(nativeAd != null){

            LayoutInflater inflater = activity.getLayoutInflater();
            // A card already shown is destroyed and removed first, so the container holds only
            // the card inflated here and the lookups below find its views.
            InlineCarouselCardMediaView shownView = (InlineCarouselCardMediaView) container.findViewById(R.id.applovin_card_video_ad_view);
            if(shownView != null){
                shownView.destroy();
            }
            container.removeAllViews();
            // Inflating into the container attaches the layout and returns the container, so the
            // lookup below finds the inflated applovin_rect layout.
            applovin_rect = (LinearLayout) inflater.inflate(R.layout.applovin_rect, container);

            Log.i(TAG, "nativeAd.isVideoPrecached()       : " + nativeAd.isVideoPrecached());
            RelativeLayout view = (RelativeLayout) applovin_rect.findViewById(R.id.applovin_rect);
            // This inflate returns its root, so base_view is that same layout and the card lookups
            // below search only inside it.
            RelativeLayout base_view = (RelativeLayout) inflater.inflate(R.layout.applovin_card_view, view);

            ImageView appRating  = (ImageView)base_view.findViewById(R.id.applovin_card_star_rating);
            TextView  appTitleTextView = (TextView) base_view.findViewById(R.id.applovin_card_title);
            TextView  appDescriptionTextView = (TextView) base_view.findViewById(R.id.applovin_card_app_description_text_view);
            InlineCarouselCardMediaView mediaView =(InlineCarouselCardMediaView)base_view.findViewById(R.id.applovin_card_video_ad_view);
            Button appDownloadButton = (Button) base_view.findViewById(R.id.applovin_card_action_button);

            // Click URL registered when Ad was created
            appDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click target opens only while an ad is stored, so a tap that comes after
                    // hide has cleared nativeAd does nothing.
                    if (nativeAd != null){
                        nativeAd.launchClickTarget(activity.findViewById(android.R.id.content).getContext());
                    }
                }
            });

            Log.i(TAG, "nativeAd.getTitle()          : " + nativeAd.getTitle());
            Log.i(TAG, "nativeAd.getDescriptionText(): " + nativeAd.getDescriptionText());
            Log.i(TAG, "nativeAd.getIconUrl()        : " + nativeAd.getIconUrl());
            Log.i(TAG, "nativeAd.getStarRating()     : " + nativeAd.getStarRating());
            Log.i(TAG, "nativeAd.setText()           : " + nativeAd.getCtaText());

            Log.i(TAG, "nativeAd.getVideoUrl()       : " + nativeAd.getVideoUrl());

            //Populate textviews
            appTitleTextView.setText(nativeAd.getTitle());
            appDescriptionTextView.setText(nativeAd.getDescriptionText());

            ImageView appIcon = (ImageView) base_view.findViewById(R.id.applovin_card_app_icon);
            // The icon is loaded from the ad's URL and sized to 50 dp, converted to pixels for
            // this activity's screen density.
            AppLovinSdkUtils.safePopulateImageView(appIcon, Uri.parse(nativeAd.getIconUrl()), AppLovinSdkUtils.dpToPx(activity, 50));

            //Populate rating
            Drawable starRatingDrawable = getStarRatingDrawable( (nativeAd.getStarRating()) );
            appRating.setImageDrawable(starRatingDrawable);

            //populate button
            appDownloadButton.setText(nativeAd.getCtaText());

            //Assign native ad to the inline carousel card MediaView
            mediaView.setAd(nativeAd);

            //Configure the media video view's state manually
            mediaView.setCardState(new InlineCarouselCardState());

            //Apply AppLovinSdk instance
            mediaView.setSdk(AppLovinSdk.getInstance(activity));

            //Apply UI Thread handler
            mediaView.setUiHandler(new Handler(Looper.getMainLooper()));

            //Commit UI changes
            mediaView.setUpView();

            //Auto-play the video upon ability to do so.
            //You are responsible for handling your own player lifecycle
            mediaView.autoplayVideo();

            //To handle click-through taps, use an invisible click listener bridge.
            //We apply it to the frame layout inside the MediaView
            AppLovinTouchToClickListener clickBridge = new AppLovinTouchToClickListener (activity, new View.OnClickListener(){
                @Override
                public void onClick(View v)
                {
                    nativeAd.launchClickTarget(activity);
                }
            });

            mediaView.setOnTouchListener(clickBridge);

            //Hide unwanted fields
            appDescriptionTextView.setVisibility(View.GONE);

            // The SDK instance is cast to its implementation class to reach the postback service;
            // every show with an ad sends one impression, so two show calls without a hide send
            // two.
            AppLovinSdkImpl impl = (AppLovinSdkImpl) AppLovinSdk.getInstance(activity);

            //Dispatch pre-registered native ad impression URL
            impl.getPostbackService().dispatchPostbackAsync(nativeAd.getImpressionTrackingUrl(), null);
        }
    }

    /**
     * Acts only when the container is visible. A show that is still waiting for an ad is cancelled
     * just by clearing is_show_state, and no new load is started.
     */
    public void hide(){
        is_show_state = false;
        if(container!= null){
            if(container.getVisibility() == View.VISIBLE){
                InlineCarouselCardMediaView mediaView = (InlineCarouselCardMediaView) container.findViewById(R.id.applovin_card_video_ad_view);
                if(mediaView != null){
                    mediaView.destroy();
                }
                container.setVisibility(View.INVISIBLE);

                //新しく追加したAdViewを破棄
                container.removeAllViews();
                // The shown ad is dropped and a new one requested, so the next show gets a fresh
                // ad rather than the one just hidden.
                nativeAd = null;
                load();
            }
        }
    }

    /**
     * Same teardown as hide but with no new request; pause uses it so that nothing loads while
     * suspended, and resume requests the ad instead.
     */
    public void hideWithoutLoad(){
        is_show_state = false;
        if(container!= null){
            if(container.getVisibility() == View.VISIBLE){
                InlineCarouselCardMediaView mediaView = (InlineCarouselCardMediaView) container.findViewById(R.id.applovin_card_video_ad_view);
                if(mediaView != null){
                    mediaView.destroy();
                }
                container.setVisibility(View.INVISIBLE);

                //新しく追加したAdViewを破棄
                container.removeAllViews();
                nativeAd = null;
            }
        }
    }

    /**
     * The rating's float text, with the dot changed to an underscore, picks the drawable: 4.5
     * gives "applovin_star_sprite_4_5" and 3.0 gives "applovin_star_sprite_3_0".
     */
    private Drawable getStarRatingDrawable(float rating) {
        String ratingString = Float.toString(rating).replace(".", "_");
        String starDrawableName = "applovin_star_sprite_" + ratingString;
        // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
        // Resources.NotFoundException.
        int drawableID = activity.getResources().getIdentifier(starDrawableName, "drawable", activity.getPackageName() );
        Drawable draw = activity.getResources().getDrawable(drawableID);
        return draw;
    }

}
