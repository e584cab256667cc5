/*
 * Loads the signed-in user's blocked list into the activity's adapter, and closes the activity on
 * back. loadBlockedUsers builds the request from login data read once at construction, shows a
 * looping loader on the given animation view and queues the call. Both callbacks hide the loader.
 * A 200 reply passes the blocked users to activity.blockedAdapter, and other replies go to
 * AppUtils.handleErrorResponse.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import app.common.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.BlockedUserActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersPresenter {

    /**
     * Same object as activity, kept under the Context type.
     */
    private Context context;
    private BlockedUserActivity activity;
    private RealmDataStore session;
    private PojoLoginData loginData;

    public BlockedUsersPresenter(BlockedUserActivity activity) {

        this.activity = activity;
        this.context = activity;

        this.session = RealmDataStore.getInstance();
        this.loginData = this.session.getCurrentUserData();
    }

    private void hideLoader(LottieAnimationView loadingAnimation) {
        loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Makes the view visible, loads the loader.json animation asset and loops it indefinitely.
     */
    private void showLoader(LottieAnimationView animation) {
        animation.setVisibility(View.VISIBLE);
        animation.setAnimation("loader.json");
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.playAnimation();
    }

    public void onBackClicked(View view) {
        activity.finish();
    }

    public void loadBlockedUsers(final LottieAnimationView loadingAnimation) {

        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        // The user id comes from the login snapshot taken in the constructor, not from a caller
        // argument.
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("language", preferredLanguage[0]);
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader(loadingAnimation);
        ApiClient.getLoggingApiService().getBlockedUsers(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(loadingAnimation);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(loadingAnimation);
                if (response.code() == 200) {
                    // The adapter is reached through the activity's field, so that field must be
                    // set before this reply arrives.
                    activity.blockedAdapter.setBlockedUsers(response.body().getData().getBlockedUsers());

                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), activity);
                }
            }
        });
    }
}
