/*
 * Drives the app as Ann against a server that each test class starts and stops once through
 * AppRun, with Bob as a CallRun.Peer that emits call events on his own socket. Bob rings twice and
 * ends each ring as missed, so Ann's call history has two rows. From those rows the test opens the
 * contact-info fragment, checks what it shows, calls Bob back from it and then opens their chat.
 * The steps share one AppRun: run.follow() returns each screen the app opens, and
 * run.destroyFinished() clears the screens that have finished.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann opens the contact info of Bob's calls from her call history, calls him back from it and goes to their chat. */
@RunWith(RobolectricTestRunner.class)
public class CallContactInfoTest {

    private static int ann;
    /**
     * Built after Ann's account exists because the Peer constructor follows Ann's user id on the
     * server.
     */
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
    public void infoCallsBackAndOpensTheChat() throws Exception {
        CallRun.allowPermissions();
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        // Must come before bob.call, which emits on this socket; the socket is null until connect
        // runs.
        bob.connect();
        // Bob calls twice and gives up both times.
        for (String channel : new String[]{"audio-1", "audio-2"}) {
            JSONObject call = bob.call(ann, channel);
            Activity ringing = run.follow();
            // call.put changes the same object bob.call returned. call_leave_by set to Bob plus
            // is_missed "1" end the ring as a missed call from the caller's side.
            bob.socket.emit("end_call", call.put("call_leave_by", String.valueOf(bob.id)).put("is_missed", "1"), bob.participants(ann).toString());
            // The ringing screen has to finish before destroyFinished, so that the next loop's
            // run.follow() returns the second ring and not this one.
            AppRun.waitFor(ringing::isFinishing);
            run.destroyFinished();
        }

        AppRun.tap(dashboard.findViewById(R.id.shareButton));
        Activity history = run.follow();
        RecyclerView list = history.findViewById(R.id.recViewCallHistory);
        // One row for each missed ring: two in all.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        // Opened and left once, then opened on the other call.
        AppRun.tap(list.getChildAt(0).findViewById(R.id.imgBtnInfo));
        // Tapping menuButton closes the fragment, so no fragment tagged contact_info is left,
        // which the next line asserts.
        AppRun.tap(info(history).findViewById(R.id.menuButton));
        AppRun.idle();
        assertNull(((FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("contact_info"));
        AppRun.tap(list.getChildAt(1).findViewById(R.id.imgBtnInfo));
        View info = info(history);
        // The name and the number come from Bob's account: the phone given as 5550002 shows as
        // "+15550002".
        assertEquals("Bob", ((TextView) info.findViewById(R.id.messageText)).getText().toString());
        assertEquals("+15550002", ((TextView) info.findViewById(R.id.subtitleText)).getText().toString());
        RecyclerView calls = info.findViewById(R.id.recyclerView);
        // The first row of the fragment's own call list is one of Bob's missed audio rings.
        assertEquals(history.getString(R.string.missed_voice_call), ((TextView) calls.getChildAt(0).findViewById(R.id.tvMissedCall)).getText().toString());
        AppRun.shot(history, "call_contact_info");

        // Calling back by audio rings Bob from Ann; her screen names him.
        AppRun.tap(info.findViewById(R.id.backButton));
        // The backButton tap on the line above starts a call back, and this is the new call
        // screen.
        Activity back = run.follow();
        // next waits up to 10 s and returns null on timeout; the getString calls below then throw,
        // and the test fails.
        JSONObject ring = bob.next("start_call");
        assertEquals(String.valueOf(ann), ring.getString("sender_id"));
        assertEquals(String.valueOf(bob.id), ring.getString("receiver_id"));
        assertEquals("Bob", ((TextView) back.findViewById(R.id.tvUserName)).getText().toString());
        // endButton is a helper of AudioCallActivityTest.
        AppRun.tap(AudioCallActivityTest.endButton(back));
        // Lets 100 ms pass on each check until the call screen has finished.
        AppRun.waitFor(() -> {
            AppRun.pass(100);
            return back.isFinishing();
        });
        run.destroyFinished();

        // Chat closes the history and opens Ann's chat with Bob over the dashboard.
        AppRun.tap(info.findViewById(R.id.searchButton));
        // The searchButton tap closes the history, and its result goes to the dashboard, which
        // then shows the chat.
        AppRun.returnResult(history, dashboard);
        // etWriteMsg is null until the chat fragment's view exists, so it is checked for null
        // before isShown.
        AppRun.waitFor(() -> dashboard.findViewById(R.id.etWriteMsg) != null && dashboard.findViewById(R.id.etWriteMsg).isShown());
        Bundle chat = ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentByTag("fragment_one_to_one").getArguments();
        // The chat fragment's arguments name Bob as the friend.
        assertEquals(String.valueOf(bob.id), chat.getString("friend_id"));
        AppRun.shot(dashboard, "call_contact_info_chat");
    }

    /**
     * Idles first so that a pending fragment transaction is applied; if no contact_info fragment
     * is found, getView on null throws.
     */
    private static View info(Activity history) {
        AppRun.idle();
        return ((FragmentActivity) history).getSupportFragmentManager().findFragmentByTag("contact_info").getView();
    }
}
