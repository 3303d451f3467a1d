/*
 * Checks the app's service-side paths with the activity launched: local pushes scheduled on
 * AlarmManager and posted when fired, Google Analytics hits and reward-centre claims read back
 * from the log, and push messages handled by the GCM listener services, posted as a notification
 * while the activity is paused and only logged while it is resumed.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.obvefen.api.message.notification.data.NotificationMessageData;
import com.obvefen.api.message.notification.service.GCMInstanceIDListenerService;
import com.obvefen.api.message.notification.service.GCMListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class ServiceTest extends LaunchedApp {

    private ShadowNotificationManager notifications() {
        // Fetched on each call, so every check reads the notifications posted so far.
        return shadowOf(activity.getSystemService(NotificationManager.class));
    }

    @Test
    public void localPushIsPostedWhenDueUnlessCancelled() throws Exception {
        long now = System.currentTimeMillis();
        // The delay is in seconds, so 60 is expected 60000 ms after now; the second request is
        // cancelled by its key before it fires.
        MainActivity.RequestLocalPush(60, "Come back", "a");
        MainActivity.RequestLocalPush(120, "Other", "b");
        MainActivity.CancelLocalPush("b");
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The one-second window allows for time passing between reading now and scheduling the
        // alarm.
        assertTrue(alarm.triggerAtTime - now >= 60000 && alarm.triggerAtTime - now < 61000);
        // Sending the alarm's PendingIntent delivers now what the alarm would at its trigger time;
        // idle lets the notification post.
        alarm.operation.send();
        idle();
        assertEquals(1, notifications().size());
        // The notification is posted with the push key as its tag and id 0.
        Notification n = notifications().getNotification("a", 0);
        assertEquals("Come back", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void googleAnalyticsSendsScreenEventAndSocialHits() {
        MainActivity.sendGAScreenTracking("Title");
        MainActivity.sendGAEventTracking("Shop", "cat", "buy", "lbl", 3);
        MainActivity.sendGASocialTracking("twitter", "share", "url");
        String[] hits = log("GoogleAnalytics").split("\n");
        assertEquals(3, hits.length);
        // The screen and event hits are compared whole; the social hit only for this run of its
        // fields.
        assertEquals("hit {&adid=true, &cd=Title, &t=screenview, &tid=UA-00000000-1}", hits[0]);
        assertEquals("hit {&adid=true, &cd=Shop, &ea=buy, &ec=cat, &el=lbl, &ev=3, &t=event, &tid=UA-00000000-1}", hits[1]);
        assertTrue(hits[2], hits[2].contains("&sa=share, &sn=twitter, &st=url, &t=social, &tid=UA-00000000-1"));
    }

    @Test
    public void rewardCentreCountsMissionsUntilClaimed() {
        MainActivity.sendRakutenRdMission("m1");
        MainActivity.sendRakutenRdMission("m2");
        idle();
        assertEquals(2, MainActivity.getRakutenRdNotGetMissionCount());
        MainActivity.showRakutenRdCenter();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Showing the centre claims both missions on the japan server, which brings the count back
        // to 0.
        assertTrue(log("ObveFen"), log("ObveFen").contains("PORTAL claims [m1, m2] server=japan"));
        assertEquals(0, MainActivity.getRakutenRdNotGetMissionCount());
    }

    @Test
    public void pushMessageNotifiesInBackgroundOrGoesToTheSession() {
        Intent msg = new Intent().putExtra("from", "1").putExtra("header", "Hi").putExtra("description", "New story");
        // Pausing puts the app in the background, where a message becomes a notification.
        controller.pause();
        // A message carrying only from has no text and posts nothing.
        Robolectric.buildService(GCMListenerService.class, new Intent().putExtra("from", "1")).create().startCommand(0, 1);
        assertEquals(0, notifications().size());
        Robolectric.buildService(GCMListenerService.class, msg).create().startCommand(0, 1);
        Notification n = notifications().getNotification(GCMListenerService.NOTIFICATION_ID);
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New story", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("New story", open.<NotificationMessageData>getParcelableExtra("com.obvefen.messagedata").getDescription());
        // A newer message reuses NOTIFICATION_ID, replacing the last one, and its open intent
        // carries the new message.
        Robolectric.buildService(GCMListenerService.class, new Intent(msg).putExtra("description", "Next")).create().startCommand(0, 1);
        open = shadowOf(notifications().getNotification(GCMListenerService.NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals("Next", open.<NotificationMessageData>getParcelableExtra("com.obvefen.messagedata").getDescription());
        // With an actionURL the notification opens that address in a VIEW intent instead of
        // MainActivity.
        Robolectric.buildService(GCMListenerService.class, new Intent(msg).putExtra("actionURL", "https://a.jp/")).create().startCommand(0, 1);
        open = shadowOf(notifications().getNotification(GCMListenerService.NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW + " https://a.jp/", open.getAction() + " " + open.getDataString());
        controller.resume();
        // Clearing earlier notifications lets a size of 0 prove the foreground message posted
        // none.
        activity.getSystemService(NotificationManager.class).cancelAll();
        Robolectric.buildService(GCMListenerService.class, msg).create().startCommand(0, 1);
        assertEquals(0, notifications().size());
        assertTrue(log("ObveFen"), log("ObveFen").contains("message while shown: Hi / New story / null"));
        // Starting the instance-id service with an empty intent is enough to log a token refresh.
        Robolectric.buildService(GCMInstanceIDListenerService.class, new Intent()).create().startCommand(0, 1);
        assertTrue(log("ObveFen").contains("push token refresh"));
    }
}
