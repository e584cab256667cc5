/*
 * Drives the chat's coin gift flow end to end against the test server. A Bob peer listens on his
 * socket for balance events, and Ann opens the gift dialog from the attachment menu. She fails
 * once by asking for more coins than she holds, then confirms 40. The result is checked three
 * ways: the balance Bob's socket hears, Ann's balance from the profile route, and the copy the app
 * stores locally.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann gifts Bob coins from their chat's attachment menu: more than her balance once, then 40. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    private static int ann;
    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject account = AppRun.account("Ann", "5550001");
        ann = account.getInt("user_id");
        annToken = account.getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Reads the balance the server holds, from the profile route's data.user_info.coin_balance,
     * apart from the app's stored copy checked at the end.
     */
    private static int coins(String token) throws Exception {
        return AppRun.post("/user/profile", token).getJSONObject("data").getJSONObject("user_info").getInt("coin_balance");
    }

    @Test
    public void giftCoinsToBobFromTheChat() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        // The listener runs on the socket's thread, so its events go into a blocking queue. It is
        // registered before any gift so the balance event cannot be missed.
        BlockingQueue<JSONObject> bobBalance = new LinkedBlockingQueue<>();
        bob.socket.on("user_balance", args -> bobBalance.add((JSONObject) args[0]));
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);

        ChatRun.attach(dashboard, "Gifting coins");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        // The chat names Bob by his user name, as its title does.
        assertNotNull(AppRun.text(form, "bob"));
        // 200 is more than Ann holds, so the form stays open and shows the balance error.
        AppRun.type(dialog.findViewById(R.id.etNoOfCoins), "200");
        AppRun.tap(dialog.findViewById(R.id.btnGoAhead));
        assertNotNull(AppRun.text(form, "You have no sufficient coin balance"));

        // With a valid amount, the same button first shows a confirmation for 40, and only the
        // next tap sends.
        AppRun.type(dialog.findViewById(R.id.etNoOfCoins), "40");
        AppRun.tap(dialog.findViewById(R.id.btnGoAhead));
        assertNotNull(AppRun.text(form, "You are about to send 40 coins to bob"));
        AppRun.shot(dashboard, "chat_gift");
        AppRun.tap(dialog.findViewById(R.id.btnGoAhead));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(sent.getWindow().getDecorView(), "Gift of 40 coins sent successfully to bob"));
        AppRun.tap(sent.findViewById(R.id.btnYes));

        // The expected values assume each account starts with 100 coins: Bob has 100 + 40 = 140
        // and Ann has 100 - 40 = 60.
        JSONObject heard = bobBalance.poll(5, TimeUnit.SECONDS);
        assertNotNull("Bob's socket hears his new balance", heard);
        assertEquals(140, heard.getInt("coin_balance"));
        assertEquals(60, coins(annToken));
        assertEquals("60", RealmDataStore.getInstance().getCurrentUserData().getCoinBalance());
    }
}
