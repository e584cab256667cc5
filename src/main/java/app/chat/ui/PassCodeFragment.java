/*
 * Drives a six-digit pass-code screen: one input field feeds six dot images that grow and change
 * colour as digits are typed, and the sixth digit triggers a PassCodeViewModel check chosen by the
 * screen title. The "check" argument sets that title and which buttons show before the view model
 * is built with it. Fingerprint scanning runs while the fragment is resumed, except on the
 * change-pin screen, and a successful scan hands navigation to the view model. A "reset_layout"
 * EventBus event clears the field and the dots; the fragment registers in onStart and unregisters
 * in onDestroy.
 */
package app.chat.ui;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.FormEditBinding;
import app.fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintHelper;
import app.viewmodel.PassCodeViewModel;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassCodeFragment extends Fragment implements TextWatcher, FingerprintCallback {

    private FormEditBinding binding;
    /**
     * Created in setupPassCode and used without null checks in onPause, onResume and onDestroy, so
     * setupPassCode must run before those callbacks.
     */
    private FingerprintHelper fingerprintHelper;
    /**
     * Holds a localized string resource; onTextChanged and onResume compare against it, and it
     * stays empty when there are no arguments or the check value matches no case.
     */
    private String title = "";
    /**
     * Only case 2 reads this flag from arguments; it reaches the view model only through the
     * default verification at six digits.
     */
    private boolean openedFromKillState = false;
    /**
     * Stays -1 without arguments and is read only by the switch below.
     */
    private int checkType = -1;

    /**
     * Must run after the binding is inflated: it focuses the field and toggles the keyboard,
     * resolves the title and button visibility from the argument, then builds the view model and
     * the fingerprint helper.
     */
    private void setupPassCode() {

        binding.nameInput.requestFocus();
        AppUtils.toggleKeyboard((Context) getActivity());

        Bundle args = getArguments();

        if (args != null) {

            // Bundle.getInt returns 0 for a missing key, so arguments without "check" select case
            // 0.
            checkType = args.getInt("check");

            // the "check" argument selects what the entered pass code unlocks
            switch (checkType) {

                case 0:

                    title = getString(R.string.whole_app);
                    break;

                case 1:

                    title = getString(R.string.archive);
                    break;

                case 2:

                    // Case 2 is the only one that hides the back, bottom and cancel controls and
                    // reads the kill-state flag.
                    title = getString(R.string.please_enter_passcode_to_proceed);
                    binding.backButton.setVisibility(View.GONE);
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.cancelButton.setVisibility(View.GONE);
                    openedFromKillState = args.getBoolean("isOpenFromKillState");
                    binding.saveButton.setVisibility(View.VISIBLE);
                    break;

                case 3:

                    title = getString(R.string.change_pin);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.saveButton.setVisibility(View.VISIBLE);
                    break;

                case 4:

                    title = getString(R.string.secret_chat);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.saveButton.setVisibility(View.VISIBLE);
                    break;

                case 5:

                    title = getString(R.string.disable_weldatro_lock);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.saveButton.setVisibility(View.VISIBLE);
                    break;

                case 6:

                    title = getString(R.string.archive_chat);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.saveButton.setVisibility(View.VISIBLE);
                    break;

                case 7:

                    // Case 7 is the only one that shows cancel and hides save; cases 0 and 1 leave
                    // both buttons as the layout defines them.
                    title = getString(R.string.forgot_pin);
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.saveButton.setVisibility(View.GONE);
                    break;
                    
                case 8:

                    // Case 8 hides both buttons, and any value outside 0 to 8 leaves the title
                    // empty and the layout unchanged.
                    title = getString(R.string.forward);
                    binding.cancelButton.setVisibility(View.GONE);
                    binding.saveButton.setVisibility(View.GONE);
                    break;
            }
        }

        // The view model receives the resolved title, so the switch has to finish first.
        PassCodeViewModel vm = new PassCodeViewModel(getActivity(), getFragmentManager(), binding, title);
        binding.setViewModel(vm);
        binding.executePendingBindings();

        // The fragment is passed as the callback, so scan results come back through
        // onAuthenticated and the other FingerprintCallback methods below.
        fingerprintHelper = FingerprintHelper.create(getActivity(), this);

        binding.nameInput.addTextChangedListener(this);
    }

    /**
     * Returns all six dots to the gray 10dp state and the cancel button to its gray background;
     * clearing the text also fires onTextChanged with length 0, which repaints the dots the same
     * way.
     */
    private void resetPinDots() {
        binding.nameInput.setText("");
        binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.coverView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
        binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

        binding.cancelButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_next_button));

        // getDimension returns pixels as a float and the cast truncates, e.g. 10dp at density 1.5
        // gives 15.0 and then 15.
        setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));
    }

    /**
     * Each argument is the square side in pixels of one dot, in the order avatar, cover, icon,
     * badge, photo, thumb. The first is applied through setLayoutParams, and the other five by
     * editing their existing params in place.
     */
    private void setDotSizes(int offWidthAndHeight, int onWidthAndHeight2, int onWidthAndHeight3, int onWidthAndHeight4, int onWidthAndHeight5, int onWidthAndHeight6) {

        ViewGroup.LayoutParams params = binding.avatarView.getLayoutParams();
        params.width = offWidthAndHeight;
        params.height = offWidthAndHeight;
        binding.avatarView.setLayoutParams(params);

        binding.coverView.getLayoutParams().width = onWidthAndHeight2;
        binding.coverView.getLayoutParams().height = onWidthAndHeight2;

        binding.iconView.getLayoutParams().width = onWidthAndHeight3;
        binding.iconView.getLayoutParams().height = onWidthAndHeight3;

        binding.badgeView.getLayoutParams().width = onWidthAndHeight4;
        binding.badgeView.getLayoutParams().height = onWidthAndHeight4;

        binding.photoView.getLayoutParams().width = onWidthAndHeight5;
        binding.photoView.getLayoutParams().height = onWidthAndHeight5;

        binding.thumbView.getLayoutParams().width = onWidthAndHeight6;
        binding.thumbView.getLayoutParams().height = onWidthAndHeight6;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // The case is chosen by the whole field's length, not the changed range. Each case paints
        // the dot at that position with the gradient, grays the dots after it and makes it 18dp
        // while the others are 10dp; earlier dots keep their current image. For example, a third
        // digit turns iconView gradient and 18dp and shrinks coverView back to 10dp. A length over
        // six matches no case and changes nothing.
        switch (binding.nameInput.getText().length()) {

            case 0:

                binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.coverView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));

                break;

            case 1:

                binding.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.coverView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_18dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));

                break;

            case 2:

                binding.coverView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_18dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));
                break;

            case 3:

                binding.iconView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_18dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));

                break;

            case 4:

                binding.badgeView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_18dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp));

                break;

            case 5:

                // At five digits the cancel button turns gray again, so deleting the sixth digit
                // undoes the gradient background that six digits set.
                binding.photoView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));
                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gray_dot_pin));

                binding.cancelButton.setBackground(getResources().getDrawable(R.drawable.bg_gray_next_button));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_18dp), (int) getResources().getDimension(R.dimen.value_10dp));

                break;

            case 6:

                binding.thumbView.setImageDrawable(getResources().getDrawable(R.drawable.bg_gradiant_message_count));

                // Six digits give the cancel button the gradient background.
                binding.cancelButton.setBackground(getResources().getDrawable(R.drawable.bg_button_gradiant));

                setDotSizes((int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp),
                        (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_10dp), (int) getResources().getDimension(R.dimen.value_18dp));


                // Verification runs only while the view model's pin message equals the
                // enter-pass-code prompt; with any other message a full entry only redraws the
                // dots.
                if (binding.getViewModel().pinMessage.get().equals(getString(R.string.please_enter_passcode_to_proceed))) {
                    // Each branch below calls a single verifier and breaks out of the switch;
                    // titles that match none of them, such as whole app, archive, forgot PIN or
                    // the kill-state prompt, fall through to onVerifyPinWithFlag.
                    if (title.equals(getString(R.string.disable_weldatro_lock))) {
                        binding.getViewModel().onDisableLockVerified(binding.nameInput.getText().toString());
                        break;
                    }
                    if (title.equals(getString(R.string.archive_chat))) {
                        binding.getViewModel().onVerifyPinNavigate(binding.nameInput.getText().toString());
                        break;
                    }
                    if (title.equals(getString(R.string.secret_chat))) {
                        binding.getViewModel().onSecretChatVerified(binding.nameInput.getText().toString());
                        break;
                    }
                    if (title.equals(getString(R.string.forward))) {
                        binding.getViewModel().onVerifyPinForward(binding.nameInput.getText().toString(), getActivity());
                        break;
                    }
                    if (title.equals(getString(R.string.change_pin))) {
                        binding.getViewModel().onPinResetVisibility(binding.nameInput.getText().toString(), binding.cancelButton, binding.saveButton);
                        break;
                    }
                    binding.getViewModel().onVerifyPinWithFlag(binding.nameInput.getText().toString(), openedFromKillState);
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pass_code, container, false);
        View view = binding.getRoot();

        setupPassCode();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops fingerprint listening as well as leaving the bus, which pairs with the
        // registration done in onStart.
        fingerprintHelper.stopListening();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount event) {
        // Only the exact name "reset_layout" clears the entry; other NamedCount events are
        // ignored.
        if (event.name.equals("reset_layout")) {
            resetPinDots();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so that scanning runs only while the fragment is resumed.
        fingerprintHelper.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listening restarts on every resume except on the change-pin screen, where only typed
        // digits are accepted.
        if (!title.equals(getString(R.string.change_pin))) {
            fingerprintHelper.startListening();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showError(int errorId, String message) {

    }

    @Override
    public void onAuthenticated(FingerprintManager.CryptoObject result) {

        // A successful scan skips the six-digit check and calls the view model's navigation
        // directly.
        binding.getViewModel().navigateByAction(getActivity());
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onCancel() {

    }
}
