package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatFragment;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ann calls Bob from a new chat, by audio and by video; Bob answers (or is busy) on the app's own socket classes. */
@RunWith(RobolectricTestRunner.class)
public class AudioCallActivityTest {

    /**
     * Set from the server's accounts. Bob's Peer follows Ann when it is made, so he shows up in
     * her picker.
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
    public void callFromANewChatRingsBobAndIsAnswered() throws Exception {
        CallRun.allowPermissions();
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        bob.connect();

        AppRun.tap(dashboard.findViewById(R.id.messageButton));
        Activity picker = run.follow();
        RecyclerView people = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> people.getChildCount() > 0);
        AppRun.tap(AppRun.row(people, "bob").findViewById(R.id.layoutMain));
        AppRun.returnResult(picker, dashboard);
        // In this chat, copyButton and emojiButton are the audio and video call buttons.
        AppRun.waitFor(() -> ChatFragment.binding != null && ChatFragment.binding.copyButton.isShown());
        View audio = ChatFragment.binding.copyButton, video = ChatFragment.binding.emojiButton;
        AppRun.shot(dashboard, "call_new_chat");

        // Bob declines the first ring: Ann's screen says so and closes.
        AppRun.tap(audio);
        Activity call = run.follow();
        JSONObject ring = bob.next("start_call");
        assertEquals("Ann", ring.getString("sender_name"));
        assertEquals(String.valueOf(bob.id), ring.getString("receiver_id"));
        // The rejection goes to both participants with the ring's own fields plus rejected_by.
        bob.socket.emit("cancel_call", ring.put("rejected_by", String.valueOf(bob.id)), bob.participants(ann).toString());
        TextView status = call.findViewById(R.id.tvCallStatus);
        AppRun.waitFor(() -> status.getText().toString().equals(call.getString(R.string.call_declined)));
        // Ann's screen closes a little after showing the status; 600 ms covers that delay.
        AppRun.pass(600);
        assertTrue(call.isFinishing());
        run.destroyFinished();

        // Bob's device is in another call and answers busy: Ann's screen says so and closes.
        callBusy(run, audio);

        // The third ring is answered: connected on both ends, mute, speaker, end.
        AppRun.tap(audio);
        Activity answered = run.follow();
        ring = bob.next("start_call");
        TextView answeredStatus = answered.findViewById(R.id.tvCallStatus);
        assertEquals(answered.getString(R.string.ringing), answeredStatus.getText().toString());
        assertEquals("Bob", ((TextView) answered.findViewById(R.id.tvUserName)).getText().toString());
        bob.answer(ring, bob.participants(ann));
        // Once connected the status is a timer such as 0:01. The video screen below shows
        // two-digit minutes, as in 00:01.
        AppRun.waitFor(() -> answeredStatus.getText().toString().matches("\\d+:\\d\\d"));
        AppRun.tap(answered.findViewById(R.id.imgViewAudio));
        // One tap leaves the mic icon at ic_mic_on.
        assertEquals(R.drawable.ic_mic_on, CallRun.image(answered.findViewById(R.id.imgViewAudio)));
        AppRun.tap(answered.findViewById(R.id.imgViewSpeaker));
        AppRun.waitFor(() -> CallRun.image(answered.findViewById(R.id.imgViewSpeaker)) == R.drawable.ic_speaker_selected);
        AppRun.shot(answered, "call_audio_connected");
        AppRun.tap(endButton(answered));
        // Hanging up on Ann's side names her as the one who left.
        assertEquals(String.valueOf(ann), bob.next("end_call").getString("call_leave_by"));
        AppRun.pass(700);
        assertTrue(answered.isFinishing());
        run.destroyFinished();
        JSONArray log = AppRun.post("/call/getHistory", bob.token).getJSONObject("data").getJSONArray("call_log");
        // Three calls so far: declined, busy, answered. The log is newest first, so index 0 is the
        // answered call and index 2 the declined one. Each entry is an array of participant
        // records.
        assertEquals(3, log.length());
        assertEquals(String.valueOf(bob.id), log.getJSONArray(0).getJSONObject(0).getString("joined_by"));
        assertEquals(String.valueOf(bob.id), log.getJSONArray(2).getJSONObject(0).getString("rejected_by"));

        // A video call from the same chat.
        AppRun.tap(video);
        Activity videoCall = run.follow();
        assertTrue(videoCall instanceof VideoCallActivity);
        ring = bob.next("start_call");
        // The video ring carries call_type "6"; Peer.call rings with "3".
        assertEquals("6", ring.getString("call_type"));
        bob.answer(ring, bob.participants(ann));
        TextView videoStatus = videoCall.findViewById(R.id.tvCallStatus);
        AppRun.waitFor(() -> videoStatus.getText().toString().matches("\\d\\d:\\d\\d"));
        AppRun.shot(videoCall, "call_video_connected");
        AppRun.tap(endButton(videoCall));
        // end_call carries the same channel id as the ring.
        assertEquals(ring.getString("agora_call_id"), bob.next("end_call").getString("agora_call_id"));
        assertTrue(videoCall.isFinishing());
        run.destroyFinished();

        // Bob's device is busy for the next video call: Ann's screen says so and closes.
        callBusy(run, video);

        // After the video calls, an audio call and then a video call connect and close when Bob hangs up.
        for (View button : new View[]{audio, video}) {
            AppRun.tap(button);
            Activity next = run.follow();
            ring = bob.next("start_call");
            bob.answer(ring, bob.participants(ann));
            TextView nextStatus = next.findViewById(R.id.tvCallStatus);
            AppRun.waitFor(() -> nextStatus.getText().toString().matches("\\d+:\\d\\d"));
            AppRun.pass(1000);
            bob.hangUp(ring, bob.participants(ann));
            AppRun.pass(2000);
            assertTrue(next.isFinishing());
            run.destroyFinished();
        }

        // Back on the chat list, the call history names Bob on Ann's seven calls.
        dashboard.onBackPressed();
        AppRun.pass(500);
        AppRun.tap(dashboard.findViewById(R.id.shareButton));
        Activity history = run.follow();
        RecyclerView calls = history.findViewById(R.id.recViewCallHistory);
        // Seven calls: declined, busy, answered, video, busy video, then the audio and video of
        // the loop.
        AppRun.waitFor(() -> calls.getAdapter().getItemCount() == 7);
        // Only the rows laid out on screen are checked.
        for (int i = 0; i < calls.getChildCount(); i++) {
            assertEquals("Bob", ((TextView) calls.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
            assertEquals("outgoing", ((TextView) calls.getChildAt(i).findViewById(R.id.tvIncomingOutgoing)).getText().toString());
        }
    }

    /** Ann calls Bob with the button and his device, in another call, answers busy: her call screen says so and closes. */
    private static void callBusy(AppRun run, View button) throws Exception {
        AppRun.tap(button);
        Activity busy = run.follow();
        JSONObject ring = bob.next("start_call");
        // The busy reply names Bob and reuses the ring's fields. put changes ring itself, which is
        // not used again.
        bob.socket.emit("is_busy", ring.put("busy_user_id", String.valueOf(bob.id)), bob.participants(ann).toString());
        TextView busyStatus = busy.findViewById(R.id.tvCallStatus);
        AppRun.waitFor(() -> busyStatus.getText().toString().equals(busy.getString(R.string.user_is_busy)));
        AppRun.shot(busy, "call_busy_" + busy.getClass().getSimpleName());
        // The busy screen takes longer to close than the declined one.
        AppRun.pass(1600);
        assertTrue(busy.isFinishing());
        run.destroyFinished();
    }

    /** The call screen's end button, last in its button row. */
    static View endButton(Activity call) {
        ViewGroup buttons = call.findViewById(R.id.bottom_container);
        return buttons.getChildAt(buttons.getChildCount() - 1);
    }
}
