/*
 * Follows and unfollows from profiles found by search. Three accounts are made once per class, and
 * Cid's is set private over REST. Ann's search tab first shows the empty result; then openProfile
 * searches for a name and opens the first result's profile. Babbling Bob, unfollowing through a
 * confirmation dialog and babbling Cid are each waited on by the profile's button label changing.
 * Each is then checked against the server's connected list and Cid's pending requests.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann finds Bob by search (after a search that finds no one) and babbles him from his profile, then
 * unfollows him; babbling private Cid leaves a request pending.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {

    private static String annToken, cidToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
        // Bob's token is not kept; the account only has to exist for the search to find it.
        AppRun.account("Bob", "5550002");
        cidToken = AppRun.account("Cid", "5550003").getString("access_token");
        AppRun.post("/user/update", cidToken, "is_private", "1");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Searches from the search tab and opens the one profile found. */
    private static View openProfile(Activity dashboard, String text) {
        // The decor view is returned, so the caller looks up the opened profile's buttons across
        // the whole window.
        View root = dashboard.getWindow().getDecorView();
        AppRun.openTab(dashboard, 1);
        EditText search = dashboard.findViewById(R.id.inputSearch);
        AppRun.touch(search);
        AppRun.type(search, text);
        // Lets the app's delayed search work run, as time passing on a device would.
        AppRun.pass(1000);
        // The first result's name; its grandparent is the row that opens the profile.
        View name = dashboard.findViewById(R.id.rel_parent).findViewById(R.id.tvUsername);
        AppRun.tap((View) name.getParent().getParent());
        AppRun.pass(1000);
        return root;
    }

    /**
     * Ann's profile data from the server; its connected array lists those she babbles.
     */
    private static JSONObject connected() throws Exception {
        return AppRun.post("/user/profile", annToken).getJSONObject("data");
    }

    @Test
    public void babbleBobThenUnfollowAndAskPrivateCid() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 1);
        EditText search = dashboard.findViewById(R.id.inputSearch);
        AppRun.touch(search);
        AppRun.type(search, "zzz");
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.rel_parent), "No results found") != null);

        View root = openProfile(dashboard, "bob");
        AppRun.tap(AppRun.labelled(root, "Babble"));
        // The Dm button replaces Babble once the follow is saved.
        AppRun.waitFor(() -> AppRun.labelled(root, "Dm") != null);
        assertEquals("bob", connected().getJSONArray("connected").getJSONObject(0).getString("user_name"));
        AppRun.shot(dashboard, "profile-following-bob");

        AppRun.tap(AppRun.labelled(root, "Unfollow"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation dialog has its own Unfollow button; tapping it confirms.
        AppRun.tap(AppRun.labelled(dialog, "Unfollow"));
        AppRun.waitFor(() -> AppRun.labelled(root, "Babble") != null);
        assertEquals(0, connected().getJSONArray("connected").length());

        AppRun.tap(AppRun.labelled(root, "Back"));
        View cidRoot = openProfile(dashboard, "cid");
        AppRun.tap(AppRun.labelled(cidRoot, "Babble"));
        // A private account shows Requested instead of a follow, so connected stays empty.
        AppRun.waitFor(() -> AppRun.labelled(cidRoot, "Requested") != null);
        JSONObject request = AppRun.post("/user/followRequests", cidToken).getJSONObject("data").getJSONArray("follow_requests").getJSONObject(0);
        assertEquals("ann", request.getString("user_name"));
        assertEquals(0, connected().getJSONArray("connected").length());
        assertNotNull(AppRun.text(cidRoot, "Cid"));
    }
}
