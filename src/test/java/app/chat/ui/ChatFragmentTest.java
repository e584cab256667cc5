/*
 * Logs Ann in, waits for the peer's first text to make one row in her chat list, and opens it,
 * which must send a read event to the peer. Texts are typed and sent, and each is read back from
 * the peer's socket events. The peer then emits delivery and read events for the first text. The
 * stored copy's delivered, read and receipt fields are checked in that order.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat with Bob opened from Ann's list: texts both ways through the app's own send and receive code, and their receipts. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private static int ann;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void textGoesBothWaysAndShowsDeliveredThenRead() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Dan", "5550004");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        bob.send("Are you there?");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Are you there?") != null);
        // Opening the chat reports the peer's text as read with Ann's user id.
        assertEquals(ann, bob.next("message_read").getInt("user_id"));

        EditText input = dashboard.findViewById(R.id.etWriteMsg);
        AppRun.type(input, "   ");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        // Three spaces count as empty, so next finds no message event.
        assertNull("an empty text is not sent", bob.next("message"));
        AppRun.type(input, "Hi Bob, crème brûlée!");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        JSONObject first = bob.next("message");
        // Non-ASCII text reaches the peer unchanged through read.
        assertEquals("Hi Bob, crème brûlée!", bob.read(first));
        AppRun.type(input, "Second: ünïcödé & 😀");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        JSONObject second = bob.next("message");
        assertEquals("Second: ünïcödé & 😀", bob.read(second));
        // The input is empty after the last send.
        assertEquals("", input.getText().toString());

        // Ann's copies take the server's ids: one copy each.
        String firstId = String.valueOf(first.getInt("message_id"));
        // The stored copy takes the server's message_id; the second text must have one stored
        // copy, not a local one plus the server's.
        AppRun.waitFor(() -> firstId.equals(ChatRun.stored("Hi Bob, crème brûlée!").get(0).getMessageId()));
        assertEquals(1, ChatRun.stored("Second: ünïcödé & 😀").size());

        bob.send("Yes, here!");
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Yes, here!") != null);

        bob.emit("received_message", first);
        // A received_message event sets deliveredTo to the peer's id while readBy stays empty.
        AppRun.waitFor(() -> String.valueOf(bob.id).equals(ChatRun.stored("Hi Bob, crème brûlée!").get(0).fetchDeliveredTo()));
        assertEquals("", ChatRun.stored("Hi Bob, crème brûlée!").get(0).fetchReadBy());
        bob.emit("read_message", first);
        AppRun.waitFor(() -> String.valueOf(bob.id).equals(ChatRun.stored("Hi Bob, crème brûlée!").get(0).fetchReadBy()));
        // After read_message the read receipt flag is "1".
        assertEquals("1", ChatRun.stored("Hi Bob, crème brûlée!").get(0).fetchMessageReadReceipt());
        // The second text was not marked, so its readBy is null or empty.
        assertTrue(ChatRun.stored("Second: ünïcödé & 😀").get(0).fetchReadBy() == null || ChatRun.stored("Second: ünïcödé & 😀").get(0).fetchReadBy().isEmpty());
        AppRun.pass(500);
        AppRun.shot(dashboard, "chat_both_ways");
    }
}
