package com.weldatro.view.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.AddProfilePhotoFragment;
import app.ui.binding.SignUpStepperBinding;
import app.viewmodel.SignUpStepperPresenter;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;

/**
 * Sign-up stepper. The steps (profile, gender and birthday, phone, code) are fragments in
 * frameLayoutSignUp; the header shows one progress bar and star per step, driven through the
 * static binding and animators by SignUpStepperPresenter.
 */
public class SignUpActivity extends AppCompatActivity implements SignUpStepperPresenter.StepperListener {

    /**
     * These are static so the presenter and the step fragments can reach the header. They point at
     * the most recently created sign-up screen.
     */
    public static SignUpStepperBinding binding;
    public static ValueAnimator stepOneAnimator, stepTwoAnimator, stepThreeAnimator, stepFourAnimator, stepFiveAnimator;
    public static boolean stepOneFilled, stepTwoFilled, stepThreeFilled, stepFourFilled, stepFiveFilled;
    /**
     * True while the first (profile) step is shown.
     */
    public static boolean isProfileStep;
    /**
     * True from the start of sign-up until the phone code is verified.
     */
    public static boolean signUpInProgress;
    public ReferralPreferences preferences;

    /**
     * Holds the install referral sent with a sign-up.
     */
    public static class ReferralPreferences {
        private final SharedPreferences prefs;

        ReferralPreferences(Context context) {
            prefs = context.getSharedPreferences("referral", Context.MODE_PRIVATE);
        }

        public String getReferralCode() {
            return prefs.getString("referral_code", "");
        }

        void setReferralCode(String referralCode) {
            prefs.edit().putString("referral_code", referralCode).apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
        binding.setState(new SignUpStepperPresenter(this));
        binding.executePendingBindings();
        AppUtils.setStatusBarStyle(this);

        // The statics outlive any one screen, so every new sign-up resets all steps to unfilled
        // and gets new animators.
        stepOneFilled = stepTwoFilled = stepThreeFilled = stepFourFilled = stepFiveFilled = false;
        stepOneAnimator = newStepAnimator();
        stepTwoAnimator = newStepAnimator();
        stepThreeAnimator = newStepAnimator();
        stepFourAnimator = newStepAnimator();
        stepFiveAnimator = newStepAnimator();
        isProfileStep = true;
        signUpInProgress = true;

        preferences = new ReferralPreferences(this);
        refreshReferralCode();

        Fragment fragment = new AddProfilePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("language", getIntent().getStringExtra("language"));
        bundle.putString("language_code", getIntent().getStringExtra("language_code"));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayoutSignUp, fragment, "add_profile_photo");
        transaction.commit();
    }

    /**
     * Each step's bar fills from 0 to 100; the presenter plays it forwards or backwards.
     */
    private ValueAnimator newStepAnimator() {
        // Over 300 ms the value runs from 0 to 100, which is one bar's full fill.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(300);
        return animator;
    }

    /**
     * Reads the referral again: the one stored from the install, else the name of the store that
     * installed the app.
     */
    public void refreshReferralCode() {
        // A stored code is kept. Only the empty default, returned when nothing is saved yet, is
        // replaced.
        if (!preferences.getReferralCode().equals(""))
            return;
        String installer = null;
        try {
            // The lookup can throw or return null. Both cases fall back to the app's own package
            // name.
            installer = getPackageManager().getInstallerPackageName(getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, an install from com.android.vending stores
        // "utm_source=com.android.vending&utm_medium=organic".
        preferences.setReferralCode("utm_source=" + (installer != null ? installer : getPackageName()) + "&utm_medium=organic");
    }

    /**
     * The stepper's back button.
     */
    @Override
    public void onProceed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Earlier steps are popped one at a time. From the first step, back cancels sign-up and
        // closes with a slide to the right.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            signUpInProgress = false;
            finish();
            overridePendingTransition(R.anim.fade_in_fragment, R.anim.slide_out_right);
        }
    }
}
