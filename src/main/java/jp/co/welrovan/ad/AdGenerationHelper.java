/*
 * Manages ADG ad views keyed by location id and shows them inside RelativeLayout containers keyed
 * by location id plus an integer tag, so several screens can share one ADG per location. The init
 * entry points create or reuse the ADG, record the container and leave it hidden. showRectangle
 * then moves that single ADG view into the container of the tag being shown. The listeners render
 * mediated native ads into layouts handed back to the ADG and restart loading on most errors,
 * while resume and pause forward to every ADG.
 */
package jp.co.welrovan.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.utils.DisplayUtils;

import java.util.HashMap;

import jp.co.welrovan.deliciouskiss2nd.R;

/** アドジェネレーションクライアントSDKヘルパー */
public class AdGenerationHelper {
    /** ログ用TAG */
    private static final String _TAG = "AdGenerationHelper";

    /** 広告のタイプ */
    private static final int AdType_rect = 1;

    /** 広告のタイプ */
    private static final int AdType_banner = 2;

    /** 広告表示状態 */
    private static final int AdState_show = 1;

    /** 広告非表示状態 */
    private static final int AdState_hide = 2;

    /** 広告オブジェクト **/
    private HashMap<String, ADG> adgMap;
    /** 広告のコンテナView **/
    private HashMap<String, ViewGroup> adgViewMap;
    /** 広告オブジェクトの種類 */
    private HashMap<String, Integer> adgTypeMap;
    /** 広告の表示状態 */
    private HashMap<String, Integer> adgStateMap;
    /** Activity のコンテキスト */
    private Activity activity;

    /**
     * コンストラクタ
     *
     * @param _activity 広告を表示するActivity
     */
    public AdGenerationHelper(Activity _activity) {

        this.activity = _activity;
        adgMap = new HashMap<>();
        adgViewMap = new HashMap<>();
        adgTypeMap = new HashMap<>();
        adgStateMap = new HashMap<>();
    }

    /**
     * Header and footer banners both use a 320x50 frame with the banner type, so they differ only
     * in the location id and tag the caller passes.
     */
    public void initBannerHeader(String _localId, RelativeLayout ad_container,int tag) {
        init(_localId, ad_container, 320, 50, 1.0f, AdType_banner,tag);
    }

    public void initBannerFooter(String _localId, RelativeLayout ad_container,int tag) {
        init(_localId, ad_container, 320, 50, 1.0f, AdType_banner,tag);
    }

    public void initRectangle(String _localId, RelativeLayout ad_container,int tag) {
        initRectangle(_localId, ad_container, 1.0f,tag);
    }

    /**
     * Rectangles always get a fixed 300x250 frame.
     */
    public void initRectangle(String _localId, RelativeLayout ad_container, float scale,int tag) {
        // 300x250
        init(_localId, ad_container, 300, 250, 1.0f, AdType_rect,tag);
    }

    /**
     * adgMap and adgTypeMap hold one entry per location id, while adgViewMap and adgStateMap hold
     * one per location and tag. A second tag therefore reuses the first ADG and its listener, and
     * that listener keeps the tag given the first time.
     */
    private void init(final String _localId, RelativeLayout ad_container, int width, int height, float scale, int adType,int tag) {

        ADG adg;

        // adgMapにlocalIdが無いとき はじめて呼ばれたとき
        if (adgMap.get(_localId) == null) {

            // ADGの設定
            adg = new ADG(activity);
            adg.setLocationId(_localId);
            adg.setAdFrameSize(ADG.AdFrameSize.FREE.setSize(width, height));
            if (adType == AdType_rect) {
                adg.setAdListener(new RectAdListener(_localId,tag));
            } else {
                adg.setAdListener(new BannerAdListener(_localId,tag));
            }
            adg.setReloadWithVisibilityChanged(false);
            adg.setFillerRetry(true);
            adg.setAdBackGroundColor(Color.TRANSPARENT);

            // mapにセット
            adgMap.put(_localId, adg);

            adgTypeMap.put(_localId, adType);

        }
        else {
            adg = adgMap.get(_localId);
        }

        // キーが無ければput、あればコンテナを差し替える
        if (adgViewMap.get(makeKey(tag,_localId)) == null) {
            // A later init with the same location and tag replaces the container, so the last one
            // given wins.
            adgViewMap.put(makeKey(tag,_localId), ad_container);
        } else {
            adgViewMap.remove(makeKey(tag,_localId));
            adgViewMap.put(makeKey(tag,_localId), ad_container);
        }

        // start runs on every init, also for a reused ADG. The state is then set to shown just
        // before asking to hide, so showRectangle sees a change and hides the container. After
        // init, each ad stays hidden until showRectangle(true).
        adg.start();

        // 広告表示状態オン
        adgStateMap.put(makeKey(tag,_localId), AdState_show);

        //ADGを非表示にする
        showRectangle(false, _localId,tag);
    }

