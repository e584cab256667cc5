/*
 * Drives a coin gift through the app against the local server. Two fresh accounts are made and
 * linked once per class. The first logs in, opens the gift list from her profile tab, picks the
 * second account's row and tries an empty amount, one larger than her balance and one that fits.
 * After each step the test checks the dialog text and both balances, read through REST calls made
 * as another device. It then checks the local Realm copy and the dashboard, and follows to the
 * transactions screen to check the sent entry.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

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

/** Gifting coins from the profile: Bob's row in Ann's list, the amount checked, both balances. */
@RunWith(RobolectricTestRunner.class)
public class BabblerListAdapterTest {

    /**
     * Access tokens from registration, used by coins() to read each balance straight from the
     * server.
     */
    private static String annToken;
    private static String bobToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject ann = AppRun.account("Ann", "5550001");
        annToken = ann.getString("access_token");
        bobToken = AppRun.account("Bob", "5550002").getString("access_token");
        // Posted with Bob's token and Ann's id; after it, the followers list on Ann's gift screen
        // holds exactly Bob's row, which the wait in the test relies on.
        AppRun.post("/user/follow", bobToken, "follower_id", String.valueOf(ann.getInt("user_id")));
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Reads coin_balance from the profile reply as another device would, apart from what the app
     * shows.
     */
    private static int coins(String token) throws Exception {
        return AppRun.post("/user/profile", token).getJSONObject("data").getJSONObject("user_info").getInt("coin_balance");
    }

    @Test
    public void giftCoinsToBobFromHisRow() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        // Tab 4 is the profile tab, which holds the gift-coins card.
        AppRun.openTab(dashboard, 4);
        AppRun.tap(dashboard.findViewById(R.id.cv_gift_coins));
        RecyclerView people = dashboard.findViewById(R.id.recViewFollowers);
        // Rows are bound once the list reply arrives, so the count is polled until exactly one row
        // is there.
        AppRun.waitFor(() -> people.getChildCount() == 1);
        View bob = people.getChildAt(0);
        assertNotNull(AppRun.text(bob, "Bob"));
        AppRun.shot(dashboard, "gifting-coins");

        AppRun.tap(bob.findViewById(R.id.layoutMain));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        Button goAhead = dialog.findViewById(R.id.btnGoAhead);
        assertNotNull(AppRun.text(form, "100"));

        // Nothing typed: the button stays grey and a tap does nothing.
        AppRun.tap(goAhead);
        assertEquals(dashboard.getString(R.string.go_ahead_reset), goAhead.getText().toString());

        // 200 exceeds the 100-coin balance, so the refusal text appears and the server balance
        // stays 100.
        AppRun.type(dialog.findViewById(R.id.etNoOfCoins), "200");
        AppRun.tap(goAhead);
        assertNotNull(AppRun.text(form, "You have no sufficient coin balance"));
        assertEquals(100, coins(annToken));

        AppRun.type(dialog.findViewById(R.id.etNoOfCoins), "40");
        // The first tap with an amount that fits only asks for confirmation; the second tap sends
        // the gift.
        AppRun.tap(goAhead);
        assertNotNull(AppRun.text(form, "Sending 40 coins"));
        assertNotNull(AppRun.text(form, "You are about to send 40 coins to Bob"));
        AppRun.tap(goAhead);
        // Sending replaces the form with a new dialog; a different latest dialog means the reply
        // has arrived.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(sent.getWindow().getDecorView(), "Gift of 40 coins sent successfully to Bob"));
        AppRun.tap(sent.findViewById(R.id.btnYes));

        // 100 − 40 leaves Ann 60 and adds 40 to Bob's balance; the Realm copy holds the balance as
        // a string.
        assertEquals(60, coins(annToken));
        assertEquals(140, coins(bobToken));
        assertEquals("60", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
        assertNotNull(AppRun.text(dashboard.findViewById(R.id.containerDashboard), "60"));

        // Her transactions open on the gifts, the next call made with the token the gift left.
        AppRun.tap((View) AppRun.text(dashboard.findViewById(R.id.containerDashboard), "Transactions").getParent());
        // The transactions screen opens as a new activity, brought up here from the started
        // intent.
        Activity transactions = run.follow();
        AppRun.waitFor(() -> AppRun.text(transactions.getWindow().getDecorView(), "Sent to") != null);
        assertNotNull(AppRun.text(transactions.getWindow().getDecorView(), "Bob"));
        assertNotNull(AppRun.text(transactions.getWindow().getDecorView(), "40"));
        // Ann only sent coins, so no received entry may be listed.
        assertNull(AppRun.text(transactions.getWindow().getDecorView(), "Received from"));
        AppRun.shot(transactions, "transactions-gifts");
    }
}
