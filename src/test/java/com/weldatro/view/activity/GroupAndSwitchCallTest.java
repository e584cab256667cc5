/*
 * Drives the app as Ann with Bob and Cid as CallRun.Peers that each hear call events on their own
 * socket, in one test of four stages. In the first stage Ann adds Cid to Bob's audio call, and the
 * test checks the member tiles and Cid's server history. In the second Ann calls Bob from a new
 * chat: Cid, calling meanwhile, gets is_busy, and Bob's request to switch to video is declined and
 * then accepted on the same call. In the third Bob rings Ann and Cid as a group, Ann declines, and
 * a call back from her history meets Cid's busy reply and Bob's answer. Every step depends on the
 * ones before it, through the peers' event queues and run's screens.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatFragment;

import com.weldatro.AppRun;
import com.weldatro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann adds Cid to Bob's call (a group call); in a call Ann makes, Cid finds her busy, and Bob asks to
 * switch to video and Ann accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAndSwitchCallTest {

    private static int ann;
    /**
     * Both peers are built after Ann's account because each one follows her id.
     */
    private static CallRun.Peer bob, cid;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
        bob = new CallRun.Peer("Bob", "5550002", ann);
        cid = new CallRun.Peer("Cid", "5550003", ann);
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void cidIsAddedToACallAndBobSwitchesAnotherToVideo() throws Exception {
        CallRun.allowPermissions();
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        bob.connect();
        cid.connect();

        // Bob calls from the channel his device joined; Ann answers and the call connects.
        JSONObject call = bob.call(ann, "audio-1");
        // Bob's engine is in the channel before Ann answers, as a caller's engine is once it has
        // rung.
        bob.join(call);
        // Takes the ringing screen and answers it at once.
        AppRun.tap(run.follow().findViewById(R.id.imgBtnConnect));
        Activity group = run.follow();
        TextView status = group.findViewById(R.id.tvCallStatus);
        AppRun.waitFor(() -> status.getText().toString().matches("\\d+:\\d\\d"));
        // She opens the picker and leaves it, then adds Cid from the list it keeps, which offers
        // him alone (Bob is in the call).
        AppRun.tap(group.findViewById(R.id.imgBtnAddMember));
        Activity picker = run.follow();
        RecyclerView first = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> first.getChildCount() > 0);
        // The first visit to the picker is left with back; returnResult gives its result to the
        // call screen, and destroyFinished removes it.
        picker.onBackPressed();
        AppRun.returnResult(picker, group);
        run.destroyFinished();
        AppRun.tap(group.findViewById(R.id.imgBtnAddMember));
        picker = run.follow();
        RecyclerView people = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> people.getChildCount() > 0);
        // The second visit lists only Cid, shown as "cid"; Bob is left out because he is in the
        // call.
        assertEquals(1, people.getChildCount());
        assertEquals("cid", ((TextView) people.getChildAt(0).findViewById(R.id.tvFullname)).getText().toString());
        AppRun.touch(people.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.tap(confirm.findViewById(R.id.btnYes));
        AppRun.returnResult(picker, group);
        // Cid hears the add as add_to_call naming himself, and Bob hears the same event.
        JSONObject added = cid.next("add_to_call");
        assertEquals(String.valueOf(cid.id), added.getString("added_user_id"));
        assertEquals(String.valueOf(cid.id), bob.next("add_to_call").getString("added_user_id"));
        // Cid answers with an empty participant list; his answer puts his engine in the channel
        // and sends accept_call.
        cid.answer(added, new JSONArray());
        RecyclerView members = group.findViewById(R.id.recViewVideoCallUsers);
        // Two tiles, Cid and Bob, and the title changes to the conference-call text.
        AppRun.waitFor(() -> members.isShown() && members.getChildCount() == 2);
        assertEquals(group.getString(R.string.conference_call), ((TextView) group.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals(List.of("Cid", "Bob"), names(members));
        AppRun.shot(group, "call_group");
        AppRun.tap(AudioCallActivityTest.endButton(group));
        // Ann leaving is sent to Cid as end_call with call_leave_by set to Ann.
        assertEquals(String.valueOf(ann), cid.next("end_call").getString("call_leave_by"));
        AppRun.pass(700);
        run.destroyFinished();
        // The first entry of the first log group in Cid's history. Its user_id is Bob as the
        // caller, and joined_by lists Ann then Cid joined by a comma, for example "1,3" if their
        // ids were 1 and 3.
        JSONObject record = AppRun.post("/call/getHistory", cid.token).getJSONObject("data").getJSONArray("call_log").getJSONArray(0).getJSONObject(0);
        assertEquals(String.valueOf(bob.id), record.getString("user_id"));
        assertEquals(ann + "," + cid.id, record.getString("joined_by"));

        // Ann calls Bob from a new chat; Bob, called, asks to switch to video (naming no call).
        AppRun.tap(dashboard.findViewById(R.id.messageButton));
        // messageButton opens a new-chat list of Ann's followers.
        Activity newChat = run.follow();
        RecyclerView followers = newChat.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> AppRun.text(followers, "bob") != null);
        // Taps every row whose text contains "bob", which opens a chat with him.
        for (int i = 0; i < followers.getChildCount(); i++) {
            if (AppRun.text(followers.getChildAt(i), "bob") != null) {
                AppRun.tap(followers.getChildAt(i).findViewById(R.id.layoutMain));
            }
        }
        AppRun.returnResult(newChat, dashboard);
        // ChatFragment.binding is static and stays null until the chat view exists.
        AppRun.waitFor(() -> ChatFragment.binding != null && ChatFragment.binding.copyButton.isShown());
        // copyButton in the chat starts an audio call to Bob, whose socket then hears start_call.
        AppRun.tap(ChatFragment.binding.copyButton);
        Activity audio = run.follow();
        JSONObject ring = bob.next("start_call");
        // Bob answers with both participants; the second of waiting lets the call connect.
        bob.answer(ring, bob.participants(ann));
        AppRun.pass(1000);
        // Cid calls Ann meanwhile: he hears she is busy, and her call goes on without a second ring.
        cid.call(ann, "audio-2");
        // Cid's socket gets is_busy naming Ann, and the app starts no new screen for the second
        // ring.
        assertEquals(String.valueOf(ann), cid.next("is_busy").getString("busy_user_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(((TextView) audio.findViewById(R.id.tvCallStatus)).getText().toString().matches("\\d+:\\d\\d"));
        // The request holds only the sender and the receiver, with no channel.
        JSONObject ask = new JSONObject().put("sender_id", String.valueOf(bob.id)).put("receiver_id", String.valueOf(ann));
        bob.socket.emit("switch_call", ask, bob.participants(ann).toString());
        View request = audio.findViewById(R.id.RLSwitchToVideoCall);
        AppRun.waitFor(request::isShown);
        // The banner text is Bob's name followed by the requesting-to-switch string.
        assertEquals("Bob " + audio.getString(R.string.is_requesting_to_switch_to_video_call),
                ((TextView) audio.findViewById(R.id.tVRequestingVideoCall)).getText().toString());
        AppRun.shot(audio, "call_switch_request");
        // Declined once, accepted the second time.
        AppRun.tap(audio.findViewById(R.id.imgBtnDisConnect));
        // The decline reply carries the channel of the call that is open, taken from Bob's first
        // ring.
        assertEquals(ring.getString("agora_call_id"), bob.next("decline_switch_call").getString("agora_call_id"));
        assertTrue(!request.isShown());
        bob.socket.emit("switch_call", ask, bob.participants(ann).toString());
        AppRun.waitFor(request::isShown);
        AppRun.tap(audio.findViewById(R.id.imgBtnConnect));
        // Accepting sends switch_call_by_user with accepted_by set to Ann, and the video screen
        // replaces the audio one.
        assertEquals(String.valueOf(ann), bob.next("switch_call_by_user").getString("accepted_by"));
        Activity video = run.follow();
        assertTrue(video instanceof VideoCallActivity);
        assertTrue(audio.isFinishing());
        // The switch belongs to the open call: no other call was made of it.
        assertEquals(2, AppRun.post("/call/getHistory", bob.token).getJSONObject("data").getJSONArray("call_log").length());
        // Once the audio screen is gone, the video call goes on: Cid calling Ann hears she is busy, and mute works.
        run.destroyFinished();
        // With the audio screen destroyed, the video call alone must still make Ann busy.
        cid.call(ann, "audio-3");
        assertEquals(String.valueOf(ann), cid.next("is_busy").getString("busy_user_id"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        AppRun.tap(video.findViewById(R.id.imgViewAudio));
        // After the tap, CallRun.image must read the ic_mic_on drawable from imgViewAudio.
        assertEquals(R.drawable.ic_mic_on, CallRun.image(video.findViewById(R.id.imgViewAudio)));
        AppRun.tap(AudioCallActivityTest.endButton(video));
        AppRun.pass(700);
        run.destroyFinished();

        // Bob rings Ann and Cid for a video call, which Ann declines. Called back from her history, Cid is busy
        // and Bob answers at once: Cid leaves the call a second later, and it ends when Bob hangs up.
        JSONObject ring3 = new JSONObject().put("sender_id", String.valueOf(bob.id)).put("sender_name", "Bob")
                .put("receiver_id", ann + "," + cid.id).put("is_group", "1").put("call_type", "6").put("conversation_id", "0")
                .put("conversation_name", "Bob").put("agora_call_id", "video-1").put("type", "");
        // Three participants: Ann, Bob and Cid. ring3 names both Ann and Cid as receivers and sets
        // is_group to "1".
        JSONArray three = bob.participants(ann).put(new JSONObject().put("user_id", cid.id).put("full_name", "Cid"));
        bob.socket.emit("start_call", ring3, three.toString());
        // Takes Cid's start_call off his queue, so that his next("start_call") below returns the
        // ring of the call back and not this one.
        cid.next("start_call");
        // Ann declines the ringing screen, and Bob then ends the call for all three.
        AppRun.tap(run.follow().findViewById(R.id.imgBtnDisConnect));
        bob.hangUp(ring3, three);
        AppRun.pass(1000);
        run.destroyFinished();
        dashboard.onBackPressed();
        AppRun.pass(500);
        AppRun.tap(dashboard.findViewById(R.id.shareButton));
        RecyclerView calls = run.follow().findViewById(R.id.recViewCallHistory);
        AppRun.waitFor(() -> calls.getChildCount() > 0);
        // The first row is the newest call, the group video one; tapping layoutMain calls it back
        // on a VideoCallActivity.
        AppRun.tap(calls.getChildAt(0).findViewById(R.id.layoutMain));
        Activity groupVideo = run.follow();
        assertTrue(groupVideo instanceof VideoCallActivity);
        // Both peers hear the call back's start_call.
        JSONObject cidRing = cid.next("start_call"), bobRing = bob.next("start_call");
        TextView groupStatus = groupVideo.findViewById(R.id.tvCallStatus);
        RecyclerView tiles = groupVideo.findViewById(R.id.recViewVideoCallUsers);
        // Cid answers with is_busy naming himself and an empty participant list, and the screen
        // shows the user-is-busy text.
        cid.socket.emit("is_busy", cidRing.put("busy_user_id", String.valueOf(cid.id)), "[]");
        AppRun.waitFor(() -> groupStatus.getText().toString().equals(groupVideo.getString(R.string.user_is_busy)));
        bob.answer(bobRing, new JSONArray());
        // This screen's timer has two-digit minutes, for example "00:01", unlike the audio
        // screens' "\\d+:\\d\\d".
        AppRun.waitFor(() -> groupStatus.getText().toString().matches("\\d\\d:\\d\\d"));
        // Three tiles right after Bob answers, and two after 1.5 s, once Cid's tile is gone.
        assertEquals(3, tiles.getAdapter().getItemCount());
        AppRun.pass(1500);
        assertEquals(2, tiles.getAdapter().getItemCount());
        AppRun.shot(groupVideo, "call_video_busy_left");
        // Bob hangs up; a second later the video screen is finishing.
        bob.hangUp(bobRing, new JSONArray());
        AppRun.pass(1000);
        assertTrue(groupVideo.isFinishing());
    }

    /** The names on a call screen's member tiles. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewUsername)).getText().toString());
        }
        return names;
    }
}
