/*
 * Drives the app-lock screens under Robolectric against a local server that holds one account,
 * checking both what is shown and what RealmDataStore keeps in the first PasscodeSettings profile.
 * lockWholeApp walks from settings to the lock screen and picks the whole-app scope. It types a
 * PIN and confirms it only after a deliberate mismatch, checking that nothing is stored in
 * between. The test then turns on the fingerprint switch and leaves and returns. It expects the
 * PIN prompt to come back, to refuse a wrong PIN and to close on the right one. pinAsked detects
 * the prompt by looking up a fragment tagged with the pass_code string.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PasscodeSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The WeldaTro lock: a PIN set for the whole app, asked for on resume, and the fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class WeldaTroLockActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /** Types a PIN digit by digit, as the keyboard does. */
    static void typePin(Activity activity, String pin) {
        // Each call types a longer prefix, so "246810" arrives as "2", "24", "246" and on up to
        // "246810", the way a keyboard builds the text one digit at a time.
        for (int i = 1; i <= pin.length(); i++) {
            AppRun.type(activity.findViewById(R.id.etPin), pin.substring(0, i));
        }
    }

    static boolean pinAsked(Activity activity) {
        // The PIN prompt is a fragment tagged with the pass_code string resource, so a non-null
        // lookup means the prompt is up.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.pass_code)) != null;
    }

    /** Turns the lock on for the whole app from privacy and security, the PIN confirmed after a mismatch. */
    static Activity lockWholeApp(AppRun run, Activity settings, String pin) {
        AppRun.tap(settings.findViewById(R.id.rlPrivacySecurity));
        AppRun.tap(settings.findViewById(R.id.rlWeldatroLock));
        Activity lock = run.follow();
        assertTrue(lock instanceof WeldaTroLockActivity);
        AppRun.shot(lock, "lock-off");
        AppRun.tap(lock.findViewById(R.id.btnEnableLock));
        // The lock scope is chosen in a dialog, reached through Robolectric's most recently shown
        // dialog; rlWholeApp picks the whole app.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlWholeApp));
        typePin(lock, pin);
        AppRun.shot(lock, "pin-new");
        AppRun.tap(lock.findViewById(R.id.btnConfirmPin));
        assertNotNull(AppRun.text(lock.getWindow().getDecorView(), "Confirm your pin"));
        typePin(lock, "999999");
        AppRun.tap(lock.findViewById(R.id.btnConfirmPin));
        // The mismatch message may appear later, so the test waits for it instead of checking at
        // once.
        AppRun.waitFor(() -> AppRun.text(lock.getWindow().getDecorView(), "Unable to verify passcode") != null);
        // After the mismatch the profile still has the passcode disabled, so a lock is only stored
        // once the PIN is confirmed.
        assertEquals(0, RealmDataStore.getInstance().loadFirstProfile().getPasscodeEnabled().intValue());
        typePin(lock, pin);
        AppRun.tap(lock.findViewById(R.id.btnConfirmPin));
        // The lock counts as set once the PIN fragment has gone away.
        AppRun.waitFor(() -> !pinAsked(lock));
        return lock;
    }

    @Test
    public void pinSetAskedOnResumeWrongOneRefusedAndFingerprintOn() {
        AppRun run = new AppRun();
        Activity settings = run.openSettings("ann@example.org", "secret-Ann");
        Activity lock = lockWholeApp(run, settings, "246810");
        PasscodeSettings stored = RealmDataStore.getInstance().loadFirstProfile();
        assertEquals("246810", stored.getPassCode());
        assertEquals(1, stored.getPasscodeEnabled().intValue());
        assertEquals(1, stored.getWholeAppLocked().intValue());
        // Once a lock is on, the enable button reads Disable.
        assertEquals("Disable", ((android.widget.Button) lock.findViewById(R.id.btnEnableLock)).getText().toString());

        AppRun.tap(lock.findViewById(R.id.sbTouchId));
        // Tapping the sbTouchId switch stores biometrics as enabled at once, with no confirm step.
        assertEquals(1, RealmDataStore.getInstance().loadFirstProfile().getBiometricsEnabled().intValue());
        AppRun.shot(lock, "lock-on");

        // Leaving the activity and coming back is what brings the PIN prompt up again.
        run.leaveAndReturn(lock);
        assertTrue(pinAsked(lock));
        assertNotNull(AppRun.text(lock.getWindow().getDecorView(), "Please enter passcode to proceed"));
        AppRun.shot(lock, "lock-asked");
        // Six wrong digits with no confirm tap are enough to be refused; the prompt stays and the
        // field is emptied for the next try.
        typePin(lock, "135790");
        assertTrue("a wrong PIN leaves the lock", pinAsked(lock));
        assertEquals("", ((android.widget.EditText) lock.findViewById(R.id.etPin)).getText().toString());
        typePin(lock, "246810");
        AppRun.waitFor(() -> !pinAsked(lock));
        assertNull(AppRun.text(lock.getWindow().getDecorView(), "Please enter passcode to proceed"));
    }
}
