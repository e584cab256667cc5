/*
 * Logs Ann in, opens privacy and security from settings, and changes her password there. The first
 * attempt gives a wrong current password, and the test waits for the error text. The second
 * attempt gives the right one and must close the screen. The test then checks directly on the
 * server's /auth/login that the old password is refused and the new one accepted.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password changed from privacy and security. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        // Ann's account must exist before openSettings logs in with it.
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void changedAfterAWrongCurrentPassword() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlPrivacySecurity));
        AppRun.shot(settings, "privacy-security");
        AppRun.tap(settings.findViewById(R.id.rlChangePassword));
        Activity change = run.follow();
        assertTrue(change instanceof ChangePasswordActivity);

        // New and confirm passwords match, so only the current-password check can fail.
        AppRun.type(change.findViewById(R.id.etCurrentPassword), "guessed-1");
        AppRun.type(change.findViewById(R.id.etNewPassword), "better22");
        AppRun.type(change.findViewById(R.id.etConfirmPassword), "better22");
        AppRun.tap(change.findViewById(R.id.btnDone));
        AppRun.waitFor(() -> AppRun.text(change.getWindow().getDecorView(), "Current password is wrong") != null);
        AppRun.shot(change, "change-password");

        // Only the current password is retyped; the new and confirm fields still hold "better22".
        AppRun.type(change.findViewById(R.id.etCurrentPassword), "secret-Ann");
        AppRun.tap(change.findViewById(R.id.btnDone));
        AppRun.waitFor(change::isFinishing);
        // Status 401 for the old password and 200 for the new one prove the change reached the
        // server.
        assertEquals(401, AppRun.post("/auth/login", null, "email", "ann@example.org", "password", "secret-Ann").getInt("status"));
        assertEquals(200, AppRun.post("/auth/login", null, "email", "ann@example.org", "password", "better22").getInt("status"));
    }
}
