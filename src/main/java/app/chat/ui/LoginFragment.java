/*
 * Signs a user in with a password and either an email or user name or a phone number, switching
 * between the two entry modes in place. setupViews attaches three FieldWatcher instances that pass
 * each field's text to LoginPresenter as it is typed, and routes every click through onClick,
 * which matches on the view id. attemptLogin validates the fields for the current loginType before
 * calling presenter.login, and the presenter answers through the LoginView callbacks, which start
 * other activities or pop this fragment. loginType is the shared switch set by showEmailMode and
 * showPhoneMode and read by attemptLogin.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.LoginBinding;
import app.viewmodel.LoginPresenter;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.SessionManager;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.ForgotPasswordActivity;
import com.weldatro.view.activity.HelpAndSupportActivity;
import com.weldatro.view.activity.PaymentTermsActivity;
import com.weldatro.view.activity.RestoreActivity;
import com.weldatro.view.activity.SignUpActivity;

/**
 * Login with email or user name, or with a phone number, and a password. It is shown inside the
 * splash screen, and a successful login goes on to the chat restore offer or the dashboard.
 */
public class LoginFragment extends Fragment implements LoginPresenter.LoginView, View.OnClickListener {
    private LoginBinding binding;
    private LoginPresenter presenter;
    private SessionManager sessionManager;
    /**
     * The email string for email or user-name login, the mobile_no string for phone login.
     */
    private String loginType;

