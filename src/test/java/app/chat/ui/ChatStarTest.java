/*
 * Stars (archives) a chat behind a PIN lock. The first Archive on a row finds no lock, so it leads
 * to the lock screen, where a six-digit PIN is set and confirmed. A second Archive then moves
 * Bob's chat out of the main list into the store's archived conversations. The starred button
 * opens the archived list only after the correct PIN; a wrong PIN leaves the tagged fragment
 * absent.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann stars a chat from its row's options: the app first has her set up its lock for starred
 * chats; the starred chat leaves her chat list and opens behind the pin from the starred button.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatStarTest {

    /**
     * Ann's server user id, which each peer uses to reach her.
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

    /**
     * Types the PIN one prefix at a time, for example 2, 24 and so on up to 246810, so the field
     * changes once per digit as it would with real key presses.
     */
    private static void typePin(Activity activity, String pin) {
        for (int i = 1; i <= pin.length(); i++) {
            AppRun.type(activity.findViewById(R.id.etPin), pin.substring(0, i));
        }
    }

    /** Long-presses the chat row at that place and taps the options dialog's button with these words. */
    private static void option(Activity dashboard, int row, String button) {
        ((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(row).findViewById(R.id.RLBase).performLongClick();
        // Lets the long press finish showing its options dialog before that dialog is searched for
        // the button.
        AppRun.idle();
        AppRun.tap(AppRun.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    private static void answer(String button) {
        AppRun.tap(AppRun.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    @Test
    public void chatStarredBehindTheLockOpensFromTheStarredButton() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        bob.send("Hi from Bob");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        cid.send("Hi from Cid");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 2);
        // Chat rows are ordered newest first, so Cid's later message puts Bob at index 1.
        assertEquals("Bob: Hi from Bob", ChatRun.rows(dashboard).get(1));

        option(dashboard, 1, "Archive");
        // With no lock set, Archive asks whether to enable one, and Enable leads to the lock
        // screen.
        answer("Enable");
        Activity lock = run.follow();
        AppRun.tap(lock.findViewById(R.id.btnEnableLock));
        // This dialog choice applies the new lock to archived chats.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlArchive));
        typePin(lock, "246810");
        AppRun.tap(lock.findViewById(R.id.btnConfirmPin));
        typePin(lock, "246810");
        AppRun.tap(lock.findViewById(R.id.btnConfirmPin));
        // Enabling the lock is saved asynchronously, so the test waits for the profile's passcode
        // flag to become 1 before leaving.
        AppRun.waitFor(() -> RealmDataStore.getInstance().loadFirstProfile().getPasscodeEnabled() == 1);
        lock.onBackPressed();
        run.returnTo(dashboard, lock);

        // Now that a lock exists, Archive asks for confirmation and then shows a notice, and both
        // are answered.
        option(dashboard, 1, "Archive");
        answer("Confirm");
        answer("OK");
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        assertEquals("Cid: Hi from Cid", ChatRun.rows(dashboard).get(0));
        // Bob's chat is gone from the visible list and is the single archived conversation in the
        // store.
        assertEquals(1, RealmDataStore.getInstance().listArchivedConversations().size());

        AppRun.tap(dashboard.findViewById(R.id.btnArchiveChat));
        AppRun.shot(dashboard, "starred_pin");
        // 135790 differs from the PIN that was set, so no starred fragment may be added.
        typePin(dashboard, "135790");
        assertNull("a wrong pin opens nothing", starred(dashboard));
        typePin(dashboard, "246810");
        AppRun.waitFor(() -> starred(dashboard) != null);
        // Gives the fragment's list time to lay out its rows before they are counted.
        AppRun.pass(500);
        RecyclerView list = starred(dashboard).getView().findViewById(R.id.memberList);
        assertEquals(1, list.getChildCount());
        assertNotNull(AppRun.text(list, "Bob"));
        AppRun.shot(dashboard, "starred_chats");
    }

    /**
     * The starred fragment is found by the tag held in the secret_chat string, and this returns
     * null while it has not been added.
     */
    private static Fragment starred(Activity dashboard) {
        return ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentByTag(dashboard.getString(R.string.secret_chat));
    }
}
