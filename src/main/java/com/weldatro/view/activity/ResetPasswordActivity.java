/*
 * Collects a new password twice, checks it, and sends it to the server with the access token from
 * the launching intent. The go-ahead tap runs the checks in a fixed order; the first one that
 * fails shows a snackbar and then, after the snackbar's duration, focuses the field at fault and
 * toggles the keyboard. If every check passes, submitNewPassword swaps the arrow for a looping
 * loader and sends the request. On success it posts an EventBus event and finishes; otherwise the
 * form comes back.
 */
package com.weldatro.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.model.StatusResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.LinkTouchListener;
import com.weldatro.utils.data.NamedCount;
import com.google.android.material.snackbar.Snackbar;

import app.common.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText passwordField, rePasswordField;
    /**
     * Read from the "access_token" extra; stays null when the intent has no extras.
     */
    private String accessToken;
    private Snackbar snackbar;
    private LottieAnimationView loaderView;
    private ImageView arrowView;

    private void focusFieldAfterSnackbar(Snackbar snackbar1, final EditText editText) {
        // The delay passed to postDelayed is whatever getDuration returns, used as milliseconds.
        long duration = snackbar1.getDuration();
        new Handler().postDelayed(() -> {
            editText.requestFocus();
            AppUtils.toggleKeyboard((Context) ResetPasswordActivity.this);
        }, duration);
    }

    /**
     * Reverses showLoader: the arrow comes back and the loader is hidden.
     */
    private void showForm() {
        arrowView.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
    }

    private void initViews() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnGoAhead).setOnClickListener(this);

        passwordField = (EditText) findViewById(R.id.etNewPassword);
        rePasswordField = (EditText) findViewById(R.id.etRenewPassword);
        loaderView = findViewById(R.id.loaderView);
        arrowView = findViewById(R.id.imageViewArrow);

        // Both fields mask their input as passwords.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rePasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setOnTouchListener(new LinkTouchListener(this, getString(R.string.reset_password)));
        rePasswordField.setOnTouchListener(new LinkTouchListener(this, getString(R.string.reset_password)));

        // The first field gets focus and the keyboard is toggled as soon as the screen opens.
        passwordField.requestFocus();
        AppUtils.toggleKeyboard((Context) this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accessToken = bundle.getString("access_token");
        }
    }

    private void submitNewPassword() {
        String languageCode = AppUtils.languageCode;

        Map<String, String> data = new HashMap<>();
        // Only the re-entered value is sent; validation has already made it equal to the first.
        data.put("password", rePasswordField.getText().toString());
        data.put("language", languageCode);
        // The token goes into the shared AppUtils.cachedValue rather than into the request map,
        // and it is set before the call is made.
        AppUtils.cachedValue = accessToken;
        showLoader();
        ApiClient.getLoggingApiService().resetPassword(data).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // The form is restored on any response before the result is checked.
                showForm();
                // Only HTTP 200 is acted on; any other code just restores the form without a
                // message.
                if (response.code() == 200) {
                    if (response.body().getStatusCode() == 200) {
                        // Posts a NamedCount named "finish_forgot_password_activity" with count 0
                        // before this screen finishes.
                        EventBus.getDefault().post(new NamedCount("finish_forgot_password_activity", 0));
                        finish();
                    } else {
                        AppUtils.showSnackbarMessage(ResetPasswordActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // A network failure only restores the form; no message is shown.
                showForm();
            }
        });
    }

    private void showLoader() {
        arrowView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.setAnimation("load.json");
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
        loaderView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnGoAhead:
                AppUtils.hideKeyboardFromView(ResetPasswordActivity.this, passwordField);

                // Checks run in order: empty, isValidPassword, longer than 15, re-entry empty,
                // mismatch. For example, "abc12345" and "abc1234" pass the first four checks and
                // fail the mismatch check, so focus goes to the re-entry field.
                EditText viewToFocus = null;
                if (TextUtils.isEmpty(passwordField.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_password));
                    viewToFocus = passwordField;
                } else if (!AppUtils.isValidPassword(passwordField.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_should_contains_atleast_one_character_anr_one_digit));
                    viewToFocus = passwordField;
                } else if (passwordField.getText().length() > 15) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_should_not_be_more_than_15_character));
                    viewToFocus = passwordField;
                } else if (TextUtils.isEmpty(rePasswordField.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.please_re_enter_new_password));
                    viewToFocus = rePasswordField;
                } else if (!passwordField.getText().toString().equals(rePasswordField.getText().toString())) {
                    snackbar = AppUtils.showSnackbarMessage(this, getString(R.string.password_does_not_match));
                    viewToFocus = rePasswordField;
                } else {
                    submitNewPassword();
                    // The return skips focusFieldAfterSnackbar, since no snackbar was shown on
                    // this path.
                    return;
                }
                // Every failing branch sets both snackbar and viewToFocus, so neither is null
                // here.
                focusFieldAfterSnackbar(snackbar, viewToFocus);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();
    }
}
