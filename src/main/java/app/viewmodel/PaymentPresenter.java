/*
 * Drives a payment screen: loading card plans, adding and deleting a card, and buying an item,
 * each over an asynchronous API call. Every operation follows the same sequence: send the first
 * language entry, show a looping loader, block user interaction, store the access token in a
 * shared static and queue the request. Both callbacks then hide the loader and unblock the screen.
 * A 200 reply goes to a PaymentListener method and any other reply to
 * AppUtils.handleErrorResponse. A purchase also writes the new coin balance to the local store and
 * broadcasts it on the default EventBus.
 */
package app.viewmodel;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.ChatBaseBinding;
import app.common.ApiClient;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.Card2;
import com.weldatro.model.DataWrapper;
import com.weldatro.model.PaymentRecord;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StatusResponse;
import com.weldatro.model.WalletBalance;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ItemHolder;
import com.weldatro.view.activity.PaymentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentPresenter {
    /**
     * The PaymentActivity passed to the constructor; every (Activity) cast below relies on that.
     */
    private Context context;
    private RealmDataStore session;
    private PojoLoginData loginData;
    /**
     * Also that activity, so PaymentActivity must implement PaymentListener.
     */
    private PaymentListener listener;

    public interface PaymentListener {
        void onPlansLoaded(List<Card2> list);

        void onPurchased(PaymentRecord paymentRecord);

        void onCardAdded(String cardNumber);

        void onCardDeleted(String cardNumber);
    }

    public PaymentPresenter(PaymentActivity activity, FragmentManager fragmentManager) {
        this.context = activity;
        this.listener = activity;
        this.session = RealmDataStore.getInstance();
        // Read once; the purchase reply re-reads current user data instead of using this snapshot.
        this.loginData = this.session.getCurrentUserData();
    }

    private void hideLoader(ChatBaseBinding binding) {
        binding.lottieAnimation.setVisibility(View.GONE);
    }

    private void showLoader(ChatBaseBinding binding) {
        binding.lottieAnimation.setVisibility(View.VISIBLE);
        binding.lottieAnimation.setAnimation("loader.json");
        binding.lottieAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.lottieAnimation.playAnimation();
    }

    public void loadPaymentPlans(final ChatBaseBinding binding) {
        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", preferredLanguage[0]);
        AppUtils.cachedValue = loginData.getAccessToken();
        showLoader(binding);
        // Both callbacks re-enable interaction, so the screen stays blocked only while a request
        // is in flight.
        AppUtils.disableUserInteraction((Activity) context);
        ApiClient.getLoggingApiService().getCards(params).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
                // Plans are delivered only on exactly 200, taken from
                // body().getData().getCardList().
                if (response.code() == 200) {
                    listener.onPlansLoaded(response.body().getData().getCardList());
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }


    /**
     * Sends cardNumber as "stripe_card_id" and, on 200, returns that same captured string to
     * onCardAdded rather than anything from the reply.
     */
    public void addCard(final ChatBaseBinding binding, final String cardNumber) {
        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", preferredLanguage[0]);
        params.put("stripe_card_id", cardNumber);
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity) context);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().deleteCard(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    listener.onCardAdded(cardNumber);
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    /**
     * Same request shape as addCard; on 200 the captured cardNumber is passed to onCardDeleted.
     */
    public void deleteCard(final ChatBaseBinding binding, final String cardNumber) {
        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", preferredLanguage[0]);
        params.put("stripe_card_id", cardNumber);
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity) context);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().updateDefaultCard(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    listener.onCardDeleted(cardNumber);
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }

    public void purchaseItem(final ChatBaseBinding binding, final String cardNumber, final String amount, final String itemId) {
        // The billing time is taken when the purchase is started, not when the server answers.
        String billingDateTime = AppUtils.getCurrentUtcTimestamp();
        String language = loginData.getAppLanguage();
        String[] preferredLanguage = language.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("language", preferredLanguage[0]);
        params.put("stripe_card_id", cardNumber);
        // amount and itemId are forwarded as given, with no parsing or checks here.
        params.put("amount", amount);
        params.put("item_id", itemId);
        params.put("billing_datetime", billingDateTime);
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity) context);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().buyCoins(params).enqueue(new Callback<DataWrapper>() {
            @Override
            public void onFailure(Call<DataWrapper> call, Throwable t) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
            }

            @Override
            public void onResponse(Call<DataWrapper> call, Response<DataWrapper> response) {
                hideLoader(binding);
                AppUtils.enableUserInteraction((Activity) context);
                if (response.code() == 200) {
                    // Reads the user afresh, so the stored translation balance is carried over
                    // unchanged and only the coin balance is replaced.
                    PojoLoginData userData = session.getCurrentUserData();

                    session.updateProfile(userData.getTranslationBalance(), response.body().getData().getCoinBalance());
                    // Notify listeners about the new coin balance
                    WalletBalance walletBalance = new WalletBalance();
                    walletBalance.setCoinBalance(response.body().getData().getCoinBalance());
                    // The wallet balance is wrapped in ItemHolder before posting, so subscribers
                    // receive an ItemHolder event.
                    ItemHolder item = new ItemHolder(walletBalance);
                    EventBus.getDefault().post(item);
                    // Runs after the store update and the event post, so the listener is called
                    // with the new balance already saved.
                    listener.onPurchased(response.body().getData());
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }
        });
    }
}
