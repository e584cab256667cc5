/*
 * Shows the user's coin balance and fetches the first page of users for the gifting list, storing
 * them locally and handing them to the list adapter. loadTransactions blocks user interaction
 * until either callback runs and updates the access token from a successful response. The balance
 * is read once, in the constructor.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.ApiClient;
import app.ui.adapter.BabblerListAdapter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.FollowersResponse;
import com.weldatro.model.Participant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.AllTransactionsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsViewModel {
    private Context context;
    private FragmentManager fragmentManager;
    public ObservableInt loadingVisibility;
    /**
     * Set once from the login data; loadTransactions does not refresh it.
     */
    public ObservableField<String> coinBalance;
    private RealmDataStore realmManager;
    private PojoLoginData loginData;

    public TransactionsViewModel(FragmentActivity context, FragmentManager fragmentManager) {

        this.context = context;
        this.fragmentManager = fragmentManager;

        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();

        loadingVisibility = new ObservableInt(View.GONE);
        coinBalance = new ObservableField<>("");
        coinBalance.set(loginData.getCoinBalance());
    }

    public void openTransactions(View view) {

        // Opens AllTransactionsActivity with the "check" extra set to the gifting-coins string.
        Intent transactions = new Intent(context, AllTransactionsActivity.class);
        transactions.putExtra("check", context.getString(R.string.gifting_coins));
        context.startActivity(transactions);
    }

    /**
     * Requests the first page only, limit 50 at offset 0. The spinner shows only when showLoading
     * is true, but interaction is always disabled until a callback runs.
     */
    public void loadTransactions(boolean showLoading, BabblerListAdapter adapter) {

        Integer mUserId = loginData.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", mUserId.toString());
        params.put("language", AppUtils.languageCode);
        params.put("limit", String.valueOf(50));
        params.put("offset", String.valueOf(0));

        AppUtils.cachedValue = loginData.getAccessToken();
        AppUtils.disableUserInteraction((Activity) context);
        if(showLoading){
            loadingVisibility.set(View.VISIBLE);
        }
        Call<FollowersResponse> call = ApiClient.getLoggingApiService().getUsers(params);
        call.enqueue(new Callback<FollowersResponse>() {
            @Override
            public void onResponse(Call<FollowersResponse> call, Response<FollowersResponse> response) {

                // Both callbacks hide the spinner and re-enable interaction, whether or not the
                // spinner was shown.
                loadingVisibility.set(View.GONE);
                AppUtils.enableUserInteraction((Activity) context);

                if (response.code() == 200) {
                    // The access token returned by the server replaces AppUtils.cachedValue and is
                    // stored against the user id.
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    realmManager.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                    List<UserAccount> managedUsers = new ArrayList<>();
                    List<Participant> usersObj = response.body().getData().getUsers();
                    // Copies each Participant into a new UserAccount field by field; an empty user
                    // list saves nothing and gives the adapter an empty list.
                    for (int i = 0; i < usersObj.size(); i++) {
                        Participant current = usersObj.get(i);
                        UserAccount quickBlox = new UserAccount();

                        quickBlox.setUserId(current.getUserId());
                        quickBlox.setFullName(current.getFullName());
                        quickBlox.setProfilePic(current.getProfilePic());
                        quickBlox.setAppLanguage(current.getAppLanguage());
                        quickBlox.setChatLanguage(current.getChatLanguage());
                        quickBlox.setDeviceToken(current.getDeviceToken());
                        quickBlox.setDeviceType(current.getDeviceType());
                        quickBlox.setStatus(current.getStatus());
                        quickBlox.setReadReceipt(current.getReadReceipt());
                        quickBlox.setKey(current.getKey());

                        managedUsers.add(quickBlox);
                    }

                    for (int i = 0; i < managedUsers.size(); i++) {
                        UserAccount item = managedUsers.get(i);
                        // Users with a null or empty key are skipped here but are still saved by
                        // saveUsers below.
                        if (item.getKey() != null && !item.getKey().equals("")) {
                            realmManager.saveUserInfo(item.getUserId(), item.getKey());
                        }
                    }

                    realmManager.saveUsers(managedUsers);
                    realmManager.deleteAllSecondaryRecords();
                    realmManager.saveConversationsList(response.body().getData().getUsers());

                    // The adapter receives the server's Participant list, not the copies; any
                    // non-200 code leaves the adapter unchanged.
                    adapter.setItems(response.body().getData().getUsers());
                }
            }

            @Override
            public void onFailure(Call<FollowersResponse> call, Throwable t) {

                loadingVisibility.set(View.GONE);
                AppUtils.enableUserInteraction((Activity) context);
            }
        });
    }

    public void onBackClick(View view) {
        fragmentManager.popBackStack();
    }
}
