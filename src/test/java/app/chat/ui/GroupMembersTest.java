/*
 * Runs one member-management test and holds helpers that the group info test also calls.
 * createGroup makes a group through the picker and returns its id, openInfo reaches a group's info
 * screen from its chat row, and names reads the member list. The test makes Bob a sub-admin and
 * then removes that role, adds Dan through the add picker, and removes Cid. Each step is checked
 * on screen and through the server's conversation info; the removal is also checked through each
 * peer's conversation list and Cid's last notice. memberOption saves the label of the option it
 * tapped, so the test can tell which action a toggle performed.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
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

/** Ann's group info, opened from the chats tab: its members, sub-admins, adding one and removing one. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    /**
     * Ann's user id and access token from setup, shared with the test for the peers, the server
     * queries and the expected ids.
     */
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
    public void memberIsMadeSubAdminAndBackThenOneAddedAndOneRemoved() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        ChatRun.Peer dan = new ChatRun.Peer(ann, "Dan", "5550004");
        // Following both ways is what makes the pickers list these peers.
        GroupRun.followEachOther(annToken, bob, cid, dan);
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        int group = createGroup(run, dashboard, "Trip to Oslo", "bob", "cid");

        // The group's info from its row's options: Ann (admin), Bob and Cid.
        ViewGroup screen = openInfo(dashboard, "Trip to Oslo");
        RecyclerView members = screen.findViewById(R.id.listView);
        // Ann is listed first as "You", then the members in the order they were picked.
        assertEquals("[You, Bob, Cid]", names(members).toString());
        // An admin's row carries the group_admin text.
        assertNotNull(AppRun.text(AppRun.row(members, "You"), dashboard.getString(R.string.group_admin)));

        // Bob made sub-admin, then no longer.
        memberOption(members, "Bob", R.id.btnMakeGroupAdmin);
        AppRun.waitFor(() -> AppRun.text(AppRun.row(members, "Bob"), dashboard.getString(R.string.group_admin)) != null);
        assertEquals(String.valueOf(bob.id), GroupRun.onServer(annToken, group).getString("sub_admins"));
        AppRun.shot(dashboard, "group_sub_admin");
        // The same option toggles. On this second tap its label must be remove_as_admin, showing
        // that the tap took the role away.
        memberOption(members, "Bob", R.id.btnMakeGroupAdmin);
        assertEquals(dashboard.getString(R.string.remove_as_admin), lastOption);
        AppRun.waitFor(() -> AppRun.text(AppRun.row(members, "Bob"), dashboard.getString(R.string.group_admin)) == null);
        // sub_admins is exactly Bob's id while he holds the role, and the empty string once nobody
        // does.
        assertEquals("", GroupRun.onServer(annToken, group).getString("sub_admins"));

        // Dan added from the member picker, which offers only those not in the group.
        AppRun.tap(screen.findViewById(R.id.addButton));
        Activity add = run.follow();
        RecyclerView followers = add.findViewById(R.id.recViewFollowers);
        // The add picker shows one row, because Dan is the only follower not already in the group.
        AppRun.waitFor(() -> followers.getChildCount() == 1);
        AppRun.touch(AppRun.row(followers, "dan"));
        AppRun.tap(AppRun.text(add.findViewById(R.id.rootViewAddParticipants), add.getString(R.string.next)));
        AppRun.waitFor(add::isFinishing);
        run.returnTo(dashboard, add);
        AppRun.pass(600);
        // The list is read again only after it has four rows, Dan appended last.
        AppRun.waitFor(() -> names(members).size() == 4);
        assertEquals("[You, Bob, Cid, Dan]", names(members).toString());
        assertEquals(ann + "," + bob.id + "," + cid.id + "," + dan.id, GroupRun.onServer(annToken, group).getString("friend_id"));

        // Cid removed, and only Cid: he hears of it, Bob and Dan stay.
        memberOption(members, "Cid", R.id.btnRemoveUser);
        TextView question = GroupRun.dialog().findViewById(R.id.tvTitle);
        // The question is built from the member's name and the group's name in quotes.
        assertEquals("Remove Cid From \"Trip to Oslo\" Group", question.getText().toString());
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnYes));
        AppRun.waitFor(() -> names(members).size() == 3);
        assertEquals("[You, Bob, Dan]", names(members).toString());
        JSONObject onServer = GroupRun.onServer(annToken, group);
        // The removed member is recorded in exited_by, which holds only Cid's id.
        assertEquals(String.valueOf(cid.id), onServer.getString("exited_by"));
        // The two remaining peers each still have the one group in their server list, and Cid has
        // none.
        assertEquals(1, AppRun.post("/chat/getAllConversation", bob.token).getJSONObject("data").getJSONArray("conversations").length());
        assertEquals(1, AppRun.post("/chat/getAllConversation", dan.token).getJSONObject("data").getJSONArray("conversations").length());
        assertEquals(0, AppRun.post("/chat/getAllConversation", cid.token).getJSONObject("data").getJSONArray("conversations").length());
        JSONObject notice = lastNotice(cid);
        // Cid's last notice names him in action_done_on.
        assertEquals(String.valueOf(cid.id), notice.getString("action_done_on"));
        AppRun.shot(dashboard, "group_member_removed");

        // The chat list keeps the group's name.
        AppRun.tap(screen.findViewById(R.id.backButton));
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1 && ChatRun.rows(dashboard).get(0).startsWith("Trip to Oslo:"));
    }

    /**
     * Label of the option memberOption tapped most recently. It is meaningful only after a call,
     * and the test reads it to tell which of a toggle's two actions ran.
     */
    private static String lastOption;

    /** Taps a member's more button, then an option of the dialog it opens (its label kept). */
    private static void memberOption(RecyclerView members, String name, int option) {
        // The label is read from the dialog the more button opened before the option is tapped,
        // and the short pause afterwards gives the tap time to settle.
        AppRun.tap(AppRun.row(members, name).findViewById(R.id.btnMoreOption));
        TextView button = GroupRun.dialog().findViewById(option);
        lastOption = button.getText().toString();
        AppRun.tap(button);
        AppRun.pass(500);
    }

    /** The last group notice a peer's socket heard. */
    private static JSONObject lastNotice(ChatRun.Peer peer) throws InterruptedException {
        // Takes every message the peer has heard and keeps the last, which empties the queue. The
        // test fails, naming the peer, if none was heard.
        JSONObject last = null;
        for (JSONObject message; (message = peer.next("message")) != null; ) {
            last = message;
        }
        assertNotNull(peer.name + " heard the group's notices", last);
        return last;
    }

    /** The members' names as the list shows them. */
    static List<String> names(RecyclerView members) {
        // Reads tvName from each child the RecyclerView has attached, in display order; a row that
        // is not laid out is not included.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            names.add(((TextView) members.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** A group of Ann's made from the chats tab with the given followers (no picture); its id. */
    static int createGroup(AppRun run, Activity dashboard, String name, String... people) throws Exception {
        // Waits for at least one follower row, then touches each person's row by its shown text,
        // such as "bob", names the group without a picture and creates it. The id comes from the
        // conversation_id extra of the finished picker's intent, read as a Number so that an
        // Integer or a Long both work.
        AppRun.tap(dashboard.findViewById(R.id.followButton));
        Activity picker = run.follow();
        RecyclerView followers = picker.findViewById(R.id.recViewFollowers);
        AppRun.waitFor(() -> followers.getChildCount() > 0);
        for (String person : people) {
            AppRun.touch(AppRun.row(followers, person));
        }
        AppRun.tap(AppRun.text(picker.findViewById(R.id.rootViewAddParticipants), picker.getString(R.string.next)));
        View info = ((FragmentActivity) picker).getSupportFragmentManager().findFragmentByTag(picker.getString(R.string.add_info)).getView();
        AppRun.type(((TextInputLayout) info.findViewById(R.id.layoutGroupName)).getEditText(), name);
        AppRun.tap(AppRun.text(info, picker.getString(R.string.create_group)));
        AppRun.waitFor(picker::isFinishing);
        run.returnTo(dashboard, picker);
        return ((Number) picker.getIntent().getExtras().get("conversation_id")).intValue();
    }

    /** The group info of a chat row, from the options its long press opens. */
    static ViewGroup openInfo(Activity dashboard, String group) {
        // Chat rows read "name:...", so requiring the name plus a colon stops "Trip" from matching
        // the row of "Trip to Oslo". The row is then long-pressed and info is chosen from the
        // options dialog. The dashboard container is returned once the info screen's member list
        // has rows.
        AppRun.waitFor(() -> ChatRun.rows(dashboard).stream().anyMatch(row -> row.startsWith(group + ":")));
        View row = AppRun.row(dashboard.findViewById(R.id.memberList), group);
        row.performLongClick();
        AppRun.idle();
        AppRun.tap(GroupRun.dialog().findViewById(R.id.infoButton));
        // The screen binds the group's details half a second after it opens.
        AppRun.pass(600);
        ViewGroup screen = dashboard.findViewById(R.id.containerDashboard);
        AppRun.waitFor(() -> screen.findViewById(R.id.listView) != null
                && ((RecyclerView) screen.findViewById(R.id.listView)).getChildCount() > 0);
        return screen;
    }
}
