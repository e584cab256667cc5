/*
 * Drives a gender and date-of-birth form: it sends both values to the server, stores them locally
 * and tells the fragment's DateOfBirthView what to do next. submitDetails shows a loading
 * animation and blocks touches on the activity, and both callback paths undo that before anything
 * else. A 200 reply carries a new access token, which is kept in AppUtils.cachedValue and in the
 * Realm store before the profile is updated and onVerificationNeeded is called. The remaining
 * public methods each forward one event to a single view callback, under the names the view
 * interface uses.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.chat.ui.GenderDobFragment;
import app.common.ApiClient;
import app.ui.binding.DialogActionBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateOfBirthPresenter {

    private DateOfBirthView view;
    private RealmDataStore repository;
    private Context context;

    public DateOfBirthPresenter(GenderDobFragment currentFragment, FragmentActivity lc) {

        view = currentFragment;
        // Must be an Activity, because submitDetails casts it to disable and enable touches.
        context = lc;
        repository = RealmDataStore.getInstance();
    }

    public void onBack(){
        view.onDataSaved();
    }

    public void submitDetails(DialogActionBinding binding, String dateOfBirth, String gender){

        String country = AppUtils.getLocaleCountry();
        Map<String,String> map = new HashMap<>();
        map.put("gender",gender);
        map.put("date_of_birth",dateOfBirth);
        map.put("language",AppUtils.languageCode);
        map.put("phone_verification_required","0");
        map.put("country",country);

        showLoader(binding);
        AppUtils.disableUserInteraction((Activity)context);

        ApiClient.getLoggingApiService().updateGenderAndBirthDate(map).enqueue(new Callback<LoginResponse>(){

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);

                if(response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    // The user id is looked up in the store again here, when the reply arrives,
                    // not when the request was sent.
                    repository.updateConversationById(repository.getCurrentUserData().getUserId(), response.body().getData().getAccessToken());
                    // Only the id, gender and birth date are set on this new object, so
                    // updateProfileDetails receives nothing else from here.
                    PojoLoginData p = new PojoLoginData();
                    p.setUserId(repository.getCurrentUserData().getUserId());
                    p.setGender(gender);
                    p.setDateOfBirth(dateOfBirth);
                    repository.updateProfileDetails(p);
                    view.onVerificationNeeded();
                }
            }

            // On a network failure the loader is hidden and touches are restored, but no view
            // callback is made.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity)context);
            }
        });
    }

    public void onNavigateNext() {

        view.onBackPressed();
    }

    public void onVerificationRequired() {
        view.onSuccessNavigate();
    }

    public void onDatePickerShown() {

        view.onPickerShown();
    }

    /**
     * Builds twelve localized month names in calendar order, so index 0 is January and index 11 is
     * December; a new list is returned on each call.
     */
    public List<String> getMonths() {
        List<String> months = new ArrayList<>();
        months.add(context.getResources().getString(R.string.january));;
        months.add(context.getResources().getString(R.string.february));;
        months.add(context.getResources().getString(R.string.march));;
        months.add(context.getResources().getString(R.string.april));;
        months.add(context.getResources().getString(R.string.may));;
        months.add(context.getResources().getString(R.string.june));;
        months.add(context.getResources().getString(R.string.july));;
        months.add(context.getResources().getString(R.string.august));;
        months.add(context.getResources().getString(R.string.september));;
        months.add(context.getResources().getString(R.string.october));
        months.add(context.getResources().getString(R.string.november));;
        months.add(context.getResources().getString(R.string.december));;
        return months;
    }

    public void onValidationFailed() {

        view.onDateError();
    }

    public void onRetry() {
        view.onCancel();
    }

    /**
     * Swaps the icon for the loading animation, loaded from the "load.json" asset and set to
     * repeat without end until hideLoader hides it.
     */
    private void showLoader(DialogActionBinding binding) {

        binding.iconView.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("load.json");
        binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnimation.playAnimation();
    }

    /**
     * Shows the icon again and hides the animation view; it runs on both the success and the
     * failure path.
     */
    private void hideLoader(DialogActionBinding binding) {

        binding.iconView.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    public interface DateOfBirthView {

        void onSuccessNavigate();
        void onDataSaved();
        void onDateError();
        void onCancel();
        void onVerificationNeeded();
        void onPickerShown();
        void onBackPressed();
    }
}
