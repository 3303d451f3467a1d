package com.obvefen.api.message.notification.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.obvefen.api.message.notification.data.NotificationMessageData;
import com.obvefen.core.Session;

/**
 * GCMListenerService is a GCM listener service that is used
 * to receive messages from the google GCM APIs.
 */
public class GCMListenerService extends GcmListenerService {
    public static final String TAG = "ObveFen.GCMService";
    public static final int NOTIFICATION_ID = 1;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // An empty bundle is dropped without building message data or touching the session.
        if (!data.isEmpty()) {
            NotificationMessageData messageData = new NotificationMessageData(data, getApplicationContext());
            // Depending on the session check, the notification is either shown now or handed to
            // the session instead of being displayed.
            if (Session.A().az()) {
                sendNotification(messageData);
            } else {
                Session.A().b(messageData);
            }
        }
    }

    /**
     * Builds the notification for the message data and shows it on the device
     *
     * @param messageData The notification message data
     */
    public void sendNotification(NotificationMessageData messageData) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The extras ride on the app's launcher intent; getLaunchIntentForPackage can return null
        // when the package has no launcher activity.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.obvefen.messagedata", messageData);
        launchIntent.putExtras(bundle);
        // Request code 0 means every notification reuses the same pending intent identity, so
        // FLAG_UPDATE_CURRENT puts this message's extras in it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        PackageManager pm = this.getPackageManager();
        // Stays 0 when the package lookup fails, and is then passed on as the icon resource.
        int appIcon = 0;

        try {
            ApplicationInfo ai = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            appIcon = ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String actionUrl = messageData.getActionURL();
        if (actionUrl != null && !actionUrl.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
            // A message with a link opens it instead of the app.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), appIcon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        Notification notification = builder.setSmallIcon(appIcon).setLargeIcon(largeIcon)
                .setAutoCancel(true).setContentTitle(messageData.getHeader())
                .setContentText(messageData.getDescription()).setContentIntent(pendingIntent).build();
        // A fixed id means each new message replaces the previous notification rather than
        // stacking.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
