/*
 * Builds an auto-cancelling notification titled with the app label. Its text is the scheduled
 * message, and a tap starts the app's launch activity.
 */
package jp.co.welrovan.game;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Shows a local push scheduled by LocalPushManager; a tap on it opens the app.
 */
public class LocalPushReceiver extends BroadcastReceiver {
    /**
     * Key shared with LocalPushManager, which writes the message.
     */
    static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra(EXTRA_MESSAGE))
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tagged with the id taken from the localpush:<id> data and numbered 0, so each id keeps
        // one notification and a repeat of the same id replaces it.
        manager.notify(intent.getData().getSchemeSpecificPart(), 0, builder.build());
    }
}
