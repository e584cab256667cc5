/*
 * Logs Ann in, opens account settings and deactivates her account, giving a reason and then a
 * password. A wrong password shows an error and leaves her login working. The right one makes the
 * app exit its process; the test temporarily installs a SecurityManager that turns the exit into
 * an exception. The test then checks the support request the server logged, that /auth/login
 * answers 403, and that logging in on a fresh launch shows the deactivation message.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account deactivated from account settings, after which the server refuses its login. */
@RunWith(RobolectricTestRunner.class)
public class DeactivationAndDeletionActivityTest {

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
    public void deactivatedAfterAWrongPasswordAndItsLoginRefused() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.tap(account.findViewById(R.id.rlDeactivate));
        Activity deactivation = run.follow();
        assertTrue(deactivation instanceof DeactivationAndDeletionActivity);
        AppRun.tap(deactivation.findViewById(R.id.btnContinue));
        // The chosen reason and the typed text together make up the support request checked
        // against the server log later.
        AppRun.tap(deactivation.findViewById(R.id.rlSpendTooMuch));
        AppRun.type(deactivation.findViewById(R.id.etDeactivationReason), "Too many chats");
        AppRun.shot(deactivation, "deactivation");
        AppRun.tap(deactivation.findViewById(R.id.btnDeactivate));
        AppRun.type(deactivation.findViewById(R.id.etDeactivationPassword), "guessed-1");
        AppRun.tap(deactivation.findViewById(R.id.btnSubmitDeactivation));
        // The wrong password is rejected, and the server still accepts her login with status 200.
        AppRun.waitFor(() -> AppRun.text(deactivation.getWindow().getDecorView(), "Password is wrong") != null);
        AppRun.shot(deactivation, "deactivation-password");
        assertEquals(200, AppRun.post("/auth/login", null, "email", "ann@example.org", "password", "secret-Ann").getInt("status"));

        // After deactivating, the app logs out and ends its process (System.exit), which a
        // device follows by a fresh start; here the exit is turned into an exception the app logs.
        SecurityManager before = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so setting the manager back and the
        // app's other work go on as before; only checkExit throws, which stops System.exit from
        // ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkPermission(java.security.Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process");
            }
        });
        try {
            AppRun.pass(4000);
            AppRun.type(deactivation.findViewById(R.id.etDeactivationPassword), "secret-Ann");
            AppRun.tap(deactivation.findViewById(R.id.btnSubmitDeactivation));
            // After the exit is refused, the app's next screen is SplashActivity.
            Activity splash = run.follow();
            assertTrue(splash instanceof SplashActivity);
        } finally {
            // Restored in finally, so the former manager is back even when an assertion above
            // fails.
            System.setSecurityManager(before);
        }
        assertTrue(AppRun.logged("Support request").contains("(type 2): I spend too much time using babbeu - Too many chats"));

        JSONObject refused = AppRun.post("/auth/login", null, "email", "ann@example.org", "password", "secret-Ann");
        // 403 here, against 401 for a wrong password in the other tests: the server refuses this
        // account for being deactivated.
        assertEquals(403, refused.getInt("status"));
        Activity relaunch = run.launchAndChooseLanguage("English");
        AppRun.tap(relaunch.findViewById(R.id.tvLogIn));
        AppRun.pass(500);
        AppRun.type(relaunch.findViewById(R.id.etLoginEmail), "ann@example.org");
        AppRun.type(relaunch.findViewById(R.id.etLoginPassword), "secret-Ann");
        // layoutOr submits the login form.
        AppRun.tap(relaunch.findViewById(R.id.layoutOr));
        AppRun.waitFor(() -> AppRun.text(relaunch.getWindow().getDecorView(), "This account was deactivated") != null);
        // The login email field is still present: the refused login leaves Ann on the login
        // screen.
        assertNotNull(relaunch.findViewById(R.id.etLoginEmail));
    }
}
