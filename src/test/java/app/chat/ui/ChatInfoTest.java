/*
 * Checks the message info sheet for two messages Ann sends. Bob's peer socket acknowledges one as
 * received and read and the other only as received. Each sheet must then list Bob under the
 * matching section. The receipts must reach the local store before a sheet is opened, and the test
 * waits for that.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** The info of Ann's sent messages: whom each was delivered to and who read it. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoTest {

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

    /** The info sheet of a message, opened from the options bar of its long press. */
    private static View info(Activity dashboard, String text) {
        ChatRun.select(dashboard, text);
        AppRun.tap(dashboard.findViewById(R.id.imgBtnInfo));
        AppRun.pass(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        return sheet.getWindow().getDecorView();
    }

    @Test
    public void readAndDeliveredMessagesShowWhoReadOrGotThem() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Read me");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        // The heard message carries the conversation and message ids that emit sends back with
        // each receipt.
        JSONObject read = bob.next("message");
        AppRun.type(dashboard.findViewById(R.id.etWriteMsg), "Only delivered");
        AppRun.tap(dashboard.findViewById(R.id.btnSend));
        JSONObject delivered = bob.next("message");
        // Receipts go received before read, and the second message gets only the received one.
        bob.emit("received_message", read);
        bob.emit("read_message", read);
        bob.emit("received_message", delivered);
        // ChatRun.stored returns every stored copy with that text; the first copy must carry Bob's
        // id as delivered-to or read-by.
        AppRun.waitFor(() -> String.valueOf(bob.id).equals(ChatRun.stored("Only delivered").get(0).fetchDeliveredTo())
                && String.valueOf(bob.id).equals(ChatRun.stored("Read me").get(0).fetchReadBy()));

        View sheet = info(dashboard, "Read me");
        assertNotNull(AppRun.text(sheet.findViewById(R.id.recViewReadBy), "Bob"));
        assertNotNull("read when", AppRun.text(sheet.findViewById(R.id.recViewReadBy), "Today : "));
        // A read message lists Bob only as a reader, and the delivered section stays hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.recViewDeliveredTo).getVisibility());
        // The first sheet is closed before the second message is long-pressed.
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.pass(300);

        sheet = info(dashboard, "Only delivered");
        assertNotNull(AppRun.text(sheet.findViewById(R.id.recViewDeliveredTo), "Bob"));
        assertNotNull("delivered when", AppRun.text(sheet.findViewById(R.id.recViewDeliveredTo), "Today : "));
        // With no reader, the dots show and the read-by list holds no rows.
        assertEquals("nobody read it", View.VISIBLE, sheet.findViewById(R.id.ivDots).getVisibility());
        assertEquals(0, ((RecyclerView) sheet.findViewById(R.id.recViewReadBy)).getChildCount());
    }
}
