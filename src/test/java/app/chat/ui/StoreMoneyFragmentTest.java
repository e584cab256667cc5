/*
 * Drives the dashboard's mall through coin purchases and checks the balance in three places: the
 * store header, the local store and the server profile. The helpers open a store page, find the
 * page the pager shows, and find an item row by its text. The test relies on their order: the
 * store has to be open before its items can be found. It runs one chain of balances and then
 * checks the transactions screen: 100, then 80 after stickers, a refused bear, 60 after cake, 100
 * after a gift and 10 after the bear.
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

/** The mall from the dashboard: store items bought with coins, and the transactions they make. */
@RunWith(RobolectricTestRunner.class)
public class StoreMoneyFragmentTest {

    private static String annToken, bobToken;
    private static int ann;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject account = AppRun.account("Ann", "5550001");
        ann = account.getInt("user_id");
        annToken = account.getString("access_token");
        bobToken = AppRun.account("Bob", "5550002").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Reads Ann's coin balance straight from the server. This lets each purchase be checked beyond
     * what the screen shows.
     */
    private static int serverCoins() throws Exception {
        return AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getInt("coin_balance");
    }

    /** Opens the mall tab and the store at the position (0 coins, 1 stickers, 2 gifts). */
    private static Activity openStore(AppRun run, Activity dashboard, int position) {
        // Tab 3 is the mall. The first row of its store list opens the store activity, and
        // position only picks the pager page inside it.
        AppRun.openTab(dashboard, 3);
        RecyclerView stores = dashboard.findViewById(R.id.listView);
        AppRun.waitFor(() -> stores.getAdapter().getItemCount() == 3);
        AppRun.touch(stores.getChildAt(0));
        Activity store = run.follow();
        ViewPager pager = store.findViewById(R.id.viewPagerStore);
        // Switching without smooth scrolling puts the page in place at once. The pause then gives
        // its items time to load and lay out.
        pager.setCurrentItem(position, false);
        AppRun.pass(500);
        return store;
    }

    /** The items of the store page the pager shows. */
    private static RecyclerView shownItems(Activity store) {
        // The pager keeps the neighbouring pages as children too. The shown page is the one whose
        // left edge equals the pager's scroll offset, and its first child is the item list.
        ViewPager pager = store.findViewById(R.id.viewPagerStore);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return (RecyclerView) ((ViewGroup) page).getChildAt(0);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Only laid-out rows are searched, so an item scrolled out of view counts as missing and
     * raises an AssertionError.
     */
    private static View item(Activity store, String name) {
        RecyclerView items = shownItems(store);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppRun.text(items.getChildAt(i), name) != null) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }

    @Test
    public void buyAStickerPackAndAGiftWithCoins() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        Activity store = openStore(run, dashboard, 1);
        TextView balance = store.findViewById(R.id.tVBalanceCoins);
        // Her starting balance is 100, and the sticker pack costs 20, which leaves 80.
        assertEquals("100", balance.getText().toString());
        AppRun.shot(store, "store-stickers");

        AppRun.touch(item(store, "Smileys pack"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(confirm.getWindow().getDecorView(), "About to add 1"));
        // In this dialog, btnNo is the button that goes ahead with the purchase. The balance then
        // drops asynchronously, so the test waits for it.
        AppRun.tap(confirm.findViewById(R.id.btnNo));
        AppRun.waitFor(() -> balance.getText().toString().equals("80"));
        assertEquals("80", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
        assertEquals(80, serverCoins());

        // 90 coins for the bear: more than she has left, though not more than she had.
        ((ViewPager) store.findViewById(R.id.viewPagerStore)).setCurrentItem(2, false);
        AppRun.pass(500);
        AppRun.touch(item(store, "Teddy bear"));
        Dialog tooFew = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(tooFew.getWindow().getDecorView(), "Please buy coins"));
        // btnYes closes the "buy coins" prompt without buying. The unchanged server balance of 80
        // shows that the refused bear cost nothing.
        AppRun.tap(tooFew.findViewById(R.id.btnYes));
        assertEquals(80, serverCoins());

        AppRun.touch(item(store, "Cake"));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        // The cake also costs 20, so 80 becomes 60.
        AppRun.waitFor(() -> balance.getText().toString().equals("60"));
        assertEquals(60, serverCoins());
        assertNotNull(AppRun.text(store.getWindow().getDecorView(), "Item purchased"));

        // Bob gifts her 40 coins: her socket brings the new balance, and with it the bear is hers.
        AppRun.post("/user/giftCoins", bobToken, "gift_to_user_id", ann, "total_coin_amount", "40");
        // The gift raises 60 to 100, which is more than the bear's 90. That is why the same
        // purchase now goes through, leaving 100 - 90 = 10.
        AppRun.waitFor(() -> balance.getText().toString().equals("100"));
        AppRun.touch(item(store, "Teddy bear"));
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        AppRun.waitFor(() -> balance.getText().toString().equals("10"));
        assertEquals(10, serverCoins());
        assertEquals("10", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());

        // Her transactions: the mall tab lists both purchases.
        AppRun.tap(store.findViewById(R.id.imgBtnBack));
        AppRun.openTab(dashboard, 4);
        AppRun.tap(dashboard.findViewById(R.id.cv_gift_coins));
        AppRun.pass(500);
        // The "Transactions" text's parent is the clickable row that opens the transactions
        // activity.
        AppRun.tap((View) AppRun.text(dashboard.findViewById(R.id.containerDashboard), "Transactions").getParent());
        Activity transactions = run.follow();
        TabLayout tabs = transactions.findViewById(R.id.tabLayout);
        // Tab 1 is the mall tab, where coin purchases are listed.
        AppRun.tap(tabs.getTabAt(1).view);
        AppRun.waitFor(() -> AppRun.text(transactions.getWindow().getDecorView(), "Cake") != null);
        assertNotNull(AppRun.text(transactions.getWindow().getDecorView(), "Smileys pack"));
        // Both the sticker pack and the cake cost 20, so one "20 Coins" entry is enough to check
        // the price shown.
        assertNotNull(AppRun.text(transactions.getWindow().getDecorView(), "20 Coins"));
        AppRun.pass(1000);
        AppRun.shot(transactions, "transactions-mall");
    }
}
