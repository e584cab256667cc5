/*
 * Signs into settings as the user made in the class setup, opens the phone field from the profile
 * editor and checks how the saved number is shown. The server and the account are made once,
 * before the test, and the server is stopped after it. The test pauses before checking, so a code
 * prompt that was going to appear would already be on screen.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile editor's phone number opened on a saved number of a length the country allows: it shows with its country's name and no code is asked for. */
@RunWith(RobolectricTestRunner.class)
public class EditProfilePhoneOpenedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Bob", "5550001234");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void savedNumberIsShownWithoutACode() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("bob@example.org", "secret-Bob");
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.tap(account.findViewById(R.id.rlEditProfile));
        // The field is found by the text it shows, the country code followed by the saved national
        // number.
        AppRun.tap(AppRun.field(account.getWindow().getDecorView(), "+15550001234"));
        AppRun.pass(2000);
        assertNull(account.findViewById(R.id.layoutOTPView));
        // The number field holds only the national digits registered in setup, without the +1 that
        // the profile row shows.
        assertEquals("5550001234", ((EditText) account.findViewById(R.id.etMobileNo)).getText().toString());
        assertNotNull(AppRun.text(account.getWindow().getDecorView(), "United States"));
        AppRun.shot(account, "phone-opened");
    }
}
