/*
 * Buys a store item for the current user and keeps the local wallet in step with the purchase.
 * sendGift builds its request from the login data read in the constructor. On a successful
 * response it writes the new balances to RealmDataStore, broadcasts them through EventBus as an
 * ItemHolder, and then notifies the StoreMoneyFragment through GiftListener.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chat.ui.StoreMoneyFragment;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.WalletBalance;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ItemHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftViewModel {
    /**
     * Receives the StoreMoneyFragment given to the constructor; that assignment compiles only
     * because the fragment implements GiftListener.
     */
    private GiftListener giftCallback;
    private Context context;
    private RealmDataStore realmManager;
    private PojoLoginData loginData;

    public interface GiftListener{
        void onGiftSent();
    }

    public GiftViewModel(FragmentActivity context, StoreMoneyFragment storeMoneyFragment, FragmentManager fragmentManager) {

        this.context = context;
        giftCallback = storeMoneyFragment;

        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();
    }

    public void sendGift(String itemId, String price, String quantity) {

        // Only the first entry of the comma-separated app language is sent, so "en,fr" gives "en";
        // a value with no comma is sent whole.
        String[] langs = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", langs[0]);
        params.put("item_id", itemId);
        params.put("price", price);
        params.put("quantity", quantity);

        // The user's access token is placed in AppUtils.cachedValue before the call is created.
        AppUtils.cachedValue = loginData.getAccessToken();
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().purchaseItem(params);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                // Only the HTTP code decides success here; the body's own status field is not
                // checked.
                if (response.code() == 200) {

                    // The new translation balance is the stored balance plus the quantity bought,
                    // e.g. 10 + 5 = 15; the coin balance is the one the server left after the
                    // purchase. Both values must be integer strings.
                    int translationBalance = Integer.parseInt(loginData.getTranslationBalance()) + Integer.parseInt(quantity);
                    realmManager.updateProfile(String.valueOf(translationBalance), response.body().getData().getCoinBalance());

                    WalletBalance pojo = new WalletBalance();
                    pojo.setCoinBalance(response.body().getData().getCoinBalance());
                    pojo.setTranslationBalance(String.valueOf(translationBalance));
                    // Subscribers receive the same two balances that were just stored, so open
                    // screens can update without reading Realm again.
                    EventBus.getDefault().post(new ItemHolder(pojo));

                    giftCallback.onGiftSent();
                } else {
                    // The cast needs an Activity; it holds because the constructor takes a
                    // FragmentActivity, which is an Activity subclass.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            // A network failure is ignored: no message appears, and onGiftSent is not called.
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }
}
