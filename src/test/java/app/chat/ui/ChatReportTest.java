/*
 * Walks the report screen opened from the chat's Report button. It is first closed with the cross,
 * then filled in with the chat category and a description and sent. The logged support request,
 * the success dialog and the closing of the screen are then checked.
 */
package app.chat.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Ann reports Bob from their chat's report button: the report form, left once, then sent to support. */
@RunWith(RobolectricTestRunner.class)
public class ChatReportTest {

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
    public void bobReportedFromTheChat() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        ChatRun.openChatWith(dashboard, bob);
        AppRun.shot(dashboard, "chat_report_button");

        // Opened and left without sending once.
        AppRun.tap(ChatRun.described(dashboard, "Report"));
        Activity report = run.follow();
        AppRun.tap(report.findViewById(R.id.btnCross));
        // The cross finishes the screen without sending, so a new one is opened for the real
        // report.
        assertTrue(report.isFinishing());

        AppRun.tap(ChatRun.described(dashboard, "Report"));
        report = run.follow();
        // The chat category chosen here appears in the logged request as type 4 with the Chat
        // label.
        AppRun.tap(report.findViewById(R.id.rlChat));
        AppRun.type(report.findViewById(R.id.etDescription), "bob keeps sending me spam");
        AppRun.shot(report, "chat_report");
        AppRun.tap(report.findViewById(R.id.btnDone));

        assertTrue(AppRun.logged("Support request").endsWith("(type 4): Chat - bob keeps sending me spam"));
        // The confirmation dialog comes only after sending, so the test waits for it to show.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(sent.getWindow().getDecorView(), "Feedback sent successfully"));
        AppRun.tap(sent.findViewById(R.id.btnYes));
        // Confirming the dialog also finishes the report screen.
        assertTrue(report.isFinishing());
    }
}
