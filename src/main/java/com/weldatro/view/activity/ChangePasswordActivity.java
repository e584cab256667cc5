/*
 * Lets the signed-in user change their password. onClick checks three password fields, then
 * submitPasswordChange sends the current and new password with the first app language code through
 * ApiClient, and the screen closes on success. A failed check or a server-side rejection shows a
 * snackbar and, after the snackbar's duration, moves focus and the keyboard to the field to
 * correct. A loader replaces clearButton while the request runs. onPause and onResume use
 * MyApplication.isConnected together with isExiting to show the passcode again after the app was
 * left, but not when this screen closes itself.
 */
package com.weldatro.view.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PhoneLayoutBinding;
import app.common.ApiClient;
import app.chat.ui.PassCodeFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.LinkTouchListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private PhoneLayoutBinding binding;
    private Snackbar currentSnackbar;
    private RealmDataStore realmHelper;
    private PojoLoginData loginData;
    /**
     * Set by onBackPressed just before finish() so that onPause does not arm the passcode.
     */
    public boolean isExiting = false;

    /**
     * Waits for the time the snackbar reports as its duration, then focuses inputView and opens
     * the keyboard. snackbar must not be null.
     */
    private void showSnackbarAndFocus(Snackbar snackbar, final EditText inputView) {
        long duration = snackbar.getDuration();
        new Handler().postDelayed(() -> {
            inputView.requestFocus();
            AppUtils.showKeyboard((Context) this);
        }, duration);
    }

    private void hideLoader(){
        binding.clearButton.setVisibility(View.VISIBLE);
        binding.loaderView.setVisibility(View.GONE);
    }

    private void submitPasswordChange() {
        // Only the first comma-separated entry of the app language is sent; for example, "en,fr"
        // sends "en".
        String locale = loginData.getAppLanguage();
        String[] languageArray = locale.split(",");
        Map<String, String> accountDetails = new HashMap<>();
        // codeEditText holds the current password, nameEditText the new one, and phoneEditText the
        // confirmation.
        accountDetails.put("current_password", binding.codeEditText.getText().toString());
        accountDetails.put("new_password", binding.nameEditText.getText().toString());
        accountDetails.put("language", languageArray[0]);
        // The access token is stored in AppUtils.cachedValue before the request is built.
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader();
        ApiClient.getLoggingApiService().changePassword(accountDetails).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A network failure only removes the loader: no message is shown and the fields
                // keep their text.
                hideLoader();
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader();
                // Status is checked at two levels. HTTP 200 with body status 200 closes the
                // screen. HTTP 200 with any other body status shows the server's message and
                // focuses the confirmation field. Any other HTTP code goes to
                // AppUtils.handleErrorResponse.
                if (response.code() == 200) {
                    if (response.body().getStatusCode() == 200)
                        onBackPressed();
                    else {
                        String message = response.body().getMessage();
                        currentSnackbar = AppUtils.showSnackbarMessage(ChangePasswordActivity.this, message);
                        showSnackbarAndFocus(currentSnackbar, binding.phoneEditText);
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), ChangePasswordActivity.this);
                }
            }
        });
    }

    private void setupListeners() {
        // loginData is read once here, and submitPasswordChange depends on it for the language and
        // the token.
        realmHelper = RealmDataStore.getInstance();
        loginData = realmHelper.getCurrentUserData();
        binding.backButton.setOnClickListener(this::onClick);
        binding.clearButton.setOnClickListener(this::onClick);
        // All three fields mask their text as passwords.
        binding.codeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.phoneEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.codeEditText.setOnTouchListener(new LinkTouchListener(this, getString(R.string.change_password)));
        binding.nameEditText.setOnTouchListener(new LinkTouchListener(this, getString(R.string.change_password)));
        binding.phoneEditText.setOnTouchListener(new LinkTouchListener(this, getString(R.string.change_password)));
    }

    /**
     * The animation repeats without end until hideLoader hides the view, which both request
     * callbacks do.
     */
    private void showLoader(){
        binding.clearButton.setVisibility(View.GONE);
        binding.loaderView.setVisibility(View.VISIBLE);
        binding.loaderView.setAnimation("loader.json");
        binding.loaderView.setRepeatCount(ValueAnimator.INFINITE);
        binding.loaderView.playAnimation();
    }

    @Override
    public void onBackPressed() {

        PassCodeFragment lockFrag = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        // Back is ignored while the passcode fragment is attached. Otherwise the screen finishes,
        // after clearing AccountSettingsActivity.exitingApp and setting isExiting for onPause.
        if (lockFrag == null) {
            AccountSettingsActivity.exitingApp = false;
            isExiting = true;
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // btnCross closes the screen and btnDone validates the fields and submits; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.btnCross:
                onBackPressed();
                break;
            case R.id.btnDone:
                AppUtils.hideKeyboardFromView(this, binding.phoneEditText);
                Snackbar snackbar = null;
                EditText inputView = null;
                // Rules are checked in this order, and only the first failure is reported: current
                // password present, new password present, AppUtils.isValidPassword, new password
                // at most 15 characters, confirmation present, confirmation equal to the new
                // password. Example: a 16-character new password that passes isValidPassword stops
                // at the length rule.
                if (TextUtils.isEmpty(binding.codeEditText.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_current_password));
                    currentSnackbar = snackbar;
                    inputView = binding.codeEditText;
                } else if (TextUtils.isEmpty(binding.nameEditText.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_new_password));
                    currentSnackbar = snackbar;
                    inputView = binding.nameEditText;
                } else if (!AppUtils.isValidPassword(binding.nameEditText.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_should_contains_atleast_one_character_anr_one_digit));
                    currentSnackbar = snackbar;
                    inputView = binding.nameEditText;
                } else if (binding.nameEditText.getText().length() > 15) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_should_not_be_more_than_15_character));
                    currentSnackbar = snackbar;
                    inputView = binding.nameEditText;
                } else if (TextUtils.isEmpty(binding.phoneEditText.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_confrim_password));
                    currentSnackbar = snackbar;
                    inputView = binding.phoneEditText;
                } else {
                    if (!binding.nameEditText.getText().toString().equals(binding.phoneEditText.getText().toString())) {
                        snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_does_not_match));
                        currentSnackbar = snackbar;
                        inputView = binding.phoneEditText;
                    } else {
                        // Returns here because the request gives its own feedback; the shared
                        // snackbar-and-focus step below runs only after a failed rule.
                        submitPasswordChange();
                        return;
                    }
                }
                showSnackbarAndFocus(snackbar, inputView);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        setupListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause other than the screen closing itself arms the passcode check in onResume.
        if (!isExiting)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RealmDataStore realmHelper = RealmDataStore.getInstance();
        PasscodeSettings passCodeSettings = realmHelper.loadFirstProfile();
        // The passcode is shown only when a pause armed the flag and the settings require a
        // whole-app lock with passcode or biometrics. The flag is then cleared, so the check fires
        // once per pause.
        if (MyApplication.isConnected && passCodeSettings != null && passCodeSettings.getWholeAppLocked() == 1 && (passCodeSettings.getPasscodeEnabled() == 1 || passCodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passCodeSettings, this, getSupportFragmentManager(), R.id.rootViewChangePassword);

        MyApplication.isConnected = false;
    }
}
