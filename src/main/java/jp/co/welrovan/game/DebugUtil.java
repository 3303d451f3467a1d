/*
 * Debug helpers that work on an activity stored by init, so init must run before the touch, id and
 * memory methods, which otherwise read a null activity. A synthetic tap is built from a down and
 * an up MotionEvent at one point and injected through InputManager's hidden method.
 * startTouchEvent runs a Timer every 50 ms whose task posts to a shared Handler, which taps (300,
 * 300) on the stored activity. getIdInfoString joins the ad helpers' id strings, and printMemory
 * logs heap and memory-class figures in megabytes.
 */
package jp.co.welrovan.game;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.welrovan.ad.AdColonyHelper;
import jp.co.welrovan.ad.ChartboostHelper;
import jp.co.welrovan.ad.MaioHelper;
import jp.co.welrovan.ad.SmaADHelper;
import jp.co.welrovan.ad.VungleHelper;

public class DebugUtil {
    private static int count = 0;
    /**
     * Created when the class loads, so it is bound to the Looper of the loading thread; the
     * no-argument constructor throws if that thread has none. Timer ticks are posted here.
     */
    private static Handler mHandler = new Handler();
    private static Activity mActivity;
    private static Timer mainTimer;
    private static MainTimerTask mainTimerTask;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    @TargetApi(16)
    public static void sendTouchEvent(Activity activity, float firstX, float firstY)
            throws NoSuchMethodException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {
        // Both events share downTime and eventTime is 100 ms later, so the tap reports a 100 ms
        // press, yet the two are injected back to back without waiting.
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;

        int downAction = MotionEvent.ACTION_DOWN;
        int upAction = MotionEvent.ACTION_UP;
        int metaState = 0;

        InputManager im = (InputManager) activity
                .getSystemService(Context.INPUT_SERVICE);

        // injectInputEvent is hidden, so it is reached through reflection
        Method injectInputEventMethod = InputManager.class.getDeclaredMethod(
                "injectInputEvent", InputEvent.class, int.class);

        MotionEvent event = MotionEvent.obtain(downTime, eventTime, downAction,
                firstX, firstY, metaState);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        injectInputEventMethod.invoke(im, event, 0);

        event = MotionEvent.obtain(downTime, eventTime, upAction,
                firstX, firstY, metaState);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        injectInputEventMethod.invoke(im, event, 0);
    }

    public static void startTouchEvent(){

        // Each call makes a new Timer and overwrites the field, so stopTouchEvent cancels only the
        // latest one; a cancelled Timer cannot be scheduled again, so none is reused.
        mainTimer = new Timer();
        // MainTimerTask is an inner, non-static class, so an enclosing DebugUtil instance is
        // needed to create it.
        DebugUtil debugUtil= new DebugUtil();
        mainTimerTask = debugUtil.new MainTimerTask();
        // Zero initial delay, then a tick every 50 ms, which is up to 20 taps per second.
        mainTimer.schedule(mainTimerTask, 0, 50);
    }

    public static void stopTouchEvent(){
        // Does nothing if no timer was started. Cancel stops future ticks but leaves runnables
        // already posted to mHandler to run.
        if(mainTimer!=null)mainTimer.cancel();
    }

    public class MainTimerTask extends TimerTask {
        @Override
        public void run() {
            // The Timer calls run on its own background thread, so the injection is handed to
            // mHandler's thread.
            mHandler.post( new Runnable() {
                public void run() {
                    count++;

                    try {
                        // Always the fixed point (300, 300); a failure is logged and the next tick
                        // simply tries again.
                        sendTouchEvent(mActivity,300,300);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public static String getIdInfoString(){
        String str = "";
        // Each helper's string is appended in this fixed order, with no separator added here.
        str += AdColonyHelper.getIdStrings(mActivity);
        str += MaioHelper.getIdStrings(mActivity);
        str += VungleHelper.getIdStrings(mActivity);
        str += SmaADHelper.getIdStrings(mActivity);
        str += ChartboostHelper.getIdStrings(mActivity);
        return str;
    }

    public static void printMemory(){
        // ActivityManager reports memory classes already in megabytes.
        int memoryClass = ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int largeMemoryClass = ((ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE)).getLargeMemoryClass();
        // Runtime reports bytes, and integer division truncates: 268435456 / 1024 / 1024 = 256,
        // while 1500000 bytes become 1.
        long max_mem = Runtime.getRuntime().maxMemory()/1024/1024;
        long free_mem = Runtime.getRuntime().freeMemory()/1024/1024;
        long total_mem = Runtime.getRuntime().totalMemory()/1024/1024;
        Log.i("memory::", "--------- Memory Status ---------");
        Log.i("memory::", "  getMemoryClass      = " + memoryClass	+ " [MB]");
        Log.i("memory::", "  getLargeMemoryClass = " + largeMemoryClass	+ " [MB]");
        Log.i("memory::", "  maxMemory           = " + max_mem	+ " [MB]");
        Log.i("memory::", "  freeMemory          = " + free_mem	+ " [MB]");
        Log.i("memory::", "  totalMemory         = " + total_mem	+ " [MB]");

    }

}
