/*
 * Buys and then cancels a star-chat plan with coins from the profile tab's plan card. The picker's
 * rows are checked to exist, and a plan that costs more than the balance raises a shortfall
 * dialog. The smallest plan is then bought, and the result is checked on screen, in Realm and on
 * the server. Cancelling is declined once, leaving update_request at 0, then confirmed. The server
 * then marks the cancel as pending, while the plan, its chat count and an end date still in the
 * future stay.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The star-chat plans from the profile's plan card: the picker, a plan too dear, a plan bought with coins. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {

    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void subscribeToAStarChatPlanWithCoins() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 4);
        // Opens the star subscription screen inside the dashboard rather than as a new activity.
        AppRun.tap(dashboard.findViewById(R.id.btnGetPremium));
        View screen = dashboard.findViewById(R.id.containerDashboard);
        assertNotNull(AppRun.text(screen, "Star subscription"));
        assertNotNull(AppRun.text(screen, "Free"));
        AppRun.shot(dashboard, "star-subscription");

        AppRun.tap((View) AppRun.text(screen, "Get star chats plan").getParent());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView plans = picker.findViewById(R.id.listView);
        // The picker fills after a server reply, so its row count is polled.
        AppRun.waitFor(() -> plans.getChildCount() == 3);
        // row throws when no row holds the text, so these two calls assert that both plans are
        // listed.
        AppRun.row(plans, "Star chat 30");
        AppRun.row(plans, "Online status");

        AppRun.touch(AppRun.row(plans, "Star chat 30"));
        Dialog tooFew = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(tooFew.getWindow().getDecorView(), "You need 20 more coins for this subscription"));
        // The shortfall dialog is closed before the next row is touched.
        AppRun.tap(tooFew.findViewById(R.id.btnYes));

        AppRun.touch(AppRun.row(plans, "Star chat 10"));
        // Success shows a new dialog; the wait ends once it replaces the shortfall dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != tooFew);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(done.getWindow().getDecorView(), "You have successfully subscribed to the star chat plan Star chat 10"));
        AppRun.tap(done.findViewById(R.id.btnYes));

        assertNotNull(AppRun.text(screen, "Star chat 10"));
        assertNotNull(AppRun.text(screen, "Change plan"));
        // The balance falls to 50, and the server sets status 3 with 10 star chats.
        assertEquals("50", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
        JSONObject data = userData();
        assertEquals(50, data.getInt("coin_balance"));
        assertEquals(3, data.getInt("subscription_status"));
        assertEquals(10, data.getInt("star_chat_count"));
        AppRun.shot(dashboard, "star-subscribed");

        // Cancelled (kept once): the plan stays until its end date, its cancel pending.
        AppRun.tap((View) AppRun.labelled(screen, "Cancel subscription").getParent());
        // Declining the confirmation leaves the request flag at 0.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertEquals(0, userData().getInt("update_request"));
        AppRun.tap((View) AppRun.labelled(screen, "Cancel subscription").getParent());
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        AppRun.waitFor(() -> AppRun.text(screen, "Your subscription will be cancelled on") != null);
        data = userData();
        // Only the flag changes; the plan, its count and a future end date stay.
        assertEquals(1, data.getInt("update_request"));
        assertEquals(3, data.getInt("subscription_status"));
        assertEquals(10, data.getInt("star_chat_count"));
        assertTrue(data.getLong("end_date_time") > System.currentTimeMillis());
        assertEquals(1, RealmDataStore.getInstance().getCurrentUserData().getUserData().getUpdateRequest().intValue());
        AppRun.shot(dashboard, "star-cancel-pending");
    }

    /**
     * Ann's user_data from the server's profile reply, fetched fresh on each call.
     */
    private static JSONObject userData() throws Exception {
        return AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getJSONObject("user_data");
    }
}