    /**
     * Restarts every ADG regardless of its shown state, including ones hidden by showRectangle.
     */
    public void resume() {
        if (!adgMap.isEmpty()) {
            for (String key : adgMap.keySet()) {
                ADG adg = adgMap.get(key);
                if (adg != null) {
                    adg.start();
                }
            }
        }
    }

    /**
     * Pauses every ADG, whichever tags currently show it.
     */
    public void pause() {
        if (!adgMap.isEmpty()) {
            for (String key : adgMap.keySet()) {
                ADG adg = adgMap.get(key);
                if (adg != null) {
                    adg.pause();
                }
            }
        }
    }

    /**
     * Afterwards no state remains, so showRectangle ignores every id until init runs again.
     */
    public void clean() {
        adgMap.clear();
        adgViewMap.clear();
        adgTypeMap.clear();
        adgStateMap.clear();
    }

    public void showRectangle(boolean isShow, String locationId,int tag) {

        // A null state means init never ran for this location and tag, or clean ran since.
        Integer state = adgStateMap.get(makeKey(tag,locationId));

        // idなしは無視。状態が同じ場合も無視する
        if (null == state) {
            return;
        }
        // Repeated calls with the same visibility return early, so a rectangle already on screen
        // is not restarted.
        if (state == (isShow ? AdState_show : AdState_hide)) {
            Log.d(_TAG, "__showRectangle:表示中広告が呼ばれた" + " id:" + locationId);
            return;
        }else {

            // The new state is saved before the container lookup, so it changes even when no
            // container or adg_container view is found.
            adgStateMap.put(makeKey(tag,locationId), isShow ? AdState_show : AdState_hide);

            // 広告を取得
            ADG adg = adgMap.get(locationId);
            // ADGコンテナにADGをセットする
            if (!adgViewMap.isEmpty()) {
                RelativeLayout ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag,locationId));
                if (ad_container != null) {
                    // The container must hold a LinearLayout tagged "adg_container"; without it
                    // only the state changes.
                    LinearLayout adg_container = (LinearLayout) ad_container.findViewWithTag("adg_container");
                    if (adg_container != null) {
                        // The ADG view is removed before being re-added because a view can have
                        // only one parent; another tag's container may still hold the shared view.
                        adg_container.removeAllViews();
                        if (isShow) {
                            if (adg.getParent() != null) {
                                ((ViewGroup) adg.getParent()).removeView(adg);
                            }
                            // The other tag's container keeps its visibility but no longer holds
                            // the ADG view.
                            adg_container.addView(adg);
                            ad_container.setVisibility(View.VISIBLE);

                            // 長方形の場合は表示されるたびにStop/Start
                            if (adgTypeMap.get(locationId) == AdType_rect) {
                                // Each time a rectangle is shown it is stopped and started again;
                                // banners are not restarted here. The Integer from adgTypeMap is
                                // unboxed for the comparison.
                                adg.stop();
                                adg.start();
                            }
                        } else {
                            // A shared ADG still shown under another tag keeps running.
                            if (adg.getParent() == null) {
                                adg.stop();
                            }
                            // GONE collapses the container so it takes no layout space.
                            ad_container.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * BANNER のリスナ
     */
    class BannerAdListener extends ADGListener {

        /**
         * Tag taken from the first init for this location, used only to find the container and in
         * logs.
         */
        private String localId;
        private int tag;

        BannerAdListener(String _localId,int _tag) {
            this.localId = _localId;
            this.tag = _tag;
        }

        @Override
        public void onReceiveAd(Object mediationNativeAd) {
            Log.d(_TAG, "BannerAdListener + mediationNativeAd:" + localId +":tag:"+tag);

            if (!adgViewMap.isEmpty()) {
                RelativeLayout ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag,localId));
                // Only a mediated NativeAd is rendered, and only while a container is registered
                // for this location and tag; other objects are ignored.
                if (ad_container != null && mediationNativeAd instanceof NativeAd) {

                    LayoutInflater inflater = activity.getLayoutInflater();
                    LinearLayout container = new LinearLayout(activity.getBaseContext());
                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.adg_fan_banner, container);

                    NativeAd nativeAd = (NativeAd) mediationNativeAd;

                    //BANNER
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

                    //画面幅いっぱいにしてみる。
                    NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

                    int bannerWidth = adCoverImage.getWidth();
                    int bannerHeight = adCoverImage.getHeight();
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    // The media width is the inflated view's width when it is above zero, else the
                    // screen width in pixels.
                    int imageExpandWidth = adView.getWidth() > 0 ? adView.getWidth() : displayMetrics.widthPixels;
                    // Height keeps the cover image's aspect ratio. A width of 1080 px and a
                    // 1200x628 cover give 1080/1200*628 = 565.2, cut to 565. The cap below is one
                    // third of the screen height, 640 on a 1920 px screen, so 565 stays.
                    int imageExpandHeight = (int) (imageExpandWidth/ (double)bannerWidth * bannerHeight);

                    //高さは画面の1/3までにする
                    imageExpandHeight =  Math.min(imageExpandHeight, displayMetrics.heightPixels/3);
                    nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(imageExpandWidth, imageExpandHeight));

                    nativeAdMedia.setNativeAd(nativeAd);
                    // The whole inflated banner view is registered, so all of it responds as the
                    // native ad.
                    nativeAd.registerViewForInteraction(adView);

                    ADG adg = adgMap.get(localId);
                    if (adg != null) {
                        // The rendered view goes into the ADG itself, which showRectangle then
                        // places into whichever tag's container is shown.
                        adg.addMediationNativeAdView(container);
                    }
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
            Log.d(_TAG, "BannerAdListener:onFailedToReceiveAd:" + localId +":tag:"+tag);
            // EXCEED_LIMIT and NEED_CONNECTION fall through to the same break and get no retry;
            // any other error restarts the ADG so it loads again.
            switch (code) {
                case EXCEED_LIMIT:
                    // _ADGの呼び出し回数上限
                case NEED_CONNECTION:
                    // _インターネットに接続できない時
                    break;

                default:
                    if (!adgMap.isEmpty()) {
                        ADG adg = adgMap.get(localId);
                        if (adg != null) {
                            adg.start();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onReceiveAd() {
            Log.d(_TAG, "BannerAdListener:onReceiveAd:" + localId +":tag:"+tag);
        }

        @Override
        public void onOpenUrl() {
            Log.d(_TAG, "BannerAdListener:onOpenUrl");
        }
    }

    /**
     * RECTANGLE のリスナ
     */
    class RectAdListener extends ADGListener {

        private String localId;
        private int tag;

        RectAdListener(String _localId,int _tag) {
            this.localId = _localId;
            this.tag = _tag;
        }

        @Override
        public void onReceiveAd(Object mediationNativeAd) {
            Log.d(_TAG, "onReceiveAd + mediationNativeAd:" + localId +":tag:"+tag);

            if (!adgViewMap.isEmpty()) {
                RelativeLayout ad_container = (RelativeLayout) adgViewMap.get(makeKey(tag,localId));
                if (ad_container != null && mediationNativeAd instanceof NativeAd) {
                    LayoutInflater inflater = activity.getLayoutInflater();
                    LinearLayout container = new LinearLayout(activity.getBaseContext());
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.adg_fan_rect, container);

                    NativeAd nativeAd = (NativeAd) mediationNativeAd;
                    MediaView mediaView = (MediaView) layout.findViewById(R.id.native_ad_cover_image);
                    ImageView nativeIcon = (ImageView) layout.findViewById(R.id.native_icon);
                    TextView titleView = (TextView) layout.findViewById(R.id.native_title);
                    TextView nativeAdBody = (TextView) layout.findViewById(R.id.native_ad_body);
                    TextView socialContext = (TextView) layout.findViewById(R.id.native_social_context);
                    Button actionBtn = (Button) layout.findViewById(R.id.native_action_btn);
                    RelativeLayout adChoiceContainer = (RelativeLayout) layout.findViewById(R.id.native_ad_choice_container);

                    NativeAd.Image icon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(icon, nativeIcon);
                    //タイトルは14文字までに切り詰める
                    String title = nativeAd.getAdTitle();
                    // Titles over 14 characters keep the first 14 plus "...", so a 20-character
                    // title shows as 17 characters.
                    if (title.length() > 14){
                        title = title.substring(0, 14) + "...";
                    }
                    titleView.setText(title);

                    String description = nativeAd.getAdBody();
                    final int MAX_LENGTH = 30;
                    // Unlike the title check, this one uses >=, so a body of exactly 30 characters
                    // also gets the ellipsis and becomes 33.
                    if (description.length() >= MAX_LENGTH){
                        description = description.substring(0, MAX_LENGTH) + "...";
                    }
                    nativeAdBody.setText(description);

                    // A null social context shows as empty text.
                    socialContext.setText(nativeAd.getAdSocialContext() != null ? nativeAd.getAdSocialContext() : "");
                    actionBtn.setText(nativeAd.getAdCallToAction());
                    actionBtn.setVisibility(View.VISIBLE);

                    //静止画サイズを手動で指定する
                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(
                            DisplayUtils.getPixels(activity.getResources(), 300),
                            DisplayUtils.getPixels(activity.getResources(), 157)));
                    mediaView.setNativeAd(nativeAd);

                    AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                    adChoiceContainer.addView(adChoicesView);
                    // Only the native_ad_container part of the layout is registered, whereas the
                    // banner registers its whole view.
                    nativeAd.registerViewForInteraction(layout.findViewById(R.id.native_ad_container));

                    ADG adg = adgMap.get(localId);
                    if (adg != null) {
                        adg.addMediationNativeAdView(container);
                    }
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
            Log.d(_TAG, "onFailedToReceiveAd:" + localId +":tag:"+tag);

            // Same retry rule as the banner listener: limit and connection errors end it, and any
            // other error restarts the ADG.
            switch (code) {
                case EXCEED_LIMIT:
                    // _ADGの呼び出し回数上限
                case NEED_CONNECTION:
                    // _インターネットに接続できない時
                    break;

                default:
                    if (!adgMap.isEmpty()) {
                        ADG adg = adgMap.get(localId);
                        if (adg != null) {
                            adg.start();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onReceiveAd() {
            Log.d(_TAG, "onReceiveAd:" + localId +":tag:"+tag);
        }

        @Override
        public void onOpenUrl() {
            Log.d(_TAG, "onOpenUrl");
        }
    }

    /** 複数ADG対応マップのキー生成
     *
     */
    private String makeKey(int tag,String location_id){
        // For location "abc" and tag 2 the key is "abc_2".
        return location_id +"_" +tag;
    }
}
