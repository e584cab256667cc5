/*
 * Collects the gender and date of birth for the second sign-up step and hands them to
 * DateOfBirthPresenter, which is created in setupViews and so exists only after onCreateView has
 * run. The callbacks onSuccessNavigate, onBackPressed and onDataSaved each call selectGender,
 * which stores the value and highlights one button. onPickerShown fills dateOfBirth from a date
 * dialog. submit forwards the pair only when both are non-empty, and onVerificationNeeded then
 * swaps in the phone step.
 */
package app.chat.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ProfileDetailsBinding;
import app.viewmodel.DateOfBirthPresenter;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.SignUpActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Second sign-up step: gender (three buttons) and date of birth (date picker). Both are sent with
 * DateOfBirthPresenter.submitDetails, and the phone step follows.
 */
public class GenderDobFragment extends Fragment implements DateOfBirthPresenter.DateOfBirthView {
    private ProfileDetailsBinding binding;
    private DateOfBirthPresenter presenter;
    /**
     * Holds "male", "female" or "other" once a button is chosen and stays empty until then, which
     * submit treats as missing.
     */
    private String gender = "";
    /**
     * yyyy-MM-dd, empty until a date is picked.
     */
    private String dateOfBirth = "";

    private void setupViews() {
        presenter = new DateOfBirthPresenter(this, getActivity());
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        // Not focusable, so the field takes no typed text and a tap reaches the click listener;
        // the date dialog is the only way dateOfBirth gets set.
        binding.inputText.setFocusable(false);
        binding.inputText.setOnClickListener(v -> presenter.onDatePickerShown());
        binding.iconView.setOnClickListener(v -> submit());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_gender_and_dob, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    /**
     * Each button is compared with its own string, so at most one is selected; any other value
     * clears all three while still being stored in gender.
     */
    private void selectGender(String value) {
        gender = value;
        binding.cancelButton.setSelected(value.equals("male"));
        binding.okButton.setSelected(value.equals("female"));
        binding.retryButton.setSelected(value.equals("other"));
    }

    /**
     * Both answers are required; an empty one is reported as a date error.
     */
    private void submit() {
        if (gender.equals("") || dateOfBirth.equals("")) {
            presenter.onValidationFailed();
            return;
        }
        presenter.submitDetails(binding, dateOfBirth, gender);
    }

    /**
     * First gender button.
     */
    @Override
    public void onSuccessNavigate() {
        selectGender("male");
    }

    /**
     * Third gender button.
     */
    @Override
    public void onDataSaved() {
        selectGender("other");
    }

    /**
     * Second gender button.
     */
    @Override
    public void onBackPressed() {
        selectGender("female");
    }

    @Override
    public void onDateError() {
        // With no gender chosen the title text is shown as the message, otherwise the date string
        // resource.
        AppUtils.showSnackbarMessage(getActivity(), gender.equals("") ? binding.titleText.getText().toString() : getString(R.string.date));
    }

    @Override
    public void onCancel() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Saved on the server: the phone step follows.
     */
    @Override
    public void onVerificationNeeded() {
        SignUpActivity.binding.getState().animateStepTwo(getActivity());
        SignUpActivity.stepTwoFilled = true;
        Fragment fragment = new PhoneNumberFragment();
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        // Replacing in frameLayoutSignUp with addToBackStack lets the back key return to this
        // step; the "phone_number" tag names the new fragment in the manager.
        transaction.replace(R.id.frameLayoutSignUp, fragment, "phone_number");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The picker opens 18 years back.
     */
    @Override
    public void onPickerShown() {
        // The dialog opens on today's month and day, 18 years back; setMaxDate below rules out
        // only future dates, so later birth dates can still be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            // Calendar months are zero-based: picking day 5 of the third month gives month 2, so
            // dateOfBirth ends in "-03-05" and the field shows "5", entry 2 of getMonths(), then
            // the year. Locale.ENGLISH keeps the stored digits ASCII.
            dateOfBirth = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picked.getTime());
            binding.inputText.setText(dayOfMonth + " " + presenter.getMonths().get(month) + " " + year);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }
}
