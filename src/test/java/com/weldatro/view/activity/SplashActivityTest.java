package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.utils.SessionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A first launch: the language choice, its layout, and the confirmed language stored and not asked
 * for again.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The splash asks the server for the current app version: the replacement on loopback.
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void launcherIntentShowsLanguageChoiceThatStoresTheConfirmedLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        AppRun run = new AppRun();
        SplashActivity activity = (SplashActivity) run.launch();
        AppRun.pass(1000);

        // A first launch has no language stored: the language choice opens over the splash, and
        // the logged-out sign-up and log-in panel has slid up behind it.
        Fragment languages = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.choose_langauge));
        assertNotNull(languages);
        assertTrue(languages.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSignUpDialog).getVisibility());

        // It lists the languages the replacement answers; the retry word sits over no row.
        RecyclerView list = languages.getView().findViewById(R.id.recViewChooseLanguage);
        // Waits until the server's language list has loaded. The count is only a lower bound.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 100);
        AppRun.shot(activity, "choose-language");
        View retry = AppRun.labelled(languages.getView(), activity.getString(R.string.retry));
        int[] retryAt = new int[2], rowsAt = new int[2];
        retry.getLocationInWindow(retryAt);
        list.getLocationInWindow(rowsAt);
        // The retry label must end at or above the list's top. The check compares its bottom edge
        // with the list's top y in the window.
        assertTrue(retryAt[1] + retry.getHeight() <= rowsAt[1]);

        // French touched first, then English: the choice confirmed with done is the last one,
        // stored, and the list closes.
        EditText search = languages.getView().findViewById(R.id.etSearch);
        AppRun.type(search, "French");
        // The last row left after filtering by "French" is touched. The English choice that
        // follows must override it.
        AppRun.touch(list.getChildAt(list.getChildCount() - 1));
        AppRun.chooseLanguage(activity, "English");
        assertFalse(languages.isAdded());
        assertEquals("English", SessionManager.getSessionManager().getLanguage());
        assertEquals("en", SessionManager.getSessionManager().getLanguageCode());
        AppRun.shot(activity, "splash-language-chosen");

        // With a language stored, the choice does not open again when the splash comes back.
        run.leaveAndReturn(activity);
        // No fragment under the tag means the choice was not opened again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.choose_langauge)));
    }
}
