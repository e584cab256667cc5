/*
 * Sends a card token for the signed-in user to the add-card endpoint and stores the returned card
 * locally. The constructor loads the current login record, and saveCard builds the request from it
 * and sets the shared access token before enqueueing. Both callbacks hide the loader and re-enable
 * interaction; this class never shows the loader or disables interaction itself, it only reverses
 * those steps.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.AddCardFragment;
import app.ui.binding.AddCardBinding;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.TokenResponse;
import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StripeCardPresenter extends Observable {
    private CardView listener;
    private Context context;
    private RealmDataStore realm;
    /**
     * The FragmentManager whose back stack onBackClick pops.
     */
    private FragmentManager host;
    private PojoLoginData loginData;

    public StripeCardPresenter(AddCardFragment listener, FragmentActivity context, FragmentManager host) {
        this.context = context;
        this.host = host;
        this.listener = listener;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    private void hideLoader(AddCardBinding binding) {
        binding.animationLoader.setVisibility(View.GONE);
    }

    public void onBackClick(View view) {
        host.popBackStack();
    }

    public void saveCard(AddCardBinding binding, String stripToken, String toString) {
        String[] appLanguage = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        // Only the first comma-separated app language is sent, as "en,fr" sends "en".
        params.put("language", appLanguage[0]);
        params.put("email", loginData.getEmail());
        params.put("stripe_card_token", stripToken);
        // Written to the static field shared with the other presenters before the request is
        // enqueued.
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().addCard(params).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                hideLoader(binding);

                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    // The listener runs before the card is saved locally, so the store may not
                    // hold the new card yet; a null body or data throws only after the listener
                    // has run.
                    listener.onCardSaved();
                    realm.saveCard(response.body().getData().getCard());

                } else {
                    // handleErrorResponse takes an Activity, so the constructor's FragmentActivity
                    // is cast back.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    public interface CardView {
        void onCardSaved();

    }
}
