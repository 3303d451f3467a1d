/*
 * Hosts the Cocos2d-x game and bridges it to Android services. Native game code calls the public
 * static methods, which mostly post work to the UI thread through the static activity reference.
 * Results travel back through the native callbacks declared near the top. onCreate stacks
 * transparent overlay layers for web views, video, banners and icons over the game. Three separate
 * in-app billing pipelines (main, side story, bonus story) each create an IabHelper, then restore
 * and consume owned items, fetch SKU details and run purchases whose results arrive through
 * onActivityResult. Ad helpers are driven by the lifecycle methods, and many static fields outlive
 * an activity so that a recreated one can reattach or rebuild its views.
 */
package jp.co.welrovan.game;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.amoad.AMoAdLogger;
import com.amoad.AMoAdLoggerListener;
import com.amoad.AMoAdWeb;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Tracking.CBAnalytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.liveops.IgawLiveOps;
import com.obvefen.api.ObveFen;
import com.obvefen.api.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.welrovan.ad.AdColonyHelper;
import jp.co.welrovan.ad.AdGenerationHelper;
import jp.co.welrovan.ad.AdmobInterstitialHelper;
import jp.co.welrovan.ad.AdmobNativeHelper;
import jp.co.welrovan.ad.AdmobRewardVideoHelper;
import jp.co.welrovan.ad.AppLovinNativeHelper;
import jp.co.welrovan.ad.AppLovinRewardVideoHelper;
import jp.co.welrovan.ad.BaseHelper;
import jp.co.welrovan.ad.ChartboostHelper;
import jp.co.welrovan.ad.MaioHelper;
import jp.co.welrovan.ad.MovieAdFinishListener;
import jp.co.welrovan.ad.SmaADHelper;
import jp.co.welrovan.ad.VungleHelper;
import jp.co.welrovan.deliciouskiss2nd.R;
import jp.co.fullspeed.aid.AdController;
import jp.co.moregames.InAppBilling.utils.IabException;
import jp.co.moregames.InAppBilling.utils.IabHelper;
import jp.co.moregames.InAppBilling.utils.IabResult;
import jp.co.moregames.InAppBilling.utils.Inventory;
import jp.co.moregames.InAppBilling.utils.Purchase;
import jp.co.moregames.InAppBilling.utils.SkuDetails;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Most state is static so native code can reach it through static methods without holding an
 * instance. The activity field is assigned in onCreate, and most static entry points dereference
 * it, so native code must not call them before the first onCreate.
 */
public class MainActivity extends Cocos2dxActivity {
	
