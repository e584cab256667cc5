/*
 * Walks the sign-up stepper from the splash screen to the dashboard against the test server, then
 * checks what was stored. First the profile photo's chooser is opened, and its Camera choice must
 * close it and start the permission activity. The steps then fill the name and user name (a taken
 * one first, which shows an error and suggestions), the e-mail and password, gender and birthday,
 * the phone and the one-time code. Where a step has a check, an empty or wrong value is tried
 * first. Finally, the server's login data and the Realm current user must both carry the typed
 * values.
 */
package com.weldatro.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sachinvarma.easypermission.EasyPermissionActivity;
import com.weldatro.AppRun;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign up from the launcher through every step of the stepper, to the dashboard; the photo's chooser answers. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.startServer();
        // This seeded account is what makes the user name ann already taken in the step below.
        AppRun.account("Ann", "5550001");
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void signUpThroughEveryStep() throws Exception {
        AppRun run = new AppRun();
        Activity splash = run.launchAndChooseLanguage("English");
        AppRun.tap(splash.findViewById(R.id.rlSignUp));
        Activity signUp = run.follow();
        View screen = signUp.getWindow().getDecorView();

        // The photo's chooser: Camera asks for the camera's permissions and closes the chooser.
        View photoTitle = signUp.findViewById(R.id.tvAddProfilePhoto);
        ViewGroup photoBox = (ViewGroup) photoTitle.getParent();
        // The photo control is reached as the view placed just before the photo title in the same
        // parent.
        AppRun.tap(photoBox.getChildAt(photoBox.indexOfChild(photoTitle) - 1));
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppRun.shot(chooser.getWindow().getDecorView(), "sign-up-photo-chooser");
        AppRun.tap(AppRun.labelled(chooser.getWindow().getDecorView(), "Camera"));
        assertFalse(chooser.isShowing());
        // The chooser must be closed, and the next started activity must be the permission
        // library's activity, which shows that Camera led to a permission request.
        assertEquals(EasyPermissionActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Name, user name (a taken one first: the field says so and suggestions are offered),
        // e-mail and password; the keyboard's Next on the user name has it checked.
        AppRun.type(signUp.findViewById(R.id.etFullName), "Dan Doe");
        EditText userName = signUp.findViewById(R.id.etBabbleUsername);
        AppRun.type(userName, "ann");
        // Calling onEditorAction directly plays the keyboard's Next key, which runs the user name
        // check.
        userName.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        AppRun.waitFor(() -> AppRun.text(screen, "User name already taken") != null);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.suggestionAnimation).getVisibility());
        AppRun.shot(signUp, "sign-up-profile");
        AppRun.type(userName, "dan");
        userName.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // The loader going back to GONE marks the check of dan as done before the other fields are
        // typed.
        AppRun.waitFor(() -> signUp.findViewById(R.id.btn_loader).getVisibility() == View.GONE);
        AppRun.type(signUp.findViewById(R.id.etEmail), "dan@example.org");
        AppRun.type(signUp.findViewById(R.id.etPassword), "secret1");
        AppRun.tap(signUp.findViewById(R.id.btnSignUp));

        // Gender and birthday.
        AppRun.waitFor(() -> AppRun.text(screen, "Male") != null);
        AppRun.tap(AppRun.text(screen, "Male"));
        AppRun.tap(AppRun.text(screen, "Date of birth"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so MAY with day 17 must reach the server as 1990-05-17.
        picker.updateDate(1990, Calendar.MAY, 17);
        AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.shot(signUp, "sign-up-gender-birthday");
        AppRun.tap(signUp.findViewById(R.id.imageViewArrow));

        // Phone: Next on an empty field first.
        AppRun.waitFor(() -> signUp.findViewById(R.id.tvVerify) != null);
        // Touching verify with the field empty must bring up the missing-number message before the
        // real number is typed.
        AppRun.touch(signUp.findViewById(R.id.tvVerify));
        assertNotNull(AppRun.text(screen, "Please enter mobile number"));
        AppRun.shot(signUp, "sign-up-phone");
        AppRun.pass(3000);
        AppRun.type(((TextInputLayout) signUp.findViewById(R.id.layoutMobileNumber)).getEditText(), "5550002");
        AppRun.touch(signUp.findViewById(R.id.tvVerify));

        // The code the server wrote to its log, after a wrong one.
        String code = AppRun.otp("phone:+15550002");
        AppRun.waitFor(() -> signUp.findViewById(R.id.layoutOTPView) != null);
        ViewGroup boxes = signUp.findViewById(R.id.layoutOTPView);
        String wrong = code.equals("1234") ? "4321" : "1234";
        for (int i = 0; i < 4; i++) {
            AppRun.type((EditText) boxes.getChildAt(i), wrong.substring(i, i + 1));
        }
        AppRun.touch(signUp.findViewById(R.id.tvGoAhead));
        AppRun.waitFor(() -> AppRun.text(screen, "Wrong or expired code") != null);
        AppRun.shot(signUp, "sign-up-code");
        AppRun.pass(3000);
        for (int i = 0; i < 4; i++) {
            AppRun.type((EditText) boxes.getChildAt(i), code.substring(i, i + 1));
        }
        AppRun.touch(signUp.findViewById(R.id.tvGoAhead));

        // The right code completes sign-up, and the next activity must be the dashboard with its
        // bottom navigation shown.
        Activity dashboard = run.follow();
        assertTrue(dashboard instanceof DashboardActivity);
        assertTrue(dashboard.findViewById(R.id.bottomNavigation).isShown());
        AppRun.shot(dashboard, "sign-up-dashboard");

        // The account on the server, and the app's current user.
        JSONObject account = AppRun.post("/auth/login", null, "user_name", "dan", "password", "secret1").getJSONObject("data");
        assertEquals("Dan Doe", account.getString("full_name"));
        assertEquals("dan@example.org", account.getString("email"));
        assertEquals("male", account.getString("gender"));
        assertEquals("1990-05-17", account.getString("date_of_birth"));
        assertEquals("+1", account.getString("country_code"));
        assertEquals("5550002", account.getString("phone"));
        assertEquals(1, account.getInt("phone_verified"));
        PojoLoginData me = RealmDataStore.getInstance().getCurrentUserData();
        assertEquals("dan", me.getUserName());
        assertEquals("1990-05-17", me.getDateOfBirth());
        assertEquals("5550002", me.getPhone());
        assertEquals(Integer.valueOf(1), me.getPhoneVerified());
    }
}
