/*
 * Opens Ann's chat with a peer, switches the app's keyboard to its emoji panel and people tab,
 * clicks one emoji's grid cell twice and sends the input. The peer reads the decrypted text from
 * its socket event. The chat's text view holding the two emoji is then checked for its size.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ann types emoji from the app's emoji keyboard and sends them to Bob: they reach his socket and show, large, in her chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboard.class)
public class ChatEmojiTest {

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
    public void emojiFromTheKeyboardAreSent() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        Activity dashboard = ChatRun.logIn(new AppRun());
        ChatRun.openChatWith(dashboard, bob);

        View keyboard = ChatRun.openKeyboard(dashboard);
        AppRun.tap(keyboard.findViewById(R.id.ibEmoji));
        AppRun.tap(keyboard.findViewById(R.id.emojis_tab_1_people));
        AppRun.shot(dashboard, "emoji_keyboard");
        TextView grin = AppRun.text(keyboard, "\uD83D\uDE00");
        // The emoji's TextView sits directly in the grid, so its index among the grid's children
        // is the item position passed to performItemClick.
        GridView people = (GridView) grin.getParent();
        people.performItemClick(grin, people.indexOfChild(grin), 0);
        people.performItemClick(grin, people.indexOfChild(grin), 0);
        // Lets pending main-thread work run so the input shows both emoji.
        AppRun.idle();
        assertEquals("\uD83D\uDE00\uD83D\uDE00", ((TextView) dashboard.findViewById(R.id.etWriteMsg)).getText().toString());
        AppRun.tap(dashboard.findViewById(R.id.btnSend));

        assertEquals("\uD83D\uDE00\uD83D\uDE00", bob.read(bob.next("message")));
        TextView shown = AppRun.text(dashboard.findViewById(R.id.recViewChatMessages), "\uD83D\uDE00\uD83D\uDE00");
        // 32 with a 0.1 tolerance, the size for a text made only of two emoji.
        assertEquals("two emoji alone are drawn large", 32f, shown.getTextSize(), 0.1f);
        AppRun.shot(dashboard, "chat_emoji");
    }
}
