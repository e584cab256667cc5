/*
 * Walks Ann's profile editor through validation errors and a full edit, then reads the profile
 * back both from the server, with her token, and from the local store. The field helper digs
 * EditTexts out of input layouts that only expose the layout's id. The completion helper joins
 * both completion indicators into one string, so a single comparison covers them. The photo step
 * chains a permission activity and a camera intent by hand, writing a 64-by-64 JPEG to the URI the
 * app supplies, before the final save.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;

import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Ann edits her profile from the profile tab: name with a space (saved empty once), user name,
 * gender, birthday, bio and a photo from the camera; the server and the store keep them and the
 * profile shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileFragmentTest {

    /**
     * Ann's access token from setup, used to read her profile straight from the server, apart from
     * the app's session.
     */
    private static String annToken;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        annToken = AppRun.account("Ann", "5550001").getString("access_token");
        AppRun.account("Bob", "5550002");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    /**
     * Throws AssertionError, naming the layout, when the layout's first child holds no EditText.
     */
    private static EditText field(View layout) {
        // The input layout holds its field inside a frame of its own.
        ViewGroup frame = (ViewGroup) ((ViewGroup) layout).getChildAt(0);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof EditText) {
                return (EditText) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no field in " + layout);
    }

    /** The completion the profile's prompt row and its "Complete your profile" card show, each as text and bar. */
    private static String completion(View profile) {
        View prompt = profile.findViewById(R.id.rlAddBio), card = profile.findViewById(R.id.lin_rewards_click);
        // Yields "text bar, text bar"; at a fifth complete, each half reads "20% 20".
        return ((TextView) prompt.findViewById(R.id.tvProgress)).getText() + " " + ((ProgressBar) prompt.findViewById(R.id.progressBar)).getProgress()
                + ", " + ((TextView) card.findViewById(R.id.tv_complete_profile)).getText() + " " + ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void nameUserNameGenderBirthdayBioAndPhotoAreSaved() throws Exception {
        AppRun run = new AppRun();
        Activity dashboard = run.logIn("ann@example.org", "secret-Ann");
        AppRun.openTab(dashboard, 4);
        View root = dashboard.findViewById(R.id.containerDashboard);
        AppRun.tap((View) AppRun.text(dashboard.findViewById(R.id.frame_container), "Edit profile").getParent());

        EditText name = dashboard.findViewById(R.id.etFullName);
        // An empty name must be refused with a message, right on Save.
        AppRun.type(name, "");
        AppRun.tap(AppRun.labelled(root, "Save"));
        assertNotNull(AppRun.text(root, "Please enter fullname"));
        AppRun.type(name, "Ann  Lee");
        // Two spaces typed come back as one, so the field collapses repeated spaces.
        assertEquals("Ann Lee", name.getText().toString());
        // Bob's user name is taken; her own, typed back, saves the full name.
        AppRun.type(dashboard.findViewById(R.id.etBabbleUsername), "bob");
        AppRun.tap(AppRun.labelled(root, "Save"));
        AppRun.waitFor(() -> AppRun.text(root, "User name already taken") != null);
        AppRun.type(dashboard.findViewById(R.id.etBabbleUsername), "ann");
        AppRun.tap(AppRun.labelled(root, "Save"));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.frame_container), "Ann Lee") != null);
        assertEquals("Ann Lee", AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info").getString("full_name"));
        AppRun.tap((View) AppRun.text(dashboard.findViewById(R.id.frame_container), "Edit profile").getParent());
        AppRun.type(dashboard.findViewById(R.id.etBabbleUsername), "annlee");
        AppRun.tap(AppRun.labelled(root, "Female"));
        AppRun.tap(field(dashboard.findViewById(R.id.tilDOB)));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May; the server later returns
        // "1990-05-17".
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.tap(field(dashboard.findViewById(R.id.tilBio)));
        // The bio opens a separate single-field editor, whose field and Done button are looked up
        // from the root.
        AppRun.type(root.findViewById(R.id.etField), "Likes hiking");
        AppRun.tap(AppRun.labelled(root, "Done"));
        AppRun.waitFor(() -> "Likes hiking".equals(field(dashboard.findViewById(R.id.tilBio)).getText().toString()));

        // The photo: the camera, once the user allows it, writes its picture where the app asks.
        Application app = RuntimeEnvironment.getApplication();
        // External storage is marked mounted before the photo is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun.tap(AppRun.labelled(root, "Change photo"));
        AppRun.tap(AppRun.labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera"));
        // Granted before the permission request is followed and its result handed back below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // peek leaves the intent queued so follow can start that activity; the intent itself is
        // still needed to route the result back to the dashboard.
        Intent ask = shadowOf(app).peekNextStartedActivity();
        Activity permissions = run.follow();
        shadowOf(dashboard).receiveResult(ask, shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());
        AppRun.idle();
        // After the permission result, the next started activity must be the image capture.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the output URI the app put in the intent, as a camera would
        // write it.
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries an empty intent, so the photo can only come from the output URI
        // written above.
        shadowOf(dashboard).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The image layout's second child shows the letter; it must hide once the photo is shown.
        View letter = ((ViewGroup) root.findViewById(R.id.layoutImage)).getChildAt(1);
        AppRun.waitFor(() -> !letter.isShown());
        AppRun.shot(dashboard, "edit-profile");

        AppRun.tap(AppRun.labelled(root, "Save"));
        AppRun.waitFor(() -> AppRun.text(dashboard.findViewById(R.id.frame_container), "Ann Lee") != null);
        AppRun.shot(dashboard, "profile-edited");

        JSONObject saved = AppRun.post("/user/profile", annToken).getJSONObject("data").getJSONObject("user_info");
        assertEquals("Ann Lee", saved.getString("full_name"));
        assertEquals("annlee", saved.getString("user_name"));
        assertEquals("female", saved.getString("gender"));
        assertEquals("1990-05-17", saved.getString("date_of_birth"));
        assertEquals("Likes hiking", saved.getString("bio"));
        // Only the extension is checked, as the rest of the file name is not fixed by the test.
        assertTrue(saved.getString("profile_pic").endsWith(".jpeg"));
        PojoLoginData stored = RealmDataStore.getInstance().getCurrentUserData();
        assertEquals("Ann Lee", stored.getFullName());
        assertEquals("annlee", stored.getUserName());
        // The store must keep the same picture path that the server reports.
        assertEquals(saved.getString("profile_pic"), stored.getProfilePic());
        assertNotNull(AppRun.text(dashboard.findViewById(R.id.frame_container), "Likes hiking"));
        // Bio, birthday and gender complete a fifth of the profile, in the prompt and in the card below it.
        assertEquals("20% 20, 20% 20", completion(dashboard.findViewById(R.id.frame_container)));
    }
}
