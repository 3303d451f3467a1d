/*
 * One manager holds the application context. Both set and reset build their PendingIntent through
 * one helper, so cancel matches what set scheduled.
 */
package jp.co.welrovan.game;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Schedules one alarm per notification id; LocalPushReceiver shows the notification when it is due.
 * A later call with the same id replaces the earlier alarm.
 */
public class LocalPushManager {
    private static LocalPushManager instance = null;
    private Context context;

    private LocalPushManager(Context context) {
        this.context = context;
    }

    public static LocalPushManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no Activity; the context
            // passed on later calls is ignored.
            instance = new LocalPushManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setLocalPush(String notification_id, String message, long triggerAtMillis) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, createPendingIntent(notification_id, message));
    }

    public void resetLocalPush(String notification_id) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras play no part in PendingIntent matching, so a null message still finds an alarm
        // that was set with a message.
        am.cancel(createPendingIntent(notification_id, null));
    }

    // idごとにdataを変えて別のアラームにする
    private PendingIntent createPendingIntent(String notification_id, String message) {
        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.setData(Uri.fromParts("localpush", notification_id, null));
        intent.putExtra(LocalPushReceiver.EXTRA_MESSAGE, message);
        // FLAG_UPDATE_CURRENT puts the new message into an intent already pending for the same id.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
