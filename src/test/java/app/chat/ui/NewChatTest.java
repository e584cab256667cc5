package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.view.activity.DashboardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann starts a chat with Cid, one of her babblers, from the chats tab. */
@RunWith(RobolectricTestRunner.class)
public class NewChatTest {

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
    public void newChatWithABabblerFoundBySearch() throws Exception {
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        // Cid follows Ann, which makes him one of the people her picker offers.
        AppRun.post("/user/follow", cid.token, "follower_id", String.valueOf(ann));
        // Cid opened a chat with Ann on his device and has written nothing yet.
        AppRun.post("/chat/getConversation", cid.token, "friend_id", String.valueOf(ann));
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        // The chat Cid opened is read from the server and listed, though it holds no message yet.
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        // A chat with no message yet shows an empty text after the colon.
        assertEquals("[Cid: ]", ChatRun.rows(dashboard).toString());

        AppRun.tap(dashboard.findViewById(R.id.messageButton));
        Activity picker = run.follow();
        RecyclerView people = picker.findViewById(R.id.recViewFollowers);
        // Counts adapter items rather than laid-out rows, so rows that are not yet drawn still
        // count.
        AppRun.waitFor(() -> people.getAdapter().getItemCount() == 1);
        AppRun.type(picker.findViewById(R.id.etSearch), "zed");
        // Filtering applies at once, so this is checked without waiting.
        assertEquals("no match", 0, people.getAdapter().getItemCount());
        AppRun.type(picker.findViewById(R.id.etSearch), "ci");
        AppRun.waitFor(() -> people.getChildCount() == 1);
        AppRun.shot(picker, "new_chat_search");
        AppRun.tap(people.getChildAt(0).findViewById(R.id.layoutMain));
        // The picker must be finished, or its result code and intent are not yet set.
        AppRun.waitFor(picker::isFinishing);
        // The picker's result goes back to the dashboard, which started it for request 200.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        // The title shows the user name, which is lower case.
        assertEquals("cid", ((android.widget.TextView) dashboard.findViewById(R.id.tvTitle)).getText().toString());
        AppRun.pass(500);
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Hi Cid, new chat!");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        // The socket message reaches Cid only if the send went through the server.
        assertEquals("Hi Cid, new chat!", cid.read(cid.next("message")));
        AppRun.shot(dashboard, "new_chat");

        // Back in the list, the new chat is listed with Ann's text, before and after the list is read from the server.
        AppRun.tap(ChatRun.described(dashboard, "Back"));
        AppRun.pass(500);
        assertEquals("[Cid: Hi Cid, new chat!]", ChatRun.rows(dashboard).toString());
        // Leaving the tab and coming back makes the list read again from the server.
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        assertEquals("[Cid: Hi Cid, new chat!]", ChatRun.rows(dashboard).toString());
        AppRun.shot(dashboard, "new_chat_listed");
        // The server took Ann's text: her row shows it sent, not the "not sent" mark.
        ImageView mark = ((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0).findViewById(R.id.imageMsgUnread);
        // Drawables are compared by constant state because each load makes a new instance.
        assertEquals(dashboard.getDrawable(R.drawable.ic_message_unread).getConstantState(), mark.getDrawable().getConstantState());

        // Cid replies twice while Ann's app is offline: read with the list, the replies take the row and its badge.
        DashboardActivity.socket.disconnect();
        AppRun.pass(300);
        cid.send("Hi Ann, nice to hear from you");
        cid.send("Coffee tomorrow?");
        AppRun.pass(500);
        AppRun.openTab(dashboard, 1);
        AppRun.openTab(dashboard, 0);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).toString().equals("[Cid: Coffee tomorrow?]"));
        // The badge counts both unread replies.
        assertEquals("[2]", ChatRun.badges(dashboard).toString());
    }
}
