/*
 * Backs the phone-verification step of sign-up, checking a four-digit code and saving the verified
 * number locally. showOtpSentMessage must run before verifyOtp, because it records the source that
 * verifyOtp compares. The digit setters fill a ContactModel that verifyOtp joins into one code. An
 * accepted code cancels the passed-in timer and stores the new access token, then either marks the
 * number verified at once or, for one source, first sends it through updateUser. Each request
 * swaps the photo for a looping animation and blocks interaction until its callback, and results
 * reach the fragment through VerificationView.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.SignUpVerifyFragment;
import app.common.ApiClient;
import app.ui.binding.ConversationEditBinding;

import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ContactModel;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerificationPresenter2 {
    /**
     * The constructor only accepts a SignUpVerifyFragment here, so that fragment is what receives
     * these callbacks.
     */
    private VerificationView view;
    private Context context;
    private ContactModel otpForm;
    private PojoLoginData loginData;
    private RealmDataStore userRepository;
    /**
     * Null until showOtpSentMessage runs; verifyOtp calls equals on it after an accepted code.
     */
    private String source;

    public PhoneVerificationPresenter2(SignUpVerifyFragment view, FragmentActivity context) {
        this.view = view;
        this.context = context;
        otpForm = new ContactModel();
        userRepository = RealmDataStore.getInstance();
        loginData = userRepository.getCurrentUserData();

    }

    public void showOtpSentMessage(ConversationEditBinding binding, String phoneNumber, String source) {
        this.source = source;
        // The message is the translated prefix, one space, then the number.
        String newCotpText = context.getResources().getString(R.string.one_time_password_has_been_sent_to_your_mobile_number) + " " + phoneNumber;
        SpannableString otpText = new SpannableString(newCotpText);
        String fontName = "fonts/Montserrat-Medium.ttf";
        // The phone number part starts at a fixed offset after the translated prefix
        otpText.setSpan(fontName, 55, newCotpText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans run from index 55 to the end of the message, so only the characters from
        // there on are recoloured.
        otpText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorBlackText)), 55, newCotpText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvValue.setText(otpText);
    }

    public void onSkip() {
        view.showEditPhone();
    }

    public void onComplete() {
        view.dismissView();
    }

    public void verifyOtp(String countryCode, String phone, ConversationEditBinding binding, CountDownTimer timer) {
        // Digits "1", "2", "3", "4" join to "1234"; an unset digit is null and joins as the text
        // "null".
        String otp = otpForm.getFirstDigit() + otpForm.getSecondDigit() + otpForm.getThirdDigit() + otpForm.getFourthDigit();
        Map<String, String> params = new HashMap<>();
        params.put("country_code", countryCode);
        params.put("phone", phone);
        params.put("otp", otp);
        // Uses the global AppUtils.languageCode, whereas requestOtp sends the first entry of the
        // stored app language.
        params.put("language", AppUtils.languageCode);
        showLoader(binding);

        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().verifyOtp(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // The loader and interaction lock are released before branching; the requestOtp
                // branch sets them again for its own request.
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);

                if (response.code() == 200) {
                    // A 200 HTTP code can still carry a non-200 status in the body; that case
                    // means the code was rejected and its message is shown.
                    if (response.body().getStatus() == 200) {
                        // The timer is cancelled only for an accepted code, so it keeps running
                        // after a wrong one.
                        timer.cancel();
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        // The new token goes both into AppUtils.cachedValue and into the store
                        // under the current user's id.
                        userRepository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                        // For this source the view is told it is verified only after requestOtp's
                        // own call succeeds.
                        if (source.equals("add_group_description")) {
                            requestOtp(countryCode, phone, binding);
                        } else {
                            // Only country code, phone and the verified flag are filled before the
                            // object is handed to updateUserContact.
                            PojoLoginData pojoLoginData = new PojoLoginData();
                            pojoLoginData.setCountryCode(countryCode);
                            pojoLoginData.setPhone(phone);
                            pojoLoginData.setPhoneVerified(1);
                            userRepository.updateUserContact(pojoLoginData);
                            view.onVerified();
                        }
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                        // The keyboard is hidden now and reopened by toggleKeyboard 500 ms later,
                        // after focus returns to the fourth digit box.
                        AppUtils.hideKeyboardFromView(context, binding.etFourth);
                        // Refocus the last digit so the user can retype the code
                        new Handler().postDelayed(() -> {
                            binding.etFourth.requestFocus();
                            AppUtils.toggleKeyboard(context);
                        }, 500);
                    }
                } else {
                    // HTTP errors get the same hide, wait 500 ms, refocus sequence after the
                    // shared error handler runs.
                    AppUtils.hideKeyboardFromView(context, binding.etFourth);
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                    new Handler().postDelayed(() -> {
                        binding.etFourth.requestFocus();
                        AppUtils.toggleKeyboard(context);
                    }, 500);
                }
            }
        });
    }


    /**
     * Sends the number with the user id to the resendOtp endpoint; success only refreshes the
     * stored token and tells the view nothing.
     */
    public void linkPhoneToUser(ConversationEditBinding binding, String countryCode, String phone) {
        Integer userId = loginData.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("country_code", countryCode);
        params.put("phone", phone);
        params.put("user_id", userId.toString());
        params.put("language", AppUtils.languageCode);
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity) context);

        ApiClient.getLoggingApiService().resendOtp(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    userRepository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }

            }
        });
    }

    /**
     * Despite its name this sends the number to updateUser with phone_verification_required "0"
     * and the locale's country, then records it as verified.
     */
    private void requestOtp(String countryCode, String phone, ConversationEditBinding binding) {
        String country = AppUtils.getLocaleCountry();
        // "en,fr" sends "en", as in the stored-language handling elsewhere.
        String[] userAppLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", userAppLanguage[0]);
        params.put("phone_verification_required", "0");
        params.put("country_code", countryCode);
        params.put("phone", phone);
        params.put("country", country);
        showLoader(binding);

        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().updateUser(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);

                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    userRepository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                    PojoLoginData pojoLoginData = new PojoLoginData();
                    pojoLoginData.setCountryCode(countryCode);
                    pojoLoginData.setPhone(phone);
                    pojoLoginData.setPhoneVerified(1);
                    userRepository.updateUserContact(pojoLoginData);
                    // Posted on the default EventBus so any subscriber can refresh user details
                    // before the view is notified.
                    EventBus.getDefault().post(new NamedCount("update_user_info", 0));
                    view.onVerified();
                } else {
                    // On an error response the view is not notified, and the loader was already
                    // hidden above.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }

            }
        });
    }

    public void onBackPressed() {
        view.showOtpScreen();
    }

    /**
     * Counterpart of showLoader; each request path calls showLoader before enqueuing and
     * hideLoader in every callback.
     */
    private void hideLoader(ConversationEditBinding binding) {
        binding.ivPhoto.setVisibility(View.VISIBLE);
        binding.animView.setVisibility(View.GONE);
    }

    private void showLoader(ConversationEditBinding binding) {
        binding.ivPhoto.setVisibility(View.GONE);
        binding.animView.setVisibility(View.VISIBLE);
        // The "load.json" animation loops without end; hideLoader only hides the view.
        binding.animView.setAnimation("load.json");
        binding.animView.setRepeatCount(LottieDrawable.INFINITE);
        binding.animView.playAnimation();
    }

    /**
     * Bound to the digit boxes; each call replaces one stored digit that verifyOtp reads later.
     */
    public void setFirstDigit(CharSequence text) {
        otpForm.setFirstDigit(text.toString());
    }

    public void setSecondDigit(CharSequence text) {
        otpForm.setSecondDigit(text.toString());
    }

    public void setThirdDigit(CharSequence text) {
        otpForm.setThirdDigit(text.toString());
    }

    public void setFourthDigit(CharSequence text) {
        otpForm.setFourthDigit(text.toString());
    }

    /**
     * Callbacks the fragment implements: verification done, back to the code screen, edit the
     * number, or close.
     */
    public interface VerificationView {
        void onVerified();

        void showOtpScreen();

        void showEditPhone();

        void dismissView();
    }
}
