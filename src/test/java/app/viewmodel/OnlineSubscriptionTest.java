/*
 * Buys the online-status plan with coins from the account screen. After login, settings and
 * account are opened as activities, and the subscription section shows as free. The plan picker
 * lists three plans; a plan that costs more than the balance raises a shortfall dialog, and the
 * online-status plan is then bought. The result is checked on screen, in the Realm copy and in the
 * server's profile.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** The online-status plan's screen from account settings: the picker, a plan too dear, the online-status plan bought with coins. */
@RunWith(RobolectricTestRunner.class)
public class OnlineSubscriptionTest {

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
    public void subscribeToTheOnlineStatusPlanFromAccountSettings() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        // Settings starts the account screen as a new activity, which follow() brings up.
        AppRun.tap(settings.findViewById(R.id.rlAccount));
        Activity account = run.follow();
        AppRun.tap(account.findViewById(R.id.rlOnlineSubscription));
        View screen = account.findViewById(R.id.rootViewAccount);
        assertNotNull(AppRun.text(screen, "Online subscription status"));
        assertNotNull(AppRun.text(screen, "Free"));
        AppRun.shot(account, "online-subscription");

        AppRun.tap((View) AppRun.text(screen, "Get star chats plan").getParent());
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView plans = picker.findViewById(R.id.listView);
        // The plan list fills after a server reply, so its row count is polled.
        AppRun.waitFor(() -> plans.getChildCount() == 3);
        // Rows are touched rather than clicked, since list rows react to touch events.
        AppRun.touch(AppRun.row(plans, "Star chat 30"));
        Dialog tooFew = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(tooFew.getWindow().getDecorView(), "You need 20 more coins for this subscription"));
        // The shortfall dialog is closed before the next row is touched.
        AppRun.tap(tooFew.findViewById(R.id.btnYes));

        AppRun.touch(AppRun.row(plans, "Online status"));
        // Buying shows a new dialog; a latest dialog different from the shortfall one means the
        // reply has come.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != tooFew);
        Dialog done = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(done.getWindow().getDecorView(), "Online status"));
        AppRun.tap(done.findViewById(R.id.btnYes));

        assertNotNull(AppRun.text(screen, "Online status"));
        assertNotNull(AppRun.text(screen, "Change plan"));
        // The balance falls to 70, and subscription status 5 must match in Realm and on the
        // server.
        assertEquals("70", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
        assertEquals(Integer.valueOf(5), RealmDataStore.getInstance().getCurrentUserData().getUserData().getSubscriptionStatus());
        JSONObject ann = AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info");
        assertEquals(1, ann.getInt("online_plan_status"));
        assertEquals(70, ann.getJSONObject("user_data").getInt("coin_balance"));
        assertEquals(5, ann.getJSONObject("user_data").getInt("subscription_status"));
        AppRun.shot(account, "online-subscribed");
    }
}
