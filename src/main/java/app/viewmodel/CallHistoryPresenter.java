/*
 * Fetches a user's call log and the details of a set of users from the logging API service, then
 * hands the results to the host activity, which serves both as Context and as the CallHistoryView.
 * Both requests read the user captured once in the constructor and put that user's stored access
 * token into AppUtils.cachedValue. Each request shows the binding's loader until Retrofit reports
 * back. On success, the token the server returns replaces cachedValue and is passed to
 * store.updateConversationById before the view is notified.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ui.binding.CallHistoryBinding2;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.CallLogResponse;
import com.weldatro.model.CallLogData;
import com.weldatro.model.UserInfoResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.CallHistoryActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallHistoryPresenter {

    /**
     * This is the activity passed to the constructor. The callbacks cast it to Activity for error
     * handling, so it has to remain an Activity.
     */
    Context context;

    CallHistoryView view;

    private RealmDataStore store;

    /**
     * Snapshot of the current user, read once at construction. Every request takes its id,
     * language and token from this snapshot, not from later store updates.
     */
    private PojoLoginData user;

    /**
     * The store must already hold a current user, because every request dereferences it.
     */
    public CallHistoryPresenter(CallHistoryActivity context) {
        this.context = context;
        view = context;
        store = RealmDataStore.getInstance();
        user = store.getCurrentUserData();
    }

    private void hideLoader(CallHistoryBinding2 binding) {
        binding.loaderAnimation.setVisibility(View.GONE);
    }

    /**
     * The asset is set and playback restarted on each call, so overlapping requests share one
     * loader, and the first callback to arrive hides it.
     */
    private void showLoader(CallHistoryBinding2 binding) {
        binding.loaderAnimation.setVisibility(View.VISIBLE);
        binding.loaderAnimation.setAnimation("loader.json");
        // repeat forever
        binding.loaderAnimation.setRepeatCount(-1);
        binding.loaderAnimation.playAnimation();
    }

    /**
     * Only forwards to the view's showError; no request is reissued here.
     */
    public void onRetry() {
        view.showError();
    }

    public void loadCallHistory(CallHistoryBinding2 binding) {

        Integer user_id = user.getUserId();

        String langPref = user.getAppLanguage();
        // Only the part before the first comma is sent, e.g. "en,US" sends "en". A value without a
        // comma is sent whole. getAppLanguage must not be null.
        String[] lang_code = langPref.split(",");

        // Always requests the first page of 50 entries.
        Integer limit = 50, offset = 0;

        Map<String, String> data = new HashMap<>();
        data.put("user_id", user_id.toString());
        data.put("language", lang_code[0]);
        data.put("limit", limit.toString());
        data.put("offset", offset.toString());
        data.put("timezone", TimeZone.getDefault().getID());

        // Set before the call so the request starts from the stored token; the success branch
        // overwrites it with the server's token.
        AppUtils.cachedValue = user.getAccessToken();

        showLoader(binding);

        ApiClient.getLoggingApiService().getCallLogs(data)
                .enqueue(new Callback<CallLogResponse>() {
                    @Override
                    public void onResponse(Call<CallLogResponse> call, final Response<CallLogResponse> response) {
                        // Hidden first, so both the success and the error branch stop the
                        // animation.
                        hideLoader(binding);
                        // Only exactly 200 counts as success; any other code, including other 2xx
                        // codes, goes to the shared error handler. The body is assumed non-null.
                        if (response.code() == 200) {
                            AppUtils.cachedValue = response.body().getData().getAccessToken();
                            if (user.getUserId() != null) {
                                store.updateConversationById(
                                        user.getUserId(),
                                        response.body().getData().getAccessToken());
                            }

                            view.showHistory(response.body().getData());
                        } else {
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }

                    @Override
                    public void onFailure(Call<CallLogResponse> call, Throwable t) {
                        // Network failures and cancellations only hide the loader, and the view
                        // gets no callback.
                        hideLoader(binding);
                    }
                });
    }

    /**
     * ids is sent unchanged as user_ids and is also written to the debug log.
     */
    public void fetchUserInfo(CallHistoryBinding2 binding, String ids) {
        String langPref = user.getAppLanguage();
        String[] lang_code = langPref.split(",");

        Log.d("getUserInfoApi: ", ids);
        Map<String, String> data = new HashMap<>();
        data.put("user_ids", ids);
        data.put("language", lang_code[0]);

        AppUtils.cachedValue = user.getAccessToken();

        showLoader(binding);
        ApiClient.getLoggingApiService().getUsersInfo(data)
                .enqueue(new Callback<UserInfoResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoResponse> call, final Response<UserInfoResponse> response) {
                        hideLoader(binding);
                        // Success needs both HTTP 200 and a body code of 200. Another body code
                        // shows the server's message in a snackbar and leaves the store untouched.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 200) {

                                if (response.body().getData().getUsers() != null)
                                    store.saveUsers(response.body().getData().getUsers());
                                AppUtils.cachedValue = response.body().getData().getAccessToken();
                                if (user.getUserId() != null) {
                                    store.updateConversationById(user.getUserId(),
                                            response.body().getData().getAccessToken());
                                }

                                // No data is passed along; the users from this response reach the
                                // app only through store.saveUsers.
                                view.showUserInfo();
                            } else {

                                AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                            }
                        } else {
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        hideLoader(binding);
                    }
                });
    }

    /**
     * These two only forward to the view and never touch the binding loader that the requests
     * toggle.
     */
    public void onLoadFinished() {
        view.hideLoading();
    }

    public void onLoadFailed() {
        view.showLoading();
    }

    /**
     * Implemented by the host activity. Only showHistory carries data: the call-log payload.
     */
    public interface CallHistoryView {

        void showHistory(CallLogData data);

        void showLoading();

        void showUserInfo();

        void hideLoading();

        void showError();
    }
}
