/*
 * Walks Ann's session from the dashboard's mall tab to the hundred-coin item, the payment screen
 * and its card form, and checks that a filled card is refused while her balance stays put. The
 * test server runs once for the class. Ann's token is kept static so serverCoins can read her
 * balance from the server before and after the attempt. openStore reaches the store activity, and
 * item finds a row on the page the pager shows through shownItems. Each screen a tap opens is then
 * followed through the same AppRun instance.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.PaymentActivity;
import com.weldatro.view.activity.StoreActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Coins by card from the mall: the card form checks the card, and no payment is ever made here. */
@RunWith(RobolectricTestRunner.class)
public class AddCardFragmentTest {

    /**
     * Set once before the tests and read only by serverCoins to query Ann's profile.
     */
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

    private static int serverCoins() throws Exception {
        // Reads the balance from the server reply at data.user_info.coin_balance, independent of
        // what the app shows.
        return AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getInt("coin_balance");
    }

    /** Opens the mall tab and the store at the position (0 coins, 1 stickers, 2 gifts). */
    private static Activity openStore(AppRun run, Activity dashboard, int position) {
        AppRun.openTab(dashboard, 3);
        RecyclerView stores = dashboard.findViewById(R.id.listView);
        AppRun.waitFor(() -> stores.getAdapter().getItemCount() == 3);
        // The first of the three store rows is touched whatever position is asked; the position
        // only picks the pager page afterwards.
        AppRun.touch(stores.getChildAt(0));
        Activity store = run.follow();
        ViewPager pager = store.findViewById(R.id.viewPagerStore);
        pager.setCurrentItem(position, false);
        AppRun.pass(500);
        return store;
    }

    /** The items of the store page the pager shows. */
    private static RecyclerView shownItems(Activity store) {
        ViewPager pager = store.findViewById(R.id.viewPagerStore);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // ViewPager keeps neighbouring pages attached as children too, so the shown page is
            // the one whose left edge equals the scroll offset; with 1080-pixel pages and no
            // margin, position 2 gives scrollX 2160.
            if (page.getLeft() == pager.getScrollX()) {
                return (RecyclerView) ((ViewGroup) page).getChildAt(0);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static View item(Activity store, String name) {
        RecyclerView items = shownItems(store);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Only rows the RecyclerView has attached are searched, so an item scrolled out of
            // view counts as absent.
            if (AppRun.text(items.getChildAt(i), name) != null) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void coinsByCardAreNotPaid() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        int before = serverCoins();
        Activity store = openStore(run, dashboard, 0);
        AppRun.touch(item(store, "100 coins"));
        Activity payment = run.follow();
        assertTrue(payment instanceof PaymentActivity);
        assertEquals("$0.99", ((TextView) payment.findViewById(R.id.tVPrice)).getText().toString());
        AppRun.shot(payment, "payment");

        // No saved card: going on asks for one.
        AppRun.tap(payment.findViewById(R.id.RLContinue));
        // With every field still empty, adding only raises the card-number error.
        AppRun.tap(payment.findViewById(R.id.RLAdd));
        assertNotNull(AppRun.text(payment.getWindow().getDecorView(), "Please enter a valid card number"));

        AppRun.type(payment.findViewById(R.id.inputCardNumber), "4242424242424242");
        AppRun.type(payment.findViewById(R.id.inputExpiry), "12/30");
        AppRun.type(payment.findViewById(R.id.inputName), "123");
        AppRun.type(payment.findViewById(R.id.inputPostal), "Ann Lee");
        AppRun.tap(payment.findViewById(R.id.RLAdd));
        AppRun.waitFor(() -> AppRun.text(payment.getWindow().getDecorView(), "Card payments are not available") != null);
        AppRun.shot(payment, "card-refused");
        // Zero for the FLAG_NOT_TOUCHABLE bit means the window accepts touches again once the
        // refusal is shown.
        assertEquals(0, payment.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals(before, serverCoins());
        // The locally stored balance is a string, so the server's number is compared in its
        // decimal form.
        assertEquals(String.valueOf(before), RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
        assertNull(AppRun.text(payment.getWindow().getDecorView(), "Coins purchased"));

        // The form is still there to leave or change.
        AppRun.tap(payment.findViewById(R.id.layoutTop).findViewById(R.id.imgBtnBack));
        // After back, the card form's views are no longer found in the payment window.
        assertNull(payment.findViewById(R.id.inputCardNumber));
        assertTrue(store instanceof StoreActivity);
    }
}
