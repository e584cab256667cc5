package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.view.activity.AudioCallActivity;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Ann calls two members of her group of five from the group chat's Call button. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest {

    private static int ann;
    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        JSONObject account = AppRun.account("Ann", "5550001");
        ann = account.getInt("user_id");
        annToken = account.getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void groupAudioCallRingsThePickedMembersOnce() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        ChatRun.Peer dan = new ChatRun.Peer(ann, "Dan", "5550004");
        ChatRun.Peer eve = new ChatRun.Peer(ann, "Eve", "5550005");
        GroupRun.followEachOther(annToken, bob, cid, dan, eve);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BlockingQueue<Object[]> bobCalls = new LinkedBlockingQueue<>(), cidCalls = new LinkedBlockingQueue<>(), danCalls = new LinkedBlockingQueue<>();
        AppRun.socket(bob.id, bobCalls, "start_call", "end_call");
        AppRun.socket(cid.id, cidCalls, "start_call", "end_call");
        AppRun.socket(dan.id, danCalls, "start_call", "end_call");
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);

        // The group "Quay rowers", made from the chats tab, opened from the list.
        AppRun.tap(dashboard.findViewById(R.id.followButton));
        Activity picker = run.follow();
        RecyclerView followers = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> followers.getChildCount() == 4);
        for (String name : new String[]{"bob", "cid", "dan", "eve"}) {
            AppRun.touch(AppRun.row(followers, name));
        }
        AppRun.tap(AppRun.text(picker.findViewById(R.id.rootViewAddParticipants), picker.getString(R.string.next)));
        ViewGroup info = (ViewGroup) ((FragmentActivity) picker).getSupportFragmentManager().findFragmentByTag(picker.getString(R.string.add_info)).getView();
        AppRun.type(((TextInputLayout) info.findViewById(R.id.layoutGroupName)).getEditText(), "Quay rowers");
        AppRun.tap(AppRun.text(info, picker.getString(R.string.create_group)));
        AppRun.waitFor(picker::isFinishing);
        run.returnTo(dashboard, picker);
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        AppRun.tap(((RecyclerView) dashboard.findViewById(R.id.memberList)).getChildAt(0));
        AppRun.waitFor(() -> ChatFragment.binding != null && ChatFragment.binding.copyButton.isShown());

        // Call opens the member sheet with the four, the chat's call buttons off; a name filters them.
        AppRun.tap(ChatFragment.binding.copyButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView members = sheet.findViewById(R.id.recViewGroupParticipants);
        AppRun.waitFor(() -> members.getChildCount() == 4);
        assertEquals(dashboard.getString(R.string.members) + " 4", ((TextView) sheet.findViewById(R.id.tvMembersCount)).getText().toString());
        assertFalse(ChatFragment.binding.copyButton.isEnabled() || ChatFragment.binding.emojiButton.isEnabled());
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
        JSONObject bobRing = next(bobCalls, "start_call"), cidRing = next(cidCalls, "start_call");
        assertEquals(String.valueOf(ann), bobRing.getString("sender_id"));
        assertEquals(bobRing.getString("agora_call_id"), cidRing.getString("agora_call_id"));
        for (ChatRun.Peer peer : new ChatRun.Peer[]{bob, cid}) {
            RtcEngine.remoteJoined(bobRing.getString("agora_call_id"), peer.id);
            peer.socket.emit("accept_call", new JSONObject(bobRing.toString()).put("accepted_by", String.valueOf(peer.id)), "[]");
        }
        TextView status = call.findViewById(R.id.tvCallStatus);
        AppRun.waitFor(() -> status.getText().toString().matches("\\d+:\\d\\d"));
        RecyclerView tiles = call.findViewById(R.id.recViewVideoCallUsers);
        AppRun.waitFor(() -> tiles.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.textViewUsername)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("Bob") && names.contains("Cid"));
        AppRun.shot(call, "group_call_audio");

        // Ending reaches both; nobody was rung twice, Dan not at all; the sheet gone, the chat's buttons are on.
        ViewGroup buttons = call.findViewById(R.id.bottom_container);
        AppRun.tap(buttons.getChildAt(buttons.getChildCount() - 1));
        assertEquals(String.valueOf(ann), next(bobCalls, "end_call").getString("call_leave_by"));
        assertEquals(String.valueOf(ann), next(cidCalls, "end_call").getString("call_leave_by"));
        AppRun.pass(700);
        run.destroyFinished();
        assertNull(next(bobCalls, "start_call"));
        assertNull(next(cidCalls, "start_call"));
        assertNull(next(danCalls, "start_call"));
        sheet.dismiss();
        AppRun.pass(300);
        assertTrue(ChatFragment.binding.copyButton.isEnabled() && ChatFragment.binding.emojiButton.isEnabled());
    }

    /** The next call event of that kind a member's socket heard (those before it dropped), or null after 2 s. */
    private static JSONObject next(BlockingQueue<Object[]> heard, String event) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; ) {
            Object[] e = heard.poll(50, TimeUnit.MILLISECONDS);
            if (e == null) {
                AppRun.idle();
            } else if (e[0].equals(event)) {
                return (JSONObject) e[1];
            }
        }
        return null;
    }
}
