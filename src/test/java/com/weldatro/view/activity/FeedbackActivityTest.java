/*
 * Logs Ann in, goes from settings to help and on to feedback, picks the translation topic, writes
 * a description and sends it. The server's log must end with the request line. A confirmation
 * dialog then shows, and its yes button closes the feedback screen.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.robolectric.shadows.ShadowDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback sent from help, reached from settings; the server writes the request to its log. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void feedbackSentFromHelp() throws Exception {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        AppRun.tap(settings.findViewById(R.id.rlHelp));
        Activity help = run.follow();
        AppRun.shot(help, "help");
        AppRun.tap(help.findViewById(R.id.rlFeedback));
        Activity feedback = run.follow();
        // The translation topic is what produces "(type 5): Translation" in the logged request.
        AppRun.tap(feedback.findViewById(R.id.rlTranslation));
        AppRun.type(feedback.findViewById(R.id.etDescription), "My chats are not translated");
        AppRun.shot(feedback, "feedback");
        AppRun.tap(feedback.findViewById(R.id.btnDone));

        // Checked right after the send tap. endsWith lets any prefix the server puts in front of
        // the request line pass.
        assertTrue(AppRun.logged("Support request").endsWith("(type 5): Translation - My chats are not translated"));
        // The dialog shows later, so the test waits until the latest dialog exists and is showing.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(AppRun.text(sent.getWindow().getDecorView(), "Feedback sent successfully"));
        AppRun.tap(sent.findViewById(R.id.btnYes));
        assertTrue(feedback.isFinishing());
    }
}
