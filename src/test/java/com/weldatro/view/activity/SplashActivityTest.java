package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.AppRun;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void launcherIntentShowsLanguageChoiceAndSignUpPanel() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        SplashActivity activity = (SplashActivity) new AppRun().launch();
        AppRun.pass(1000);

        // A first launch has no language stored: the language choice opens over the splash, and
        // the logged-out sign-up and log-in panel has slid up behind it.
        Fragment languages = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.choose_langauge));
        assertNotNull(languages);
        assertTrue(languages.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSignUpDialog).getVisibility());

        // It lists the languages the replacement answers.
        RecyclerView list = languages.getView().findViewById(R.id.recViewChooseLanguage);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 100);
    }
}
