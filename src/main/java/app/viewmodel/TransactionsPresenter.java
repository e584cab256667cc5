/*
 * Loads the current user's billing history and hands it to the activity through TransactionsView.
 * The animation view is shown while the request runs and hidden whichever way it ends.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.ApiClient;
import app.ui.binding.MainTabsBinding2;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.BillingHistory;
import com.weldatro.model.DataResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.AllTransactionsActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsPresenter {
    private Context context;
    private PojoLoginData loginData;
    private TransactionsView view;

    public interface TransactionsView{
        void onTransactionsLoaded(BillingHistory billingHistory);
    }

    public TransactionsPresenter(AllTransactionsActivity activity) {
        this.context = activity;
        this.view = activity;
        // Login data is read once at construction and supplies both the language and the access
        // token for each load.
        loginData = RealmDataStore.getInstance().getCurrentUserData();
    }

    public void loadTransactions(MainTabsBinding2 binding){
        String lang = loginData.getAppLanguage();
        // Only the first comma part of the stored app language is sent. A value without a comma is
        // sent whole.
        String[] langParts = lang.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", langParts[0]);

        AppUtils.cachedValue = loginData.getAccessToken();
        binding.animationView.setVisibility(View.VISIBLE);
        ApiClient.getLoggingApiService().getTransactions(params)
                .enqueue(new Callback<DataResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                        binding.animationView.setVisibility(View.GONE);
                        // Success needs two checks: HTTP 200 and a body status of 200. With HTTP
                        // 200 but another body status, the body's message appears as a snackbar. A
                        // non-200 HTTP code or a failure only hides the animation.
                        if (response.code() == 200) {
                            if(response.body().getStatus()==200){
                                view.onTransactionsLoaded(response.body().getData());
                            }else{
                                AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
                        binding.animationView.setVisibility(View.GONE);
                    }
                });
    }
}
