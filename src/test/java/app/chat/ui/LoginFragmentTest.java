package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in from the launcher's splash with an account the server has. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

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
    public void logInByEmailAfterAWrongPassword() {
        AppRun run = new AppRun();
        Activity splash = run.launchAndChooseLanguage("English");
        AppRun.tap(splash.findViewById(R.id.tvLogIn));
        // Lets the login form appear before its fields are looked up.
        AppRun.pass(500);

        AppRun.type(splash.findViewById(R.id.etLoginEmail), "ann@example.org");
        EditText password = splash.findViewById(R.id.etLoginPassword);
        AppRun.type(password, "wrong");
        // Tapping layoutOr is what submits the form here.
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        // A wrong password keeps the splash open and shows this message.
        AppRun.waitFor(() -> AppRun.text(splash.getWindow().getDecorView(), "Wrong login details") != null);

        AppRun.type(password, "secret-Ann");
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        // A dashboard is started only after the correct password.
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        assertEquals("ann", RealmDataStore.getInstance().getCurrentUserData().getUserName());
        assertNotNull(dashboard.findViewById(R.id.bottomNavigation));
    }
}
