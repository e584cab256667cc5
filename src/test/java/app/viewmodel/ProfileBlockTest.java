package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann blocks Bob from the three-dot menu of his profile, then unblocks him there. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBlockTest {

    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
        AppRun.account("Bob", "5550002");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    private static JSONArray blocked() throws Exception {
        return AppRun.post("/user/getBlockedUsers", annToken).getJSONObject("data").getJSONArray("blocked_users");
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void blockBobFromHisProfileAndUnblockHim() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 1);
        EditText search = dashboard.findViewById(R.id.inputSearch);
        AppRun.touch(search);
        AppRun.type(search, "bob");
        AppRun.pass(1000);
        View name = dashboard.findViewById(R.id.rel_parent).findViewById(R.id.tvUsername);
        AppRun.tap((View) name.getParent().getParent());
        AppRun.pass(1000);
        View profile = dashboard.findViewById(R.id.containerDashboard);

        AppRun.tap(AppRun.labelled(profile, "Settings"));
        AppRun.tap(AppRun.labelled(dialog(), "Block"));
        AppRun.tap(AppRun.labelled(dialog(), "Block"));
        AppRun.waitFor(() -> AppRun.labelled(profile, "Unblock") != null);
        assertEquals("bob", blocked().getJSONObject(0).getString("user_name"));
        AppRun.tap(AppRun.labelled(dialog(), "Ef ok"));
        AppRun.shot(dashboard, "profile-bob-blocked");

        AppRun.tap(AppRun.labelled(profile, "Unblock"));
        AppRun.tap(AppRun.labelled(dialog(), "Unblock"));
        AppRun.waitFor(() -> AppRun.labelled(profile, "Babble") != null);
        assertEquals(0, blocked().length());
    }
}
