/*
 * Resets Ann's password from the login screen's forgot-password link. A four-box code screen comes
 * first; a wrong code must show an error, and then the server's real code is typed into the same
 * boxes. The reset screen takes the new password, after which both screens finish. Back on the
 * login form, the old password is refused and the new one opens the dashboard with Ann as the
 * stored user.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password reset from the login screen with the code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** The code boxes of the code screen, in order. */
    private static List<EditText> boxes(View view, List<EditText> found) {
        // Walks the view tree depth first, in child order, and keeps only EditTexts that are
        // shown, so hidden fields do not count as boxes. The list passed in is filled and
        // returned.
        if (view instanceof EditText && view.isShown()) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /**
     * Requires exactly four shown boxes and a code of at least four characters, and types one
     * character into each box in order.
     */
    private static void typeCode(Activity otp, String code) {
        List<EditText> boxes = boxes(otp.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(4, boxes.size());
        for (int i = 0; i < 4; i++) {
            AppRun.type(boxes.get(i), code.substring(i, i + 1));
        }
    }

    @Test
    public void resetWithTheCodeFromTheLogAfterAWrongOne() throws Exception {
        AppRun run = new AppRun();
        Activity splash = run.launchAndChooseLanguage("English");
        AppRun.tap(splash.findViewById(R.id.tvLogIn));
        AppRun.pass(500);
        AppRun.tap(splash.findViewById(R.id.tvTagLine));
        Activity forgot = run.follow();
        assertTrue(forgot instanceof ForgotPasswordActivity);
        AppRun.type(forgot.findViewById(R.id.etEmail), "ann@example.org");
        AppRun.shot(forgot, "forgot-password");
        AppRun.tap(forgot.findViewById(R.id.btnNext));

        Activity otp = run.follow();
        // The code the server issued, read from AppRun under the key "reset:1".
        String code = AppRun.otp("reset:1");
        // Always a wrong code: "2222" if the real code is "1111", otherwise "1111".
        typeCode(otp, code.equals("1111") ? "2222" : "1111");
        AppRun.waitFor(() -> AppRun.text(otp.getWindow().getDecorView(), "Wrong or expired code") != null);
        // The same four boxes take the real code, which moves on to the reset screen.
        typeCode(otp, code);

        Activity reset = run.follow();
        assertTrue(reset instanceof ResetPasswordActivity);
        AppRun.type(reset.findViewById(R.id.etNewPassword), "renewed7");
        AppRun.type(reset.findViewById(R.id.etRenewPassword), "renewed7");
        AppRun.shot(reset, "reset-password");
        AppRun.tap(reset.findViewById(R.id.btnGoAhead));
        // Both the reset and the forgot-password screens close, which leaves the login form of the
        // splash screen.
        AppRun.waitFor(() -> reset.isFinishing() && forgot.isFinishing());

        AppRun.type(splash.findViewById(R.id.etLoginEmail), "ann@example.org");
        AppRun.type(splash.findViewById(R.id.etLoginPassword), "secret-Ann");
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        // The old password is refused before the new one is tried.
        AppRun.waitFor(() -> AppRun.text(splash.getWindow().getDecorView(), "Wrong login details") != null);
        AppRun.type(splash.findViewById(R.id.etLoginPassword), "renewed7");
        AppRun.tap(splash.findViewById(R.id.layoutOr));
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        // The dashboard's stored current user is Ann, with user name "ann".
        assertEquals("ann", RealmDataStore.getInstance().getCurrentUserData().getUserName());
        assertNotNull(dashboard.findViewById(R.id.bottomNavigation));
    }
}
