/*
 * Fetches the sticker list for the user's first app language and passes it to the sticker
 * fragment. loadStickers raises loadingVisibility before the call and lowers it in both callbacks,
 * so a bound spinner ends up hidden either way. Results go through the static
 * AllStickersFragment.stickerListener, so that listener must be set before a successful response
 * arrives.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableInt;

import app.chat.ui.AllStickersFragment;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.StickersActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickersViewModel {
    private Context context;
    public ObservableInt loadingVisibility;
    private RealmDataStore realmManager;
    PojoLoginData loginData;

    public StickersViewModel(StickersActivity context) {

        this.context = context;

        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();

        // Starts hidden; only a loadStickers call shows it.
        loadingVisibility = new ObservableInt(View.GONE);
    }

    public void loadStickers() {

        // Only the first comma-separated language is sent, e.g. "en,fr" gives "en".
        String[] langs = loginData.getAppLanguage().split(",");
        Map<String,String> params = new HashMap<>();
        params.put("language",langs[0] );

        // The user's access token is placed in AppUtils.cachedValue before the call is built.
        AppUtils.cachedValue = loginData.getAccessToken();
        loadingVisibility.set(View.VISIBLE);
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().getStickers(params);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                loadingVisibility.set(View.GONE);

                // A 200 response with body status 200 delivers the stickers, and any other body
                // status shows its message in a snackbar. Any other HTTP code only hides the
                // loading indicator.
                if (response.code() == 200) {
                    if(response.body().getStatus() == 200) {

                        AllStickersFragment.stickerListener.onResults(response.body().getData().getStickers());
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

                // A network failure only hides the loading indicator, with no message to the user.
                loadingVisibility.set(View.GONE);
            }
        });
    }
}
