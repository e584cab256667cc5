/*
 * Drives a group audio call end to end under Robolectric, against a test server started once for
 * the class, with Ann's account and four CallRun.Peer members made before the test. The test logs
 * Ann in, connects three peers, builds a four-member group through the follower picker and opens
 * its chat. The chat's call button opens a member sheet that allows at most three picks. The test
 * then starts the audio call and uses each peer's next and heard records to check that only the
 * two picked members got exactly one start_call and one end_call. The chat's call buttons must be
 * off while the sheet is open and on again afterwards.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatro.AppRun;
import com.weldatro.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ann calls two members of her group of five from the group chat's Call button. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {

    /**
     * Ann's server user id; each peer is built with it, and the rings must carry it as sender_id.
     */
    private static int ann;
    private static CallRun.Peer bob, cid, dan, eve;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        ann = AppRun.account("Ann", "5550001").getInt("user_id");
        bob = new CallRun.Peer("Bob", "5550002", ann);
        cid = new CallRun.Peer("Cid", "5550003", ann);
        dan = new CallRun.Peer("Dan", "5550004", ann);
        eve = new CallRun.Peer("Eve", "5550005", ann);
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void groupAudioCallRingsThePickedMembersOnce() throws Exception {
        CallRun.allowPermissions();
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        // Only Bob, Cid and Dan connect; Eve is a group member who is never connected.
        for (CallRun.Peer peer : new CallRun.Peer[]{bob, cid, dan})
            peer.connect();

        // The group "Quay rowers", made from the chats tab, opened from the list.
        AppRun.tap(dashboard.findViewById(R.id.followButton));
        Activity picker = run.follow();
        RecyclerView followers = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> followers.getChildCount() == 4);
        for (String name : new String[]{"bob", "cid", "dan", "eve"}) {
            AppRun.touch(AppRun.row(followers, name));
        }
        // Next moves to the add-info fragment, found by its tag string, where the group is named
        // and created; creating it finishes the picker.
        AppRun.tap(AppRun.text(picker.findViewById(R.id.rootViewAddParticipants), picker.getString(R.string.next)));
        ViewGroup info = (ViewGroup) ((FragmentActivity) picker).getSupportFragmentManager().findFragmentByTag(picker.getString(R.string.add_info)).getView();
        AppRun.type(((TextInputLayout) info.findViewById(R.id.layoutGroupName)).getEditText(), "Quay rowers");
        AppRun.tap(AppRun.text(info, picker.getString(R.string.create_group)));
        AppRun.waitFor(picker::isFinishing);
        run.returnTo(dashboard, picker);
        RecyclerView chats = dashboard.findViewById(R.id.memberList);
        AppRun.waitFor(() -> chats.getChildCount() == 1);
        AppRun.tap(chats.getChildAt(0));
        AppRun.waitFor(() -> ChatFragment.binding != null && ChatFragment.binding.copyButton.isShown());

        // Call opens the member sheet with the four, the chat's call buttons off; a name filters them.
        AppRun.tap(ChatFragment.binding.copyButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView members = sheet.findViewById(R.id.recViewGroupParticipants);
        AppRun.waitFor(() -> members.getChildCount() == 4);
        assertEquals(dashboard.getString(R.string.members) + " 4", ((TextView) sheet.findViewById(R.id.tvMembersCount)).getText().toString());
        // Both chat buttons must be disabled while the sheet is open; the assert fails if either
        // one is enabled.
        assertFalse(ChatFragment.binding.copyButton.isEnabled() || ChatFragment.binding.emojiButton.isEnabled());
        // Typing ci narrows the list to Cid's row; clearing the field restores all four rows
        // before any pick.
        AppRun.type(sheet.findViewById(R.id.etSearch), "ci");
        AppRun.waitFor(() -> members.getChildCount() == 1);
        AppRun.type(sheet.findViewById(R.id.etSearch), "");
        AppRun.waitFor(() -> members.getChildCount() == 4);

        // Three picked; a fourth is refused; one taken back leaves Bob and Cid.
        for (String name : new String[]{"Bob", "Cid", "Dan", "Eve", "Dan"}) {
            AppRun.touch(AppRun.row(members, name));
        }
        assertEquals(dashboard.getString(R.string.you_can_only_select_3_participants), ShadowToast.getTextOfLatestToast());
        AppRun.shot(sheet.getWindow().getDecorView(), "group_call_sheet");

        // The sheet's audio button: Bob and Cid each hear start_call once and answer; Dan hears none.
        AppRun.tap(sheet.findViewById(R.id.ibGroupAudioCall));
        Activity call = run.follow();
        assertTrue(call instanceof AudioCallActivity);
        // Both rings must share one agora_call_id, so the two members joined a single call.
        JSONObject bobRing = bob.next("start_call"), cidRing = cid.next("start_call");
        assertEquals(String.valueOf(ann), bobRing.getString("sender_id"));
        assertEquals(bobRing.getString("agora_call_id"), cidRing.getString("agora_call_id"));
        bob.answer(bobRing, new JSONArray());
        cid.answer(cidRing, new JSONArray());
        TextView status = call.findViewById(R.id.tvCallStatus);
        // After both answer, the status turns into a running timer such as 0:05, which is digits,
        // a colon, then two digits.
        AppRun.waitFor(() -> status.getText().toString().matches("\\d+:\\d\\d"));
        RecyclerView tiles = call.findViewById(R.id.recViewVideoCallUsers);
        AppRun.waitFor(() -> tiles.getChildCount() == 2);
        List<String> names = GroupAndSwitchCallTest.names(tiles);
        assertTrue(names.toString(), names.contains("Bob") && names.contains("Cid"));
        AppRun.shot(call, "group_call_audio");

        // Nobody was rung twice, Dan not at all (a second ring would have come with the first).
        for (CallRun.Peer peer : new CallRun.Peer[]{bob, cid, dan})
            assertFalse(peer.name + " rung again", peer.heard.stream().anyMatch(event -> event[0].equals("start_call")));

        // Ending reaches both; the sheet gone, the chat's buttons are on.
        AppRun.tap(AudioCallActivityTest.endButton(call));
        // Each rung member must receive end_call naming Ann in call_leave_by.
        assertEquals(String.valueOf(ann), bob.next("end_call").getString("call_leave_by"));
        assertEquals(String.valueOf(ann), cid.next("end_call").getString("call_leave_by"));
        // The passes let the call screen finish and the sheet close before the buttons are read;
        // both buttons must then be enabled again.
        AppRun.pass(700);
        run.destroyFinished();
        sheet.dismiss();
        AppRun.pass(300);
        assertTrue(ChatFragment.binding.copyButton.isEnabled() && ChatFragment.binding.emojiButton.isEnabled());
    }
}
