/*
 * Walks the profile's completion screen to the tags list and toggles tags. It adds a new tag
 * through a dialog and saves. The test then checks that the server keeps exactly the tags left
 * chosen, in the order they were chosen. It also checks that what the local store held before
 * saving matches what the server kept.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann picks interest tags from her profile's completion screen: two chosen, one of them dropped
 * again, one of her own added and chosen; the server and the store keep the choice.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsFragmentTest {

    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Touches the first row showing the name. The pause lets the toggle settle before the next
     * touch. A tag that is not laid out raises an AssertionError.
     */
    private static void touchTag(RecyclerView tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (AppRun.text(tags.getChildAt(i), name) != null) {
                AppRun.touch(tags.getChildAt(i));
                AppRun.pass(500);
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    @Test
    public void chosenAndAddedTagsAreKept() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 4);
        AppRun.tap(dashboard.findViewById(R.id.lin_rewards_click));
        View screens = dashboard.findViewById(R.id.containerDashboard);
        AppRun.tap((View) AppRun.labelled(screens, "Tags").getParent());
        RecyclerView tags = screens.findViewById(R.id.recyclerView);
        // The list starts with five tags; adding one later makes six.
        AppRun.waitFor(() -> tags.getChildCount() == 5);

        touchTag(tags, "music");
        touchTag(tags, "travel");
        // Touching music a second time drops it again, so only travel remains chosen from the
        // first two.
        touchTag(tags, "music");
        AppRun.tap(AppRun.labelled(screens, "Add tag"));
        Dialog add = ShadowDialog.getLatestDialog();
        AppRun.type(add.findViewById(R.id.etTagname), "hiking");
        AppRun.tap(add.findViewById(R.id.btnDone));
        AppRun.waitFor(() -> tags.getChildCount() == 6);
        touchTag(tags, "hiking");
        AppRun.shot(dashboard, "tags-chosen");
        // The chosen tags are read from the local store before Save. The last assertion therefore
        // shows that the store already held the same JSON the server keeps.
        String chosen = RealmDataStore.getInstance().getCurrentUserData().getInterests();
        AppRun.tap(AppRun.labelled(screens, "Save"));

        JSONArray kept = AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONArray("interests");
        // Two tags remain: travel and hiking, in the order they were chosen. Music does not
        // appear.
        assertEquals(2, kept.length());
        assertEquals("travel", kept.getJSONObject(0).getString("tag_value"));
        assertEquals("hiking", kept.getJSONObject(1).getString("tag_value"));
        assertEquals(kept.toString(), new JSONArray(chosen).toString());
    }
}
