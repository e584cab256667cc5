/*
 * Checks that messages Bob sends while Ann's socket is down reach her only through the chat
 * history fetched from the server. Each one must be shown and stored once, in order, decrypted.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat whose messages Ann missed while her connection was lost: its history comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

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
    public void historyFromTheServerShowsEachMessageDecryptedInOrderOnce() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        // With the app's socket cut, Bob's three messages cannot arrive live.
        DashboardActivity.socket.disconnect();
        bob.send("First from Bob");
        bob.send("Second from Bob");
        bob.send("Third, café");
        // Tapping the navigation items with ids 1 and then 0 leaves the chat list and shows it
        // again, so it is loaded anew with Bob's row.
        AppRun.tap(dashboard.findViewById(R.id.bottomNavigation).findViewById(1));
        AppRun.tap(dashboard.findViewById(R.id.bottomNavigation).findViewById(0));
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        AppRun.touch(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "First from Bob") != null);
        // The first text only proves the history started to arrive; the pause lets the remaining
        // messages land.
        AppRun.pass(500);

        RecyclerView chat = dashboard.findViewById(R.id.recViewChatMessages);
        List<String> shown = new ArrayList<>();
        // Collects the shown friend texts in child order. A duplicate or out-of-order row, or a
        // garbled non-ASCII text, fails the comparison below.
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView text = chat.getChildAt(i).findViewById(R.id.frndMessage);
            if (text != null && text.isShown())
                shown.add(text.getText().toString());
        }
        assertEquals("[First from Bob, Second from Bob, Third, café]", shown.toString());
        List<String> stored = new ArrayList<>();
        // Message ids 1 to 3 with is-mine 0 show that each message was stored once, as received
        // from Bob.
        for (RealmChatMessage m : RealmDataStore.getInstance().findMessagesByConversation("1"))
            stored.add(m.getMessageId() + " " + m.getIsMine() + " " + m.getMessage());
        assertEquals("[1 0 First from Bob, 2 0 Second from Bob, 3 0 Third, café]", stored.toString());
        AppRun.shot(dashboard, "chat_history");
    }
}
