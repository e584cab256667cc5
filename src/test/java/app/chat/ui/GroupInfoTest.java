/*
 * Creates groups and opens their info screen with the members test's helpers, then edits one group
 * in order: name, description, picture, and Ann leaving as admin with Bob named to succeed her.
 * Each change is confirmed on the screen, in the local Realm store and on the server. The name and
 * admin changes are also confirmed through the last notice Bob's socket heard. A second group,
 * with only Dan, is left without naming an admin; after that, delete is Ann's only action.
 * Deleting removes that group from the chat list and the local store and marks it deleted on the
 * server. The steps share one screen and each builds on the state the previous one left.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ann's group info: name, description and picture changed, admin handed to Bob as she leaves,
 * and another group of hers left and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    /**
     * Ann's user id and access token from setup, used for the peers, the server queries and the
     * expected values.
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
    public void groupIsRenamedDescribedPicturedHandedOverLeftAndAnotherDeleted() throws Exception {
        ChatRun.Peer bob = new ChatRun.Peer(ann, "Bob", "5550002");
        ChatRun.Peer cid = new ChatRun.Peer(ann, "Cid", "5550003");
        ChatRun.Peer dan = new ChatRun.Peer(ann, "Dan", "5550004");
        GroupRun.followEachOther(annToken, bob, cid, dan);
        // The gallery provider must exist before the picture step.
        GroupRun.deviceWithGallery();
        AppRun run = new AppRun();
        Activity dashboard = ChatRun.logIn(run);
        int group = GroupMembersTest.createGroup(run, dashboard, "Trip to Oslo", "bob", "cid");
        ViewGroup screen = GroupMembersTest.openInfo(dashboard, "Trip to Oslo");
        TextView name = screen.findViewById(R.id.groupNameText);
        TextView description = screen.findViewById(R.id.groupDescriptionText);

        // Renamed: the screen, the server and Bob's notice carry the new name.
        edit(screen, R.id.searchButton, "Oslo crew");
        AppRun.waitFor(() -> name.getText().toString().equals("Oslo crew"));
        assertEquals("Oslo crew", GroupRun.onServer(annToken, group).getString("conversation_name"));
        // lastNotice drains Bob's queue, so later checks see only notices sent after this one.
        assertEquals("Oslo crew", lastNotice(bob).getString("conversation_name"));

        // Described: shown under its label, the name kept.
        edit(screen, R.id.filterButton, "Fjords and food");
        AppRun.waitFor(() -> description.isShown() && description.getText().toString().equals("Fjords and food"));
        // Once the group has a description, the hint text above it reads group_description.
        assertEquals(dashboard.getString(R.string.group_description), ((TextView) screen.findViewById(R.id.hintText)).getText().toString());
        assertEquals("Oslo crew", name.getText().toString());
        Conversation stored = RealmDataStore.getInstance().findConversation(group);
        assertEquals("Oslo crew", stored.getConversationName());
        assertEquals("Fjords and food", stored.getDescription());
        assertEquals("Fjords and food", GroupRun.onServer(annToken, group).getString("description"));
        AppRun.shot(dashboard, "group_described");

        // A new picture from the gallery, uploaded and set on the server and in the app.
        String before = GroupRun.onServer(annToken, group).getString("conversation_image");
        AppRun.tap(screen.findViewById(R.id.moreButton));
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnGallery));
        GroupRun.pickPicture(run, dashboard, "fjord", 0xFF4CAF50);
        AppRun.waitFor(() -> !RealmDataStore.getInstance().findConversation(group).getConversationImage().equals(before));
        String picture = GroupRun.onServer(annToken, group).getString("conversation_image");
        assertTrue(picture.startsWith(AppRun.server.baseUrl() + "/media/"));
        assertEquals(picture, RealmDataStore.getInstance().findConversation(group).getConversationImage());
        AppRun.pass(600);

        // Leaving as admin: Bob picked as the new admin, then Ann is out and may only delete.
        AppRun.tap(screen.findViewById(R.id.bottomLayout));
        // The first Yes confirms leaving. The second agrees to name a new admin, which opens the
        // list of remaining members; the second group answers No here instead.
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnYes));
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnYes));
        RecyclerView candidates = GroupRun.dialog().findViewById(R.id.recViewGroupParticipants);
        AppRun.tap(AppRun.row(candidates, "Bob"));
        TextView action = screen.findViewById(R.id.labelText);
        AppRun.waitFor(() -> action.getText().toString().equals(dashboard.getString(R.string.delete_group)));
        assertTrue(AppRun.text(screen, dashboard.getString(R.string.left_group)).isShown());
        // Read with Bob's token, since he is still a member.
        JSONObject left = GroupRun.onServer(bob.token, group);
        assertEquals(String.valueOf(bob.id), left.get("admin_id").toString());
        // exited_by is a comma list. Wrapping both the list and the id in commas matches Ann's id
        // only as a whole entry; for example, ",12," is not found in ",112,".
        assertTrue(("," + left.getString("exited_by") + ",").contains("," + ann + ","));
        assertEquals(String.valueOf(bob.id), lastNotice(bob).getString("admin_id"));
        AppRun.shot(dashboard, "group_left");

        // Another group of Ann's, with Dan: left without naming an admin, then deleted.
        AppRun.tap(screen.findViewById(R.id.backButton));
        int other = GroupMembersTest.createGroup(run, dashboard, "Book club", "dan");
        screen = GroupMembersTest.openInfo(dashboard, "Book club");
        AppRun.tap(screen.findViewById(R.id.bottomLayout));
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnYes));
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnNo));
        TextView otherAction = screen.findViewById(R.id.labelText);
        // Even without a new admin, leaving turns the bottom action into delete_group.
        AppRun.waitFor(() -> otherAction.getText().toString().equals(dashboard.getString(R.string.delete_group)));
        AppRun.tap(screen.findViewById(R.id.bottomLayout));
        AppRun.tap(GroupRun.dialog().findViewById(R.id.btnYes));
        AppRun.waitFor(() -> ChatRun.rows(dashboard).size() == 1);
        assertTrue(ChatRun.rows(dashboard).get(0).startsWith("Oslo crew:"));
        // The deleted group's local record reads back with conversation id 0.
        assertEquals(0, RealmDataStore.getInstance().findConversation(other).getConversationId());
        assertTrue(GroupRun.onServer(dan.token, other).getString("deleted_by").contains(String.valueOf(ann)));
        // Ann's server list is now empty: one group she left and the other she deleted.
        assertEquals(0, AppRun.post("/chat/getAllConversation", annToken).getJSONObject("data").getJSONArray("conversations").length());
        AppRun.shot(dashboard, "group_deleted");
    }

    /** Opens the name or description form from its button, types the text and saves it. */
    private static void edit(ViewGroup screen, int button, String text) {
        // The form is the last child added to the screen by the tap. Its shown text field gets the
        // text, and the view described by the done string saves it.
        AppRun.tap(screen.findViewById(button));
        View form = screen.getChildAt(screen.getChildCount() - 1);
        AppRun.type(GroupRun.field(form), text);
        AppRun.tap(GroupRun.described(form, screen.getContext().getString(R.string.done)));
        AppRun.pass(500);
    }

    /** The last group notice a peer's socket heard. */
    private static JSONObject lastNotice(ChatRun.Peer peer) throws InterruptedException {
        // Takes every message the peer has heard and keeps the last, which also clears the older
        // ones. The test fails if there were none.
        JSONObject last = null;
        for (JSONObject message; (message = peer.next("message")) != null; ) {
            last = message;
        }
        assertNotNull(last);
        return last;
    }
}
