/*
 * Runs the app under Robolectric against a local server that is configured through system
 * properties, then checks the update screen that the launch leads to. The class setup sets the
 * properties before AppRun.startServer, and the class teardown clears them after the server stops.
 * The second test switches to a patch version that is not forced. It puts the forced values back
 * in a finally block, so whichever test runs after it still sees 2.0 forced.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weldatro.AppRun;
import com.weldatro.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A newer app version on the server, which must be installed, stops the app at its launch; a newer patch version is offered. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // These two properties pick the version on offer and whether it must be installed; the
        // tests show that "1" hides btnNotNow and btnCross while "0" shows btnNotNow.
        System.setProperty("chatapp.latest_version", "2.0");
        System.setProperty("chatapp.force_update", "1");
        AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
        System.clearProperty("chatapp.latest_version");
        System.clearProperty("chatapp.force_update");
    }

    @Test
    public void newerForcedVersionOpensTheUpdateScreenWithoutDismiss() {
        AppRun run = new AppRun();
        run.launch();
        Activity update = run.follow();
        assertTrue(update instanceof UpdateAppActivity);
        View screen = update.getWindow().getDecorView();
        assertNotNull(AppRun.text(screen, "Version 2.0"));
        // isShown is true only when the view and all of its parents are visible, so these checks
        // cover the whole layout path and not just each button's own flag.
        assertTrue(update.findViewById(R.id.btnUpdateApp).isShown());
        assertFalse(update.findViewById(R.id.btnNotNow).isShown());
        assertFalse(update.findViewById(R.id.btnCross).isShown());
        AppRun.shot(update, "update-forced");

        // Back does not dismiss it: the app closes.
        update.onBackPressed();
        // isFinishing turning true after onBackPressed is how the test sees the activity end
        // rather than give way to the screen below it.
        assertTrue(update.isFinishing());
    }

    @Test
    public void patchVersionWithTwoDotsOffersTheUpdate() {
        // 1.0.1 has three parts, so the version reaching the screen must survive two dots, and
        // with force "0" it is only offered.
        System.setProperty("chatapp.latest_version", "1.0.1");
        System.setProperty("chatapp.force_update", "0");
        try {
            AppRun run = new AppRun();
            run.launch();
            Activity update = run.follow();
            assertTrue(update instanceof UpdateAppActivity);
            assertNotNull(AppRun.text(update.getWindow().getDecorView(), "Version 1.0.1"));
            assertTrue(update.findViewById(R.id.btnNotNow).isShown());
            AppRun.shot(update, "update-offered");
        } finally {
            // The values are restored rather than cleared because JUnit does not fix test order,
            // and the forced test, if it runs later, still needs 2.0 with force 1.
            System.setProperty("chatapp.latest_version", "2.0");
            System.setProperty("chatapp.force_update", "1");
        }
    }
}
