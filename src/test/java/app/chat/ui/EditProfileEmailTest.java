package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail changed from account settings' profile editor and verified by the code of its mail. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileEmailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
        AppRun.account("Bob", "5550002");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** The shown field holding the text. */
    private static EditText field(View view, String text) {
        if (view instanceof EditText && view.isShown() && ((EditText) view).getText().toString().equals(text)) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void changedAfterATakenAddressAndVerifiedByItsCode() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.tap(account.findViewById(R.id.rlEditProfile));
        AppRun.tap(field(account.getWindow().getDecorView(), "ann@example.org"));
        View editor = ((FragmentActivity) account).getSupportFragmentManager()
                .findFragmentByTag(account.getString(R.string.group_description)).getView();
        assertNotNull(AppRun.text(editor, "Verify email address"));

        AppRun.type(editor.findViewById(R.id.etField), "bob@example.org");
        AppRun.tap(editor.findViewById(R.id.ibFieldDone));
        AppRun.waitFor(() -> AppRun.text(account.getWindow().getDecorView(), "E-mail already registered") != null);
        AppRun.shot(account, "email-taken");
        AppRun.type(editor.findViewById(R.id.etField), "ann.new@example.org");
        AppRun.tap(editor.findViewById(R.id.ibFieldDone));
        AppRun.waitFor(() -> !editor.isShown());
        assertEquals("ann.new@example.org", RealmDataStore.getInstance().getCurrentUserData().getEmail());
        String token = RealmDataStore.getInstance().getCurrentUserData().getAccessToken();
        JSONObject ann = AppRun.post("/user/profile", token).getJSONObject("data").getJSONObject("user_info");
        assertEquals("ann.new@example.org", ann.getString("email"));
        assertEquals(0, ann.getInt("email_verified"));

        // The verification mail's link, opened with its code (from the server's log).
        String code = AppRun.otp("email:ann.new@example.org");
        assertEquals(400, AppRun.post("/auth/verifyEmail", null, "email", "ann.new@example.org", "otp", code.equals("0000") ? "1111" : "0000").getInt("status"));
        assertEquals(200, AppRun.post("/auth/verifyEmail", null, "email", "ann.new@example.org", "otp", code).getInt("status"));

        // The app, opened again, keeps the account as the server now has it.
        run.launch();
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        AppRun.waitFor(() -> RealmDataStore.getInstance().getCurrentUserData().getEmailVerified() == 1);
    }
}
