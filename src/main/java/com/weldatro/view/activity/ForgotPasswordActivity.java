/*
 * Collects an email address, or switches the form to a mobile-number field, and asks the server
 * for a password reset, then sends the user on to the next step. onCreate wires the views in
 * initViews. The Next button checks the email and calls requestPasswordReset, which posts the
 * email, the language and, when not in the forgot-password flow, the current user's id. On a 200
 * reply the returned access token is stored in AppUtils.cachedValue. Then either a
 * QuestionFragment is stacked over the layout or OtpActivity is started. A NamedCount event named
 * "finish_forgot_password_activity" closes the screen, so the bus subscription is kept from
 * onStart until onDestroy.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.common.ApiClient;
import app.chat.ui.QuestionFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * The input views, picker and loginMode are static, so they hold whatever the most recently
     * created instance assigned; initViews reassigns them each time.
     */
    public static EditText emailInput;
    public static EditText mobileInput;
    public static CountryCodePicker countryPicker;
    /**
     * Holds the localized text of R.string.email or R.string.mobile_no, and onClick compares it
     * with getString results, so it must always be set from those same resources.
     */
    public static String loginMode = "";
    /**
     * Read from the "is_forgot_password" extra; it stays false when the intent has no extras, and
     * then requestPasswordReset sends userData's id.
     */
    private boolean isForgotPassword;
    private LinearLayout mobileLayoutContainer;
    private TextInputLayout emailLayout;
    private View emailView;
    private ImageButton btnEmail;
    private TextInputLayout mobileLayout;
    private ImageButton btnChangeAccount;
    private PojoLoginData userData;
    private ImageView arrowView;
    private LottieAnimationView loaderView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
    }

    private void initViews() {
        AppUtils.setStatusBarStyle(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isForgotPassword = bundle.getBoolean("is_forgot_password");
        }
        // userData is only read when isForgotPassword is false, both for the user_id parameter and
        // for the security-question check.
        userData = RealmDataStore.getInstance().getCurrentUserData();
        btnChangeAccount = findViewById(R.id.btnChangeAccount);
        findViewById(R.id.btnNext).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        mobileLayout = findViewById(R.id.layoutMobileNumber);
        emailLayout = findViewById(R.id.layoutEmail);
        mobileLayoutContainer = findViewById(R.id.layoutMobileNo);
        emailView = findViewById(R.id.viewEmail);
        btnEmail = findViewById(R.id.btn_email);
        btnChangeAccount.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
        emailInput = findViewById(R.id.etEmail);
        mobileInput = findViewById(R.id.etMobileNo);
        countryPicker = findViewById(R.id.ccPicker);
        loaderView = findViewById(R.id.loaderView);
        arrowView = findViewById(R.id.imageViewArrow);
        // Linking the picker to the mobile field lets isValidFullNumber in validatePhoneNumber
        // judge the typed digits with the selected country code; a failure here is printed and
        // ignored.
        try {
            countryPicker.registerCarrierNumberEditText(mobileInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each edit of the number runs validatePhoneNumber through afterTextChanged.
        mobileInput.addTextChangedListener(this);
        // Starts in email mode; btnChangeAccount and btn_email switch between the two modes.
        loginMode = getString(R.string.email);
        emailInput.requestFocus();
        AppUtils.toggleKeyboard(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again on every return to the foreground, but the registration lasts until
        // onDestroy, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NamedCount g) {
        // NamedCount events with any other name are ignored.
        if (g.name.equals("finish_forgot_password_activity"))
            finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                AppUtils.hideKeyboardFromView(this, emailInput);
                finish();
                break;
            case R.id.btnNext:
                // When both fields are empty, only email mode shows a prompt; in mobile-number
                // mode the tap does nothing.
                if (TextUtils.isEmpty(emailInput.getText().toString()) && TextUtils.isEmpty(mobileInput.getText().toString())) {
                    if (loginMode.equals(getString(R.string.email)))
                        AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_email));
                } else {
                    // Any text in either field leads here, and the request is sent only if the
                    // email field passes AppUtils.isValidEmail; the mobile number is never part of
                    // the request.
                    if (AppUtils.isValidEmail(emailInput.getText().toString())) {
                        requestPasswordReset();
                    } else {
                        AppUtils.showSnackbarMessage(this, getString(R.string.please_enter_a_valid_email_address));
                    }
                }
                break;
            case R.id.btnChangeAccount:
                AppUtils.hideKeyboardFromView(this, emailInput);
                // Switches to mobile-number mode by hiding the email views and showing the number
                // container and the button that returns to email.
                loginMode = getString(R.string.mobile_no);
                emailLayout.setVisibility(View.GONE);
                mobileLayoutContainer.setVisibility(View.VISIBLE);
                emailView.setVisibility(View.GONE);
                btnChangeAccount.setVisibility(View.GONE);
                btnEmail.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_email:
                // Mirrors the mobile-number case and resets the email hint each time.
                loginMode = getString(R.string.email);
                emailLayout.setHint(getString(R.string.email));
                emailLayout.setVisibility(View.VISIBLE);
                mobileLayoutContainer.setVisibility(View.GONE);
                emailView.setVisibility(View.VISIBLE);
                btnChangeAccount.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // A visible QuestionFragment, added by requestPasswordReset under the R.string.question
        // tag, is popped first; otherwise the activity closes.
        QuestionFragment questionFragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.question));
        if (questionFragment != null && questionFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        validatePhoneNumber(editable);
    }

    /**
     * The editable argument is not read; the method checks mobileInput through the picker, sets an
     * error while the number is not a valid full number, and clears and disables the error for a
     * valid or empty field.
     */
    private void validatePhoneNumber(Editable editable) {
        if (!TextUtils.isEmpty(mobileInput.getText().toString())) {
            try {
                if (!countryPicker.isValidFullNumber()) {
                    mobileLayout.setError(getResources().getString(R.string.invalid_phone_number));
                } else {
                    mobileLayout.setError(null);
                    mobileLayout.setErrorEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mobileLayout.setError(null);
            mobileLayout.setErrorEnabled(false);
        }
    }

    private void requestPasswordReset() {
        final String language = AppUtils.languageCode;
        Map<String, String> params = new HashMap<>();
        String updateEmail = emailInput.getText().toString();
        params.put("email", updateEmail);
        // In the forgot-password flow no user id is sent; otherwise userData is dereferenced, so a
        // current user must exist in RealmDataStore.
        if (!isForgotPassword) {
            params.put("user_id", String.valueOf(userData.getUserId()));
        }
        params.put("language", language);
        // The loader replaces the arrow until a reply or a failure arrives.
        showLoader();
        // Makes sure cachedValue is not null before the call; a successful reply overwrites it
        // with the token.
        if (AppUtils.cachedValue == null)
            AppUtils.cachedValue = "";

        ApiClient.getLoggingApiService().forgotPassword(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader();
                AppUtils.hideKeyboardFromView(ForgotPasswordActivity.this, emailInput);
                // Both the HTTP status and the body code must be 200. A 200 status with another
                // body code shows the body's message, and any other status shows the message
                // parsed from the error body.
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        // The token goes into the shared cachedValue and is also passed explicitly
                        // to whichever screen comes next.
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        // A signed-in user who set security questions answers them first; the
                        // code is the way back after two wrong answers.
                        if (!isForgotPassword && userData.getQuestionsVerified() != null && userData.getQuestionsVerified() == 1) {
                            // The arguments carry id, token and flag. The fragment is added over
                            // rootViewForgotPassword under the tag onBackPressed looks for, and
                            // onto the back stack so back removes it. The return skips the OTP
                            // screen.
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", userData.getUserId().intValue());
                            bundle.putString("access_token", response.body().getData().getAccessToken());
                            bundle.putBoolean("is_forgot_password", isForgotPassword);
                            QuestionFragment fragment = new QuestionFragment();
                            fragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.rootViewForgotPassword, fragment, getString(R.string.question))
                                    .addToBackStack(null).commit();
                            return;
                        }
                        // Otherwise OtpActivity gets the token, the entered email, the flag and a
                        // "check" extra set to the forgot-password string.
                        Intent intent = new Intent(ForgotPasswordActivity.this, OtpActivity.class);
                        intent.putExtra("check", getString(R.string.forgot_passowrd));
                        intent.putExtra("access_token", response.body().getData().getAccessToken());
                        intent.putExtra("email", updateEmail);
                        intent.putExtra("is_forgot_password", isForgotPassword);
                        startActivity(intent);
                    } else {
                        AppUtils.showSnackbarMessage(ForgotPasswordActivity.this, response.body().getMessage());
                    }
                } else {
                    String errorMessage = AppUtils.getErrorMessage(response.errorBody());
                    AppUtils.showSnackbarMessage(ForgotPasswordActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A network failure only restores the arrow; no message is shown.
                hideLoader();
            }
        });
    }

    private void showLoader() {
        arrowView.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        // Lottie loads "load.json" from the app's assets and loops it without end.
        loaderView.setAnimation("load.json");
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
        loaderView.playAnimation();
    }

    private void hideLoader() {
        arrowView.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
    }
}
