/*
 * Phone step of sign-up. It wires the presenter into the layout, loads the country list once into
 * a static list, and preselects the country that matches the device locale. Tapping the country
 * button opens CodePicker with request code 5, and the returned "country_code" selects a country
 * again. Continue checks for a non-empty number before the presenter sends the code, and success
 * replaces the container with SignUpVerifyFragment, passing the dial code and number.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.PhoneNumberBinding;
import app.viewmodel.PhoneVerificationPresenter;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.country.model.Country;
import com.weldatro.utils.country.model.CountryListResponse;
import com.weldatro.view.activity.CodePicker;
import com.weldatro.view.activity.SignUpActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone step of sign-up: the user picks a country and types a number, the code is sent by
 * PhoneVerificationPresenter and SignUpVerifyFragment takes the code.
 */
public class PhoneNumberFragment extends Fragment implements PhoneVerificationPresenter.PhoneVerificationView {
    /**
     * The countries of country_data.json, also listed by CodePicker.
     */
    public static List<Country> countries = new ArrayList<>();
    private PhoneNumberBinding binding;
    private PhoneVerificationPresenter presenter;

    private void setupViews() {
        // executePendingBindings applies the presenter to the views immediately instead of on the
        // next frame, before the privacy links are set up on the same binding.
        presenter = new PhoneVerificationPresenter(this, getActivity());
        binding.setPresenter(presenter);
        binding.executePendingBindings();
        presenter.setPrivacyLinks(binding, getActivity());
        // The list must be loaded before the locale loop below, which reads countries.
        loadCountries();

        // The region from the locale is matched case-insensitively against each country code; with
        // no match, or an empty list, the title and subtitle keep their layout values.
        String countryLocale = getResources().getConfiguration().locale.getCountry();
        for (Country country : countries) {
            if (country.getCode().equalsIgnoreCase(countryLocale)) {
                showCountry(country);
                break;
            }
        }
        // Request code 5 is the one onActivityResult checks for.
        binding.buttonLayout.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CodePicker.class), 5));
    }

    private void loadCountries() {
        // The list is static, so the asset is parsed only while it is still empty, and later
        // fragments reuse it.
        if (countries.size() > 0)
            return;
        try (InputStream is = getActivity().getAssets().open("country_data.json")) {
            // The whole asset is read into a single buffer sized by available() and decoded as
            // UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            CountryListResponse countryList = new Gson().fromJson(new String(buffer, "UTF-8"), CountryListResponse.class);
            countries = countryList.getCountries();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void showCountry(Country country) {
        binding.titleText.setText(country.getName());
        // subtitleText holds the dial code, which onPhoneVerified later passes on as
        // "country_code".
        binding.subtitleText.setText(country.getDialCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_enter_phone_number, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the shown country
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 5 && data != null) {
            // A missing extra becomes the text "null", which matches no country code.
            String code = String.valueOf(data.getExtras().get("country_code"));
            for (Country country : countries) {
                if (country.getCode().equalsIgnoreCase(code)) {
                    showCountry(country);
                    break;
                }
            }
        }
    }

    /**
     * Continue: the number is sent for a verification code.
     */
    @Override
    public void onSuccess() {
        // Trimming makes input of only spaces count as empty.
        if (TextUtils.isEmpty(binding.inputField.getText().toString().trim())) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_mobile_number));
            return;
        }
        AppUtils.hideKeyboardFromView(getActivity(), binding.inputField);
        presenter.sendVerificationCode(binding);
    }

    /**
     * The code was sent: the code step follows.
     */
    @Override
    public void onPhoneVerified(String number) {
        SignUpActivity.binding.getState().animateStepThree(getActivity());
        SignUpActivity.stepThreeFilled = true;
        Fragment fragment = new SignUpVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", "phone_number");
        bundle.putString("country_code", binding.subtitleText.getText().toString());
        // The number returned by the presenter is used when present; otherwise the trimmed typed
        // text is used.
        bundle.putString("phone_number", number != null ? number : binding.inputField.getText().toString().trim());
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, in that order.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        transaction.replace(R.id.frameLayoutSignUp, fragment, "sign_up_verify");
        // Added to the back stack so that onCancel's popBackStack, or the back key, returns to
        // this step.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onCancel() {
        AppUtils.hideKeyboardFromView(getActivity(), binding.inputField);
        getParentFragmentManager().popBackStack();
    }
}