    private void setupViews() {
        sessionManager = SessionManager.getSessionManager();
        presenter = new LoginPresenter(this, getActivity());
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        loginType = getString(R.string.email);
        // A failure while linking the country picker with the phone field is only printed, so the
        // rest of the setup still runs.
        try {
            binding.ccp.registerCarrierNumberEditText(binding.etPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each watcher keeps its field's id, which afterTextChanged uses to pick the presenter
        // setter.
        binding.etEmail.addTextChangedListener(new FieldWatcher(binding.etEmail.getId()));
        binding.etPhone.addTextChangedListener(new FieldWatcher(binding.etPhone.getId()));
        binding.etPassword.addTextChangedListener(new FieldWatcher(binding.etPassword.getId()));
        binding.backButton.setOnClickListener(this);
        binding.btnCross.setOnClickListener(this);
        binding.tvPhoneExplanation.setOnClickListener(this);
        binding.submitLayout.setOnClickListener(this);
        binding.tvForgot.setOnClickListener(this);
        binding.tvSignup.setOnClickListener(this);
        binding.tvTermPolicy.setOnClickListener(this);
        binding.tvLicenseAgreement.setOnClickListener(this);
        // Called last, so the fragment opens in email mode with the phone layout hidden.
        showEmailMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    /**
     * The two modes mirror each other: exactly one of emailLayout and phoneLayout is visible,
     * btnCross shows only in phone mode to switch back, and tvPhoneExplanation only in email mode
     * to switch over.
     */
    private void showEmailMode() {
        loginType = getString(R.string.email);
        binding.emailLayout.setVisibility(View.VISIBLE);
        binding.phoneLayout.setVisibility(View.GONE);
        binding.btnCross.setVisibility(View.GONE);
        binding.tvPhoneExplanation.setVisibility(View.VISIBLE);
    }

    private void showPhoneMode() {
        loginType = getString(R.string.mobile_no);
        binding.emailLayout.setVisibility(View.GONE);
        binding.phoneLayout.setVisibility(View.VISIBLE);
        binding.btnCross.setVisibility(View.VISIBLE);
        binding.tvPhoneExplanation.setVisibility(View.GONE);
    }

    /**
     * Both fields must be filled in; an email-looking entry must also be a valid address.
     */
    private void attemptLogin() {
        // Only the field of the current mode is read and trimmed; the other field's content is
        // ignored.
        String identifier = loginType.equals(getString(R.string.email)) ? binding.etEmail.getText().toString().trim()
                : binding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(identifier)) {
            AppUtils.showSnackbarMessage(getActivity(), getString(loginType.equals(getString(R.string.email))
                    ? R.string.please_enter_email : R.string.please_enter_mobile_number));
            return;
        }
        // The address check runs only when the entry contains "@", so a user name such as "sam"
        // passes while "sam@" is rejected as an invalid email.
        if (identifier.contains("@") && !AppUtils.isValidEmail(identifier)) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_a_valid_email_address));
            return;
        }
        // The password is checked untrimmed, so one made only of spaces is not treated as empty.
        if (TextUtils.isEmpty(binding.etPassword.getText().toString())) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_password));
            return;
        }
        AppUtils.hideKeyboardFromView(getActivity(), binding.etPassword);
        // The session's language code is preferred; AppUtils.languageCode is the fallback when
        // none is stored.
        String languageCode = sessionManager.getLanguageCode() != null ? sessionManager.getLanguageCode() : AppUtils.languageCode;
        presenter.login(binding, loginType, languageCode);
    }

    @Override
    public void onClick(View view) {
        // Compares against each bound view's id in turn; a click from any view not in this chain
        // does nothing.
        int id = view.getId();
        if (id == binding.backButton.getId()) {
            presenter.navigateBack();
        } else if (id == binding.btnCross.getId()) {
            showEmailMode();
        } else if (id == binding.tvPhoneExplanation.getId()) {
            showPhoneMode();
        } else if (id == binding.submitLayout.getId()) {
            attemptLogin();
        } else if (id == binding.tvForgot.getId()) {
            presenter.openForgotPassword();
        } else if (id == binding.tvSignup.getId()) {
            presenter.openSignUp();
        } else if (id == binding.tvTermPolicy.getId()) {
            presenter.openTerms();
        } else if (id == binding.tvLicenseAgreement.getId()) {
            presenter.openPrivacy();
        }
    }

    /**
     * Opens the sign-up stepper in the chosen language.
     */
    @Override
    public void onPhoneClick() {
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        // The session values are passed as read, without the fallback that attemptLogin applies to
        // the language code.
        intent.putExtra("language", sessionManager.getLanguage());
        intent.putExtra("language_code", sessionManager.getLanguageCode());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
    }

    /**
     * Shows the privacy policy.
     */
    @Override
    public void onEmailClick() {
        Intent intent = new Intent(getActivity(), PaymentTermsActivity.class);
        intent.putExtra("check", getString(R.string.privacypolicy));
        startActivity(intent);
    }

    /**
     * Shows the terms of service.
     */
    @Override
    public void onRegisterClick() {
        Intent intent = new Intent(getActivity(), PaymentTermsActivity.class);
        intent.putExtra("check", getString(R.string.terms_services));
        startActivity(intent);
    }

    @Override
    public void onPasswordClick() {
        startActivity(new Intent(getActivity(), ForgotPasswordActivity.class).putExtra("is_forgot_password", true));
    }

    /**
     * Opens help and support.
     */
    @Override
    public void onCountryClick() {
        startActivity(new Intent(getActivity(), HelpAndSupportActivity.class));
    }

    /**
     * Nothing to restore: the dashboard opens in a new task.
     */
    @Override
    public void onLoginComplete() {
        // The restore status is posted before leaving; NEW_TASK together with CLEAR_TASK drops the
        // current task, so back from the dashboard does not return to this screen.
        sessionManager.postRestoreStatus(true);
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * An Android chat backup exists for this account: the restore offer comes first.
     */
    @Override
    public void openChatRestore() {
        // Same task clearing as onLoginComplete, but no restore status is posted here.
        Intent intent = new Intent(getActivity(), RestoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBack() {
        AppUtils.hideKeyboardFromView(getActivity(), binding.etEmail);
        // Besides popping the parent back stack, this fragment is removed in its own transaction,
        // so it is taken off even when it was added without a back-stack entry.
        getParentFragmentManager().popBackStack();
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Hands each credential field to the presenter as it is typed.
     */
    private class FieldWatcher implements TextWatcher {
        /**
         * Compared in afterTextChanged with the ids of etEmail and etPhone; any other id is
         * handled as the password field, which holds because only three watchers are created.
         */
        private final int fieldId;

        FieldWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        /**
         * Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
         * left empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (fieldId == binding.etEmail.getId())
                presenter.setEmail(s);
            else if (fieldId == binding.etPhone.getId())
                presenter.setPhone(s);
            else
                presenter.setPassword(s);
        }
    }
}
