/*
 * Sends the user's answer to one follow request and, once the server accepts it, tells the adapter
 * to drop that request from its list. setListener must have been called before a respondToRequest
 * call gets its HTTP 200, because the listener field is used at that point. goBack pops the
 * fragment back stack.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.ApiClient;
import app.ui.adapter.BabbleRequestAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowResponsePresenter {
    private Context context;
    private RealmDataStore realm;
    private PojoLoginData loginData;
    private FragmentManager fragmentHost;
    /**
     * Set only through setListener, and read only in respondToRequest's success path.
     */
    private BabbleRequestAdapter listener;

    public FollowResponsePresenter(FragmentActivity activity, FragmentManager fragHost) {
        this.context = activity;
        this.fragmentHost = fragHost;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    /**
     * Pops the top back-stack entry from the FragmentManager passed to the constructor.
     */
    public void goBack(View view){
        fragmentHost.popBackStack();
    }

    private void showLoader(LottieAnimationView loader) {
        loader.setVisibility(View.VISIBLE);
        loader.setAnimation("loader.json");
        loader.setRepeatCount(LottieDrawable.INFINITE);
        loader.playAnimation();
    }

    private void hideLoader(LottieAnimationView loader) {
        loader.setVisibility(View.GONE);
    }

    /**
     * The response string is sent as status without being changed. The loader and the interaction
     * lock cover the whole request and are released on both success and failure.
     */
    public void respondToRequest(Integer requestId,
                                 Integer followerId,
                                 String response,
                                 LottieAnimationView loader) {
        String lang = loginData.getAppLanguage();
        String[] langParts = lang.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("request_id", String.valueOf(requestId));
        params.put("follower_id", String.valueOf(followerId));
        params.put("status", response);
        params.put("language", langParts[0]);
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader(loader);
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().respondToFollowRequest(params)
                .enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse2> call,
                                           @NonNull Response<ApiResponse2> response) {
                        hideLoader(loader);
                        AppUtils.enableUserInteraction((Activity) context);
                        if (response.code() == 200) {
                            // The request is removed only on HTTP 200, keyed by the same requestId
                            // that was sent.
                            listener.removeRequest(requestId);
                        }else{
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<ApiResponse2> call,
                                          @NonNull Throwable t) {
                        hideLoader(loader);
                        AppUtils.enableUserInteraction((Activity) context);
                    }
                });
    }

    public void setListener(BabbleRequestAdapter listener) {
        this.listener = listener;
    }
}
