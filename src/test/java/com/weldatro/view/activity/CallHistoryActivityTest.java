/*
 * Drives the app as Ann while Bob, a CallRun.Peer on his own socket, calls her three times. Ann
 * answers the first call, declines the second, and the third ends before she answers. The test
 * then checks the rows of her call history, narrows them with a filter to the missed call, and
 * calls back from that row. Each call screen is taken with run.follow() and cleared with
 * run.destroyFinished() once it finishes, so the next follow returns the next screen.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bob calls Ann three times (answered, declined, missed); her call history lists them, and she calls back from it. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryActivityTest {

    /**
     * Ann's user id, used as the receiver of Bob's calls and in the participant lists.
     */
    private static int ann;
    private static CallRun.Peer bob;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
        bob = new CallRun.Peer("Bob", "5550002", ann);
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void missedCallIsListedAndCalledBack() throws Exception {
        CallRun.allowPermissions();
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        bob.connect();

        // Answered: Ann's screen names Bob, connects, and closes when he hangs up.
        JSONObject first = bob.call(ann, "audio-1");
        Activity ringing = run.follow();
        assertEquals("Bob", ((TextView) ringing.findViewById(R.id.tvUserName)).getText().toString());
        AppRun.shot(ringing, "call_incoming");
        // imgBtnConnect answers. The call screen follows, and Bob's socket hears accept_call with
        // accepted_by set to Ann.
        AppRun.tap(ringing.findViewById(R.id.imgBtnConnect));
        Activity call = run.follow();
        assertEquals(String.valueOf(ann), bob.next("accept_call").getString("accepted_by"));
        // Puts Bob's engine into the call's channel; the status only turns into a timer once he is
        // in.
        bob.join(first);
        TextView status = call.findViewById(R.id.tvCallStatus);
        // A running timer reads minutes:seconds, for example "0:03".
        AppRun.waitFor(() -> status.getText().toString().matches("\\d+:\\d\\d"));
        AppRun.pass(3000);
        // After about 3 s of talk Bob hangs up; 2 s later Ann's call screen must be finishing.
        bob.hangUp(first, bob.participants(ann));
        AppRun.pass(2000);
        assertTrue(call.isFinishing());
        run.destroyFinished();

        // Declined.
        bob.call(ann, "audio-2");
        ringing = run.follow();
        // imgBtnDisConnect declines, and Bob hears cancel_call with rejected_by set to Ann.
        AppRun.tap(ringing.findViewById(R.id.imgBtnDisConnect));
        assertEquals(String.valueOf(ann), bob.next("cancel_call").getString("rejected_by"));
        run.destroyFinished();

        // Missed: Bob gives up before Ann answers.
        JSONObject third = bob.call(ann, "audio-3");
        ringing = run.follow();
        // Same missed-call ending as the first test: Bob leaves with is_missed "1" before Ann
        // answers.
        bob.socket.emit("end_call", third.put("call_leave_by", String.valueOf(bob.id)).put("is_missed", "1"), bob.participants(ann).toString());
        Activity missed = ringing;
        AppRun.waitFor(missed::isFinishing);
        run.destroyFinished();

        AppRun.tap(dashboard.findViewById(R.id.shareButton));
        Activity history = run.follow();
        RecyclerView list = history.findViewById(R.id.recViewCallHistory);
        AppRun.waitFor(() -> list.getChildCount() == 3);
        // Newest call first: the missed one, then the declined and the answered calls, which both
        // read "Incoming".
        assertEquals(List.of("Bob: missed", "Bob: Incoming", "Bob: Incoming"), rows(list));
        AppRun.shot(history, "call_history");
        // The filter controls share a parent with the title header inside rlTool. Tapping the
        // second child of the third entry leaves only the missed row.
        ViewGroup filter = (ViewGroup) history.findViewById(R.id.rlTool).findViewById(R.id.tvTitleHeader).getParent();
        AppRun.tap(((ViewGroup) filter.getChildAt(2)).getChildAt(1));
        AppRun.waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("Bob: missed"), rows(list));

        // Calling back from the missed call rings Bob from Ann; her screen names him.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.layoutMain));
        // The tap on the missed row's layoutMain rings Bob back.
        Activity back = run.follow();
        JSONObject ring = bob.next("start_call");
        assertEquals(String.valueOf(ann), ring.getString("sender_id"));
        assertEquals(String.valueOf(bob.id), ring.getString("receiver_id"));
        assertEquals("Bob", ((TextView) back.findViewById(R.id.tvUserName)).getText().toString());
        AppRun.shot(back, "call_back");
    }

    /**
     * Reads only the row views now attached to the RecyclerView (getChildCount), not every adapter
     * item, as "name: direction", for example "Bob: missed".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText() + ": "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tvIncomingOutgoing)).getText());
        }
        return rows;
    }
}
