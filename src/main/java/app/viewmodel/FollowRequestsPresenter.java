/*
 * Keeps a follow-request badge and list row in step with the server and with local changes.
 * refreshRequestCount fetches pending requests into the requests list and sets the observable
 * visibility and count fields that a data-bound layout can watch. addRequest and removeRequest
 * edit that same list and count without a network call. openRequests pushes FollowRequestsFragment
 * with the current list as JSON, and loadRequestList fetches request notifications for the
 * listener.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.FollowRequestsFragment;
import app.chat.ui.NotificationYouFragment;
import app.common.ApiClient;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.FollowListResponse;
import com.weldatro.model.NotificationItem;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowRequestsPresenter {
    /**
     * Both visibilities start as GONE and the count text starts as "0". Only refreshRequestCount,
     * addRequest and removeRequest change them.
     */
    public ObservableInt listVisibility, badgeVisibility;
    public ObservableField<String> requestCountText;
    private Context context;
    private RealmDataStore realm;
    private PojoLoginData loginData;
    private FollowRequestsListener view;
    /**
     * Replaced wholesale by refreshRequestCount and edited in place by addRequest and
     * removeRequest. openRequests serializes whatever it holds at that moment.
     */
    private List<PojoLoginData> requests = new ArrayList<>();
    private FragmentManager fragmentManager;

    /**
     * The fragment is the listener for loaded notifications, and the activity is the context used
     * for strings and error handling.
     */
    public FollowRequestsPresenter(NotificationYouFragment view,
                                   FragmentActivity activity,
                                   FragmentManager fragmentManager) {
        this.context = activity;
        this.view = view;
        this.fragmentManager = fragmentManager;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
        listVisibility = new ObservableInt(View.GONE);
        badgeVisibility = new ObservableInt(View.GONE);
        requestCountText = new ObservableField<>("0");
    }

    public void refreshRequestCount(){
        Map<String, String> params = new HashMap<>();
        String lang = loginData.getAppLanguage();
        String[] langParts = lang.split(",");
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("language", langParts[0]);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getFollowRequests(params)
                .enqueue(new Callback<FollowListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<FollowListResponse> call,
                                           @NonNull Response<FollowListResponse> response) {
                        if (response.code() == 200) {
                            // The server list replaces the local one. A non-empty list shows the
                            // badge and the list and sets the count. An empty list hides both and
                            // leaves the previous count text as it was.
                            requests = response.body().getData().getFollowRequests();
                            if(requests.size()!=0){
                                listVisibility.set(View.VISIBLE);
                                badgeVisibility.set(View.VISIBLE);
                                String requestCount = String.valueOf(requests.size());
                                requestCountText.set(requestCount);
                            }else{
                                listVisibility.set(View.GONE);
                                badgeVisibility.set(View.GONE);
                            }
                        }else{
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<FollowListResponse> call,
                                          @NonNull Throwable t) {

                    }
                });
    }

    /**
     * Takes a View so it can be bound as a click handler. The fragment is added on top of
     * containerDashboard, not swapped in, and it is tagged with the localized requests title and
     * put on the back stack so that back removes it.
     */
    public void openRequests(View view){
        Fragment followRequestsFragment = new FollowRequestsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("follow_request_list", new Gson().toJson(requests));
        followRequestsFragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.containerDashboard,
                followRequestsFragment,
                context.getResources().getString(R.string.babble_requests));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Fetches a single batch of up to 50 request notifications from offset 0, with no further
     * paging. The loader is optional but is always hidden when the call ends.
     */
    public void loadRequestList(LottieAnimationView loader, boolean showLoader) {
        Map<String, String> params = new HashMap<>();
        String lang = loginData.getAppLanguage();
        String[] langParts = lang.split(",");
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("language", langParts[0]);
        params.put("offset", String.valueOf(0));
        params.put("limit", String.valueOf(50));
        if(showLoader){
            showLoader(loader);
        }
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getRequestNotifications(params)
                .enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse2> call,
                                           @NonNull Response<ApiResponse2> response) {
                        hideLoader(loader);
                        if (response.code() == 200) {
                            // This local list shadows the requests field. The notifications go
                            // only to the listener, and the field is left unchanged.
                            List<NotificationItem> requests = response.body().getData().getNotifications();
                            view.onRequestsLoaded(requests);
                        }else{
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<ApiResponse2> call,
                                          @NonNull Throwable t) {
                        hideLoader(loader);
                    }
                });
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
     * Shows the badge and the list, then appends the account only if no entry has the same user
     * id. Example: entries with user ids 7 and 9 plus a new 9 stay at 2, so the count text reads
     * "2".
     */
    public void addRequest(PojoLoginData account) {
        badgeVisibility.set(View.VISIBLE);
        listVisibility.set(View.VISIBLE);
        boolean newCall = true;
        if(requests.size()!=0){
            for(int i=0;i<requests.size();i++){
                if(requests.get(i).getUserId().equals(account.getUserId())){
                    newCall = false;
                    break;
                }
            }
            if(newCall){
                requests.add(account);
            }
        }else{
            requests.add(account);
        }
        String requestCount = String.valueOf(requests.size());
        requestCountText.set(requestCount);
    }

    /**
     * A requestId of 0 hides the badge and the list without touching the list. Any other id
     * removes the first entry with that request id and updates the count, but leaves visibility as
     * it was. Removing the last entry therefore shows "0" with the badge still visible.
     */
    public void removeRequest(Integer requestId) {
        if(requestId!=0){
            for(int i=0;i<requests.size();i++){
                if(requests.get(i).getRequestId().equals(requestId)){
                    requests.remove(i);
                    break;
                }
            }
            String requestCount = String.valueOf(requests.size());
            requestCountText.set(requestCount);
        }else{
            badgeVisibility.set(View.GONE);
            listVisibility.set(View.GONE);
        }
    }

    /**
     * Implemented by the fragment passed to the constructor, and called only from a successful
     * loadRequestList.
     */
    public interface FollowRequestsListener{
        void onRequestsLoaded(List<NotificationItem> requests);
    }
}
