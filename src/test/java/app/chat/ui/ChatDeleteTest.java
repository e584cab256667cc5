/*
 * Ann sends two texts to a peer and waits until her stored copy of the first carries the server's
 * id. She then removes it through delete, which selects a message and taps the options bar's
 * delete button. The peer's event, the server's deleted_by list and the local store are checked. A
 * second delete, on the peer's message, must send no event.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;


import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann deletes one of her messages for everyone from the chat's options bar; Bob's socket hears it. */
@RunWith(RobolectricTestRunner.class)
public class ChatDeleteTest {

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

    /**
     * Selects the message by its text, taps delete and pauses 300 ms so the removal can settle.
     */
    private static void delete(Activity dashboard, String text) {
        ChatRun.select(dashboard, text);
        AppRun.tap(dashboard.findViewById(R.id.btnDelete));
        AppRun.pass(300);
    }

    @Test
    public void ownMessageDeletedForEveryoneAndAnotherOnlyForAnn() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Delete me");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        String sent = String.valueOf(bob.next("message").getInt("message_id"));
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Keep me");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        bob.next("message");
        // The delete is tried only once the stored copy holds the server's id, the id the event
        // must carry.
        AppRun.waitFor(() -> sent.equals(ChatRun.stored("Delete me").get(0).getMessageId()));

        delete(dashboard, "Delete me");
        JSONObject heard = bob.next("delete_message");
        assertEquals(sent, String.valueOf(heard.get("message_id")));
        assertEquals(ann, heard.getInt("user_id"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.RLOptions).getVisibility());
        JSONObject onServer = AppRun.post("/chat/getMessageDetails", bob.token, "message_id", sent).getJSONObject("data").getJSONObject("chat_message");
        // deleted_by lists the peer's id, then Ann's, joined by a comma; with ids 2 and 1 it reads
        // "2,1".
        assertEquals(bob.id + "," + ann, onServer.getJSONObject("message").getString("deleted_by"));
        assertEquals(0, ChatRun.stored("Delete me").size());
        // Locally the text is replaced by a placeholder rather than the row being dropped, and the
        // other message stays.
        assertEquals(1, ChatRun.stored("You deleted this message").size());
        assertEquals(1, ChatRun.stored("Keep me").size());
        AppRun.pass(500);
        AppRun.shot(dashboard, "chat_deleted_for_everyone");
        org.junit.Assert.assertNotNull(AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "You deleted this message"));

        // Bob's message goes from Ann's chat only: Bob hears nothing.
        delete(dashboard, "Hello Ann");
        // next returns null when no such event was heard.
        assertNull(bob.next("delete_message"));
        assertEquals(1, ChatRun.stored("This message was deleted").size());
    }
}
