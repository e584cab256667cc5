/*
 * Fetches the signed-in user's babbler and connected lists for a tabbed screen, and closes that
 * screen on request. loadBabblers shows a looping loader on the binding and queues an asynchronous
 * request. On a 200 reply it stores both lists in the public fields and hands them to the activity
 * through ConnectionsListener; any other reply goes to AppUtils.handleErrorResponse. The login
 * data is read once in the constructor, so later calls use the user and token held at that moment.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.TabsBinding;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ProfileResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.BabblersConnectedActivity;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabblersConnectedPresenter {

    private BabblersConnectedActivity activity;
    private RealmDataStore session;
    private PojoLoginData loginData;
    /**
     * The activity itself, so the constructor requires BabblersConnectedActivity to implement
     * ConnectionsListener.
     */
    private ConnectionsListener listener;

    /**
     * Replaced, not appended to, on each successful load; both stay empty until the first one.
     */
    public List<PojoLoginData> babblers = new ArrayList<>();
    public List<PojoLoginData> connected = new ArrayList<>();
    public ObservableField<String> searchQuery;

    public interface ConnectionsListener {

        void onBabblersLoaded(List<PojoLoginData> babblers, List<PojoLoginData> connected);
    }

    public BabblersConnectedPresenter(BabblersConnectedActivity activity, FragmentManager fragmentManager) {

        this.activity = activity;
        this.listener = activity;
        this.session = RealmDataStore.getInstance();
        this.loginData = this.session.getCurrentUserData();
        this.searchQuery = new ObservableField<>("");
    }


    public void onCloseClicked(View view) {

        // Both flags are written before finish(), so they already hold when the finish sequence
        // begins.
        DashboardActivity.forwardPending = false;
        activity.exitingScreen = true;
        activity.finish();
    }

    public void hideLoader(TabsBinding binding) {
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    public void loadBabblers(final TabsBinding binding, String userId) {
        Map<String, String> params = new HashMap<>();
        String language = loginData.getAppLanguage();
        // Only the first comma-separated entry is sent: "en,fr" gives "en", and a value with no
        // comma is sent whole.
        String[] preferredLanguage = language.split(",");
        // String.valueOf on a null userId sends the text "null".
        params.put("user_id", String.valueOf(userId));
        params.put("language", preferredLanguage[0]);
        showLoader(binding);
        // The access token goes into a shared static just before the request is queued, so the
        // value in place at call time is this user's.
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getBabblers(params).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                hideLoader(binding);
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Both callbacks hide the loader first, so the spinner does not outlast the call.
                hideLoader(binding);
                // Only exactly 200 counts as success; other 2xx codes take the error path.
                if (response.code() == 200) {

                    babblers = response.body().getData().getBabblers();
                    connected = response.body().getData().getConnected();

                    listener.onBabblersLoaded(babblers, connected);

                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), activity);
                }
            }
        });
    }

    public void showLoader(TabsBinding binding) {
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("loader.json");
        binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnimation.playAnimation();
    }
}
