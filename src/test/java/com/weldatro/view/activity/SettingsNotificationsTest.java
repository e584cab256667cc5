/*
 * Taps the notifications row in settings and checks the intent Robolectric records as the next
 * started activity: the app must ask Android for the notification settings of one channel, naming
 * the app's package and the channel id taken from resources.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notification settings from settings: Android's own settings of the app's notification channel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void notificationSettingsOpenTheAppsChannel() {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlNotifications));
        // Under Robolectric nothing is really launched; getNextStartedActivity returns the
        // recorded intent.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shown.getAction());
        // Both extras use the platform's keys and must equal the app's package and its channel id
        // string.
        assertEquals("com.weldatro", shown.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(settings.getString(R.string.notification_channel_id), shown.getStringExtra("android.provider.extra.CHANNEL_ID"));
    }
}
