package com.weldatro;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the server replacement on loopback and points the app at it
 * before the application is created, launches the activity of the manifest's launcher intent under
 * Robolectric, and saves what it shows as target/start.png. Not a test: surefire runs it only when
 * named (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void start() {
        Activity activity = new AppRun().launch();
        // Gives the first screen two seconds to load before the capture.
        AppRun.pass(2000);
        // The relative name leaves the screenshot folder, so the file lands as target/start.png.
        AppRun.shot(activity, "../start");
        System.out.println("Launched " + activity.getClass().getName() + "; its screen is in target/start.png");
    }
}
