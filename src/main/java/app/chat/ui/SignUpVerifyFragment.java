/*
 * Verifies a one-time code typed into four single-character fields after a code was sent to the
 * phone number in the arguments. Setup reads the arguments, has the PhoneVerificationPresenter2
 * show the sent message, and starts a 60-second countdown that re-enables the resend label when it
 * ends. A code from SmsReceiver fills the fields and stops the countdown, and the text watchers
 * move focus forward on input and back on deletion. The presenter calls back into showOtpScreen,
 * showEditPhone, onVerified and dismissView; for "phone_number" the last two finish sign-up by
 * opening the dashboard, and for any other type they post update_phone_number and pop.
 */
package app.chat.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.ConversationEditBinding;
import app.viewmodel.PhoneVerificationPresenter2;

import com.weldatro.R;
import com.weldatro.model.ContactModel;
import com.weldatro.otpSMSReceiver.SmsReceiver;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.SignUpActivity;

import org.greenrobot.eventbus.EventBus;

public class SignUpVerifyFragment extends Fragment implements PhoneVerificationPresenter2.VerificationView, View.OnClickListener {

    private ConversationEditBinding binding;
    /**
     * checkType starts as "", so the equals checks below still run when there are no arguments.
     */
    private String countryCode, checkType = "", phoneNumber;
    private CountDownTimer resendTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_verify_mobile_number, container, false);
        View rootView = binding.getRoot();
        initViews();
        return rootView;
    }

    private void initViews() {
        // The presenter is created with this fragment as its view and stored in the binding; later
        // steps reach it through getConversation.
        binding.setConversation(new PhoneVerificationPresenter2(this, getActivity()));
        binding.executePendingBindings();
        Bundle extras = getArguments();
        if (extras != null) {
            checkType = extras.getString("check");
            countryCode = extras.getString("country_code");
            phoneNumber = extras.getString("phone_number");
            StringBuilder stringBuilder = new StringBuilder();
            // Code and number are joined with no separator; for example, "+1" and "5550100" become
            // "+15550100".
            stringBuilder.append(countryCode).append(phoneNumber);
            binding.getConversation().showOtpSentMessage(binding, stringBuilder.toString(), checkType);

            // The back button is shown and wired only for this check type.
            if (checkType.equals("add_group_description")) {
                binding.ibBack.setVisibility(View.VISIBLE);
                binding.ibBack.setOnClickListener(this::onClick);
            }
        }
        if (checkType.equals("phone_number")) {
            // This reaches SignUpActivity through its static binding, so that binding must already
            // be set.
            SignUpActivity.binding.stepperView.setVisibility(View.GONE);
        }

        binding.tvLabel.setPaintFlags(binding.tvLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs 60000 ms with one tick per 1000 ms; for example, a tick with 45000 ms left shows "
        // 45 Sec".
        resendTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                binding.tvCount.setText(" " + String.valueOf(l / 1000) + " Sec");
            }

            @Override
            public void onFinish() {
                try{
                    // onFinish can fire after the fragment has lost its context, so the colour is
                    // set only while a context exists.
                    if (getContext() != null && getContext().getResources() != null) {
                        binding.tvLabel.setTextColor(getContext().getResources().getColor(R.color.colorRedText));
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                // Enabling the label is what allows a resend once the countdown ends.
                binding.tvLabel.setEnabled(true);
            }
        };
        resendTimer.start();

        // Spread the received code over the four OTP fields
        SmsReceiver.setListener(otp -> {
            ContactModel contactModel = new ContactModel();
            contactModel.setFirstDigit(otp.substring(0));
            contactModel.setSecondDigit(otp.substring(1));
            contactModel.setThirdDigit(otp.substring(2));
            contactModel.setFourthDigit(otp.substring(3));
            binding.setMessage(contactModel);
            // Stopping the timer keeps the resend label disabled after an automatic fill.
            resendTimer.cancel();
        });

        binding.etFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character moves focus to the next field and darkens the underline; an empty
                // field in this first box clears focus and hides the keyboard.
                if (s.toString().length() == 1) {
                    binding.etSecond.requestFocus();
                    // setBackgroundTintList exists only from API 21, so older devices keep the
                    // default tint.
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etFirst.setBackgroundTintList(getResources().getColorStateList(R.color.colorBlackText));
                    }
                } else if (s.toString().length() == 0) {
                    binding.etFirst.clearFocus();
                    AppUtils.hideKeyboardFromView(getActivity(), binding.etFirst);
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etFirst.setBackgroundTintList(getResources().getColorStateList(R.color.colorViewLine));
                    }
                }
            }
        });
        binding.etSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    binding.etThird.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etSecond.setBackgroundTintList(getResources().getColorStateList(R.color.colorBlackText));
                    }
                } else if (s.toString().length() == 0) {
                    // Deleting the second digit sends focus back to the first field; the third and
                    // fourth fields step back the same way.
                    binding.etFirst.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etSecond.setBackgroundTintList(getResources().getColorStateList(R.color.colorViewLine));
                    }
                }
            }
        });
        binding.etThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    binding.etFourth.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etThird.setBackgroundTintList(getResources().getColorStateList(R.color.colorBlackText));
                    }
                } else if (s.toString().length() == 0) {
                    binding.etSecond.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etThird.setBackgroundTintList(getResources().getColorStateList(R.color.colorViewLine));
                    }
                }
            }
        });
        binding.etFourth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etFourth.setBackgroundTintList(getResources().getColorStateList(R.color.colorBlackText));
                    }
                    // The fourth digit is the last, so focus is cleared and the keyboard is hidden
                    // instead of moving on.
                    binding.etFourth.clearFocus();
                    AppUtils.hideKeyboardFromView(getActivity(), binding.etFourth);
                } else if (s.toString().length() == 0) {
                    binding.etThird.requestFocus();
                    if (Build.VERSION.SDK_INT >= 21) {
                        binding.etFourth.setBackgroundTintList(getResources().getColorStateList(R.color.colorViewLine));
                    }
                }
            }
        });
    }

    @Override
    public void showOtpScreen() {
        // All four fields must be non-empty; verifyOtp also receives the timer, and otherwise only
        // a snackbar is shown.
        if (!TextUtils.isEmpty(binding.etFirst.getText().toString()) && !TextUtils.isEmpty(binding.etSecond.getText().toString()) &&
                !TextUtils.isEmpty(binding.etThird.getText().toString()) && !TextUtils.isEmpty(binding.etFourth.getText().toString())) {
            binding.getConversation().verifyOtp(countryCode, phoneNumber, binding, resendTimer);
        } else {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.invalid_otp));
        }
    }

    @Override
    public void dismissView() {
        // dismissView and onVerified take the same two branches.
        if (checkType.equals("phone_number")) {
            SignUpActivity.signUpInProgress = false;
            // NEW_TASK with CLEAR_TASK starts the dashboard in a fresh task, so the sign-up
            // screens are no longer in the back stack.
            SignUpActivity.binding.getState().animateStepFour(getActivity());
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // The event goes out before the pop, so listeners hear of the change while this screen
            // is being removed.
            EventBus.getDefault().post(new NamedCount("update_phone_number", 0));
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onVerified() {
        if (checkType.equals("phone_number")) {
            SignUpActivity.signUpInProgress = false;
            SignUpActivity.binding.getState().animateStepFour(getActivity());
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(new NamedCount("update_phone_number", 0));
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void showEditPhone() {
        // Cancelling before starting restarts the countdown from the full 60 seconds.
        resendTimer.cancel();
        resendTimer.start();
        // The label stays grey and disabled until the timer's onFinish enables it again.
        binding.tvLabel.setTextColor(getResources().getColor(R.color.colorChatHintText));
        binding.tvLabel.setEnabled(false);
        binding.getConversation().linkPhoneToUser(binding, countryCode, phoneNumber);
    }

    @Override
    public void onClick(View v) {
        // Only btnBackVerify is handled, and it pops this fragment.
        switch (v.getId()) {
            case R.id.btnBackVerify:
                getFragmentManager().popBackStack();
                break;
        }
    }
}
