/*
 * Blocks Bob from his profile and unblocks him from the settings list, all through the UI. After
 * each change the server's getBlockedUsers list, read with Ann's token, must agree with the
 * screen. dialog() always returns the newest dialog's window, so each label is found in whichever
 * dialog the previous tap opened.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann blocks Bob from the three-dot menu of his profile, then unblocks him from her blocked list. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBlockTest {

    /**
     * Ann's token from account creation lets blocked() query the server without going through the
     * UI.
     */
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

    /**
     * Bob is the only user Ann blocks, so the first entry, and the count, tell the whole state.
     */
    private static JSONArray blocked() throws Exception {
        return AppRun.post("/user/getBlockedUsers", annToken).getJSONObject("data").getJSONArray("blocked_users");
    }

    /**
     * Read at call time, so two calls in a row can return two different dialogs.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void blockBobFromHisProfileAndUnblockHimFromTheList() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 1);
        EditText search = dashboard.findViewById(R.id.inputSearch);
        AppRun.touch(search);
        AppRun.type(search, "bob");
        AppRun.pass(1000);
        View name = dashboard.findViewById(R.id.rel_parent).findViewById(R.id.tvUsername);
        // The name's grandparent is tapped, reaching the whole search row rather than the text
        // alone.
        AppRun.tap((View) name.getParent().getParent());
        AppRun.pass(1000);
        View profile = dashboard.findViewById(R.id.containerDashboard);

        AppRun.tap(AppRun.labelled(profile, "Options"));
        // The first Block is the options menu's item; the second confirms it in the dialog that
        // follows.
        AppRun.tap(AppRun.labelled(dialog(), "Block"));
        AppRun.tap(AppRun.labelled(dialog(), "Block"));
        AppRun.waitFor(() -> AppRun.labelled(profile, "Unblock") != null);
        assertEquals("bob", blocked().getJSONObject(0).getString("user_name"));
        // Dismisses the dialog that opens once the block is confirmed.
        AppRun.tap(AppRun.labelled(dialog(), "OK"));
        AppRun.shot(dashboard, "profile-bob-blocked");

        // The blocked list is in settings, under privacy and security.
        AppRun.tap(AppRun.labelled(profile, "Back"));
        // Tab 4 holds the settings card.
        AppRun.openTab(dashboard, 4);
        AppRun.tap(dashboard.findViewById(R.id.cv_settings));
        Activity settings = run.follow();
        View settingsRoot = settings.getWindow().getDecorView();
        // Each label's parent is tapped, so the click reaches the whole row.
        AppRun.tap((View) AppRun.labelled(settingsRoot, "Privacy security").getParent());
        AppRun.tap((View) AppRun.labelled(settingsRoot, "Blocked users").getParent());
        Activity list = run.follow();
        View listRoot = list.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.labelled(listRoot, "Bob") != null);
        AppRun.shot(list, "blocked-users");
        // The row's user name view holds the user name, its initial the avatar's letter.
        assertEquals("bob", ((TextView) listRoot.findViewById(R.id.tvUsername)).getText().toString());
        // The avatar's letter is the lower-case initial of the user name.
        assertEquals("b", ((TextView) listRoot.findViewById(R.id.tvPlaceholderLetter)).getText().toString());
        AppRun.tap(AppRun.labelled(listRoot, "Unblock"));
        // Confirms the unblock in the dialog that opens.
        AppRun.tap(dialog().findViewById(R.id.tvUnblock));
        AppRun.waitFor(() -> AppRun.labelled(listRoot, "Bob") == null);
        // The server's list is empty once the row is gone.
        assertEquals(0, blocked().length());
    }
}
