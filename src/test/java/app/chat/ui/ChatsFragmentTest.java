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

/**
 * Ann's chats, run from the launcher: the chat list, a chat opened from it, texts both ways with
 * Bob (and Cid), who use the REST routes and the app's own socket classes, and the receipts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsFragmentTest {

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
    public void chatListShowsChatsNewestFirstWithTheirLastMessages() throws Exception {
        // Cid writes first, so his chat is conversation 1 and Bob's conversation 2, as
        // findConversation below relies on.
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);

        // Chats started while the list is open, then the list read again from the server.
        cid.send("Hi from Cid");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        assertEquals("[Cid: Hi from Cid]", ChatRun.rows(dashboard).toString());
        bob.send("Hello Ann, café?");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 2);
        assertEquals("[Bob: Hello Ann, café?, Cid: Hi from Cid]", ChatRun.rows(dashboard).toString());
        // Bottom navigation items have ids 1 and 0; going away and back reads the list again from
        // the server.
        AppRun.tap(dashboard.findViewById(R.id.bottomNavigation).findViewById(1));
        AppRun.tap(dashboard.findViewById(R.id.bottomNavigation).findViewById(0));
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 2);
        assertEquals("[Bob: Hello Ann, café?, Cid: Hi from Cid]", ChatRun.rows(dashboard).toString());
        AppRun.shot(dashboard, "chats_list");

        // A message received live and listed again is stored and acknowledged once.
        assertEquals(1, ChatRun.stored("Hello Ann, café?").size());
        // Listing the chat again must not send a second delivery receipt; next returns null when
        // none is left.
        assertNotNull(bob.next("message_delivered"));
        assertNull(bob.next("message_delivered"));

        // A newer message, Cid's and then Ann's own to Bob, takes its chat's row and brings it to the top.
        cid.send("Cid again");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).get(0).equals("Cid: Cid again"));
        assertEquals("[Cid: Cid again, Bob: Hello Ann, café?]", ChatRun.rows(dashboard).toString());
        assertEquals("Cid again", RealmDataStore.getInstance().findConversation(1).getMessage().getMessage());
        AppRun.tap(AppRun.row(dashboard.findViewById(R.id.memberList), "café"));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Yes, at five");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        assertEquals("Yes, at five", bob.read(bob.next("message")));
        AppRun.tap(ChatRun.described(dashboard, "Back"));
        // Time passes so the list takes Ann's message before the rows are read.
        AppRun.pass(500);
        assertEquals("[Bob: Yes, at five, Cid: Cid again]", ChatRun.rows(dashboard).toString());
        assertEquals("Yes, at five", RealmDataStore.getInstance().findConversation(2).getMessage().getMessage());
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 2);
        assertEquals("[Bob: Yes, at five, Cid: Cid again]", ChatRun.rows(dashboard).toString());
        AppRun.shot(dashboard, "chats_list_newer");

        // Bob's chat was read (no badge), Cid's two texts were not; Ann's own last message shows no other row's badge.
        assertEquals("[, 2]", ChatRun.badges(dashboard).toString());

        // Messages sent while Ann's app is offline come with the list read again, take their rows and raise their badges;
        // a chat new to the device shows its newest message.
        ChatRun.Peer dan = new ChatRun.Peer(ann, "Dan", "5550004");
        // With the socket down, these messages can only arrive with the list read again.
        DashboardActivity.socket.disconnect();
        // Time passes so the disconnect takes effect before the peers write.
        AppRun.pass(300);
        bob.send("danke dir");
        bob.send("bis dann");
        dan.send("Dan hier, neuer Chat");
        dan.send("Treffen wir uns am Dom?");
        cid.send("Treffpunkt geändert");
        AppRun.pass(500);
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).get(0).equals("Cid: Treffpunkt geändert"));
        // Rows go by newest message: Cid wrote last, then Dan, then Bob.
        assertEquals("[Cid: Treffpunkt geändert, Dan: Treffen wir uns am Dom?, Bob: bis dann]", ChatRun.rows(dashboard).toString());
        // Cid's 2 unread plus 1 makes 3; Dan has 2, and Bob 2 ("danke dir", "bis dann").
        assertEquals("[3, 2, 2]", ChatRun.badges(dashboard).toString());
        // Arriving through the list must not store a message twice.
        assertEquals(1, ChatRun.stored("danke dir").size());

        // Read and left, Bob's chat has no badge, also after a tab switch. Written to with the socket down, Ann's text
        // reaches Bob, gets its id and shows once.
        AppRun.tap(AppRun.row(dashboard.findViewById(R.id.memberList), "bis dann"));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        // The socket is taken down after the chat opens, so the text is sent without it.
        DashboardActivity.socket.disconnect();
        AppRun.pass(300);
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "bin unterwegs, Akku fast leer");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        assertEquals("bin unterwegs, Akku fast leer", bob.read(bob.next("message")));
        AppRun.waitFor(() -> ChatRun.stored("bin unterwegs, Akku fast leer").get(0).getMessageId() != null);
        AppRun.tap(ChatRun.described(dashboard, "Back"));
        AppRun.pass(500);
        assertEquals("[Bob: bin unterwegs, Akku fast leer, Cid: Treffpunkt geändert, Dan: Treffen wir uns am Dom?]", ChatRun.rows(dashboard).toString());
        assertEquals("[, 3, 2]", ChatRun.badges(dashboard).toString());
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 3);
        assertEquals("[, 3, 2]", ChatRun.badges(dashboard).toString());
        assertEquals(1, ChatRun.stored("bin unterwegs, Akku fast leer").size());
        AppRun.shot(dashboard, "chats_list_badges");

        // A chat opened while the socket is down connects it again; back and resumed, Ann's app hears live texts.
        DashboardActivity.socket.disconnect();
        AppRun.pass(300);
        AppRun.tap(AppRun.row(dashboard.findViewById(R.id.memberList), "Akku"));
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        AppRun.pass(1000);
        AppRun.tap(ChatRun.described(dashboard, "Back"));
        AppRun.pass(500);
        // Ann's app is left and resumed; after that, live texts must still arrive.
        run.leaveAndReturn(dashboard);
        dan.send("Live aus Köln");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).get(0).equals("Dan: Live aus Köln"));
        // Dan's 2 unread plus this one makes 3.
        assertEquals("3", ChatRun.badges(dashboard).get(0));
    }
}
