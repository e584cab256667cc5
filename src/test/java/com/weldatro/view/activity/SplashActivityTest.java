package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ApiClient;
import server.ChatServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherIntentShowsLanguageChoiceAndSignUpPanel() throws Exception {
        // The splash asks the server for the current app version: the replacement on loopback.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ChatServer server = new ChatServer("127.0.0.1", port);
        server.start();
        try {
            ApiClient.setServer(server.baseUrl());
            launchAndCheck();
        } finally {
            server.stop();
        }
    }

    private void launchAndCheck() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A first launch has no language stored: the language choice opens over the splash, and
        // the logged-out sign-up and log-in panel has slid up behind it.
        Fragment languages = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.choose_langauge));
        assertNotNull(languages);
        assertTrue(languages.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlSignUpDialog).getVisibility());

        // It lists the languages the replacement answers (over the network: wait up to 10 s).
        RecyclerView list = languages.getView().findViewById(R.id.recViewChooseLanguage);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getItemCount() > 100);
    }
}