	/**
	 * Keys for the getTracker cache. APP_TRACKER is built from the property ID string resource,
	 * and the other two are built from XML tracker configurations.
	 */
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app. 
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
	}
	
	private static final String TAG = "deliciouskiss2nd::";
	private static String GA_PROPERTY_ID;
	/**
	 * Lazily filled cache holding at most one Tracker per TrackerName. Access is serialized
	 * because getTracker is synchronized.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	
	/**
	 * Raised when a back-key release arrives while RecmWebView is shown. The posted runnable
	 * clears it after calling goBack, so each release triggers at most one goBack.
	 */
	private boolean is_req_back_key = false;

	static {
	     // The engine library must be loaded before any native method below is invoked. A static
	     // initializer guarantees this happens when the class loads.
	     System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Instance natives implemented in the loaded library, called back on this activity to report
	 * app events to the engine. Examples are the quit dialog, the end of the opening movie and
	 * back-key handling.
	 */
	public native void cocosEnd();
	public native void showAfterBanner(boolean is_visible);
	public native void keyBackEvent();
	public native void addTicket(int movie_type);
	public native void openingMovieEnd();
    /**
     * Static natives that tell the engine about billing. Each flow has its own set: main, side
     * story and bonus story. The product arrays passed to the onSuccessGet* callbacks are
     * parallel: index i of each array describes the same SKU.
     */
    public static native void onFinishedPurchase(Boolean isSuccess, String productId);
    public static native void onFinishedSideStoryPurchase(Boolean isSuccess, String productId);
    public static native void onFinishedBonusStoryPurchase(Boolean isSuccess, String productId);
    public static native void onSuccessGetProductId(String[] productIds,String[] titles,String[] descs,String[] prices);
    public static native void onSuccessGetSideStoryProductId(String[] productIds,String[] titles,String[] descs,String[] prices);
    public static native void onSuccessGetBonusStoryProductId(String[] productIds,String[] titles,String[] descs,String[] prices);
    public static native void enableBGMSound(boolean is_enable);
    public static native void onPurchase(String productId);
    public static native void onSideStoryPurchase(String productId);
    public static native void onBonusStoryPurchase(String productId);
    public static native void onSendMailResult(boolean is_sent);
    /**
     * Reward-ad completion callbacks. is_finished reports whether the ad was shown through to the
     * end. req_code echoes the code the engine passed to the matching show method, so the engine
     * can match the reward to its request.
     */
    public static native void onAdColonyAdFinished(boolean is_finished, int req_code);
    public static native void onMaioAdFinished(boolean is_finished, int req_code);
    public static native void onSmaadAdFinished(boolean is_finished, int req_code);
    public static native void onVungleAdFinished(boolean is_finished, int req_code);
    public static native void onAdmobRewardVideoFinished(boolean is_finished, int req_code);
    public static native void onCBAdFinished(boolean is_finished, int req_code);
    public static native void onCBCloseEndCard();
    public static native void onSmaadCloseEndCard();
    public static native void onAppLovinRewardVideoFinished(boolean is_finished, int req_code);
    public static native void onGotoDLPageFromRewardWebView();
    public static native void onRewardCompleteFromRewardWebView();
    public static native void onReloadFromRewardWebView();
    public static native void onCloseFromRewardWebView();
    
	/**
	 * Each billing helper gets its own request code so that onActivityResult can route a purchase
	 * result to the helper that launched the flow. Changing one value without the others would
	 * send results to the wrong pipeline.
	 */
	private static final int RC_REQUEST = 1001;
	private static final int RC_REQUEST_SIDESTORY = 1002;
	private static final int RC_REQUEST_BONUSSTORY = 1003;
	/**
	 * Request code for the review mail composer; it is kept apart from the billing codes so
	 * onActivityResult can tell it apart.
	 */
	private static final int RC_REVIEW_MAIL = 10001;
	
	/**
	 * Read from a string resource in onCreate and handed to every new IabHelper. The
	 * get*SkuDetailsList methods therefore only work after onCreate has run.
	 */
	private static String base64EncodedPublicKey;
	/**
	 * Replaced by each getSkuDetailsList call, and dereferenced without a check by
	 * purchaseProductId and the main listeners. The SKU list request must therefore come before
	 * any purchase. onDestroy disposes and nulls it.
	 */
	private static IabHelper mHelper;
	private static IabHelper mHelperSideStory;
	private static IabHelper mHelperBonusStory;
	/**
	 * The order of SKUs here fixes the order of the parallel arrays sent to onSuccessGetProductId.
	 * The inventory and purchase listeners only react to SKUs that appear in this list.
	 */
	private static ArrayList<String> skuList;
	private static String _payload;
	private static ArrayList<String> skuListSideStory;
	private static String _payloadSideStory;
	private static ArrayList<String> skuListBonusStory;
	private static String _payloadBonusStory;
	/**
	 * One shared modal spinner for every billing step. It is created per activity in onCreate,
	 * shown through showProgress and hidden through dismissProgress.
	 */
	private static ProgressDialog _progress;

	/**
	 * The loading overlay, inflated in onCreate and kept invisible until showNowLoading is called.
	 */
	private static FrameLayout mNowLodingFrame;
	private static LinearLayout mWebViewRoot;
	/**
	 * Maps the engine's integer tags to the WebViews placed by the Service* methods. ServiceExist
	 * checks this map, and ServiceRemove uses it to find the view to take out of mWebViewRoot.
	 */
	private static HashMap<Integer,WebView> mWebViews;
	
	
	private static Resources resource;
	private static MainActivity activity;
	/**
	 * The display size, captured once in onCreate through getDefaultDisplay. The Service* methods
	 * use it to turn 320-unit design coordinates into pixels.
	 */
	private static int windowWidht;
	private static int windowHeight;
	
	/**
	 * Icon box size in 640-wide design units. setupAmoad multiplies it by the real screen width
	 * divided by 640.
	 */
	private static final float amoadWebViewWidth = 114;
	private static final float amoadWebViewHeight = 114;
	
	/**
	 * Width in design units of the coordinate space the engine uses for the Service* web views.
	 * The pixel scale is windowWidht divided by this value.
	 */
	private static float WEB_VIEW_CONTENT_SIZE = 320.0f;
	
	private static LinearLayout mAmoadViewRoot;
	/**
	 * Periodic reload timer for the icon web view. onPause cancels it and nulls the field, and
	 * createAmoadIconintervalTimer recreates it on the next visible show.
	 */
	private static Timer amoadUpdateTimer;
	private static WebView amoadWebView;
	/**
	 * Incremented in onPageFinished and used only in log output.
	 */
	private static int amoad_load_counter;
	/**
	 * Incremented on every timer tick and reset to zero whenever a tick finds the icon visible. A
	 * count of AMOAD_UPDATE_WAIT_TIME or more means the icon stayed hidden across that many ticks.
	 */
	private static int amoad_load_wait_counter;
	/**
	 * True until the first visible show of the icon. That first show performs the initial loadUrl
	 * and unlocks creation of the timer.
	 */
	private static boolean is_first_amoad_load = true;
	private static final String AMOAD_TAG = "ad-01";
	/**
	 * Delay before the first tick and period between later ticks, both 30 s.
	 */
	private static final int AMOAD_UPDATE_INTERVAL = 30000; // msec
	/**
	 * Number of hidden ticks after which the next show reloads the icon immediately and restarts
	 * the timer.
	 */
	private static final int AMOAD_UPDATE_WAIT_TIME = 2; // N times
	private static VideoView mVideoView;	
	private static LinearLayout mVideoViewRoot;
	/**
	 * Playback position in milliseconds, saved by pauseOpeningMovie, restored by
	 * resumeOpeningMovie and reset to 0 by stopOpeningMovie.
	 */
	private static int seekPoint = 0;
	/**
	 * The music stream volume saved before playOpeningMovie lowers it. stopOpeningMovie writes it
	 * back.
	 */
	private static int old_volume = 0;
    public static AppLovinNativeHelper applovinNativeHelper = null;
	private static LinearLayout mAppLovinRectViewRoot = null;
	private static FrameLayout mAppLovinRectView_fl = null;
	private static LinearLayout mAdmobHeaderViewRoot = null;
	private static LinearLayout mAdmobFooterViewRoot = null;
	private static AdView mAdmobHeaderView = null;
	private static AdView mAdmobFooterView = null;
	private static LinearLayout mAdmobRectViewRoot = null;
	/**
	 * Remembered across activity instances so that createAdmobViews can rebuild the header banner
	 * in a recreated activity.
	 */
	private static String mAdmobHeaderUnitId = null;
	private static String mAdmobFooterUnitId = null;
	private static AdmobInterstitialHelper mAdmobInterstitialHelper = null;
	public static AdmobNativeHelper admobNativeHelper = null;
	/**
	 * Stored by initAdmobNativeAd so that createAdmobViews can re-create the native ad helper
	 * after recreation.
	 */
	public static String admobNativeRectUnitId = null;
	/**
	 * Set when the AdMob reward video is initialised, so createAdmobViews can run initMovieAd
	 * again for a new activity.
	 */
	private static String admobRewardVideoUnitId = null;

	public static final String onLaunchFromMessage = "onLaunchFromMessage";
    
    ////////////////////////////////////////////////////////////////////
	//AID用の処理 
	////////////////////////////////////////////////////////////////////
    private static AdController aidAdController = null; 	//Exit広告用
    /**
     * Built only when the manifest supplies aid_text_media_code. It is shown on demand by
     * showAdWall, while aidAdController serves the exit dialog.
     */
    private static AdController aidTextAdController = null;	//AdWall広告用

    ////////////////////////////////////////////////////////////////////
	//Adgeneration用の処理 
	////////////////////////////////////////////////////////////////////
	private static AdGenerationHelper adGenerationHelper = null;
	/**
	 * Tags shared by initAdgRect and showAdgRect. Each tag selects one of the five containers
	 * inflated at the end of onCreate.
	 */
	private static final int AdgAdType_rect = 1;
	private static final int AdgAdType_inter_one = 2;
	private static final int AdgAdType_inter_two = 3;
	private static final int AdgAdType_header = 4;
	private static final int AdgAdType_footer = 5;
    //////////////////////////////////////////////////////////////////////

	private static HashMap<String, SkuDetails> skuDetailsList = new HashMap<String, SkuDetails>();
	/**
	 * Per-pipeline caches from SKU to details, filled by the getAll*SkuDetails methods. The
	 * purchase listeners read them for analytics, so a purchase that completes before details have
	 * been fetched skips the analytics call.
	 */
	private static HashMap<String, SkuDetails> skuDetailsListSideStory = new HashMap<String, SkuDetails>();
	private static HashMap<String, SkuDetails> skuDetailsListBonusStory = new HashMap<String, SkuDetails>();
    
    /**
     * App Indexing data set by initGoogleApi from string resources and read by getAction each time
     * onStart or onStop runs.
     */
    private Uri mUrl;
    private String mTitle;
    private String mDescription;
    private GoogleApiClient mClient;
	public static int GENERAL_TRACKER = 0;

	/**
	 * Zone IDs returned by the helpers' init calls. BaseHelper.getZoneIdByReqCode picks from these
	 * lists by request code.
	 */
	private List<String> adColonyZoneIdList;
	private List<String> maioZoneIdList;
	/**
	 * These helpers are instance fields reached through the static activity, so a recreated
	 * activity starts with them null. Only the AdMob reward helper is re-created automatically, by
	 * createAdmobViews; the others wait until initMovieAd is called again.
	 */
	private AdColonyHelper adColonyHelper = null;
	private MaioHelper maioHelper = null;
	private VungleHelper vungleHelper = null;
	private SmaADHelper smaADHelper = null;
	private AdmobRewardVideoHelper admobRewardVideoHelper = null;
	private AppLovinRewardVideoHelper appLovinRewardVideoHelper = null;
	
	/**
	 * Builds each tracker on first request and returns the cached one afterwards. APP_TRACKER uses
	 * GA_PROPERTY_ID, so it must not be requested before onCreate has read that resource.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t;
			if (trackerId == TrackerName.APP_TRACKER) {
				t = analytics.newTracker(GA_PROPERTY_ID);
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			// Advertising ID collection is switched on once at creation. The send helpers below
			// enable it again before each hit.
			t.enableAdvertisingIdCollection(true);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
    
	/**
	 * The screen name set here stays on the shared tracker, so later hits from it carry this name
	 * until it is set again. A screen view hit is then sent.
	 */
	public static void sendGAScreenTracking(String view_name)
	{
		Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName(view_name);
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Sets the screen name, which also sticks for later hits, then sends one event. The int value
	 * is widened to the long that setValue takes.
	 */
	public static void sendGAEventTracking(String sreen_name, String category, String action, String label, int value)
	{
		Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName(sreen_name);
		t.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(value)
				.build());
	}
	
	/**
	 * Sends a social interaction hit. The screen name is not changed here, so the hit keeps
	 * whatever sendGAScreenTracking or sendGAEventTracking last set.
	 */
	public static void sendGASocialTracking(String network, String action, String target)
	{
		Tracker t = activity.getTracker(TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.send(new HitBuilders.SocialBuilder()
		.setNetwork(network)
		.setAction(action)
		.setTarget(target)
		.build());
	}

	/**
	 * Reads configuration, stores the static activity, then stacks the overlay layers in a fixed
	 * order. The order matters: later addContentView calls draw above earlier ones, and the ad
	 * helpers and the progress dialog need activity to be set already.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("deliciouskiss2nd::", "onCreate()");
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Both keys must be read before any billing helper or tracker is created.
		base64EncodedPublicKey = getString(R.string.google_public_key);
		GA_PROPERTY_ID = getString(R.string.google_analytics_id);
		
		// The test-mode flag is only read and logged here.
		String is_test_mode = getString(R.string.adjust_is_test_mode);
		Log.i("Adjust::", "Adjust is_test_mode=" + is_test_mode);

		// FileUtil needs the context before createUUID and getRealSize are called later in this
		// method.
		FileUtil.setContext(this);
		DebugUtil.init(this);
		resource = this.getResources();
		
		// The display size is captured once; later size changes are not picked up by the Service*
		// layout math.
		WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		Point point = new Point();
		disp.getSize(point);
		// Assigned before any view is built, because createAdmobViews, createAppLovinView,
		// setupAmoad and the AID controllers all use the static activity.
		MainActivity.activity = this;
		windowWidht = point.x;
		windowHeight = point.y;

		{
			
			// cp is WRAP_CONTENT despite its name, so the loading frame and the web view layer
			// wrap their content while the video layer fills the screen.
			int mp = FrameLayout.LayoutParams.MATCH_PARENT;
			int cp = FrameLayout.LayoutParams.WRAP_CONTENT;
			
			LayoutInflater infrater = MainActivity.activity.getLayoutInflater();
			// Inflated without a parent and then attached as its own content layer; it stays
			// invisible until showNowLoading is called.
			mNowLodingFrame = (FrameLayout)infrater.inflate(R.layout.now_loading,null);

			MainActivity.activity.addContentView(MainActivity.mNowLodingFrame, new ViewGroup.LayoutParams(cp, cp));
			MainActivity.mNowLodingFrame.setVisibility(View.INVISIBLE);
			
			{//for clickable
				// A separate frame per layer keeps each overlay independent. This layer holds
				// mWebViewRoot, the vertical column into which the Service* methods stack their
				// WebViews.
				FrameLayout fl = new FrameLayout(MainActivity.activity);
				MainActivity.activity.addContentView(fl, new ViewGroup.LayoutParams(cp, cp));
				
				MainActivity.mWebViewRoot = new LinearLayout(this);
				MainActivity.mWebViewRoot.setBackgroundColor(0);
				MainActivity.mWebViewRoot.setOrientation(LinearLayout.VERTICAL);
				MainActivity.mWebViewRoot.setLayoutParams(new ViewGroup.LayoutParams(cp, cp));
				fl.addView(MainActivity.mWebViewRoot);
				// A new map for each activity, so tags registered with an earlier activity no
				// longer count in ServiceExist.
				MainActivity.mWebViews = new HashMap<Integer,WebView>();
			}
			  
			{//for clickable
				// Full-screen layer that hosts the opening movie. It is added after the web view
				// layer, so the movie draws above those web views.
				FrameLayout fl = new FrameLayout(MainActivity.activity);
				fl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
				MainActivity.activity.addContentView(fl, new ViewGroup.LayoutParams(mp, mp));
				
				MainActivity.mVideoViewRoot = new LinearLayout(this);
				MainActivity.mVideoViewRoot.setBackgroundColor(0);
				MainActivity.mVideoViewRoot.setOrientation(LinearLayout.VERTICAL);
				MainActivity.mVideoViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
				fl.addView(MainActivity.mVideoViewRoot);
			}
			
			// Created before the Adgeneration containers are inflated. initAdgRect only looks
			// those containers up later, when it runs.
			adGenerationHelper = new AdGenerationHelper(this);
			
			// Activityを選択するアドネットワーク作成
			createAdmobViews();
			
			// Applovinは先にSDKの初期化を行う
			AppLovinSdk.initializeSdk(this);
			
			// Applovinを初期化
			createAppLovinView();

			// AMoAdを初期化
			setupAmoad();

			//////////////////////////////////////////////////////////////////////
			//AID Media用の処理 
			//////////////////////////////////////////////////////////////////////
			try {
				//AID用マニフェストからMediaCodeを取得
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				// When the manifest has no meta-data this bundle is null. The resulting exception
				// is caught below, and no exit controller is created.
				Bundle myBundle = appInfo.metaData;
				String aid_media_code = myBundle.getString("aid_media_code");
				Log.i("deliciouskiss2nd::", "aid_media_code = "+ aid_media_code);
				//AID用のControllerを作成
				if (aidAdController == null) {
					// Pressing the dialog's quit button calls cocosEnd on the activity that
					// created this controller.
					aidAdController = new AdController(aid_media_code, MainActivity.activity) {
						@Override
						protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
							Log.i("deliciouskiss2nd::", "dialogQuitButtonWasClicked()");
							MainActivity.this.cocosEnd();
						}
					};
					//広告レンダリングスタイルの変更 
					aidAdController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
				}
				
			} catch (Exception e) {
				// Any failure here is only logged, so the game still starts without the exit
				// dialog.
				Log.w("deliciouskiss2nd::", "deliciouskiss2nd::[AID]Exception in onCreate");
				e.printStackTrace();
			}

			try {
				//AID用マニフェストからTextMediaCodeを取得
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				Bundle myBundle = appInfo.metaData;
				String aid_text_media_code = myBundle.getString("aid_text_media_code");
				//AID用のTextAdControllerを作成
				if (aidTextAdController == null && aid_text_media_code != null) {
					aidTextAdController = new AdController(aid_text_media_code, MainActivity.activity);
					//広告レンダリングスタイルの変更
					aidTextAdController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
				}
				
			} catch (Exception e) {
				Log.w("deliciouskiss2nd::", "deliciouskiss2nd::[AID text]Exception in onCreate");
				e.printStackTrace();
			}

			////////////////////////////////////
			// IGAWORKS用の処理
			////////////////////////////////////
			String uuid = FileUtil.createUUID();
			// If encoding fails, the raw UUID is used as is. The catch is formal, because UTF-8 is
			// a charset every Java runtime must support.
			String encodedResult = uuid;
			try {
				encodedResult = URLEncoder.encode(uuid,"UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// The IGAWorks user ID is the URL-encoded UUID from FileUtil.
			IgawCommon.setUserId(this, encodedResult);
			
			
			IgawLiveOps.initialize(this);

			// Not cancelable and indeterminate, so the user cannot dismiss it while a billing step
			// runs; only dismissProgress hides it.
			_progress = new ProgressDialog(this);
			_progress.setCancelable(false);
			_progress.setIndeterminate(true);
			_progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		
		//Adgenerationのバナーを追加
		addContentView(View.inflate(this, R.layout.adg_rect, null), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Each Adgeneration container is inflated as its own full-screen content layer. The layers
		// are added after every other overlay, so they draw on top of all of them.
		addContentView(View.inflate(this, R.layout.adg_interstitial_one, null), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addContentView(View.inflate(this, R.layout.adg_interstitial_two, null), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addContentView(View.inflate(this, R.layout.adg_header, null), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		addContentView(View.inflate(this, R.layout.adg_footer, null), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// One側
		View adg_inter_one_view = View.inflate(this, R.layout.adg_interstitial_one, null);
		adg_inter_one_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		// Two側
		View adg_inter_two_view = View.inflate(this, R.layout.adg_interstitial_two, null);
		adg_inter_two_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});

		// 非表示ボタン
		Button adgInterOneClose = (Button) findViewById(R.id.adg_inter_one_close);
		// The close button hides interstitial one by calling showAdgRect with false and the same
		// location ID and tag that were used to show it.
		adgInterOneClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAdgRect(false, getString(R.string.adg_inter_one_adid),
						AdgAdType_inter_one);
			}
		});
        // 非表示ボタン
        Button adgInterTwoClose = (Button)findViewById(R.id.adg_inter_two_close);
        // Same as above for interstitial two, which is the one initAdgenerationInterstatial and
        // showAdgenerationInterstatial use.
        adgInterTwoClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	showAdgRect(false,getString(R.string.adg_inter_two_adid),AdgAdType_inter_two);
            }
        });
		

		// The Chartboost helper is created on every onCreate. The null checks in the Chartboost
		// methods therefore only matter before the first create.
		initCB();
		
		// mClient must exist before onStart, which connects it.
		initGoogleApi();

		// Selects the ObveFen server region before the lifecycle hooks below start forwarding
		// events to it.
		ObveFen.getInstance().setServerType(ObveFen.SERVER_TYPE_JAPAN);
	}
		
	/**
	 * Replaces the stored intent so that later getIntent calls see the intent that relaunched the
	 * activity.
	 */
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
	
	/**
	 * Connects the API client first and then starts the App Indexing view action built by
	 * getAction. onStop ends that action and then disconnects.
	 */
	@Override
	protected void onStart() {
		Log.i("deliciouskiss2nd::", "onStart()");
		super.onStart();
		mClient.connect();
		AppIndex.AppIndexApi.start(mClient, getAction());
		// Reward helpers may still be null, because initMovieAd sets them only when the engine
		// asks for them.
		if (mChartboostHelper != null) {
			mChartboostHelper.start();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.start();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.start();
		}
		ObveFen.getInstance().onActivityStart( this );
	}
		
	/**
	 * Resumes everything that onPause paused, in roughly the same order.
	 */
	@Override
	protected void onResume() {
		Log.i("deliciouskiss2nd::", "onResume()");
		super.onResume();
	

		////////////////////////////////////////////////////////////////////////
		//AID用の処理
		////////////////////////////////////////////////////////////////////////
	    //広告のプリロードを開始
		if (aidAdController != null) {
			// Preloading runs only while the activity is in the foreground; onPause stops it.
			aidAdController.startPreloading();
		}
		if (aidTextAdController != null) {
			aidTextAdController.startPreloading();
		}
		if (adGenerationHelper != null) {
			adGenerationHelper.resume();
		}
		
		// Seeks back to the position saved by pauseOpeningMovie. When no movie is playing it does
		// nothing.
		resumeOpeningMovie();

		// This session start pairs with IgawCommon.endSession in onPause.
		IgawCommon.startSession(this);
		IgawLiveOps.resume(this);
		// Adjust needs onResume and onPause in pairs to measure sessions.
		Adjust.onResume();
		
		if (adColonyHelper != null) {
			adColonyHelper.resume();
		}
		if (maioHelper != null) {
			maioHelper.resume();
		}
		if (vungleHelper != null) {
			vungleHelper.resume();
		}
		if (smaADHelper != null) {
			smaADHelper.resume();
		}
		if (mChartboostHelper != null) {
			mChartboostHelper.resume();
		}
		
		if (admobNativeHelper != null) {
			admobNativeHelper.resume();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.resume();
		}
		if (applovinNativeHelper != null) {
			applovinNativeHelper.resume();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.resume();
		}

		ObveFen.getInstance().onActivityResume( this );
	}
	
	/**
	 * Pauses in roughly the same order as onResume and calls super last, after all the helpers
	 * have been paused.
	 */
	@Override
	protected void onPause() {
		Log.i("deliciouskiss2nd::", "onPause()");
		
		////////////////////////////////////////////////////////////////////////
		//AID用の処理
		////////////////////////////////////////////////////////////////////////
		if (aidAdController != null) {
			aidAdController.stopPreloading();
		}
		if (aidTextAdController != null) {
			aidTextAdController.stopPreloading();
		}
		if (adGenerationHelper != null) {
			adGenerationHelper.pause();
		}

		// The position is recorded on a later UI pass, which runs before the surface is torn down.
		pauseOpeningMovie();

		IgawCommon.endSession();

		Adjust.onPause();
		
		if (adColonyHelper != null) {
			adColonyHelper.pause();
		}
		if (maioHelper != null) {
			maioHelper.pause();
		}
		if (vungleHelper != null) {
			vungleHelper.pause();
		}
		if (smaADHelper != null) {
			smaADHelper.pause();
		}
		
		if (mChartboostHelper != null) {
			mChartboostHelper.pause();
		}
		
		// The timer is dropped so no reloads fire in the background. setVisibleAmoadIcon builds a
		// new one on the next visible show.
		if (amoadUpdateTimer != null) {
			amoadUpdateTimer.cancel();
			amoadUpdateTimer = null;
		}
		
		if (admobNativeHelper != null) {
			admobNativeHelper.pause();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.pause();
		}
		if (applovinNativeHelper != null) {
			applovinNativeHelper.pause();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.pause();
		}
		
		ObveFen.getInstance().onActivityPause( this );

		super.onPause();
	}
	
	@Override
	protected void onStop() {
		Log.i("deliciouskiss2nd::", "--> onStop()");
		// The indexing action must end while the client is still connected, so the disconnect
		// comes after it.
		AppIndex.AppIndexApi.end(mClient, getAction());
	    mClient.disconnect();
		if (mChartboostHelper != null) {
			mChartboostHelper.stop();
		}
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.stop();
		}
		if (appLovinRewardVideoHelper != null) {
			appLovinRewardVideoHelper.stop();
		}
		ObveFen.getInstance().onActivityStop( this );
		super.onStop();
	}
	
	/**
	 * Tears down the helpers that have a destroy step, the main billing helper and the
	 * Adgeneration helper.
	 */
	@Override
	protected void onDestroy() {
		Log.i("deliciouskiss2nd::", "--> onDestroy()");
		if (vungleHelper != null) {
			vungleHelper.destroy();
		}
		
		if ( mChartboostHelper != null ) {
			mChartboostHelper.destroy();
		}
		
		if (admobRewardVideoHelper != null) {
			admobRewardVideoHelper.destroy();
		}
		
		/**
		 * inAppPurchase用関連処理
		 * インスタンス破棄
		 */
		if ( mHelper != null ) mHelper.dispose();
		// Nulled after dispose, so a purchase from the main list needs a new getSkuDetailsList
		// call first.
		mHelper = null;
		
		// Unlike the other helpers, no null check is made here. adGenerationHelper is always
		// assigned in onCreate.
		adGenerationHelper.clean();
		
		super.onDestroy();
	}
	/**
	 * Maps the tag to its container: rect, interstitial one and interstitial two use
	 * initRectangle, while header and footer use their own initializers. A tag outside 1 to 5 does
	 * nothing. The work runs on the UI thread because it touches views.
	 */
	static void initAdgRect(String location_id, int tag) {
		Log.i("Adgeneration", "initAdgRect() location_id = " + location_id);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adGenerationHelper != null) {
					switch (tag) {
						case AdgAdType_rect: {
							// The containers come from the layouts inflated at the end of
							// onCreate, so this must not run before onCreate finishes.
							RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_rect);
							adGenerationHelper.initRectangle(location_id, ad_container, AdgAdType_rect);
						}
						break;
						case AdgAdType_inter_one: {
							RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_inter_one);
							adGenerationHelper.initRectangle(location_id, ad_container, AdgAdType_inter_one);
						}
						break;
						case AdgAdType_inter_two: {
							RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_inter_two);
							adGenerationHelper.initRectangle(location_id, ad_container, AdgAdType_inter_two);
						}
						break;
						case AdgAdType_header: {
							RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_header);
							adGenerationHelper.initBannerHeader(location_id, ad_container, AdgAdType_header);
						}
						break;
						case AdgAdType_footer: {
							RelativeLayout ad_container = (RelativeLayout) activity.findViewById(R.id.adg_footer);
							adGenerationHelper.initBannerFooter(location_id, ad_container, AdgAdType_footer);
						}
						break;
					}
				}
			}
		});
	}
	/**
	 * Copies the arguments into final locals for the runnable, then shows or hides the ad for the
	 * tag on the UI thread. Nothing happens if the helper is null.
	 */
	static void showAdgRect(boolean is_show, String location_id, int tag) {
		final boolean lc_is_show = is_show;
		final String lc_location_id = location_id;
		final int lc_tag = tag;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adGenerationHelper != null) {
					adGenerationHelper.showRectangle(lc_is_show,lc_location_id, lc_tag);
				}
			}
		});
	}

	/**
	 * Turns a delay into an absolute epoch time in milliseconds. For example, 3600 s becomes now +
	 * 3,600,000 ms. The multiplication is done in int before widening, so the delay must stay at
	 * or below 2,147,483 s.
	 */
	public static void RequestLocalPush(int sending_time_sec, String message, String notification_id) {
		long currentSystemTime = new Date().getTime();
		currentSystemTime += sending_time_sec*1000;
		Log.i(TAG, "scheduleLocalNotification::" + new Date(currentSystemTime));
		LocalPushManager.getInstance(activity).setLocalPush(notification_id, message, currentSystemTime);
	}
	/**
	 * Cancels the notification scheduled under the same notification_id.
	 */
	public static void CancelLocalPush(String notification_id) {
		LocalPushManager.getInstance(activity).resetLocalPush(notification_id);
	}

	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode() {
		PackageManager pm = activity.getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}
	/**
	 * Routes each request code to the billing helper that launched it and falls back to super when
	 * the helper is null or does not handle the result. The review mail code reports to the engine
	 * directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data + ")");
	    // Because the helper's non-null check is part of this condition, a result for RC_REQUEST
	    // with mHelper null falls through to the final else and reaches super.
	    if (requestCode == RC_REQUEST && mHelper != null) {
			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			    // not handled, so handle it                 
				super.onActivityResult(requestCode, resultCode, data);  // call superclass to handle
			}                 
	    } else if (requestCode == RC_REQUEST_SIDESTORY && mHelperSideStory != null) {
			if (!mHelperSideStory.handleActivityResult(requestCode, resultCode, data)) {
			    // not handled, so handle it                 
				super.onActivityResult(requestCode, resultCode, data);  // call superclass to handle
			}                 
	    } else if (requestCode == RC_REQUEST_BONUSSTORY && mHelperBonusStory != null) {
			if (!mHelperBonusStory.handleActivityResult(requestCode, resultCode, data)) {
			    // not handled, so handle it                 
				super.onActivityResult(requestCode, resultCode, data);  // call superclass to handle
			}                 
	    } else if (requestCode == RC_REVIEW_MAIL) {
	    	// The composer's resultCode is only logged, and the engine is told true whatever its
	    	// value.
	    	Log.i("------------","----------RC_REVIEW_MAIL---- resultCode = "+resultCode);
	    	onSendMailResult(true);
	    } else {
			super.onActivityResult(requestCode, resultCode, data);
	    }
	}

	/**
	 * Supplies the engine's GL view with a custom EGL configuration.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView(){
		Log.d(TAG, "onCreateView()");
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // rgb565
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
	}
	

	/**
	 * Returning true without calling super consumes the event. A back release while RecmWebView is
	 * shown posts a goBack. While RewardWebView is shown, back and all other keys are swallowed.
	 * Back presses without a release are swallowed while either web view is shown. Everything else
	 * goes to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean retVal = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (RecmWebView.is_show) {
				is_req_back_key = true;
				Log.i("keydown", "KEYCODE_BACK="+KeyEvent.KEYCODE_BACK+" event="+event.getKeyCode());
				activity.runOnUiThread(new Runnable() {
		        	@Override
		            public void run() {
		        		Log.i("", "onKeyDown: KEYCODE_BACK" );
		        		// The flag stops a second goBack when several releases arrive before the
		        		// first posted runnable has run.
		        		if (is_req_back_key) {
		        			RecmWebView.goBack();
		        			is_req_back_key = false;
		        		}
		        	}
				});
			}
			else if (RewardWebView.is_show) {
				
			}else {
				retVal = super.dispatchKeyEvent(event);
			}
		}
		else {
			// Any non-release action of the back key is swallowed while either web view is shown,
			// so the activity never sees half of a key pair.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)  {
				if (RecmWebView.is_show || RewardWebView.is_show) {
					
				}
				else {
					retVal = super.dispatchKeyEvent(event);
				}
			}
			else {
				// Non-back keys are blocked only while RewardWebView is shown; RecmWebView lets
				// them through.
				if (RewardWebView.is_show) {
				
				}
				else {
					retVal = super.dispatchKeyEvent(event);
				}
			}
		}

		return retVal;
	}

	/**
	 * Places an asset HTML page in a new transparent WebView. Left, width and height are scaled
	 * from 320-unit design space, while top is used as given in pixels. The view is stacked into
	 * mWebViewRoot and registered under tag_id.
	 */
	public static void ServiceRequestLocalLeft(String load_file, float left, float top, float width, float height, int tag_id) {

		Log.d(TAG, "ServiceRequestLocalLeft:"+tag_id);
		final int l_tag_id = tag_id;
		final String l_load_file = load_file;
		// The float arguments are truncated to int before scaling, so 12.9 becomes 12.
		final int l_left = (int)left;
		final int l_top = (int)top;
		final int l_width = (int)width;
		final int l_height = (int)height;

		activity.runOnUiThread(new Runnable() {
        	@SuppressLint("SetJavaScriptEnabled")
			@Override
            public void run() {
				WebView v = new WebView(MainActivity.activity);
				v.setBackgroundColor(0);
				v.getSettings().setJavaScriptEnabled(true);
				v.setHorizontalScrollBarEnabled(false);
				v.setVerticalScrollBarEnabled(false);
				v.setWebViewClient(new WebViewClient() {
				    @Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				    	boolean is_handled = true;
						Log.d(TAG, "shouldOverrideUrlLoading:"+url);
						if(url.length() >= 9 && (url.substring(0, 9)).equals("native://")){
							url = url.replaceFirst("native", "http");
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							activity.startActivity(browserIntent);
						}else if(url.length() >= 10 && (url.substring(0, 10)).equals("natives://")){
							url = url.replaceFirst("natives", "https");
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							activity.startActivity(browserIntent);
						}else{
							is_handled = false;
						}
				        return is_handled;
				    }
				});
				// windowWidht is an int, but the divisor is a float, so the division keeps its
				// fraction. On a 1080-pixel-wide screen the scale is 3.375, and a width of 100
				// becomes 337 pixels.
				float scale = windowWidht/WEB_VIEW_CONTENT_SIZE;
				int v_width = (int)(l_width*scale);
				int v_height = (int)(l_height*scale);
				// Top is not scaled here, unlike the Center variant, so the engine passes it in
				// pixels.
				int v_top = l_top;
				int v_left = (int)(l_left*scale);

				Log.d(TAG, "windowWidht:"+windowWidht);
				Log.d(TAG, "windowHeight:"+windowHeight);
				Log.d(TAG, "l_width:"+l_width);
				Log.d(TAG, "l_height:"+l_height);
				Log.d(TAG, "v_width:"+v_width);
				Log.d(TAG, "v_height:"+v_height);
				Log.d(TAG, "v_top:"+v_top);
				Log.d(TAG, "v_left:"+v_left);

		        String url = String.format("file:///android_asset/%s.html", l_load_file);
		        Log.d(TAG, "load url:"+url);
				v.loadUrl(url);
				// A tag that is already registered gets its map entry replaced by the new view.
				mWebViews.put(l_tag_id,v);
				
				// Contentの最後の要素を取得
				View last_view = MainActivity.mWebViewRoot.getChildAt(MainActivity.mWebViewRoot.getChildCount() - 1);
				if(last_view != null){
					// サイズを0にしてスクロールをさせない。
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)last_view.getLayoutParams();
					llp.bottomMargin = last_view.getHeight() * -1;
					last_view.setLayoutParams(llp);
				}
				
				// The scaled size and offsets become the layout size and the left and top margins
				// of the new child.
				LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(v_width, v_height);
				lp.setMargins(v_left, v_top, 0, 0);
				v.setLayoutParams(lp);
				MainActivity.mWebViewRoot.addView(v);
        	}
		});
	}
	/**
	 * Like ServiceRequestLocalLeft, but top is measured from the vertical centre of the screen and
	 * left gets an extra 10 design units. Every link tapped in the page leaves the app.
	 */
	public static void ServiceRequestLocalCenter(String load_file, float left, float top, float width, float height, int tag_id) {
		Log.d(TAG, "ServiceRequestLocalCenter:"+tag_id);
		final int l_tag_id = tag_id;
		final String l_load_file = load_file;
		final int l_left = (int)left;
		final int l_top = (int)top;
		final int l_width = (int)width;
		final int l_height = (int)height;

		activity.runOnUiThread(new Runnable() {
        	@SuppressLint("SetJavaScriptEnabled")
			@Override
            public void run() {
				WebView v = new WebView(MainActivity.activity);
				v.setBackgroundColor(0);
				v.getSettings().setJavaScriptEnabled(true);
				v.setHorizontalScrollBarEnabled(false);
				v.setVerticalScrollBarEnabled(false);
				v.setWebViewClient(new WebViewClient() {
				    @Override
				    public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Log.d(TAG, "shouldOverrideUrlLoading:"+url);
						if(url.length() >= 6 && (url.substring(0, 6)).equals("native")){
							url = url.replaceFirst("native", "http");
						}
						// Every navigation goes to an external viewer. Returning true keeps the
						// WebView on its current page.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						activity.startActivity(browserIntent);
				        return true;
				    }
				});
				float scale = windowWidht/WEB_VIEW_CONTENT_SIZE;
				int v_width = (int)(l_width*scale);
				int v_height = (int)(l_height*scale);
				// The top is half the screen height plus the scaled offset. With a 1920-pixel
				// height, scale 3.375 and top -40, v_top is (int)(960 - 135) = 825.
				int v_top = (int)(windowHeight/2.0f+l_top*scale);
				// The extra 10 design units shift the view right. At scale 3.375, left 20 gives
				// (int)(67.5 + 33.75) = 101.
				int v_left = (int)(l_left*scale + 10.0f*scale);

				Log.d(TAG, "windowWidht:"+windowWidht);
				Log.d(TAG, "windowHeight:"+windowHeight);
				Log.d(TAG, "l_width:"+l_width);
				Log.d(TAG, "l_height:"+l_height);
				Log.d(TAG, "v_width:"+v_width);
				Log.d(TAG, "v_height:"+v_height);
				Log.d(TAG, "v_top:"+v_top);
				Log.d(TAG, "v_left:"+v_left);

		        String url = String.format("file:///android_asset/%s.html", l_load_file);
		        Log.d(TAG, "load url:"+url);
				v.loadUrl(url);
				mWebViews.put(l_tag_id,v);
				
				// Contentの最後の要素を取得
				View last_view = MainActivity.mWebViewRoot.getChildAt(MainActivity.mWebViewRoot.getChildCount() - 1);
				if(last_view != null){
					// サイズを0にしてスクロールをさせない。
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)last_view.getLayoutParams();
					llp.bottomMargin = last_view.getHeight() * -1;
					last_view.setLayoutParams(llp);
				}
				
				LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(v_width, v_height);
				lp.setMargins(v_left, v_top, 0, 0);
				v.setLayoutParams(lp);
				MainActivity.mWebViewRoot.addView(v);
        	}
		});
	}
	/**
	 * Returns 1 or 0 instead of a boolean for the native caller. The map is read on the caller's
	 * thread, so a view requested moments ago may not be registered yet, because registration
	 * happens in a posted runnable.
	 */
	public static int ServiceExist(int tag) {
		Log.d(TAG, "ServiceExist:"+tag);
		return mWebViews.containsKey(tag)?1:0;
	}
	/**
	 * Removes the view on the UI thread and clears its tag. It then resets the bottom margin of
	 * the new last child, so a remaining view no longer pulls anything up behind it. An unknown
	 * tag does nothing.
	 */
	public static void ServiceRemove(int tag) {
		Log.d(TAG, "ServiceRemove:"+tag);
		final int l_tag = tag;
		activity.runOnUiThread(new Runnable() {
        	@Override
            public void run() {
				WebView v = mWebViews.get(l_tag);
				if(v != null){
					
					MainActivity.mWebViewRoot.removeView(v);
					mWebViews.remove(l_tag);
					// Contentの最後の要素を取得
					View last_view = MainActivity.mWebViewRoot.getChildAt(MainActivity.mWebViewRoot.getChildCount() - 1);
					if(last_view != null){
						// 下マージンを元に戻す
						LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)last_view.getLayoutParams();
						llp.bottomMargin = 0;
						last_view.setLayoutParams(llp);
					}
				}
        	}
		});
	}
	
	
	///////////////////////////////////////////////////////////////////
	//AID用のメソッド
	///////////////////////////////////////////////////////////////////
	public static void showAdWall() {
		// Shows the text-ad dialog on demand unless one is already open. Nothing happens when no
		// text controller exists.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//AID TextAd広告のダイアログを表示する
				if (aidTextAdController != null) {
					if (aidTextAdController.isDialogShown() == false) {
						aidTextAdController.showDialog(AdController.DialogType.ON_DEMAND);
					}
				}
			}
		});
	}
		
	/**
	 * Shows the exit dialog unless it is already open. Its quit button ends the game through
	 * cocosEnd.
	 */
	public static void showAidExit() {
		Log.i("deliciouskiss2nd::", "showAidExit()");
		// AID ExitAd広告のダイアログを表示する
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (aidAdController != null) {
					if (!aidAdController.isDialogShown()) {
						aidAdController.showDialog(AdController.DialogType.ON_EXIT);
					}
				}
			}
		});
	}

	/**
	 * Does nothing; native calls to this method and the next one have no effect.
	 */
	public static void showAppliPromotionWall() {
	}
	public static void showAppliPromotionWallPopup() {
	}
	/**
	 * Always returns false.
	 */
	public static boolean isFirstShowAppliPromotionWallOnToday() {
		return false;
	}

	/**
	 * Before API 13 a device counts as a tablet when its screen layout size is LARGE or above.
	 * From API 13 on, it counts as a tablet when the smallest width is at least 600 dp: 360 gives
	 * false and 600 gives true.
	 */
	public static boolean isTablet() {
		Context context = activity.getApplicationContext();
		Resources res = context.getResources();      

		Configuration configuration = res.getConfiguration();
		boolean isTablet;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			if ((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE)
				isTablet = false;
			else isTablet  = true;
		}else{
			if(configuration.smallestScreenWidthDp < 600)
				isTablet = false;
			else isTablet  = true;
		}
		Log.i(TAG, "  isTablet = " + isTablet);
		return isTablet;
	}
	
	/**
	 * Opens the URL with ACTION_VIEW from the UI thread. Only urlName goes into the intent.
	 */
	public static void goURL(final String urlName,int url_type){
		Log.d(TAG, "deliciouskiss2nd::goURL");
		final String lc_UrlName = urlName;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lc_UrlName));
					activity.startActivity(browserIntent);
			}
		});
	}

	/**
	 * Writes the bytes to saveFilePath on the UI thread. It first makes sure the public Pictures
	 * directory exists, creating only that one level. Errors are logged, and try-with-resources
	 * closes the stream in every case.
	 */
	public static void saveStill(final byte[] data, final String saveFilePath)
	{
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				File saveFile = new File(saveFilePath);
				if (!savePath.exists()) {
					savePath.mkdir();
	            }

				try (FileOutputStream fos = new FileOutputStream(saveFile)) {
					fos.write(data);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
				}
			}
		});
	}
	
	/**
	 * Unlike goURL, this starts the activity directly on the calling thread.
	 */
	public static void launchUrl(final String path)
	{
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		activity.startActivity(i);
	}

	// AMoAd用のForegroundBackground対応
	private static void setupAmoad()
	{
		// Routes the SDK's log output to Logcat through the listener set below.
		AMoAdLogger.getInstance().setEnabled( true);
		// ログ表示
		AMoAdLogger.getInstance().setAMoAdLoggerListener(new AMoAdLoggerListener(){
			@Override
			public void onLog(int level, String tag, String msg, Throwable tr) {
				//LogCat出力するだけ.
				Log.i("AMoAdLogger", tag + ": " + msg);
			}
		});
		// 広告の準備を行う.
		AMoAdWeb.prepareAd(MainActivity.activity);
		// レイアウト指定
    	{
    	// A full-screen outer LinearLayout anchors the icon root at the top-left corner.
    	// setVisibleAmoadIcon can then move the root by changing its margins.
    	LinearLayout fl = new LinearLayout(MainActivity.activity);
		MainActivity.activity.addContentView( fl, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT ) );
		mAmoadViewRoot = new LinearLayout(MainActivity.activity);
		Point point = FileUtil.getRealSize(MainActivity.activity);
		// Design space is 640 units wide. A 1080-pixel screen gives 1.6875, and the 114-unit box
		// becomes (int)192.375 = 192 pixels square.
		float scale_rate = point.x / 640.0f;
		Log.i("----------","point.x = "+point.x+", scale_rate = "+scale_rate);
		mAmoadViewRoot.setLayoutParams(new ViewGroup.LayoutParams((int)(amoadWebViewWidth*scale_rate), (int)(amoadWebViewHeight*scale_rate)));
		mAmoadViewRoot.setHorizontalScrollBarEnabled(false);
		mAmoadViewRoot.setVerticalScrollBarEnabled(false);
		fl.addView(mAmoadViewRoot);
    	}
    	{

		// The icon WebView is static and is built only once. Later activities reuse it and
		// reattach it below.
		if (amoadWebView == null) {
			amoadWebView = new WebView(MainActivity.activity);
			amoadWebView.getSettings().setJavaScriptEnabled(true);
			amoadWebView.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
				    boolean is_handled;
				    // Link handling is delegated to the SDK, whose return value decides whether
				    // the WebView loads the URL itself.
				    is_handled = AMoAdWeb.shouldOverrideUrlLoading(view, url);
				    Log.i("amoad::", "url = "+url+" ret="+is_handled);
				    return is_handled;
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					amoad_load_counter++;
					Log.i("amoad::", "onPageFinished: count( "+amoad_load_counter+" ) url="+url);
					super.onPageFinished(view, url);
				}
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					Log.i("amoad::", "onPageStarted: url="+url);
					super.onPageStarted(view, url, favicon);
				}
				@Override
				public void onReceivedSslError(WebView view,
						final SslErrorHandler handler, SslError error) {
					Log.e("amoad::", "onReceivedSslError: error="+error.toString());
					// The default WebViewClient behaviour cancels the load on an SSL error, so a
					// failing icon page stays blank.
					super.onReceivedSslError(view, handler, error);
				}
				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Load errors are only logged; no retry is scheduled here.
					Log.e("amoad::", "onReceivedError: url="+failingUrl+" desc="+description);
				}
			});
			// The page is laid out for a wide viewport and zoomed out to fit the small icon box.
			amoadWebView.getSettings().setLoadWithOverviewMode(true);
			amoadWebView.getSettings().setUseWideViewPort(true);
			amoadWebView.setBackgroundColor(0);
			amoadWebView.setHorizontalScrollBarEnabled(false);
			amoadWebView.setVerticalScrollBarEnabled(false);
		}
		// A web view kept from an earlier activity leaves that activity's view first.
		if (amoadWebView.getParent() != null) {
			((ViewGroup) amoadWebView.getParent()).removeView(amoadWebView);
		}
		// The root starts hidden. setVisibleAmoadIcon shows it and triggers the first load.
		mAmoadViewRoot.addView(amoadWebView);

		mAmoadViewRoot.setVisibility(View.INVISIBLE);
		}
		
	}
	/**
	 * Starts a timer that fires every 30 s after an initial 30 s delay. Each tick counts as a
	 * wait, and a tick that finds the icon visible resets the count and reloads the page. It only
	 * starts after the first load has happened and when no timer is already running.
	 */
	public static void createAmoadIconintervalTimer()
	{
		if( amoadUpdateTimer == null && is_first_amoad_load == false ){
			amoadUpdateTimer = new Timer();
			amoadUpdateTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// This runs on the timer's own thread. Only the loadUrl call is posted to the
					// UI thread, because WebView methods must run there.
					amoad_load_wait_counter++;
					if( amoadWebView != null && mAmoadViewRoot.getVisibility() == View.VISIBLE ){
						amoad_load_wait_counter = 0;
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.i("load...", "loadUrl: " + activity.getString(R.string.amoad_icon_url));
								amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
							}
						});
					}
				}
			}, AMOAD_UPDATE_INTERVAL, AMOAD_UPDATE_INTERVAL);
		}
	}
	// AMoAd用のForegroundBackground対応
	public static void setVisibleAmoadIcon(boolean is_show, final int x,final int y)
	{
		// Hiding only hides the root. Showing detaches and re-adds the WebView, performs the first
		// load or a stale reload, repositions the root when both coordinates are non-negative, and
		// makes sure the timer runs.
		final boolean is_visible = is_show;
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("----------","setVisibleAmoadIcon: point: x = "+x+", y = "+y);
				Point point = FileUtil.getRealSize(activity);
				float scale_rate = point.x / 640.0f;
				// Clearing the root first means addView below never sees the WebView already
				// attached to it.
				mAmoadViewRoot.removeAllViews();
				if(is_visible == false) {
					mAmoadViewRoot.setVisibility(View.INVISIBLE);
				} else {
					if (is_first_amoad_load) {
						is_first_amoad_load = false;
						amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
					}
					// After two or more hidden ticks the timer is cancelled and the page reloads
					// at once. createAmoadIconintervalTimer below then starts a fresh timer, so
					// the next periodic reload is 30 s from this show.
					if ( amoad_load_wait_counter >= AMOAD_UPDATE_WAIT_TIME && amoadUpdateTimer != null) {
						amoad_load_wait_counter = 0;
						amoadUpdateTimer.cancel();
						amoadUpdateTimer = null;
						amoadWebView.loadUrl(activity.getString(R.string.amoad_icon_url));
					}
					// A negative coordinate keeps the previous position. At 1080 pixels, x = 100
					// becomes a left margin of (int)168.75 = 168.
					if( x >= 0 && y >= 0 ){
						ViewGroup.MarginLayoutParams lParams = ( ViewGroup.MarginLayoutParams ) mAmoadViewRoot.getLayoutParams();
						lParams.setMargins( (int)(x*scale_rate), (int)(y*scale_rate), 0, 0 );
						mAmoadViewRoot.requestLayout();
					}
					mAmoadViewRoot.setVisibility(View.VISIBLE);
					mAmoadViewRoot.addView(amoadWebView);
					// 一定間隔でloadUrlを行う
					createAmoadIconintervalTimer();
				}
			}
		});
	}
	/**
	 * Any non-zero i_isEnableSkip allows tap-to-skip, and volume is a factor applied to the
	 * current music volume. The view work runs on the UI thread.
	 */
	public static void playOpeningMovie(int i_isEnableSkip, float volume)
	{
		final boolean isEnableSkip;
		if( i_isEnableSkip == 0 ){
			isEnableSkip = false;
		}else{
			isEnableSkip = true;
		}
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int mp = LinearLayout.LayoutParams.MATCH_PARENT;
				// A fresh movie layout is added to the video layer on every call; stopOpeningMovie
				// clears the layer.
				FrameLayout fl = (FrameLayout)activity.getLayoutInflater().inflate(R.layout.movie_layout, null);
				fl.setLayoutParams(new ViewGroup.LayoutParams(mp,mp));
				mVideoViewRoot.addView(fl);
				mVideoView = (VideoView)fl.findViewById(R.id.movie_videoView);
				// The clip is addressed as a raw resource URI built from the package name and the
				// resource ID.
				String filepath = "android.resource://" + activity.getPackageName() + "/" + R.raw.opening_light;
				Log.i(TAG, "filepath = " + filepath + " isEnableSkip: "+isEnableSkip);
				fl.setBackgroundColor(0);
				//音量
				{
			        // Saves the current music volume and sets it to that value times volume,
			        // truncated. With 10 and 0.5 the new volume is 5.
			        AudioManager manager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
					old_volume = manager.getStreamVolume( AudioManager.STREAM_MUSIC );
					manager.setStreamVolume( AudioManager.STREAM_MUSIC, (int)(old_volume * volume), 0 );
				}
			    // ビデオを最前面に表示
				mVideoView.setZOrderMediaOverlay(true);
				// video url
				mVideoView.setVideoPath(filepath);
				// set listener
				mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					// Playback starts only once the player is prepared, not straight after
					// setVideoPath.
					@Override
					public void onPrepared(MediaPlayer mp) {
						mVideoView.start();
					}
				});
				// Natural completion and a skip tap take the same path: tear down the movie, then
				// tell the engine it has ended.
				mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						stopOpeningMovie();
						activity.openingMovieEnd();
					}
				});
				// Without skip enabled, the frame gets no click listener and the movie can only
				// end by completing.
				if( isEnableSkip ){
					LinearLayout frame = (LinearLayout)fl.findViewById(R.id.movie_frame);
					frame.setClickable(true);
					frame.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Log.i(TAG, "  onClick");
							stopOpeningMovie();
							activity.openingMovieEnd();
						}
					});
				}
			}
		});
    	
	}
	/**
	 * Restores the saved music volume, stops and drops the VideoView, resets the saved position
	 * and empties the video layer, all on the UI thread.
	 */
	public static void stopOpeningMovie()
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        AudioManager manager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
				manager.setStreamVolume( AudioManager.STREAM_MUSIC, old_volume, 0 );
				
				if( mVideoView != null ){
					mVideoView.setZOrderMediaOverlay(false);
					mVideoView.stopPlayback();
					mVideoView = null;
				}
				// Resetting the position means a later movie starts from the beginning.
				seekPoint = 0;
				mVideoViewRoot.removeAllViews();
			}
		});
	}
	/**
	 * Saves the current position so that resumeOpeningMovie can seek back to it after the activity
	 * returns.
	 */
	public static void pauseOpeningMovie()
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( mVideoView != null ){
					seekPoint = mVideoView.getCurrentPosition();
				}
			}
		});
	}
	/**
	 * Called from every onResume. It only seeks when a movie is active.
	 */
	public static void resumeOpeningMovie()
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( mVideoView != null ){
					mVideoView.seekTo(seekPoint);
				}
			}
		});
	}
	
	
	/**
	 * Shows the loading overlay on the UI thread; hideNowLoading reverses it.
	 */
	public static void showNowLoading()
	{
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				MainActivity.mNowLodingFrame.setVisibility(View.VISIBLE);
			}
		});
	}
	public static void hideNowLoading()
	{
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				MainActivity.mNowLodingFrame.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	/**
	 * The outer runnable only reads the location ID; showAdgRect posts again, so the helper runs
	 * on a later UI pass.
	 */
	public static void showAdgenerationHeader() {
		Log.i(TAG,"showAdgenerationHeader()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showAdgRect(true,activity.getString(R.string.adg_banner_header_adid),MainActivity.AdgAdType_header);
			}
		});
	}
	public static void hideAdgenerationHeader() {
		Log.i(TAG,"hideAdgenerationHeader()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showAdgRect(false, activity.getString(R.string.adg_banner_header_adid), MainActivity.AdgAdType_header);
			}
		});
	}
	public static void showAdgenerationFooter() {
		Log.i(TAG,"showAdgenerationFooter()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showAdgRect(true, activity.getString(R.string.adg_banner_footer_adid), MainActivity.AdgAdType_footer);
			}
		});
	}
	public static void hideAdgenerationFooter() {
		Log.i(TAG,"hideAdgenerationFooter()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showAdgRect(false, activity.getString(R.string.adg_banner_footer_adid), MainActivity.AdgAdType_footer);
			}
		});
	}
	
	
	/**
	 * Only interstitial two is initialised; the close button for interstitial one still hides its
	 * own tag.
	 */
	public static void initAdgenerationInterstatial() {
			Log.i(TAG,"initAdgenerationInterstatial()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initAdgRect(activity.getString(R.string.adg_inter_two_adid), MainActivity.AdgAdType_inter_two);
			}
		});
	}
	
	public static void showAdgenerationInterstatial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showAdgRect(true, activity.getString(R.string.adg_inter_two_adid), MainActivity.AdgAdType_inter_two);
			}
		});
	}
	
	/**
	 * When a frame exists from an earlier activity, it is taken out of its old parent and
	 * replaced, and the helper is dropped and re-initialised. On the first creation the layer is
	 * only built, and the engine must call initAppLovinRect itself.
	 */
	public static void createAppLovinView() {
		boolean is_first_create = true;
		if( mAppLovinRectView_fl != null ){
			is_first_create = false;
			mAppLovinRectView_fl.removeAllViews();
			((ViewGroup)mAppLovinRectView_fl.getParent()).removeView(mAppLovinRectView_fl);
			mAppLovinRectView_fl = null;
		}
		int mp = FrameLayout.LayoutParams.MATCH_PARENT;
		mAppLovinRectView_fl = new FrameLayout(activity);
		mAppLovinRectView_fl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		activity.addContentView(mAppLovinRectView_fl, new ViewGroup.LayoutParams(mp, mp));

		mAppLovinRectViewRoot = new LinearLayout(activity);
		mAppLovinRectViewRoot.setBackgroundColor(0);
		mAppLovinRectViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAppLovinRectViewRoot.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		mAppLovinRectViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		mAppLovinRectView_fl.addView(mAppLovinRectViewRoot);
		
		if( is_first_create == false ){
			applovinNativeHelper = null;
			initAppLovinRect();
		}
	}
	/**
	 * Creates the helper on first use. Otherwise it points the existing helper at the current
	 * activity and re-initialises it into the current root, on the UI thread.
	 */
	public static void initAppLovinRect() {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {

				if( applovinNativeHelper == null ){
					applovinNativeHelper = new AppLovinNativeHelper(MainActivity.activity);
					applovinNativeHelper.init(mAppLovinRectViewRoot);
				}else{
					applovinNativeHelper.setContext(activity);
					applovinNativeHelper.init(mAppLovinRectViewRoot);
				}
			}
		});
	}
	
	
	/**
	 * Does nothing until initAppLovinRect has created the helper.
	 */
	public static void showAppLovinRect(final boolean is_show) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( applovinNativeHelper != null ){
					if( is_show == true ){
						applovinNativeHelper.show();
					}else{
						applovinNativeHelper.hide();
					}
				}
			}
		});
	}


	//////////////////////// Admob ネットワーク
	private static void createAdmobViews() {
		// Builds one full-screen frame holding three full-screen roots: a header root anchored at
		// the top, and footer and rect roots anchored at the bottom centre. It then restores any
		// banners, reward video and native ad that were configured before this activity was
		// recreated.
		int mp = FrameLayout.LayoutParams.MATCH_PARENT;
		FrameLayout admobfl = new FrameLayout(activity);
		admobfl.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		activity.addContentView(admobfl, new ViewGroup.LayoutParams(mp, mp));
		
		// ヘッダー
		mAdmobHeaderViewRoot = new LinearLayout(activity);
		mAdmobHeaderViewRoot.setBackgroundColor(0);
		mAdmobHeaderViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobHeaderViewRoot.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		mAdmobHeaderViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		admobfl.addView(mAdmobHeaderViewRoot);
		
		// フッター
		mAdmobFooterViewRoot = new LinearLayout(activity);
		mAdmobFooterViewRoot.setBackgroundColor(0);
		mAdmobFooterViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobFooterViewRoot.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		mAdmobFooterViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		admobfl.addView(mAdmobFooterViewRoot);
		
		// basic rect広告
		mAdmobRectViewRoot = new LinearLayout(activity);
		mAdmobRectViewRoot.setBackgroundColor(0);
		mAdmobRectViewRoot.setOrientation(LinearLayout.VERTICAL);
		mAdmobRectViewRoot.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		mAdmobRectViewRoot.setLayoutParams(new ViewGroup.LayoutParams(mp, mp));
		admobfl.addView(mAdmobRectViewRoot);
		
		// The old AdView belongs to the previous activity's layout, so it is dropped and a new
		// banner is built in the new root.
		if( mAdmobHeaderUnitId != null ) {
			mAdmobHeaderView = null;
			showAdmobHeader(mAdmobHeaderUnitId);
		}
		if( mAdmobFooterUnitId != null ) {
			mAdmobFooterView = null;
			showAdmobFooter(mAdmobFooterUnitId);
		}
		// Replays the AdMob reward video setup with the stored unit ID, because the helper is an
		// instance field that starts null in the new activity.
		if( admobRewardVideoUnitId != null ){
			initMovieAd( BaseHelper.AD_MOVIE_INIT_DIRECT,BaseHelper.AD_MOVIE_TYPE_Admob ,admobRewardVideoUnitId );
		}
		if( admobNativeRectUnitId != null ) {
			initAdmobNativeAd(admobNativeRectUnitId);
		}
	}
	/**
	 * Builds and loads the banner once, then only toggles visibility. A later call with a
	 * different unitID updates the stored ID but keeps the existing view and its original unit.
	 */
	public static void showAdmobHeader(String unitID) {
		Log.i(TAG,"showAdmobHeader()");
		final String unit_id = unitID;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdmobHeaderUnitId = unit_id;
				if( mAdmobHeaderView != null ) {
					mAdmobHeaderView.setVisibility(View.VISIBLE);
				}else{
					mAdmobHeaderView = new AdView(activity);
					mAdmobHeaderView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
					mAdmobHeaderView.setAdSize(AdSize.BANNER);
					mAdmobHeaderView.setAdUnitId(unit_id);
					mAdmobHeaderView.setVisibility(View.VISIBLE);
					mAdmobHeaderViewRoot.addView(mAdmobHeaderView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdmobHeaderView.loadAd(adRequest);
				}
			}
		});
	}
	/**
	 * Hiding keeps the loaded banner, so showAdmobHeader can show it again without a new request.
	 */
	public static void hideAdmobHeader() {
		Log.i(TAG,"hideAdmobHeader()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ( mAdmobHeaderView != null ){
					mAdmobHeaderView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	/**
	 * Same lazy build-once behaviour as the header, placed in the bottom-anchored root.
	 */
	public static void showAdmobFooter(String unitID) {
		Log.i(TAG,"showAdmobFooter()");
		final String unit_id = unitID;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdmobFooterUnitId = unit_id;
				if( mAdmobFooterView != null ){
					mAdmobFooterView.setVisibility(View.VISIBLE);
				}else{
					mAdmobFooterView = new AdView(activity);
					mAdmobFooterView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
					mAdmobFooterView.setAdSize(AdSize.BANNER);
					mAdmobFooterView.setAdUnitId(unit_id);
					mAdmobFooterView.setVisibility(View.VISIBLE);
					mAdmobFooterViewRoot.addView(mAdmobFooterView);
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdmobFooterView.loadAd(adRequest);
				}
			}
		});
	}
	public static void hideAdmobFooter() {
		Log.i(TAG,"hideAdmobFooter()");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if ( mAdmobFooterView != null ){
					mAdmobFooterView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	/**
	 * Every call replaces the helper and starts a new initialisation.
	 */
	public static void initAdmobInterstatial(String unitID) {
		Log.i(TAG,"initAdmobInterstatial()");
		final String unit_id = unitID;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdmobInterstitialHelper = new AdmobInterstitialHelper(activity);
				mAdmobInterstitialHelper.initAdmobInterstatial(unit_id);
			}
		});
	}
	/**
	 * Reads the helper from the calling thread and returns false until initAdmobInterstatial has
	 * created it.
	 */
	public static boolean isReadyAdmobInterstatial() {
		return ((mAdmobInterstitialHelper == null)?false:mAdmobInterstitialHelper.isReadyAdmobInterstatial());
	}
	public static void forceReloadAdmobInterstatial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdmobInterstitialHelper != null) {
					mAdmobInterstitialHelper.forceReloadAdmobInterstatial();
				}
			}
		});
	}
	public static void showAdmobInterstatial() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdmobInterstitialHelper != null) {
					mAdmobInterstitialHelper.showAdmobInterstatial();
				}
			}
		});
	}
	
	/**
	 * Stores the unit ID for recreation and builds a new native helper inside the AdMob rect root.
	 */
	public static void initAdmobNativeAd(String unit_id) {
		final String l_unit_id = unit_id;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				admobNativeRectUnitId = l_unit_id;
				admobNativeHelper = new AdmobNativeHelper(activity);
				admobNativeHelper.init(l_unit_id,mAdmobRectViewRoot);
			}
		});
	}
	/**
	 * The null check happens on the caller's thread, so a call that arrives before the posted init
	 * has run is dropped.
	 */
	public static void showAdmobNativeAd() {
		if( admobNativeHelper != null ){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					admobNativeHelper.show();
				}
			});
		}
	}
	public static void hideAdmobNativeAd() {
		if( admobNativeHelper != null ){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					admobNativeHelper.hide();
				}
			});
		}
	}

	
	/**
     * inAppPurchase用関連処理
     * 復旧リクエスト用のリスナー
     */
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener
    = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after the main inventory query. Every owned SKU from skuList is queued for
        // consumption and reported to the engine, as valid or invalid by payload. The queue is
        // then consumed and SKU details are fetched.
        public void onQueryInventoryFinished(IabResult result,
									         Inventory inventory) {
  
    		Log.d(TAG, "deliciouskiss2nd::Query inventory finished.");

    		// On failure the spinner is closed and nothing is reported, consumed or fetched.
    		if ( result.isFailure() ) {
    			Log.d(TAG, "deliciouskiss2nd::Query inventory finished. failure");
    			dismissProgress();
    			return;
    		}
    		
    		ArrayList<Purchase> consomeItems = new ArrayList<Purchase>();
    		
            Log.d(TAG, "deliciouskiss2nd::Query inventory was successful.");
            // Only SKUs that the engine requested are considered; other owned items in the
            // inventory are ignored.
            for(String sku : skuList) {
            	Log.d(TAG, "deliciouskiss2nd::before request comsume:" + sku);
                
				Purchase purchase = inventory.getPurchase(sku);
                Log.d(TAG, "deliciouskiss2nd::before request comsume:" + purchase);

                if ( purchase != null ) {
                    Log.d(TAG, "deliciouskiss2nd::We have purchase. Consuming it." + sku);
                    // Items are queued whether or not the payload matches, so an invalid purchase
                    // is consumed as well.
                    consomeItems.add(purchase);
                    if ( verifyDeveloperPayload(purchase) ) {
                    	
                    	Log.d(TAG, "deliciouskiss2nd::server_update::valid payload");
                        onFinishedPurchase(true, sku);

                        ////////////////////////////////////////////////////////////////////////////
                        //Chartboost 課金ログを送るスクリプト
                        ////////////////////////////////////////////////////////////////////////////

                        Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							// Analytics takes title, description and price from this inventory's
							// details for the SKU, with JPY as the currency. The call is skipped
							// when no details exist, and any exception is only logged.
							SkuDetails details = inventory.getSkuDetails(sku);
							if (details != null && purchase != null) {
								String receipt = purchase.getOriginalJson();
								String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
								signature = TextUtils.isEmpty(signature) ? "test" : signature;
								if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
                   
                        
                    } else {
                    	Log.d(TAG, "deliciouskiss2nd::server_update::invalid payload");
                		// An invalid purchase clears the payload stored for the SKU before the
                		// engine is told the purchase failed.
                		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                		SharedPreferences.Editor edit = pref.edit();
                		edit.putString(sku + "payload", "");
                  	    edit.commit();
                    	
                		onFinishedPurchase(false, sku);
                    }
                }
            }

            showProgress("","処理中...");
            // consumeAsync receives the list even when nothing was owned. getAllSkuDetails then
            // runs right away on this thread, without waiting for consumption to finish.
            mHelper.consumeAsync(consomeItems, mConsumeMultiFinishedListener);

    		//SKU情報取得
    		getAllSkuDetails();
        }
    };

    /**
     * inAppPurchase用関連処理
     * 復旧リクエスト用のリスナー
     */
    static IabHelper.QueryInventoryFinishedListener mGotSideStoryInventoryListener
    = new IabHelper.QueryInventoryFinishedListener() {
        // Same flow as mGotInventoryListener for the side-story list and helper, except that a
        // failed query also sends null arrays to the engine.
        public void onQueryInventoryFinished(IabResult result,
									         Inventory inventory) {
  
    		Log.d(TAG, "deliciouskiss2nd::Query inventory finished.");

    		if ( result.isFailure() ) {
    			Log.d(TAG, "deliciouskiss2nd::Query inventory finished. failure");
    			dismissProgress();
    			// The null arrays tell the engine that no side-story products are available.
    			onSuccessGetSideStoryProductId(null, null, null, null);
    			return;
    		}
    		
    		ArrayList<Purchase> consomeItems = new ArrayList<Purchase>();
    		
            Log.d(TAG, "deliciouskiss2nd::Query inventory was successful.");
            for(String sku : skuListSideStory) {
            	Log.d(TAG, "deliciouskiss2nd::before request comsume:" + sku);
                
				Purchase purchase = inventory.getPurchase(sku);
                Log.d(TAG, "deliciouskiss2nd::before request comsume:" + purchase);

                if ( purchase != null ) {
                    Log.d(TAG, "deliciouskiss2nd::We have purchase. Consuming it." + sku);
                    consomeItems.add(purchase);
                    if ( verifyDeveloperSideStoryPayload(purchase) ) {
                    	
                    	Log.d(TAG, "deliciouskiss2nd::server_update::valid payload");
                        onFinishedSideStoryPurchase(true, sku);
                        Log.d(TAG, "deliciouskiss2nd::onFinishedSideStoryPurchase::");
                        
                        ////////////////////////////////////////////////////////////////////////////
                        //Chartboost 課金ログを送るスクリプト
                        ////////////////////////////////////////////////////////////////////////////
                        
                        Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails details = inventory.getSkuDetails(sku);
							if (details != null && purchase != null) {
								String receipt = purchase.getOriginalJson();
								String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
								signature = TextUtils.isEmpty(signature) ? "test" : signature;
								if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
                   
                        
                    } else {
                    	Log.d(TAG, "deliciouskiss2nd::server_update::invalid payload");
                		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                		SharedPreferences.Editor edit = pref.edit();
                		edit.putString(sku + "payload", "");
                  	    edit.commit();
                    	
                		onFinishedSideStoryPurchase(false, sku);
                    }
                }
            }

            showProgress("","処理中...");
            mHelperSideStory.consumeAsync(consomeItems, mSideStoryConsumeMultiFinishedListener);

    		//SKU情報取得
    		getAllSideStorySkuDetails();
        }
    };

    /**
     * inAppPurchase用関連処理
     * 消費完了のリスナー
     */
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener
    = new IabHelper.OnConsumeFinishedListener() {
        // Every outcome closes the spinner; failure and success differ only in what is logged.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchase + ", result: " + result);
 
            if ( result.isFailure() || mHelper == null) {
            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
            	dismissProgress();
            	return;
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
        }
    };
    

    /**
     * inAppPurchase用関連処理
     * 消費完了のリスナー
     */
    static IabHelper.OnConsumeFinishedListener mSideStoryConsumeFinishedListener
    = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchase + ", result: " + result);
 
            if ( result.isFailure() || mHelperSideStory == null) {
            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
            	dismissProgress();
            	return;
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
        }
    };
    
    
    /**
     * Closes the spinner on the first failed result, or after all results succeed; either way it
     * is dismissed once.
     */
    static IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener
    = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases,
				List<IabResult> results) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

            for( IabResult result : results ) {
	            if ( result.isFailure() || mHelper == null ) {
	            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
	            	dismissProgress();
	            	return;
	            }
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
		}
    };
    

    /**
     * inAppPurchase用関連処理
     * 一括消費完了のリスナー
     */
    static IabHelper.OnConsumeMultiFinishedListener mSideStoryConsumeMultiFinishedListener
    = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases,
				List<IabResult> results) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

            for( IabResult result : results ) {
	            if ( result.isFailure() || mHelperSideStory == null ) {
	            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
	            	dismissProgress();
	            	return;
	            }
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
		}
    };
    
	/**
	 * Copies the engine's SKU list and creates a new main billing helper, then starts its setup on
	 * the UI thread. When setup succeeds it queries the inventory, which leads to
	 * mGotInventoryListener. When setup fails only the spinner is closed.
	 */
	public static void getSkuDetailsList(final String[] list) {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				// The one-argument overload fills in the default loading message.
				showProgress("");

				// download dsku list
				skuList = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++) {
					skuList.add(list[i]);
				}

				// A new helper is created on every call; the previous one is replaced without
				// being disposed here.
				mHelper = new IabHelper(activity, base64EncodedPublicKey);
				mHelper.enableDebugLogging(false);
				Log.d(TAG, "deliciouskiss2nd::Starting setup.");
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "deliciouskiss2nd::Setup finished.");
                		if (!result.isSuccess()) {
                    		// Oh noes, there was a problem.
                			dismissProgress();
                    		return;
                		}

                		mHelper.queryInventoryAsync(mGotInventoryListener);
				    }
				});
			}
		});
		
	}
	
	/**
	 * inAppPurchase用関連処理
	 * SKUリスト取得
	 */
	public static void getSideStorySkuDetailsList(final String[] list) {
		// Same as getSkuDetailsList for the side-story list and helper; the inventory result goes
		// to mGotSideStoryInventoryListener.
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				showProgress("");

				// download dsku list
				skuListSideStory = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++) {
					skuListSideStory.add(list[i]);
				}

				mHelperSideStory = new IabHelper(activity, base64EncodedPublicKey);
				mHelperSideStory.enableDebugLogging(false);
				Log.d(TAG, "deliciouskiss2nd::Starting setup.");
				mHelperSideStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "deliciouskiss2nd::Setup finished.");
                		if (!result.isSuccess()) {
                    		// Oh noes, there was a problem.
                			dismissProgress();
                    		return;
                		}

                		mHelperSideStory.queryInventoryAsync(mGotSideStoryInventoryListener);
				    }
				});
			}
		});
		
	}
	
	/**
	 * Queries the inventory with SKU details for skuList and fills the parallel product arrays in
	 * list order. It also caches each SKU's details for the purchase listeners. Calling run() on
	 * the Thread executes the body synchronously on the current thread; no new thread is started.
	 */
	public static void getAllSkuDetails() {
		Thread _getProducts = new Thread(new Runnable() {						
			@Override
			public void run() {
				Boolean flag = true;
				Inventory inv = null;

				Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:start");
				try {
					// On IabException the flag turns false and the failure path at the end closes
					// the spinner.
					inv = mHelper.queryInventory(true, skuList);
				} catch (IabException e) {
					flag = false;
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:IabException");
					e.printStackTrace();
				}
				
				if ( inv != null && flag ) {
					int size = skuList.size();
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;
					for(int i = 0; i < size; i ++) {
						// The first SKU without details stops the loop and fails the whole
						// request. With three SKUs and the second one missing, only the first is
						// cached and the engine gets no callback.
						if ( !inv.hasDetails(skuList.get(i)) ) {
							flag = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuList.get(i));
						skuDetailsList.put(item.getSku(), item);
                        prices[p] = item.getPrice();
                        productIDs[p] = item.getSku();
                        titles[p] = item.getTitle();
                        descs[p] = item.getDescription();
                        p++;
                        
                        Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::price:" + item.getPrice());
                        Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::productID:" + item.getSku());
                        Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::title:" + item.getTitle());
                        Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::desc:" + item.getDescription());
					}

					// Success closes the spinner and hands the engine one entry per requested SKU.
					if ( flag ) {
						// success
						dismissProgress();
						onSuccessGetProductId(productIDs, titles, descs, prices);
					}
				} else {
					flag = false;
				}
				
				// The main list sends no callback on failure, unlike the side-story and
				// bonus-story versions.
				if ( !flag ) {
					dismissProgress();
				}
			}			
		});
		_getProducts.run();
	}
	
	/**
	 * Same as getAllSkuDetails for the side-story list, except that any failure sends null arrays
	 * to the engine.
	 */
	public static void getAllSideStorySkuDetails() {
		Thread _getProducts = new Thread(new Runnable() {						
			@Override
			public void run() {
				Boolean flag = true;
				Inventory inv = null;

				Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:start");
				try {
					inv = mHelperSideStory.queryInventory(true, skuListSideStory);
				} catch (IabException e) {
					flag = false;
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:IabException");
					e.printStackTrace();
				}
				
				if ( inv != null && flag ) {
					int size = skuListSideStory.size();
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;
					for(int i = 0; i < size; i ++) {
						if ( !inv.hasDetails(skuListSideStory.get(i)) ) {
							flag = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuListSideStory.get(i));
						skuDetailsListSideStory.put(item.getSku(), item);
                        prices[p] = item.getPrice();
                        productIDs[p] = item.getSku();
                        titles[p] = item.getTitle();
                        descs[p] = item.getDescription();
                        p++;
                        
                        Log.d(TAG, "deliciouskiss2nd::getAllSideStorySkuDetails::price:" + item.getPrice());
                        Log.d(TAG, "deliciouskiss2nd::getAllSideStorySkuDetails::productID:" + item.getSku());
                        Log.d(TAG, "deliciouskiss2nd::getAllSideStorySkuDetails::title:" + item.getTitle());
                        Log.d(TAG, "deliciouskiss2nd::getAllSideStorySkuDetails::desc:" + item.getDescription());
					}

					if ( flag ) {
						// success
						dismissProgress();
						onSuccessGetSideStoryProductId(productIDs, titles, descs, prices);
					}
				} else {
					flag = false;
				}
				
				if ( !flag ) {
					dismissProgress();
				    onSuccessGetSideStoryProductId(null, null, null, null);
				}
			}			
		});
		_getProducts.run();
	}
	
	/**
	 * inAppPurchase用関連処理
	 * SKUリスト取得
	 */
	public static void getBonusStorySkuDetailsList(final String[] list) {
		// Same as getSkuDetailsList for the bonus-story list; the inventory result goes to
		// mGotBonusStoryInventoryListener.
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				showProgress("");

				// download dsku list
				skuListBonusStory = new ArrayList<String>();
				int size = list.length;
				for(int i = 0; i < size; i++) {
					skuListBonusStory.add(list[i]);
				}

				mHelperBonusStory = new IabHelper(activity, base64EncodedPublicKey);
				// Debug logging is on for this helper, unlike the other two.
				mHelperBonusStory.enableDebugLogging(true);
				Log.d(TAG, "deliciouskiss2nd::Starting setup.");
				mHelperBonusStory.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						Log.d(TAG, "deliciouskiss2nd::Setup finished.");
                		if (!result.isSuccess()) {
                    		// Oh noes, there was a problem.
                			dismissProgress();
                    		return;
                		}

                		mHelperBonusStory.queryInventoryAsync(mGotBonusStoryInventoryListener);
				    }
				});
			}
		});
		
	}
	
	/**
     * inAppPurchase用関連処理
     * 復旧リクエスト用のリスナー
     */
    static IabHelper.QueryInventoryFinishedListener mGotBonusStoryInventoryListener
    = new IabHelper.QueryInventoryFinishedListener() {
        // Same restore-and-consume flow as mGotInventoryListener for the bonus list and helper. A
        // failed query only closes the spinner, without a null callback.
        public void onQueryInventoryFinished(IabResult result,
									         Inventory inventory) {
  
    		Log.d(TAG, "deliciouskiss2nd::Query inventory finished.");

    		if ( result.isFailure() ) {
    			Log.d(TAG, "deliciouskiss2nd::Query inventory finished. failure");
    			dismissProgress();
    			return;
    		}
    		
    		ArrayList<Purchase> consomeItems = new ArrayList<Purchase>();
    		
            Log.d(TAG, "deliciouskiss2nd::Query inventory was successful.");
            for(String sku : skuListBonusStory) {
            	Log.d(TAG, "deliciouskiss2nd::before request comsume:" + sku);
                
				Purchase purchase = inventory.getPurchase(sku);
                Log.d(TAG, "deliciouskiss2nd::before request comsume:" + purchase);

                if ( purchase != null ) {
                    Log.d(TAG, "deliciouskiss2nd::We have purchase. Consuming it." + sku);
                    consomeItems.add(purchase);
                    if ( verifyDeveloperBonusStoryPayload(purchase) ) {
                    	
                    	Log.d(TAG, "deliciouskiss2nd::server_update::valid payload");
                        onFinishedBonusStoryPurchase(true, sku);
                        Log.d(TAG, "deliciouskiss2nd::onFinishedBonusStoryPurchase::");
                        
                        ////////////////////////////////////////////////////////////////////////////
                        //Chartboost 課金ログを送るスクリプト
                        ////////////////////////////////////////////////////////////////////////////
                        
                        Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
						try {
							Log.d(TAG, "########## Send it to Chartboost PIT ###########");
							SkuDetails details = inventory.getSkuDetails(sku);
							if (details != null && purchase != null) {
								String receipt = purchase.getOriginalJson();
								String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
								signature = TextUtils.isEmpty(signature) ? "test" : signature;
								if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
							}
						} catch (Exception e) {
							Log.d(TAG, e.getMessage());
						}
                   
                        
                    } else {
                    	Log.d(TAG, "deliciouskiss2nd::server_update::invalid payload");
                		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                		SharedPreferences.Editor edit = pref.edit();
                		edit.putString(sku + "payload", "");
                  	    edit.commit();
                    	
                		onFinishedBonusStoryPurchase(false, sku);
                    }
                }
            }

            showProgress("","処理中...");
            mHelperBonusStory.consumeAsync(consomeItems, mBonusStoryConsumeMultiFinishedListener);

    		//SKU情報取得
    		getAllBonusStorySkuDetails();
        }
    };
	
    /**
     * Same as getAllSideStorySkuDetails for the bonus list and helper, including null arrays on
     * failure.
     */
    public static void getAllBonusStorySkuDetails() {
		Thread _getProducts = new Thread(new Runnable() {						
			@Override
			public void run() {
				Boolean flag = true;
				Inventory inv = null;

				Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:start");
				try {
					inv = mHelperBonusStory.queryInventory(true, skuListBonusStory);
				} catch (IabException e) {
					flag = false;
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails:IabException");
					e.printStackTrace();
				}
				
				if ( inv != null && flag ) {
					int size = skuListBonusStory.size();
					Log.d(TAG, "deliciouskiss2nd::getAllSkuDetails::" + size);
					String[] productIDs = new String[size];
					String[] titles = new String[size];
					String[] descs = new String[size];
					String[] prices = new String[size];
					int p = 0;
					for(int i = 0; i < size; i ++) {
						if ( !inv.hasDetails(skuListBonusStory.get(i)) ) {
							flag = false;
							break;
						}
						SkuDetails item = inv.getSkuDetails(skuListBonusStory.get(i));
						skuDetailsListBonusStory.put(item.getSku(), item);
                        prices[p] = item.getPrice();
                        productIDs[p] = item.getSku();
                        titles[p] = item.getTitle();
                        descs[p] = item.getDescription();
                        p++;
                        
                        Log.d(TAG, "deliciouskiss2nd::getAllBonusStorySkuDetails::price:" + item.getPrice());
                        Log.d(TAG, "deliciouskiss2nd::getAllBonusStorySkuDetails::productID:" + item.getSku());
                        Log.d(TAG, "deliciouskiss2nd::getAllBonusStorySkuDetails::title:" + item.getTitle());
                        Log.d(TAG, "deliciouskiss2nd::getAllBonusStorySkuDetails::desc:" + item.getDescription());
					}

					if ( flag ) {
						// success
						dismissProgress();
						onSuccessGetBonusStoryProductId(productIDs, titles, descs, prices);
					}
				} else {
					flag = false;
				}
				
				if ( !flag ) {
					dismissProgress();
				    onSuccessGetBonusStoryProductId(null, null, null, null);
				}
			}			
		});
		_getProducts.run();
	}

	// 購入時刻のMD5をBase64化したpayloadを作成し、SKUごとに保存する
	static String createPayload( String productId )
	{
        // Formats the current time with millisecond and zone fields, so two payloads made in
        // different milliseconds differ.
        Date now = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd(EE)HH:mm:ss.SSSzz");
        String time = df.format(now);
        String payload = time;
		try {
			// MD5 yields 16 bytes, which Base64 turns into a 24-character string ending in two
			// padding characters. If MD5 or UTF-8 were unavailable, the formatted time string
			// would be used as the payload instead.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] src = digest.digest(time.getBytes());
			byte[] dst = Base64.encodeBase64(src);
			payload = new String(dst, "UTF-8");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// One payload is stored per SKU, so starting a new purchase flow for the same SKU
		// overwrites the earlier one. The verify methods read this key back.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(productId + "payload", payload);
  	    edit.commit();
		return payload;
	}
	
    /**
     * inAppPurchase用関連処理
     * 購入lリクエスト用のリスナー
     */
	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles a completed main-list purchase. A failure returns with no engine callback and no
        // spinner. Otherwise the matching SKU is consumed, and then either reported as a success
        // to the engine and the analytics services, or reported as a failure when the payload does
        // not match.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) return;

            
            for( String sku : skuList ) {
	            if( !purchase.getSku().equals(sku)) continue;
	            showProgress("","処理中...");
	
	    		// Consumption starts before the payload check, so an item is consumed even when
	    		// its payload is rejected.
	    		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	    		
	            if ( verifyDeveloperPayload(purchase) ) {
	            	
                    ////////////////////////////////////////////////////////////////////////////
                    //Chartboost 課金ログを送るスクリプト
                    ////////////////////////////////////////////////////////////////////////////

                    Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
					try {
						Log.d(TAG, "########## Send it to Chartboost PIT ###########");
						// Details come from the cache filled by getAllSkuDetails; an empty cache
						// skips the analytics call.
						SkuDetails details = skuDetailsList.get(sku);
						if (details != null && purchase != null) {
							String receipt = purchase.getOriginalJson();
							String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
							signature = TextUtils.isEmpty(signature) ? "test" : signature;
							if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
						}
					} catch (Exception e) {
						Log.d(TAG, e.getMessage());
					}
               
	                onFinishedPurchase(true, sku);
	                IgawAdbrix.buy(purchase.getSku());
	                
	                // A null lookup result means the SKU has no Adjust mapping, and no revenue
	                // event is sent.
	                AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getPurchaseEvent(sku);
	                if (adjustEvent != null) {
	                	AdjustEvent event = new AdjustEvent(adjustEvent.getAdjustToken());
	                	event.setRevenue(adjustEvent.getPrice(), "JPY");
	                	Adjust.trackEvent(event);
	                }
				
	            } else {
	            	onFinishedPurchase(false, sku);
	            }
            }
        }
    };
    
    
    /**
     * inAppPurchase用関連処理
     * 購入lリクエスト用のリスナー
     */
	static IabHelper.OnIabPurchaseFinishedListener mSideStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Same as mPurchaseFinishedListener for the side-story list and helper, with the
        // side-story Adjust mapping and side-story engine callbacks.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) return;

            
            for( String sku : skuListSideStory ) {
	            if( !purchase.getSku().equals(sku)) continue;
	            showProgress("","処理中...");
	
	    		mHelperSideStory.consumeAsync(purchase, mSideStoryConsumeFinishedListener);
	    		
	            if ( verifyDeveloperPayload(purchase) ) {
	            	
                    ////////////////////////////////////////////////////////////////////////////
                    //Chartboost 課金ログを送るスクリプト
                    ////////////////////////////////////////////////////////////////////////////

                    Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
					try {
						Log.d(TAG, "########## Send it to Chartboost PIT ###########");
						SkuDetails details = skuDetailsListSideStory.get(sku);
						if (details != null && purchase != null) {
							String receipt = purchase.getOriginalJson();
							String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
							signature = TextUtils.isEmpty(signature) ? "test" : signature;
							if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
						}
					} catch (Exception e) {
						Log.d(TAG, e.getMessage());
					}
               
	                onFinishedSideStoryPurchase(true, sku);
	                IgawAdbrix.buy(purchase.getSku());
	                
                    Log.i(TAG, "OnIabPurchaseFinishedListener::");
                    AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getSideStoryPurchaseEvent(sku);
	                if (adjustEvent != null) {
	                	AdjustEvent event = new AdjustEvent(adjustEvent.getAdjustToken());
	                	event.setRevenue(adjustEvent.getPrice(), "JPY");
	                	Adjust.trackEvent(event);
	                }
	            } else {
	            	onFinishedSideStoryPurchase(false, sku);
	            }
            }
        }
    };
    

    /**
     * inAppPurchase用関連処理
     * 消費完了のリスナー
     */
    static IabHelper.OnConsumeFinishedListener mBonusStoryConsumeFinishedListener
    = new IabHelper.OnConsumeFinishedListener() {
        // Same as mConsumeFinishedListener for the bonus helper; every outcome closes the spinner.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchase + ", result: " + result);
 
            if ( result.isFailure() || mHelperBonusStory == null) {
            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
            	dismissProgress();
            	return;
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
        }
    };
    
    /**
     * Same as mConsumeMultiFinishedListener for the bonus helper.
     */
    static IabHelper.OnConsumeMultiFinishedListener mBonusStoryConsumeMultiFinishedListener
    = new IabHelper.OnConsumeMultiFinishedListener() {
		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases,
				List<IabResult> results) {
            Log.d(TAG, "deliciouskiss2nd::Consumption finished. Purchase: " + purchases.toString() + ", result: " + results.toString());

            for( IabResult result : results ) {
	            if ( result.isFailure() || mHelperBonusStory == null ) {
	            	Log.d(TAG, "deliciouskiss2nd::End consumption flow. failure");
	            	dismissProgress();
	            	return;
	            }
            }

            Log.d(TAG, "deliciouskiss2nd::End consumption flow.");
            dismissProgress();
		}
    };
    
    /**
     * inAppPurchase用関連処理
     * 購入リクエスト用のリスナー
     */
    static IabHelper.OnIabPurchaseFinishedListener mBonusStoryPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Same as mPurchaseFinishedListener for the bonus list and helper, with the bonus Adjust
        // mapping and bonus engine callbacks.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) return;
            Log.d(TAG, "[Bonus]onIabPurchaseFinished. result.isFailure()=" + result.isFailure());
            
            for( String sku : skuListBonusStory ) {
	            if( !purchase.getSku().equals(sku)) continue;
	            showProgress("","処理中...");
	
	    		mHelperBonusStory.consumeAsync(purchase, mBonusStoryConsumeFinishedListener);
	    		
	            if ( verifyDeveloperPayload(purchase) ) {
	            	
                    ////////////////////////////////////////////////////////////////////////////
                    //Chartboost 課金ログを送るスクリプト
                    ////////////////////////////////////////////////////////////////////////////

                    Log.d(TAG, " ####### Its in the inventory consuming the item !!!!");
					try {
						Log.d(TAG, "########## Send it to Chartboost PIT ###########");
						SkuDetails details = skuDetailsListBonusStory.get(sku);
						if (details != null && purchase != null) {
							String receipt = purchase.getOriginalJson();
							String signature = TextUtils.isEmpty(purchase.getSignature()) ? "test" : purchase.getSignature();
							signature = TextUtils.isEmpty(signature) ? "test" : signature;
							if (details != null) CBAnalytics.trackInAppGooglePlayPurchaseEvent(details.getTitle(), details.getDescription(), details.getPrice(), "JPY", purchase.getSku(), receipt, signature);
						}
					} catch (Exception e) {
						Log.d(TAG, e.getMessage());
					}
               
	                onFinishedBonusStoryPurchase(true, sku);
	                IgawAdbrix.buy(purchase.getSku());

	                AdjustPurchaseEvent adjustEvent = AdjustPurchaseEvent.getBonusStoryPurchaseEvent(sku);
                    Log.i(TAG, "OnIabPurchaseFinishedListener::");

	                if (adjustEvent != null) {
	                	AdjustEvent event = new AdjustEvent(adjustEvent.getAdjustToken());
	                	event.setRevenue(adjustEvent.getPrice(), "JPY");
	                	Adjust.trackEvent(event);
	                }
	            } else {
	            	onFinishedBonusStoryPurchase(false, sku);
	            }
            }
        }
    };
    
	/**
	 * The payload is created and stored before the purchase flow launches, because arguments are
	 * evaluated first. onPurchase tells the engine as soon as the flow has been launched, not when
	 * it finishes; the result arrives later through onActivityResult.
	 */
	public static void purchaseProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {


				mHelper.launchPurchaseFlow(activity, productId, RC_REQUEST,
			            mPurchaseFinishedListener, createPayload(productId));
				onPurchase(productId);
			}
		});
		
	}

	/**
	 * Same as purchaseProductId with the side-story helper, request code and listener.
	 */
	public static void purchaseSideStoryProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {


				mHelperSideStory.launchPurchaseFlow(activity, productId, RC_REQUEST_SIDESTORY,
						mSideStoryPurchaseFinishedListener, createPayload(productId));
				onSideStoryPurchase(productId);
			}
		});
		
	}
	
	/**
	 * Same as purchaseProductId with the bonus helper, request code and listener.
	 */
	public static void purchaseBonusStoryProductId(final String productId)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {


				mHelperBonusStory.launchPurchaseFlow(activity, productId, RC_REQUEST_BONUSSTORY,
	            mBonusStoryPurchaseFinishedListener, createPayload(productId));
				onBonusStoryPurchase(productId);
			}
		});
		
	}
	
	/**
	 * A purchase is valid only when its developer payload equals the value stored for its SKU by
	 * createPayload.
	 */
	static boolean verifyDeveloperPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String lc_payload = pref.getString(p.getSku() + "payload", "");
		String payload = p.getDeveloperPayload();
		return payload.equals(lc_payload);
    }
	
	/**
	 * Same comparison as verifyDeveloperPayload, used by the side-story inventory listener.
	 */
	static boolean verifyDeveloperSideStoryPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String lc_payload = pref.getString(p.getSku() + "payload", "");
		String payload = p.getDeveloperPayload();
		return payload.equals(lc_payload);
    }
	
	/**
	 * Same comparison as verifyDeveloperPayload, used by the bonus inventory listener.
	 */
	static boolean verifyDeveloperBonusStoryPayload(Purchase p) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		String lc_payload = pref.getString(p.getSku() + "payload", "");
		String payload = p.getDeveloperPayload();
		return payload.equals(lc_payload);
    }

	//progress dialogの表示
	protected static void showProgress(String title) {
		// Posts the two-argument overload with the default loading message; that overload posts
		// once more before it shows the dialog.
		final String lc_title = title;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showProgress(lc_title, "ロード中...");
			}
		});
	}
	
	/**
	 * Sets the title and message and shows the shared dialog on the UI thread. Showing it while it
	 * is already visible only updates the text.
	 */
	protected static void showProgress(String title, String pMessage) {
		final String lc_title = title;
		final String lc_message= pMessage;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_progress.setTitle(lc_title);
				_progress.setMessage(lc_message);
				_progress.show();
			}
		});
	}

	//progress dialogの非表示
	protected static void dismissProgress() {
		// Runs on the calling thread and cancels the dialog only when it is showing, so repeated
		// calls are harmless.
		if (_progress.isShowing())
			_progress.cancel();
	}
	
	/**
	 * Opens a mail composer with ACTION_SENDTO and a mailto address, subject and body. No result
	 * is awaited.
	 */
	public static void sendMail(final String address, final String subject, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		        Intent intent = new Intent();
		        intent.setAction(android.content.Intent.ACTION_SENDTO);
		        intent.setData(Uri.parse("mailto:"+address));
		        intent.putExtra(Intent.EXTRA_SUBJECT, subject); 
		        intent.putExtra(Intent.EXTRA_TEXT, text);   
		        activity.startActivity(intent);
		   	}
		});
		   
	}

	/**
	 * Same as sendMail, but launched for a result with RC_REVIEW_MAIL, so onActivityResult reports
	 * back to the engine when the composer closes.
	 */
	public static void sendMailForReview(final String address, final String subject, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		        Intent intent = new Intent();
		        intent.setAction(android.content.Intent.ACTION_SENDTO);
		        intent.setData(Uri.parse("mailto:"+address));
		        intent.putExtra(Intent.EXTRA_SUBJECT, subject); 
		        intent.putExtra(Intent.EXTRA_TEXT, text);   
		        activity.startActivityForResult(intent,RC_REVIEW_MAIL);
		   	}
		});
	}

	//////////////////////////////////////////////////////////////////////////////
	//	動画リワード広告　関数
	// 　Adcolony, AppLovin, Vungle, Smaad, Chartboost, Maio, Admob
	//////////////////////////////////////////////////////////////////////////////

	public static void initMovieAd( int init_target, int movie_type, String id_str ) {
    	// Only AD_MOVIE_INIT_DIRECT is acted on. Each movie type creates a new helper whose finish
    	// callback forwards to the matching native method; Chartboost only caches its reward
    	// movie, because its helper already exists from onCreate.
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( init_target == BaseHelper.AD_MOVIE_INIT_DIRECT ){
					if( movie_type == BaseHelper.AD_MOVIE_TYPE_Adcolony ) {
						activity.adColonyHelper = new AdColonyHelper();
						// AdColony and Maio return their zone ID lists from init, and the state
						// and show methods pick from these lists by request code.
						activity.adColonyZoneIdList = activity.adColonyHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onAdColonyAdFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								//nop
							}
						});
						for( int i=0;i<activity.adColonyZoneIdList.size();i++ ){
							Log.w("initMovieAd", "adColonyZoneIdList["+i+"]: "+activity.adColonyZoneIdList.get(i));
						}
					}
					else if( movie_type == BaseHelper.AD_MOVIE_TYPE_Maio ) {
						activity.maioHelper = new MaioHelper();
						activity.maioZoneIdList = activity.maioHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onMaioAdFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								//nop
							}
						});
						for( int i=0;i<activity.maioZoneIdList.size();i++ ){
							Log.w("initMovieAd", "maioZoneIdList["+i+"]: "+activity.maioZoneIdList.get(i));
						}
					}
					else if( movie_type == BaseHelper.AD_MOVIE_TYPE_Vungle ) {
						activity.vungleHelper = new VungleHelper();
						activity.vungleHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onVungleAdFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								//nop
							}
						});
					}
					else if( movie_type == BaseHelper.AD_MOVIE_TYPE_Smaad ) {
						activity.smaADHelper = new SmaADHelper();
						activity.smaADHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onSmaadAdFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								onSmaadCloseEndCard();
							}
						});
					}
					else if( movie_type == BaseHelper.AD_MOVIE_TYPE_Chartboost ) {
						cacheCBMovie();
					}
					else if( movie_type == BaseHelper.AD_MOVIE_TYPE_Admob ) {
						// The unit ID is kept statically so that createAdmobViews can re-run this
						// setup for a recreated activity.
						admobRewardVideoUnitId = id_str;
						activity.admobRewardVideoHelper = new AdmobRewardVideoHelper();
						activity.admobRewardVideoHelper.init(id_str, activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onAdmobRewardVideoFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								//nop
							}
						});
					}else if( movie_type == BaseHelper.AD_MOVIE_TYPE_AppLovin ) {
						activity.appLovinRewardVideoHelper = new AppLovinRewardVideoHelper();
						activity.appLovinRewardVideoHelper.init(activity, new MovieAdFinishListener() {
							@Override
							public void onAdFinished(boolean is_got_videoad, int req_code) {
								onAppLovinRewardVideoFinished(is_got_videoad, req_code);
							}
							@Override
							public void onCloseEndCard() {
								//nop
							}
						});
					}
				}
			}
		});
    	
	}
	////////////////////////////////////////// Admob 動画 //////////////////////////////////////////
	public static int getAdmobRewardVideoState() {
		// -1 means the helper was never initialised; any other value comes from the helper.
		return ((activity.admobRewardVideoHelper == null)?-1
				: activity.admobRewardVideoHelper.getState());
	}
	public static boolean isReadyAdmobRewardVideo() {
		return ((activity.admobRewardVideoHelper == null)?false
				: activity.admobRewardVideoHelper.isReady());
	}
	public static void showAdmobRewardVideo(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.admobRewardVideoHelper == null ){
					onAdmobRewardVideoFinished(false, req_code);
				}else{
					activity.admobRewardVideoHelper.show(req_code);
				}
			}
		});
	}
	
	////////////////////////////////////////// AdColony 動画 //////////////////////////////////////////
	public static int getAdColonyState( int req_code ) {
		// State and readiness are looked up for the zone chosen by req_code, with 0 as the third
		// argument.
		return ((activity.adColonyHelper == null)?-1
				: activity.adColonyHelper.getState(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList,req_code,0)));
	}
	public static boolean isReadyAdColony( int req_code ) {
		return ((activity.adColonyHelper == null)?false
				: activity.adColonyHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList,req_code,0)));
	}
	public static void showAdColony(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.adColonyHelper == null ){
					onAdColonyAdFinished(false, req_code);
				}else{
					activity.adColonyHelper.show(BaseHelper.getZoneIdByReqCode(activity.adColonyZoneIdList,req_code,0), req_code);
				}
			}
		});
	}

	////////////////////////////////////////// Maio 動画 //////////////////////////////////////////
	public static int getMaioState( int req_code ) {
		// Combines the readiness of the high and low priority zones (state 0 counts as ready):
		// both ready gives 0, only low gives 2, only high gives 3, and neither gives 1. -1 still
		// means no helper.
		int state;
		if( activity.maioHelper == null ){
			state = -1;
		}else{
			boolean is_ready_high = (activity.maioHelper.getState(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_HIGH))==0);
			boolean is_ready_low = (activity.maioHelper.getState(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_LOW))==0);
			if( is_ready_low ){
				state = is_ready_high ? 0 : 2;
			}else{
				state = is_ready_high ? 3 : 1;
			}
		}
		return state;
	}
	/**
	 * The non-short-circuit | evaluates both zone checks; the result is true when either zone is
	 * ready.
	 */
	public static boolean isReadyMaio( int req_code ) {
		return ((activity.maioHelper == null)?false
				: activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_HIGH)) | activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_LOW)));
	}
	/**
	 * Prefers the high priority zone, falls back to the low one, and reports failure to the engine
	 * when neither is ready or no helper exists.
	 */
	public static void showMaio(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.maioHelper == null ){
					onMaioAdFinished(false, req_code);
				}else if( activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_HIGH))) {
					activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_HIGH), req_code);
				}else if( activity.maioHelper.isReady(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_LOW))) {
					activity.maioHelper.show(BaseHelper.getZoneIdByReqCode(activity.maioZoneIdList,req_code,BaseHelper.MOVIE_PRIORITY_LOW), req_code);
				}else{
					onMaioAdFinished(false, req_code);
				}
			}
		});
	}

	////////////////////////////////////////// Vungle 動画 //////////////////////////////////////////
	public static int getVungleState() {
		return ((activity.vungleHelper == null)?-1
				: activity.vungleHelper.getState());
	}
	public static boolean isReadyVungle() {
		return ((activity.vungleHelper == null)?false
				: activity.vungleHelper.isReady());
	}
	public static void showVungle(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.vungleHelper == null ){
					onVungleAdFinished(false, req_code);
				}else{
					activity.vungleHelper.show(req_code);
				}
			}
		});
	}

	////////////////////////////////////////// Smaad 動画 //////////////////////////////////////////
	public static int getSmaadState( int req_code ) {
		// State and readiness do not depend on req_code; only showSmaad forwards it.
		return ((activity.smaADHelper == null)?-1
				: activity.smaADHelper.getState());
	}
	public static boolean isReadySmaad( int req_code ) {
		return ((activity.smaADHelper == null)?false
				: activity.smaADHelper.isReady());
	}
	public static void showSmaad(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.smaADHelper == null ){
					onSmaadAdFinished(false, req_code);
				}else{
					activity.smaADHelper.show(req_code);
				}
			}
		});
	}

	////////////////////////////////////////// Recommend WEB 関連 //////////////////////////////////////////
	public static void showRecmWebView( String url )
	{
		// Loads the URL into RecmWebView. Its is_show flag makes dispatchKeyEvent turn back-key
		// releases into goBack calls.
		RecmWebView.loadurl(activity, url );
	}


	////////////////////////////////////////// Chartboost 関連 //////////////////////////////////////////

	ChartboostHelper mChartboostHelper = null;
	
	/**
	 * Called from onCreate with a listener that forwards both the finish and end-card events to
	 * the engine.
	 */
	public void initCB()
	{
		mChartboostHelper = new ChartboostHelper();
		mChartboostHelper.init(activity,new MovieAdFinishListener() {
			@Override
			public void onAdFinished(boolean isShown, int req_code) {
				onCBAdFinished( isShown, req_code );
			}
			@Override
			public void onCloseEndCard() {
				onCBCloseEndCard();
			}
		});
	}

	/**
	 * The location is fixed by a string resource, so req_code does not change the result.
	 */
	public static int getCBMovieState( int req_code )
	{
		return ((activity.mChartboostHelper == null)?-1
				: activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_reward_movie)));
	}
	
	public static boolean isReadyCBMovie( int req_code )
	{
		return ((activity.mChartboostHelper == null)?false
				: activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie)));
	}
	
	/**
	 * Shows the reward movie only when it is cached. Otherwise, or when no helper exists, the
	 * engine is told at once that no ad was shown.
	 */
	public static void showCBMovie(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ){
					onCBAdFinished(false, req_code);
		    	}else{
		    		if(activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_reward_movie))){
		    			activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_reward_movie), req_code);
		    		}
					else {
						onCBAdFinished(false, req_code);
		    		}
		    	}
		    }
		});
	    
	}
	
	/**
	 * Reports the state of the startup interstitial location; -1 means no helper.
	 */
	static int getCBInterstitialState()
	{
		return ((activity.mChartboostHelper == null)?-1
				: activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_startup_interstitial)));
	}
	

	
	public static boolean isReadyCBInterstitial() {
		return ((activity.mChartboostHelper == null)?false
				: activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial)));
	}
	
	/**
	 * Shows the startup interstitial with request code 0 when it is ready. Nothing is reported
	 * back when it is not.
	 */
	public static void showCBInterstitial()
	{
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ) {}
				else {
		    		if (activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_startup_interstitial))) {
		    			activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_startup_interstitial), 0);
		    		}
		    	}
			}
		});

	}

	/**
	 * The story-end interstitial uses the location from the chartboost_location_admob_location
	 * resource.
	 */
	public static int getCBStoryEndInterstitialMovieState()
	{
		return ((activity.mChartboostHelper == null)?-1
				: activity.mChartboostHelper.getState(activity.getString(R.string.chartboost_location_admob_location)));
	}
	
	public static boolean isReadyCBStoryEndInterstitial() {
		return ((activity.mChartboostHelper == null)?false
				: activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location)));
	}
	
	public static void showCBStoryEndInterstitial()
	{
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ) {}
				else {
		    		if(activity.mChartboostHelper.isReady(activity.getString(R.string.chartboost_location_admob_location))){
		    			activity.mChartboostHelper.show(activity.getString(R.string.chartboost_location_admob_location), 0);
		    		}
		    	}
			}
		});

	}
	
	/**
	 * Requests caching of the reward movie location; showCBMovie only shows once this cache is
	 * ready.
	 */
	public static void cacheCBMovie() {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ) {}
		    	else activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_reward_movie));
		    }
		});

	}
	public static void cacheCBInterstitial() {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ) {}
		    	else  activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_startup_interstitial));
		    }
		});

	}
	public static void cacheCBStoryEndInterstitial() {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
		    	if( activity.mChartboostHelper == null ) {}
		    	else  activity.mChartboostHelper.cacheAd(activity.getString(R.string.chartboost_location_admob_location));
		    }
		});

	}
	////////////////////////////////////////// AppLovin 動画 //////////////////////////////////////////
	public static int getAppLovinRewardVideoState() {
		// -1 when the AppLovin reward helper was never initialised.
		return ((activity.appLovinRewardVideoHelper == null)?-1
				: activity.appLovinRewardVideoHelper.getState());
	}
	public static boolean isReadyAppLovinRewardVideo() {
		return ((activity.appLovinRewardVideoHelper == null)?false
				: activity.appLovinRewardVideoHelper.isReady());
	}
	public static void showAppLovinRewardVideo(final int req_code) {
    	activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				if( activity.appLovinRewardVideoHelper == null ){
					onAppLovinRewardVideoFinished(false, req_code);
				}else{
					activity.appLovinRewardVideoHelper.show(req_code);
				}
			}
		});
	}

	
	////////////////////////////////////////////////////////////////////////////////////
	//	App Indexing
	////////////////////////////////////////////////////////////////////////////////////
	public void initGoogleApi()
	{
		// Builds the client for the App Indexing API and reads the indexed page's URL, title and
		// description from resources. onStart and onStop use them through getAction.
		mClient = new GoogleApiClient.Builder(MainActivity.this).addApi(AppIndex.API).build();

	    mUrl = Uri.parse(activity.getString(R.string.appindexing_api_url));
	    mTitle = activity.getString(R.string.appindexing_api_title);
	    mDescription = activity.getString(R.string.appindexing_api_description);
	}
	
	/**
	 * Describes a completed view action on the indexed page. A new Action is built on every call.
	 */
	public Action getAction()
	{
	    Thing object = new Thing.Builder()
		        .setName(mTitle)
		        .setDescription(mDescription)
		        .setUrl(mUrl)
		        .build();
		return new Action.Builder(Action.TYPE_VIEW).setObject(object)
				.setActionStatus(Action.STATUS_TYPE_COMPLETED).build();
	}
	
	public static void showRakutenRdCenter() {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				// Opens ObveFen's PORTAL activity on the UI thread.
				ObveFen.getInstance().presentActivity( ObveFen.ActivityType.PORTAL );
			}
		});
	}
	
	public static int getRakutenRdNotGetMissionCount() {
		// Runs on the calling thread and returns the current user's unclaimed achievement count.
		User user = ObveFen.getInstance().getUser();
		int unclaimedAchievementCount = user.getUnclaimedAchievementCount();
		return unclaimedAchievementCount;
    }
	
	/**
	 * Logs the named action with ObveFen on the UI thread.
	 */
	public static void sendRakutenRdMission(final String mission) {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				ObveFen.getInstance().logAction( mission );
			}
		});
	}

	/**
	 * The package counts as installed when getApplicationInfo succeeds. NameNotFoundException
	 * means it is absent.
	 */
	public static boolean isInstallApp(String package_name) {
		boolean is_installed;
		PackageManager packageManager = activity.getPackageManager();
		try {
			packageManager.getApplicationInfo( package_name, 0);
			Log.i(TAG, "[" + package_name + "] is found");
			is_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i(TAG, "[" + package_name + "] is not found");
			is_installed = false;
		}
		return is_installed;
	}
	
	public static void openInstallApp(final String package_name) {
		activity.runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				PackageManager pm = activity.getPackageManager();
				// Exceptions from starting the launch intent are caught and only logged.
				Intent intent = pm.getLaunchIntentForPackage(package_name);
				try{
					activity.startActivity(intent);
				}catch (Exception e) {
					Log.i(TAG, "[" + package_name + "] is not found");
				}
			}
		});
	}

	//////////////////////////////////////////////////////////////////////////////
	//	リワード広告　関数
	//////////////////////////////////////////////////////////////////////////////
	public static void showRewardWebView( String url )
	{
		// Loads the URL into RewardWebView. While its is_show flag is set, dispatchKeyEvent
		// swallows back and other keys.
		RewardWebView.loadurl(activity, url );
	}
	
	
	
}
