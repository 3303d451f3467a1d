package com.obvefen.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.obvefen.core.Session;

/**
 * Stand-in for the ObveFen reward and notification SDK: missions logged by the app stay unclaimed
 * until the portal (a plain dialog) claims them. Logs with tag "ObveFen".
 */
public class ObveFen {
    public static final String SERVER_TYPE_JAPAN = "japan";
    private static final String TAG = "ObveFen";
    private static final ObveFen sInstance = new ObveFen();

    public enum ActivityType { PORTAL }

    private final User mUser = new User();
    private String mServerType;
    private Activity mActivity;

    public static ObveFen getInstance() {
        return sInstance;
    }

    public void setServerType(String serverType) {
        mServerType = serverType;
        Log.i(TAG, "server " + serverType);
    }

    public void onActivityStart(Activity activity) {
        Log.d(TAG, "start " + activity.getLocalClassName());
    }

    public void onActivityResume(Activity activity) {
        mActivity = activity;
        Session.A().setForeground(true);
    }

    public void onActivityPause(Activity activity) {
        mActivity = null;
        Session.A().setForeground(false);
    }

    public void onActivityStop(Activity activity) {
        Log.d(TAG, "stop " + activity.getLocalClassName());
    }

    public void presentActivity(ActivityType type) {
        Log.i(TAG, type + " claims " + mUser.mUnclaimed + " server=" + mServerType);
        if (mActivity != null) {
            new AlertDialog.Builder(mActivity).setTitle("Stand-in reward centre")
                    .setMessage("Claimed: " + mUser.mUnclaimed).setPositiveButton(android.R.string.ok, null).show();
        }
        mUser.mUnclaimed.clear();
    }

    public User getUser() {
        return mUser;
    }

    public void logAction(String mission) {
        mUser.mUnclaimed.add(mission);
        Log.i(TAG, "logAction " + mission + " server=" + mServerType);
    }
}
