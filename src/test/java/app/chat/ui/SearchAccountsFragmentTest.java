/*
 * Checks the discover tab's three people lists and the near-you grid against a local test server.
 * The one-time setup creates the accounts, logs each in with a country so the server knows where
 * they are, and builds the follow graph. The test reads the counts in the three headings, opens
 * the near-you grid, and invites one user. It then checks that both the server profile and the
 * local store record the invite.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ann, in the United States, follows Bob, who follows Cid and Dan. Her discover lists show the
 * babblers near her (Cid and Fay), around the world (Cid, Dan, Fay) and mutual (Cid and Dan); the
 * near-you heading opens its grid, where she babbles Fay.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAccountsFragmentTest {

    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
        // Only Bob's token is kept, because Bob is the only one of these users who follows anyone.
        String bob = null;
        for (String[] user : new String[][]{{"Bob", "5550002", "us,united states"}, {"Cid", "5550003", "us,united states"},
                {"Dan", "5550004", "fr,france"}, {"Fay", "5550006", "us,united states"}}) {
            AppRun.account(user[0], user[1]);
            // Logging in with a country code and name gives each user a location. Dan is placed in
            // France, so he is left out of the near-you count while still counting around the
            // world.
            JSONObject login = AppRun.post("/auth/login", null, "email", user[0].toLowerCase() + "@example.org",
                    "password", "secret-" + user[0], "country", user[2], "device_type", "Android").getJSONObject("data");
            if (user[0].equals("Bob")) {
                bob = login.getString("access_token");
            }
        }
        // The follow targets are given as ids. They must be the ones the class comment's follow
        // graph describes, and every heading count asserted below rests on that graph.
        AppRun.post("/user/follow", annToken, "follower_id", "2");
        AppRun.post("/user/follow", bob, "follower_id", "3");
        AppRun.post("/user/follow", bob, "follower_id", "4");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void nearWorldAndMutualListsAndTheNearGrid() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 1);
        View root = dashboard.getWindow().getDecorView();
        // The lists load after the tab opens, so the test waits on the mutual heading first. The
        // other two headings are then checked at once.
        AppRun.waitFor(() -> AppRun.text(root, "Mutual babblers (2)") != null);
        assertNotNull(AppRun.text(root, "Babblers near you (2)"));
        assertNotNull(AppRun.text(root, "Babblers around world (3)"));
        AppRun.shot(dashboard, "discover");

        AppRun.tap(AppRun.text(root, "Babblers near you (2)"));
        Activity grid = run.follow();
        // The name text sits inside the row, so its parent is the row that holds the invite
        // button.
        View fay = (View) AppRun.text(grid.getWindow().getDecorView(), "Fay").getParent();
        AppRun.tap(fay.findViewById(R.id.btnInvite));
        // Inviting Fay takes her out of the near list, so the heading's count drops from 2 to 1.
        AppRun.waitFor(() -> AppRun.text(grid.getWindow().getDecorView(), "Babblers near you (1)") != null);
        AppRun.shot(grid, "discover-near");

        JSONArray connected = AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONArray("connected");
        // Fay is expected at index 1, after the follow made during setup.
        assertEquals("fay", connected.getJSONObject(1).getString("user_name"));
        assertEquals(1, RealmDataStore.getInstance().listExtraItems().size());
    }
}
