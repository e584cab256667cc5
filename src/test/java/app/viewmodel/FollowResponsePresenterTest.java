/*
 * Tests the follow-request flow. Accounts are registered once per class, and Ann turns her account
 * private through the settings screens. Two other accounts then send follow requests over REST,
 * after the switch has reached the server. On the dashboard's notifications tab both requests must
 * show. Confirming Dan's row in the request list must make Dan her only babbler on the server,
 * while Bob's request stays pending.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ann makes her account private in settings; Dan and Bob then ask to babble her. She sees both in
 * her notifications and accepts Dan's request there: Dan becomes her babbler, Bob's request stays.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowResponsePresenterTest {

    private static String annToken, annId, danToken, bobToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject ann = AppRun.account("Ann", "5550001");
        annToken = ann.getString("access_token");
        // user_id is read whatever its JSON type and turned into text, the form the follow calls
        // below send.
        annId = ann.get("user_id").toString();
        danToken = AppRun.account("Dan", "5550004").getString("access_token");
        bobToken = AppRun.account("Bob", "5550002").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void privateAnnAcceptsDanFromTheNotifications() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        View settingsRoot = settings.getWindow().getDecorView();
        AppRun.tap((View) AppRun.labelled(settingsRoot, "Privacy security").getParent());
        AppRun.tap((View) AppRun.labelled(settingsRoot, "Account privacy").getParent());
        AppRun.tap(settings.findViewById(R.id.swbPrivateAccount));
        // The switch saves asynchronously; the local Realm copy turning private marks the save as
        // done, and the server is then checked as well.
        AppRun.waitFor(() -> RealmDataStore.getInstance().getCurrentUserData().getIsPrivate() == 1);
        assertEquals(1, AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getInt("is_private"));

        // Sent only after privacy is on, so both become requests rather than follows.
        AppRun.post("/user/follow", danToken, "follower_id", annId);
        AppRun.post("/user/follow", bobToken, "follower_id", annId);
        // openSettings returns the settings activity, so the dashboard is taken from the static
        // reference DashboardActivity keeps.
        Activity dashboard = DashboardActivity.dashboardCallback;
        AppRun.openTab(dashboard, 2);
        View root = dashboard.getWindow().getDecorView();
        // Notifications load over the network, so the first is polled for before the second is
        // asserted.
        AppRun.waitFor(() -> AppRun.text(root, "Dan wants to babble you") != null);
        assertNotNull(AppRun.text(root, "Bob wants to babble you"));
        AppRun.shot(dashboard, "notifications-requests");

        AppRun.tap((View) AppRun.text(dashboard.findViewById(R.id.frame_container), "Babble requests").getParent());
        // Two levels up from the name text is Dan's row, so Confirm is looked up only within it.
        View danRow = (View) AppRun.text(dashboard.findViewById(R.id.containerDashboard), "Dan").getParent().getParent();
        AppRun.tap(AppRun.labelled(danRow, "Confirm"));
        // The confirmed request leaves the list.
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.containerDashboard), "Dan") == null);

        JSONObject profile = AppRun.post("/user/profile", annToken).getJSONObject("data");
        JSONArray babblers = profile.getJSONArray("babblers");
        assertEquals(1, babblers.length());
        assertEquals("dan", babblers.getJSONObject(0).getString("user_name"));
        // Bob's request is the one still pending.
        JSONArray pending = AppRun.post("/user/followRequests", annToken).getJSONObject("data").getJSONArray("follow_requests");
        assertEquals(1, pending.length());
        assertEquals("bob", pending.getJSONObject(0).getString("user_name"));
    }
}
