package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with a phone number from the launcher's splash; the next launch stays signed in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
        // Bob is the one who logs in, with "secret-Bob".
        AppRun.account("Bob", "5550002");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void logInByPhoneAndStaySignedInOnTheNextLaunch() {
        AppRun run = new AppRun();
        Activity splash = run.launchAndChooseLanguage("English");
        AppRun.tap(splash.findViewById(R.id.tvLogIn));
        AppRun.pass(500);

        // The country picker starts at the device's country (+1); the number is formatted as typed.
        AppRun.tap(splash.findViewById(R.id.tvLoginPhone));
        AppRun.type(splash.findViewById(R.id.etLoginPhone), "5550002");
        AppRun.type(splash.findViewById(R.id.etLoginPassword), "secret-Bob");
        AppRun.shot(splash, "login-phone");
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        // run.follow() gives the activity the login started.
        assertTrue(run.follow() instanceof DashboardActivity);
        assertEquals("bob", RealmDataStore.getInstance().getCurrentUserData().getUserName());

        // Launched again, the app renews its session with the stored token and opens the
        // dashboard without the login form.
        Activity again = run.launch();
        assertTrue(again instanceof SplashActivity);
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        // The login form, tagged with the login string, is never added on this launch.
        assertNull(((SplashActivity) again).getSupportFragmentManager().findFragmentByTag(again.getString(R.string.login)));
        AppRun.pass(1000);
        AppRun.shot(dashboard, "login-next-launch");
        // The renewed session still belongs to Bob.
        assertEquals("bob", RealmDataStore.getInstance().getCurrentUserData().getUserName());
    }
}
