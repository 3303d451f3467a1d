package com.obvefen.core;

import android.util.Log;

import com.obvefen.api.message.notification.data.NotificationMessageData;

/**
 * Stand-in for the ObveFen SDK's session (the short names are the SDK's own): knows from the
 * activity callbacks whether the app shows, and keeps a message delivered while it does.
 */
public class Session {
    private static final Session sInstance = new Session();
    private boolean mForeground;
    private NotificationMessageData mMessage;

    public static Session A() {
        return sInstance;
    }

    public void setForeground(boolean foreground) {
        mForeground = foreground;
    }

    public boolean az() {
        return !mForeground;
    }

    public void b(NotificationMessageData data) {
        mMessage = data;
        Log.i("ObveFen", "message while shown: " + data.getHeader() + " / " + data.getDescription() + " / " + data.getActionURL());
    }
}
