/*
 * Checks that choosing Nobody for last seen and switching off read receipts on the chat settings
 * screen reach both the app's local store and the server. One account is created before the test.
 * The test drives the screen by taps, waits for the label and the store to change, and then reads
 * the profile back through the server with the stored access token.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat privacy from settings: last seen and read receipts, kept by the server and the app's store. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsFragmentTest {

    /**
     * Runs once for the class, so the server and Ann's account exist before the test opens
     * settings.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void lastSeenAndReadReceiptsAreKeptByTheServer() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlChats));
        // A new account starts with last seen set to Everyone; the later Nobody check relies on
        // this starting value.
        assertEquals("Everyone", ((TextView) settings.findViewById(R.id.tvLastSeen)).getText().toString());

        AppRun.tap(settings.findViewById(R.id.tvLastSeen));
        // The middle option of the last-seen dialog is expected to give Nobody, and the wait that
        // follows confirms it.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.middleLayout));
        AppRun.waitFor(() -> "Nobody".equals(((TextView) settings.findViewById(R.id.tvLastSeen)).getText().toString()));
        AppRun.tap(settings.findViewById(R.id.switchBtnReadReceipts));
        // The switch saves asynchronously, so the test polls the store until the read receipt
        // becomes 0 rather than asserting at once.
        AppRun.waitFor(() -> RealmDataStore.getInstance().getCurrentUserData().getReadReceipt() == 0);
        AppRun.shot(settings, "chat-settings");

        PojoLoginData stored = RealmDataStore.getInstance().getCurrentUserData();
        assertEquals(0, stored.getLastSeen().intValue());
        // Reads the profile back with the token held in the store, so the check covers what the
        // server kept and not just the screen.
        JSONObject ann = AppRun.post("/user/profile", stored.getAccessToken()).getJSONObject("data").getJSONObject("user_info");
        assertEquals(0, ann.getInt("last_seen"));
        assertEquals(0, ann.getInt("read_receipt"));
    }
}
