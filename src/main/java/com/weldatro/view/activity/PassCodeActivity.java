/*
 * Shows a six-digit PIN entry screen whose behaviour is set by the integer "check" extra.
 * setupFromIntent turns that mode into a title string and a set of visible buttons, then gives the
 * binding and title to a PassCodeViewModel. Each keystroke reaches onTextChanged, which redraws
 * six dot views from the input length and, at six digits, sends the PIN to a view-model method
 * chosen by comparing title with string resources. A fingerprint match skips typing and calls
 * navigateByAction. EventBus registration spans onStart to onDestroy, and fingerprint listening
 * follows onResume and onPause.
 */
package com.weldatro.view.activity;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.SettingsBinding4;
import app.fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintHelper;
import app.viewmodel.PassCodeViewModel;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassCodeActivity extends AppCompatActivity implements TextWatcher, FingerprintCallback {
    private SettingsBinding4 binding;
    /**
     * Set from checkMode in setupFromIntent and used afterwards as the mode marker: onResume and
     * the six-digit branch compare it with string resources. It stays "" when there are no extras
     * or the mode is outside 0 to 8.
     */
    private String title = "";
    private FingerprintHelper fingerprintHelper;
    /**
     * Read only in mode 2, from the "isOpenFromKillState" extra, and passed to
     * onVerifyPinWithFlag; it stays false in every other mode.
     */
    private boolean openedFromKillState = false;
    /**
     * Copied from the "lock_activity" extra only when that key is present; otherwise it stays
     * false.
     */
    public boolean lockActivity = false;
    /**
     * Stays -1 when the activity starts without extras. Bundle.getInt returns 0 for a missing
     * "check" key, so a bundle without that key behaves as mode 0.
     */
    private int checkMode = -1;

    /**
     * Gives each of the six dot views a square pixel size, in order from the first PIN position to
     * the sixth. The first dot's params go back through setLayoutParams, which requests a layout.
     * The other five are edited in place and make no layout request of their own.
     */
    private void setDotSizes(int first, int sec, int third, int four, int five, int six) {
        ViewGroup.LayoutParams layoutParams = binding.sendIcon.getLayoutParams();
        layoutParams.height = first;
        layoutParams.width = first;
        binding.sendIcon.setLayoutParams(layoutParams);

        binding.micIcon.getLayoutParams().height = sec;
        binding.micIcon.getLayoutParams().width = sec;

        binding.cameraIcon.getLayoutParams().width = third;
        binding.cameraIcon.getLayoutParams().height = third;

        binding.galleryIcon.getLayoutParams().width = four;
        binding.galleryIcon.getLayoutParams().height = four;

        binding.stickerIcon.getLayoutParams().width = five;
        binding.stickerIcon.getLayoutParams().height = five;

        binding.gifIcon.getLayoutParams().width = six;
        binding.gifIcon.getLayoutParams().height = six;
    }

    /**
     * called to setup UI according to comming data from intent
     */
    private void setupFromIntent() {
        // Focuses the PIN field before the keyboard toggle, so typed digits go to messageInput.
        binding.messageInput.requestFocus();
        AppUtils.toggleKeyboard((Context) this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkMode = bundle.getInt("check");
            if (bundle.containsKey("lock_activity"))
                lockActivity = bundle.getBoolean("lock_activity");
            // Modes map to titles as follows: 0 whole app, 1 archive, 2 passcode prompt, 3 change
            // PIN, 4 secret chat, 5 disable lock, 6 archive chat, 7 forgot PIN, 8 forward. Any
            // other value leaves title empty and the layout defaults untouched.
            switch (checkMode) {
                case 0:
                    title = getString(R.string.whole_app);
                    break;
                case 1:
                    title = getString(R.string.archive);
                    break;
                case 2:
                    title = getString(R.string.please_enter_passcode_to_proceed);
                    // Mode 2 hides closeButton, so onBackPressed takes its finishAffinity branch.
                    // It also hides inputLayout and secondaryButton and shows only primaryButton.
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    binding.closeButton.setVisibility(View.GONE);
                    binding.inputLayout.setVisibility(View.GONE);
                    binding.secondaryButton.setVisibility(View.GONE);
                    openedFromKillState = bundle.getBoolean("isOpenFromKillState");
                    break;
                case 3:
                    title = getString(R.string.change_pin);
                    binding.secondaryButton.setVisibility(View.GONE);
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    title = getString(R.string.secret_chat);
                    binding.secondaryButton.setVisibility(View.GONE);
                    binding.titleText.setText(getString(R.string.enter_your_6_digit_pin));
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    title = getString(R.string.disable_weldatro_lock);
                    binding.secondaryButton.setVisibility(View.GONE);
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    title = getString(R.string.archive_chat);
                    binding.secondaryButton.setVisibility(View.GONE);
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    title = getString(R.string.forgot_pin);
                    binding.primaryButton.setVisibility(View.GONE);
                    binding.secondaryButton.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    title = getString(R.string.forward);
                    binding.primaryButton.setVisibility(View.GONE);
                    binding.secondaryButton.setVisibility(View.GONE);
                    break;
            }
        }
        // Built only after title is resolved, because the view model takes the title in its
        // constructor. executePendingBindings then applies the bound values to the views at once
        // instead of on the next frame.
        binding.setViewModel(new PassCodeViewModel(this, getSupportFragmentManager(), binding, title));
        binding.executePendingBindings();
        fingerprintHelper = FingerprintHelper.create(this, this);
        // Registered last, so no text event reaches onTextChanged before binding holds a view
        // model; the six-digit branch dereferences binding.getViewModel().
        binding.messageInput.addTextChangedListener(this);
    }

    /**
     * Clearing the text already fires onTextChanged with length 0, which grays and shrinks the
     * dots, and the lines below repeat that. The secondaryButton background, which the length-0
     * branch leaves alone, is reset to the gray drawable only here.
     */
    private void resetPin() {
        binding.messageInput.setText("");
        binding.sendIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.micIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.secondaryButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_next_button));

        setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));

    }

    /**
     * The cancel, error and failure fingerprint callbacks do nothing, so after a failed scan the
     * typed PIN is the remaining way through.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void showError(int errorId, String msg) {

    }

    @Override
    public void onAuthenticated(FingerprintManager.CryptoObject cryptoObject) {
        // A recognised fingerprint skips the PIN check entirely and leaves the next destination to
        // the view model.
        binding.getViewModel().navigateByAction(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onBackPressed() {
        // closeButton is hidden only in mode 2. In that mode Back calls finishAffinity, which also
        // finishes the activities below this one in the task that share its affinity, so the user
        // cannot step back past the prompt.
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pass_code);
        setupFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription begun in onStart. fingerprintHelper is non-null here
        // because setupFromIntent runs in onCreate.
        EventBus.getDefault().unregister(this);
        fingerprintHelper.stopListening();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount event) {
        // Runs on the main thread, so resetPin may touch views; events with any other name are
        // ignored.
        if (event.name.equals("reset_layout")) {
            resetPin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fingerprintHelper.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fingerprint unlock is offered in every mode except change PIN, which is detected by
        // comparing title with the change_pin string.
        if (!title.equals(getString(R.string.change_pin)))
            fingerprintHelper.startListening();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, but unregistering happens only in
        // onDestroy. EventBus throws when the same subscriber registers twice, hence the
        // isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Uses the field's current length, not the callback arguments. For length n, dot n gets
        // the gradient at 18dp, every other dot is sized 10dp, and dots after n turn gray; dots
        // before n keep their drawable. Typing "12" leaves dot one gradient at 10dp, dot two
        // gradient at 18dp, and dots three to six gray at 10dp. Lengths above six match no case.
        switch (binding.messageInput.getText().length()) {
            case 0:
                binding.sendIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.micIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));
                break;
            case 1:
                binding.sendIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.micIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes(
                        (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));

                break;
            case 2:
                binding.micIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));
                break;
            case 3:
                binding.cameraIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));
                break;
            case 4:
                binding.galleryIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));
                break;
            case 5:
                binding.stickerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                // Going back to five digits turns the secondary button gray again, undoing the
                // gradient set at six.
                binding.secondaryButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_next_button));
                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp));
                break;
            case 6:
                binding.gifIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                // At six digits the secondary button turns gradient, and the PIN is checked at
                // once with no button press.
                binding.secondaryButton.setBackground(getResources().getDrawable(R.drawable.bg_button_gradiant));
                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp));
                // Verification runs only while the view model's pinMessage holds the
                // please_enter_passcode_to_proceed text. With any other message, reaching six
                // digits only redraws the dots.
                if (binding.getViewModel().pinMessage.get().equals(getString(R.string.please_enter_passcode_to_proceed))) {

                    // Routes by title: disable lock, archive chat, secret chat and forward each
                    // have their own call, and change PIN passes both buttons to
                    // onPinResetVisibility. Every other title, including the mode 2 prompt and the
                    // empty title, goes to onVerifyPinWithFlag with openedFromKillState.
                    if (title.equals(getString(R.string.disable_weldatro_lock))) {
                        binding.getViewModel().onDisableLockVerified(binding.messageInput.getText().toString());
                    } else if (title.equals(getString(R.string.archive_chat))) {
                        binding.getViewModel().onVerifyPinNavigate(binding.messageInput.getText().toString());
                    } else if (title.equals(getString(R.string.secret_chat))) {
                        binding.getViewModel().onSecretChatVerified(binding.messageInput.getText().toString());
                    } else if (title.equals(getString(R.string.forward))) {
                        binding.getViewModel().onVerifyPinForward(binding.messageInput.getText().toString(), this);
                    } else {
                        if (!title.equals(getString(R.string.change_pin))) {
                            binding.getViewModel().onVerifyPinWithFlag(binding.messageInput.getText().toString(), openedFromKillState);

                        } else {
                            binding.getViewModel().onPinResetVisibility(binding.messageInput.getText().toString(), binding.secondaryButton, binding.primaryButton);

                        }

                    }
                }

                break;
        }
    }

    public void finishActivity() {
        finish();
    }

}
