package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ann sends Bob two GIFs, one after the other, from the keyboard's GIF tab: the preview's send asks
 * which chat to send it to, and each GIF's link reaches Bob's socket and shows in her chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboard.class)
public class ChatGifTest {

    /**
     * Ann's user id, read once for the whole class; each Peer in the test is built against it.
     */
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
    public void twoGifsFromTheKeyboardAreSentOneAfterTheOther() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        // Bob follows Ann so the chat picker has him to list: it waits for exactly one row and
        // taps the first.
        AppRun.post("/user/follow", bob.token, "follower_id", String.valueOf(ann));
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);

        // The server's trending list starts with the sticker pictures it has, in order.
        Activity preview = sendGif(run, dashboard, bob, 0);
        // Back in the chat, the sticker button opens the keyboard again for a second GIF.
        run.returnTo(dashboard, preview);
        sendGif(run, dashboard, bob, 1);
        AppRun.shot(dashboard, "chat_gif");
    }

    /** Ann sends Bob the GIF at the position of the keyboard's GIF tab, through its preview and the chat picker; the preview. */
    private static Activity sendGif(AppRun run, Activity dashboard, ChatRun.Peer bob, int position) throws Exception {
        View keyboard = ChatRun.openKeyboard(dashboard);
        AppRun.tap(keyboard.findViewById(R.id.ibGif));
        GridView gifs = keyboard.findViewById(R.id.gridViewGif);
        // The grid fills asynchronously; waiting for more children than the position keeps
        // getChildAt(position) from returning null.
        AppRun.waitFor(() -> gifs.getChildCount() > position);
        AppRun.tap(gifs.getChildAt(position).findViewById(R.id.rlRootViewSticker));
        Activity preview = run.follow();
        // The soft keyboard goes down while the preview covers the chat.
        SoftKeyboard.show(0);
        // Lays the chat out again so it takes the keyboard's new height before the preview's shot.
        dashboard.getWindow().getDecorView().requestLayout();
        AppRun.pass(500);
        AppRun.shot(preview, "gif_preview");
        AppRun.tap(preview.findViewById(R.id.btnSend));
        Activity chats = run.follow();
        RecyclerView people = chats.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> people.getChildCount() == 1);
        AppRun.shot(chats, "gif_send_to");
        AppRun.tap(people.getChildAt(0).findViewById(R.id.layoutMain));
        assertTrue(chats.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the preview by hand; only then does the preview
        // finish.
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent,
                shadowOf(chats).getResultCode(), shadowOf(chats).getResultIntent());
        assertTrue(preview.isFinishing());

        JSONObject sent = bob.next("message");
        assertEquals("10", sent.getString("media_type"));
        // The server numbers its pictures from 1: position 0 sends sticker-1.png and position 1
        // sends sticker-2.png.
        assertEquals(AppRun.server.baseUrl() + "/media/sticker-" + (position + 1) + ".png", sent.getString("media"));
        RecyclerView messages = dashboard.findViewById(R.id.recViewChatMessages);
        // The chat holds one item more than the GIFs sent so far: 2 after the first, 3 after the
        // second.
        AppRun.waitFor(() -> messages.getAdapter().getItemCount() == position + 2 && dashboard.findViewById(R.id.imageMessage).isShown());
        return preview;
    }
}
