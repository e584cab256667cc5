/*
 * Collects a feedback category and an optional description and posts them with device details
 * through the logging API. Each of the five category rows sets both a display title and a
 * support-type code and marks one radio icon; initViews starts on chat with code "4". Done hides
 * the keyboard and calls sendFeedback, which swaps the Done button for a looping Lottie loader and
 * blocks user input until the Retrofit callback puts both back. A 200 response opens a dialog
 * whose OK button closes the screen. The cross button closes it without sending. Resume follows
 * the shared passcode check on MyApplication.isConnected.
 */
package com.weldatro.view.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.TwoButtonPanelBinding;
import app.common.ApiClient;
import app.chat.ui.PassCodeFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {

    public boolean backPressed = false;
    /**
     * Read from Realm in initViews; sendFeedback takes the language and access token from it.
     */
    PojoLoginData loginData;
    private LottieAnimationView loaderView;
    private ImageButton btnDone;
    private RealmDataStore realmManager;
    private ImageView ivChat, ivTranslation, ivWeldatroMall, ivPayment, ivOther;
    private EditText etDescription;
    /**
     * title and supportType always hold the current selection; onClick changes both together.
     */
    private String title;
    private String supportType;


    /**
     * Arguments are in row order: chat, translation, mall, payment, other. Callers pass one
     * selected drawable and three unselected ones around it.
     */
    private void setRadioIcons
            (int chatIcon, int translationIcon, int mallIcon, int paymentIcon, int otherIcon) {
        ivChat.setImageDrawable(getResources().getDrawable(chatIcon));
        ivTranslation.setImageDrawable(getResources().getDrawable(translationIcon));
        ivWeldatroMall.setImageDrawable(getResources().getDrawable(mallIcon));
        ivPayment.setImageDrawable(getResources().getDrawable(paymentIcon));
        ivOther.setImageDrawable(getResources().getDrawable(otherIcon));

    }

    private void sendFeedback() {
        // Only the first comma-separated language is sent. For example, "en,fr" gives "en"; a
        // value with no comma is sent whole.
        String[] languages = loginData.getAppLanguage().split(",");
        Map<String, String> data = new HashMap<>();
        data.put("language", languages[0]);
        data.put("title", title);
        // The empty check runs before trimming, so text of only spaces is still sent, as an empty
        // description.
        if (!etDescription.getText().toString().equals("")) {
            data.put("description", etDescription.getText().toString().trim());
        }
        // Codes by row: chat "4", translation "5", mall "6", payment "1", other "7".
        data.put("support_type", supportType);
        data.put("device_name", AppUtils.getDeviceName());
        data.put("software_version", AppUtils.getAndroidVersion());
        data.put("app_version", AppUtils.getAppVersionName(FeedbackActivity.this));
        data.put("device_type", "Android");

        // Hiding Done and disabling interaction stops a second submit while the request is in
        // flight.
        showLoader();
        AppUtils.disableUserInteraction(this);
        // The access token is placed in the static AppUtils.cachedValue before the request is
        // built.
        AppUtils.cachedValue = loginData.getAccessToken();
        Call<ApiResponse2> createAccount = ApiClient.getLoggingApiService().sendFeedback(data);
        createAccount.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader();
                AppUtils.enableUserInteraction(FeedbackActivity.this);
                if (response.code() == 200) {
                    showSuccessDialog();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A failed request only restores the Done button and input; the form stays filled
                // for another try.
                hideLoader();
                AppUtils.enableUserInteraction(FeedbackActivity.this);

            }
        });

    }

    private void hideLoader() {
        btnDone.setVisibility(View.VISIBLE);
        loaderView.setVisibility(View.GONE);
    }

    private void showSuccessDialog() {
        // Reuses the dialog_clear_chat layout: the positive button is hidden and the negative one
        // becomes the only OK button.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(FeedbackActivity.this), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        // Touching outside can't close the dialog, so OK is the way out, and it also ends the
        // activity.
        dialog.setCanceledOnTouchOutside(false);
        dialogBinding.messageText.setText(getString(R.string.feedback));
        dialogBinding.titleText.setText(getString(R.string.feedback_sent_successfully));
        dialogBinding.positiveButton.setVisibility(View.GONE);
        dialogBinding.negativeButton.setText(getString(R.string.ef_ok));
        dialogBinding.negativeButton.setOnClickListener(view -> {
            dialog.cancel();
            AccountSettingsActivity.exitingApp = false;
            // backPressed keeps onPause from raising MyApplication.isConnected while the screen
            // closes after sending.
            backPressed = true;
            this.finish();
        });

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    private void initViews() {
        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();
        // Listeners are attached before the view fields are assigned; this works because no click
        // can arrive until onCreate returns.
        findViewById(R.id.btnCross).setOnClickListener(this::onClick);
        findViewById(R.id.btnDone).setOnClickListener(this::onClick);
        findViewById(R.id.rlChat).setOnClickListener(this::onClick);
        findViewById(R.id.rlTranslation).setOnClickListener(this::onClick);
        findViewById(R.id.rlWeldatroMall).setOnClickListener(this::onClick);
        findViewById(R.id.rlPayment).setOnClickListener(this::onClick);
        findViewById(R.id.rlOther).setOnClickListener(this::onClick);
        btnDone = findViewById(R.id.btnDone);
        ivChat = findViewById(R.id.ivChat);
        ivTranslation = findViewById(R.id.ivTranslation);
        ivWeldatroMall = findViewById(R.id.ivWeldatroMall);
        ivPayment = findViewById(R.id.ivPayment);
        ivOther = findViewById(R.id.ivOther);
        etDescription = findViewById(R.id.etDescription);
        loaderView = findViewById(R.id.loaderView);
        // Focuses the description and toggles the keyboard as the form opens.
        etDescription.requestFocus();
        AppUtils.toggleKeyboard(this);
        etDescription.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etDescription.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // This default matches the rlChat case in onClick.
        title = getString(R.string.chat);
        supportType = "4";

    }

    /**
     * Plays loader.json in an endless loop in place of the Done button until hideLoader swaps them
     * back.
     */
    private void showLoader() {
        btnDone.setVisibility(View.GONE);
        loaderView.setVisibility(View.VISIBLE);
        loaderView.setAnimation("loader.json");
        loaderView.setRepeatCount(LottieDrawable.INFINITE);
        loaderView.playAnimation();
    }

    @Override
    public void onBackPressed() {
        PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        // While the passcode fragment is attached, back is ignored.
        if (passCodeFragment == null) {
            AccountSettingsActivity.exitingApp = false;
            backPressed = true;
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Row cases update the selection. btnCross and btnDone hide the keyboard before closing or
        // sending.
        switch (view.getId()) {
            case R.id.rlChat:
                title = getString(R.string.chat);
                supportType = "4";
                setRadioIcons
                        (R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlTranslation:
                title = getString(R.string.translation);
                supportType = "5";
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlWeldatroMall:
                title = getString(R.string.babble_u_mall);
                supportType = "6";
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlPayment:
                title = getString(R.string.payment);
                supportType = "1";
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_selected_radio_btn,
                                R.drawable.ic_unselected_radio_btn);
                break;
            case R.id.rlOther:
                title = getString(R.string.other);
                supportType = "7";
                setRadioIcons
                        (R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn, R.drawable.ic_unselected_radio_btn,
                                R.drawable.ic_selected_radio_btn);
                break;
            case R.id.btnCross:
                AppUtils.hideKeyboardFromView(this, etDescription);
                // This closes without setting backPressed, so onPause still raises
                // MyApplication.isConnected.
                finish();
                break;
            case R.id.btnDone:
                AppUtils.hideKeyboardFromView(this, etDescription);
                sendFeedback();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that is not a back exit raises the flag, so returning can ask for the
        // passcode.
        if (!backPressed) {
            MyApplication.isConnected = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = RealmDataStore.getInstance().loadFirstProfile();
        if (MyApplication.isConnected && passcodeSettings != null) {
            // The prompt appears only when the whole app is locked and a passcode or biometrics is
            // enabled.
            if (passcodeSettings.getWholeAppLocked() == 1 &&
                    (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1)) {
                AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), R.id.rootViewFeedback);
            }
        }

        // Cleared on every resume, so one pause triggers at most one prompt.
        MyApplication.isConnected = false;
    }


}
