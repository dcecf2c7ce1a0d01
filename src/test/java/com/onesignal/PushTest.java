/*
 * Checks that handling an opened notification clears the app's posted notifications. One
 * notification is posted on a created channel and counted through Robolectric's
 * NotificationManager shadow. OneSignal's opened handler then runs, and the count must drop to
 * zero.
 */
package com.onesignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.prirara.reverse.videomaker.jd2.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestBase {
    @Test
    public void anOpenedNotificationClearsTheAppsNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id given to the builder is created first, as posting on API 26 and above
        // needs an existing channel.
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(1, new Notification.Builder(app, "push").setContentTitle("News").build());
        assertEquals(1, shadowOf(manager).size());

        OneSignal.openedHandler.notificationOpened(new OSNotificationOpenResult());
        assertEquals(0, shadowOf(manager).size());
    }
}
