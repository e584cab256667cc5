/*
 * Logs in, opens settings and goes through the logout confirmation twice against the test server.
 * Choosing No closes the dialog, and the saved access token still gets status 200 from /user/info.
 * Choosing Yes ends on the splash screen, after which the same token gets 401 and the session
 * manager reports no logged-in user.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.utils.SessionManager;

import org.robolectric.shadows.ShadowDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from the settings reached by the profile tab: cancelled once, then the session ends. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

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
    public void logOutAfterCancellingOnceEndsTheSession() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        assertTrue(settings instanceof SettingsActivity);
        AppRun.shot(settings, "settings");
        // Read before any tap, because the checks made after logout need the token the session
        // had.
        String token = RealmDataStore.getInstance().getCurrentUserData().getAccessToken();

        AppRun.tap(settings.findViewById(R.id.rlLogout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(dialog.getWindow().getDecorView(), "Are you sure you want to log out?"));
        AppRun.tap(dialog.findViewById(R.id.btnNo));
        // A 200 here shows that cancelling left the server session alive.
        assertEquals(200, AppRun.post("/user/info", token, "user_ids", "1").getInt("status"));

        AppRun.tap(settings.findViewById(R.id.rlLogout));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        Activity splash = run.follow();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(401, AppRun.post("/user/info", token, "user_ids", "1").getInt("status"));
        assertFalse(SessionManager.getSessionManager().isUserLoggedIn());
    }
}
