/*
 * Collects a phone number for the signed-in user and asks the server to send a verification code
 * to it, reporting back through a PhoneVerificationView. The typed number is held in a
 * ContactModel through setPhone, while the user id comes from login data read once from the Realm
 * store in the constructor. sendVerificationCode blocks the activity and shows a loader until the
 * reply or failure arrives. A 200 reply stores the returned access token, marks the phone as not
 * verified and passes the returned number to the view; any other status shows the server's
 * message. setPrivacyLinks turns two ranges of a localized sentence into clickable links.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.PhoneNumberFragment;
import app.common.ApiClient;
import app.ui.binding.InputFormBinding2;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ContactModel;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.LinkSpan;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerificationPresenter {

    private PhoneVerificationView view;
    private ContactModel phoneModel;
    private Context context;

    private RealmDataStore repository;

    private PojoLoginData loginData;

    /**
     * The activity is kept as a Context but cast back to Activity for touch blocking and
     * snackbars, so it must be one.
     */
    public PhoneVerificationPresenter(PhoneNumberFragment phoneNumberFragment, FragmentActivity cc){
        view = phoneNumberFragment;
        context = cc;
        phoneModel =  new ContactModel();
        repository = RealmDataStore.getInstance();
        loginData = repository.getCurrentUserData();
    }


    public void setPhone(CharSequence cs){

        phoneModel.setPhone(cs.toString());
    }

    public void openNextScreen(){
        view.onSuccess();
    }

    public void onBack(){
        view.onCancel();


    }
    public void sendVerificationCode(InputFormBinding2 binding){

        Integer userId = loginData.getUserId();
        Map<String,String> map = new HashMap<>();
        // If the country code text cannot be read, the error is printed and the request goes out
        // without a country_code key.
        try{
            map.put("country_code",binding.subtitleText.getText().toString());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Uses the last value passed to setPhone.
        map.put("phone",phoneModel.getPhone().toString());
        map.put("user_id",userId.toString());
        map.put("language", AppUtils.languageCode);


        showLoader(binding);
        AppUtils.disableUserInteraction((Activity)context);

        ApiClient.getLoggingApiService().requestPhoneVerification(map).enqueue(new Callback<ApiResponse2>(){

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);

                if(response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    repository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                    PojoLoginData p = new PojoLoginData();
                    // The record passed on sets only the phone-verified flag, to 0; no user id or
                    // number is set on it.
                    p.setPhoneVerified(0);
                    repository.updateUserContact(p);
                    view.onPhoneVerified(response.body().getData().getPhoneNumber());
                }else{
                    try {
                        // A non-200 reply is read as a JSON error body with a message field; if
                        // reading or parsing fails, the error is only printed and no message is
                        // shown.
                        String json = response.errorBody().string();
                        JSONObject obj = new JSONObject(json);
                        AppUtils.showSnackbarMessage((Activity)context, obj.getString("message"));
                    }catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);
            }
        });
    }

    private void showLoader(InputFormBinding2 binding) {

        binding.clearIcon.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("load.json");
        binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnimation.playAnimation();
    }

    private void hideLoader(InputFormBinding2 binding) {

        binding.clearIcon.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    public void setPrivacyLinks(InputFormBinding2 binding, FragmentActivity activity){

        String text = activity.getResources().getString(R.string.your_personal_details_are_secure_with_us_read_our_privacy_policy_to_know_more);
        // Fixed character ranges of the localized text become links: 51 up to 65, and 119 to the
        // end. Every locale's string must be at least 119 characters long, or substring throws.
        String privacyLink = text.substring(51, 65);
        String cookiesLink = text.substring(119, text.length());
        SpannableString ss = new SpannableString(text);
        // Each LinkSpan receives the same substring that it covers, and LinkMovementMethod makes
        // the spans respond to taps.
        ss.setSpan(new LinkSpan(activity,privacyLink), 51, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new LinkSpan(activity,cookiesLink), 119, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.errorText.setText(ss);
        binding.errorText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    public interface PhoneVerificationView{

        void onSuccess();
        void onPhoneVerified(String number);
        void onCancel();
    }
}
