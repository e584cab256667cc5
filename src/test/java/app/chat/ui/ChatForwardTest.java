/*
 * Two peers each send Ann one text, Cid first, so the chat list's row count can be awaited at one
 * and then two before Bob's row is opened. Bob's message is selected and forwarded from the picker
 * activity to both chats, and each peer's socket event is read. Ann's local store must then hold
 * the original plus two forwarded copies. After finished activities are destroyed, the dashboard
 * is left and returned to, and its chat view is checked for the copy.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long press on one of Bob's messages, its options bar's forward button, and two chats picked to forward it to. */
@RunWith(RobolectricTestRunner.class)
public class ChatForwardTest {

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
    public void bobsMessageForwardedToTwoChats() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        cid.send("Hi from Cid");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        bob.send("Hello Ann");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 2);
        // Bob's row is found in the chat list by its last text.
        AppRun.tap(AppRun.row(dashboard.findViewById(R.id.memberList), "Hello Ann"));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "Hello Ann") != null);
        AppRun.pass(500);

        ChatRun.select(dashboard, "Hello Ann");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.RLOptions).getVisibility());
        AppRun.shot(dashboard, "chat_selection_bar");
        AppRun.tap(dashboard.findViewById(R.id.btnForward));
        Activity forward = run.follow();
        RecyclerView chats = forward.findViewById(R.id.recViewUsers);
        // At least two chats, Bob's and Cid's, must be listed before any is tapped.
        AppRun.waitFor(() -> chats.getChildCount() >= 2);
        AppRun.shot(forward, "forward_to");
        // Bob's chat picked by mistake and let go again, then both picked.
        AppRun.tap(chats.getChildAt(0).findViewById(R.id.layoutMain));
        AppRun.tap(chats.getChildAt(0).findViewById(R.id.layoutMain));
        // The forward bar is hidden again once no chat is picked.
        assertEquals(View.GONE, forward.findViewById(R.id.rlForwardUser).getVisibility());
        for (int i = 0; i < chats.getChildCount(); i++) {
            AppRun.tap(chats.getChildAt(i).findViewById(R.id.layoutMain));
        }
        AppRun.tap(forward.findViewById(R.id.btnForward));
        JSONObject toBob = bob.next("message");
        JSONObject toCid = cid.next("message");
        assertEquals("Hello Ann", bob.read(toBob));
        assertEquals("Hello Ann", cid.read(toCid));
        // Only Cid's copy is checked for the forwarded flag "1".
        assertEquals("1", toCid.getString("is_forwarded"));
        // Ann's own copies: one in each chat, marked forwarded, besides Bob's message.
        AppRun.waitFor(() -> ChatRun.stored("Hello Ann").size() == 3);
        // The chat comes back to the front, showing Ann's forwarded copy under Bob's message.
        run.destroyFinished();
        // Closes out the finished forward activity before the dashboard comes back to the front.
        run.leaveAndReturn(dashboard);
        AppRun.waitFor(() -> dashboard.findViewById(R.id.userMessage) != null && dashboard.findViewById(R.id.userMessage).isShown()
                && "Hello Ann".equals(((android.widget.TextView) dashboard.findViewById(R.id.userMessage)).getText().toString()));
        AppRun.shot(dashboard, "chat_forwarded");
        // Sorted flags: Bob's original is 0, the two forwarded copies 1.
        assertEquals("[0, 1, 1]", ChatRun.stored("Hello Ann").stream().map(m -> m.fetchIsForwarded()).sorted().collect(java.util.stream.Collectors.toList()).toString());
    }
}
