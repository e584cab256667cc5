/*
 * Sends the signed-in user's requests for store items and for a public key update, and turns the
 * two verify clicks into EventBus messages. The login data is read once from the Realm store in
 * the constructor. Both requests take their language from it and copy its access token into
 * AppUtils.cachedValue before the Retrofit call is enqueued. Store items from a successful reply
 * are written one by one into the same store. Replies other than 200 and network failures change
 * nothing here.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.MessageEvent;
import com.weldatro.view.activity.DashboardActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter {

    private Context context;
    private DashboardView view;
    private RealmDataStore repository;

    private PojoLoginData loginData;

    public DashboardPresenter(DashboardActivity d) {

        context = d;
        view = d;
        repository = RealmDataStore.getInstance();
        loginData = repository.getCurrentUserData();
    }

    public void fetchStores(){

        // Only the first comma-separated language is sent: an app language of "en,fr" gives "en",
        // and a value with no comma is sent whole.
        String[] arl = loginData.getAppLanguage().split(",");
        Map<String,String> map = new HashMap<>();
        // The store id is a fixed value, not taken from the user.
        map.put("store_id","3");
        map.put("language",arl[0]);

        AppUtils.cachedValue = loginData.getAccessToken();

        ApiClient.getLoggingApiService().fetchStoreItems(map).enqueue(new Callback<ApiResponse2>(){

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                if(response.code() == 200) {

                    // An exception while reading the body or saving, such as a missing data
                    // section, is printed and ends the loop, so items saved before it stay saved.
                    try {

                        for(int i=0;i< response.body().getData().getStoreItems().size(); i++){
                            repository.saveStoreItem((StoreItem) response.body().getData().getStoreItems().get(i));
                        }

                    }catch(Exception ex){

                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }

    public void onVerifyEmailClick(View view) {
        // Posts the localized text on the default EventBus; whichever subscriber handles
        // MessageEvent decides what to show.
        MessageEvent event = new MessageEvent(context.getResources().getString(R.string.verify_email));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public void updatePublicKey(String key){

        Map<String,String> map = new HashMap<>();
        String[] arl = loginData.getAppLanguage().split(",");
        map.put("language",arl[0]);
        map.put("public_key",key);

        AppUtils.cachedValue = loginData.getAccessToken();

        ApiClient.getLoggingApiService().updatePublicKey(map).enqueue(new Callback<ApiResponse2>(){

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                if(response.code() == 200) {
                    response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });

    }

    public void onVerifyMobileClick(View view) {
        MessageEvent event = new MessageEvent(context.getResources().getString(R.string.verify_mobile_number));
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public interface DashboardView{

    }
}
