/*
 * Fetches the signed-in user's store list from the server and hands it to a ContactListView. The
 * constructor reads the current login record once, and loadContacts reuses it for each request's
 * language and access token; an HTTP 200 goes to onListLoaded, any other code to
 * AppUtils.handleErrorResponse.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.MallFragment;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.FetchResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Store;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactListPresenter {
    private ContactListView listener;
    private Context context;
    private RealmDataStore realm;
    private PojoLoginData loginData;

    public ContactListPresenter(FragmentActivity context, MallFragment listener, FragmentManager host) {
        this.context = context;
        this.listener = listener;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    public void loadContacts() {
        // Only the first comma-separated app language is sent, so "en,fr" sends "en"; an empty
        // string still splits into one entry.
        String[] appLanguage = this.loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", appLanguage[0]);
        // Written to the static field that the other presenters also overwrite before their own
        // requests.
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getStores(params).enqueue(new Callback<FetchResponse>() {
            @Override
            public void onFailure(Call<FetchResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<FetchResponse> call, Response<FetchResponse> response) {
                if (response.code() == 200) {
                    try {
                        // A null body or data throws here and is only printed, so the listener is
                        // not called.
                        listener.onListLoaded(response.body().getData().getStores());

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    public interface ContactListView {
        void onListLoaded(List<Store> data);
    }


}
