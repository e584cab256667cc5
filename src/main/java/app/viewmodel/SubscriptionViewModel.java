/*
 * Drives the subscription screen: it shows the user's live, scheduled, cancelled or expired plan
 * and lets them buy, change, cancel or renew a plan with coins. State comes from the stored login
 * data and the plan list that the constructor loads from RealmDataStore. subscriptionStatus holds
 * the live plan's item id, and 0 sends the constructor into the expiry check. updateRequest
 * records the last action code sent: 1 cancel, 2 cheaper plan queued, 3 dearer plan, 4 renew. Each
 * successful server call writes the subscription back to RealmDataStore and loginData and then
 * calls refreshPlanState to redraw the bound fields. purchasePlan uses the binding created by
 * showStarDialog, so plans can only be bought from inside that dialog.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.ApiClient;
import app.ui.adapter.PlanAdapter;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.TwoButtonPanelBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.weldatro.model.UserSubscription;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionViewModel {
    /**
     * Plans loaded from RealmDataStore; each item's selected flag marks the plan shown as current
     * in the picker dialog.
     */
    private List<StoreItem> plans = new ArrayList<>();
    public ObservableInt activePlanVisibility;
    public ObservableInt priceVisibility;
    public ObservableInt buttonVisibility;
    public ObservableInt subscribeVisibility;
    public ObservableInt expiredVisibility;
    public ObservableInt renewInfoVisibility;
    public ObservableInt renewEndVisibility;
    public ObservableInt cancelVisibility;
    public ObservableInt cancelInfoVisibility;
    public ObservableInt progressVisibility;
    private Context context;
    public ObservableField<String> planName;
    public ObservableField<String> planStatus;
    public ObservableField<String> renewName;
    public ObservableField<String> renewStatus;
    public ObservableField<String> cancelStatus;
    public ObservableField<String> cancelTitle;
    public ObservableInt statusColor;
    public ObservableField<Drawable> statusIcon;
    /**
     * Plan picker created by showStarDialog; showResultDialog closes it after a successful
     * purchase.
     */
    private Dialog starDialog;
    private PlanAdapter planAdapter;
    /**
     * Rounded price of the live plan, set by showStarDialog and compared in purchasePlan to choose
     * action 2 or 3.
     */
    private int currentPlanPrice;
    /**
     * Action code from the last price comparison in purchasePlan; it stays "" until that
     * comparison first finds a difference.
     */
    private String pendingAction = "";
    private FragmentManager fragmentManager;
    private SessionManager session;
    private PojoLoginData loginData;
    private RealmDataStore realmManager;
    /**
     * Binding of the plan picker, assigned only in showStarDialog; purchasePlan toggles its
     * animationView.
     */
    private ListScreenBinding binding;
    /**
     * Server time from the session as text, parsed as epoch milliseconds and compared with the
     * plan end time to detect expiry.
     */
    private String currentTime = "";
    /**
     * Coins still missing for the last plan the user could not afford; showResultDialog type 2
     * formats it into the message.
     */
    private int coinsNeeded;

    public SubscriptionViewModel(FragmentActivity context, FragmentManager fragmentManager) {

        this.context = context;
        this.fragmentManager = fragmentManager;
        session = SessionManager.getSessionManager();
        realmManager = RealmDataStore.getInstance();
        loginData = realmManager.getCurrentUserData();
        if(session.getCurrentTime() != null) {
            currentTime = session.getCurrentTime();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        // The defaults show the active-plan panel and the subscribe button with everything else
        // hidden; the branches below override them.
        activePlanVisibility = new ObservableInt(View.VISIBLE);
        priceVisibility = new ObservableInt(View.GONE);
        buttonVisibility = new ObservableInt(View.GONE);
        subscribeVisibility = new ObservableInt(View.VISIBLE);
        expiredVisibility = new ObservableInt(View.GONE);
        renewInfoVisibility = new ObservableInt(View.GONE);
        renewEndVisibility = new ObservableInt(View.GONE);
        cancelVisibility = new ObservableInt(View.GONE);
        cancelInfoVisibility = new ObservableInt(View.GONE);
        progressVisibility = new ObservableInt(View.GONE);
        planName = new ObservableField<>("");
        planStatus = new ObservableField<>("");
        renewName = new ObservableField<>("");
        renewStatus = new ObservableField<>("");
        cancelTitle = new ObservableField<>(context.getString(R.string.cancel_subscription));
        cancelStatus = new ObservableField<>("");
        statusColor = new ObservableInt(R.color.colorHintText);
        statusIcon = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_tick_green));

        plans = realmManager.getStoredMessageRecords();

        // A null or -1 subscription id means no plan was ever bought, so the subscribe prompt
        // stays.
        if (loginData.getUserData().getSubscriptionId() == null || loginData.getUserData().getSubscriptionId() == -1) {
            // user not purchased any plan
            subscribeVisibility.set(View.VISIBLE);
            expiredVisibility.set(View.GONE);
            priceVisibility.set(View.GONE);
            buttonVisibility.set(View.GONE);
        } else {

            // With status 0, the end time is compared with the server time; a non-zero status
            // means a live plan, which refreshPlanState draws.
            if(loginData.getUserData().getSubscriptionStatus() == 0) {

                String endDate = AppUtils.formatEpochTime(loginData.getUserData().getEndDateTime()+"", (Activity) context,"");

                Date targetEndDate = new Date(loginData.getUserData().getEndDateTime());
                Date today = new Date(Long.parseLong(currentTime));

                // after() is strictly later, so a server time equal to the end time still counts
                // as not expired and leaves the defaults shown.
                if(today.after(targetEndDate))
                {
                    // plan expired
                    statusIcon.set(context.getResources().getDrawable(R.drawable.ic_cross_red));
                    cancelTitle.set(context.getString(R.string.plan_expired));
                    statusColor.set(context.getResources().getColor(R.color.colorRedText));
                    planStatus.set(context.getString(R.string.plan_expired));
                    buttonVisibility.set(View.VISIBLE);
                    cancelInfoVisibility.set(View.VISIBLE);
                    cancelVisibility.set(View.GONE);

                    // show plan as expired
                    expiredVisibility.set(View.VISIBLE);
                    subscribeVisibility.set(View.GONE);
                    activePlanVisibility.set(View.GONE);

                    // The expired plan's name is looked up by itemId, because subscriptionStatus
                    // no longer holds it.
                    StoreItem chosenPlan = realmManager.loadItem(String.valueOf(loginData.getUserData().getItemId()));
                    planName.set(chosenPlan.getName());
                }
            } else {
                refreshPlanState();
            }

        }
    }

    /**
     * Buys plans.get(pos) through updateSubscription and, on success, makes it the selected plan
     * in the picker and in the stored subscription.
     */
    private void purchasePlan(int pos) {

        StoreItem storeItem = plans.get(pos);
        String[] langs = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(loginData.getUserId()));
        params.put("item_id", storeItem.getItemId());
        params.put("price", String.valueOf(storeItem.getPrice()));
        params.put("language", langs[0]);

        // When a plan is live, prices decide the action: current 100 and new 60 sends action 2,
        // current 60 and new 100 sends action 3, and equal prices send no action.
        if(loginData.getUserData().getSubscriptionStatus() != 0) {
            // Rounds like showStarDialog does, so 59.5 becomes 60 on both sides of the comparison.
            int price = Integer.valueOf(Long.valueOf(Math.round(storeItem.getPrice())).toString());
            if(currentPlanPrice > price) {
                // new plan is cheaper
                pendingAction = "2";
                params.put("action", "2");
            }
            if(currentPlanPrice < price) {
                // new plan is expensive
                pendingAction = "3";
                params.put("action", "3");
            }
        }

        AppUtils.cachedValue = loginData.getAccessToken();
        // Needs binding, so this runs only after showStarDialog has built the picker.
        binding.animationView.setVisibility(View.VISIBLE);
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().updateSubscription(params);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                binding.animationView.setVisibility(View.GONE);

                if (response.code() == 200) {
                    if(response.body().getStatus() == 200) {

                        // The access token returned by the server is stored against the user id.
                        realmManager.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                        // Exactly one plan, the one bought, ends up selected before the adapter
                        // redraws.
                        for(int i = 0; i < plans.size(); i++)
                        {
                            if(i != pos) {
                                plans.get(i).setSelected(false);
                            } else {
                                plans.get(i).setSelected(true);
                            }
                        }
                        planAdapter.setPlans(plans);

                        UserSubscription userData = loginData.getUserData();
                        // Action 2 only queues the switch: updateItemId and updateRequest change
                        // while the live plan and its dates stay, so refreshPlanState shows it as
                        // the next plan.
                        if(pendingAction.equals("2")) {
                            userData.setUpdateItemId(Integer.valueOf(storeItem.getItemId()));
                            userData.setUpdateRequest(Integer.valueOf(pendingAction));
                        } else {

                            // Any other outcome takes effect at once: the item's quantity becomes
                            // the star chat count, its item id fills both subscriptionStatus and
                            // itemId, and the dates come from the server.
                            userData.setStarChatCount(Integer.valueOf(storeItem.getQuantity()));

                            userData.setSubscriptionStatus(Integer.valueOf(storeItem.getItemId()));
                            userData.setItemId(Integer.valueOf(storeItem.getItemId()));
                            userData.setStartDateTime(response.body().getData().getStartDateTime());
                            userData.setEndDateTime(response.body().getData().getEndDateTime());

                            if(!pendingAction.equals("")) {
                                userData.setUpdateRequest(Integer.valueOf(pendingAction));
                            }
                        }

                        // The subscription and the server's coin balance are saved before
                        // loginData is updated and the panel redrawn, so the redraw reads the new
                        // values.
                        realmManager.updateUserSubscription(userData);
                        realmManager.updateProfile(loginData.getTranslationBalance(), response.body().getData().getCoinBalance());

                        loginData.setUserData(userData);
                        refreshPlanState();
                        // Type 0 also closes starDialog, which is open because the purchase
                        // started there.
                        showResultDialog(0, storeItem.getName());

                    } else {
                        // A non-200 body status shows its message in a snackbar over the picker's
                        // content.
                        AppUtils.showSnackbar(binding.getRoot(), (Activity) context, response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

                binding.animationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Type 0 reports a purchase of the named plan, 1 a renewal, and 2 a coin shortage using
     * coinsNeeded; any other type leaves title and message empty. Only the negative button is
     * shown, relabelled as the OK action.
     */
    private void showResultDialog(int type, String name) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding uiBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(uiBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        String title = "", message = "";

        if(type == 0) {
            title = context.getString(R.string.success);
            message = String.format(context.getString(R.string.you_have_successfully_subscribed_to_the_star_chat_plan), name);
        } else if(type == 1) {
            title = context.getString(R.string.renew_subscription);
            message = context.getString(R.string.your_subscription_has_been_renewed_successfully);
        } else if(type == 2){
            title = context.getString(R.string.subscription);
            message = String.format(context.getString(R.string.you_need_more_coins_for_subscription),coinsNeeded);
        }

        uiBinding.titleText.setText(title);
        uiBinding.messageText.setText(message);
        uiBinding.positiveButton.setVisibility(View.GONE);
        uiBinding.negativeButton.setText(context.getString(R.string.ef_ok));

        uiBinding.negativeButton.setOnClickListener(v -> {
            // After a purchase the picker closes as well; this needs starDialog set, which holds
            // because purchasePlan is only reached from it.
            if (type == 0) {
                starDialog.cancel();
            }
            dialog.cancel();
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Builds a popup from AppUtils with the source code and the user's star chat count, and shows
     * it below btnSubscriptionInfo inside v. Exceptions are printed and swallowed, so a failure
     * shows nothing.
     */
    private void showPlanInfo(View v, int source) {

        try {

            PopupWindow popupWindow = AppUtils.createPrivateAccountPopup(context, source, loginData.getUserData().getStarChatCount());

            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {

                    try {
                        popupWindow.showAsDropDown(v.findViewById(R.id.btnSubscriptionInfo), 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Closes the popup window when touch outside.
            popupWindow.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends updateSubscription with the given action for the user's plan. For renewal ("4") the
     * plan comes from itemId; for other actions it is the plan whose id matches
     * subscriptionStatus.
     */
    private void changePlan(String action) {

        String price = null;
        StoreItem storeItem;

        if (!action.equals("4")) {
            for (int i = 0; i < plans.size(); i++) {

                // The first plan whose item id equals the live status supplies the price; the loop
                // stops at that match.
                if (plans.get(i).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                    storeItem = plans.get(i);
                    price = String.valueOf(storeItem.getPrice());
                    break;
                }
            }
        } else {
            storeItem = realmManager.loadItem(String.valueOf(loginData.getUserData().getItemId()));
            price = String.valueOf(storeItem.getPrice());
        }

        String[] langs = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(loginData.getUserId()));
        // The item id follows the same choice: itemId for renewal, subscriptionStatus otherwise.
        params.put("item_id", action.equals("4") ? String.valueOf(loginData.getUserData().getItemId()) : String.valueOf(loginData.getUserData().getSubscriptionStatus()));
        params.put("price", price);
        params.put("language", langs[0]);
        params.put("action", action);

        AppUtils.cachedValue = loginData.getAccessToken();
        progressVisibility.set(View.VISIBLE);
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().updateSubscription(params);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {

                progressVisibility.set(View.GONE);

                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {

                        realmManager.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());

                        UserSubscription userData = loginData.getUserData();
                        // The action becomes the pending updateRequest. Renewal also copies itemId
                        // back into subscriptionStatus so the plan counts as live again.
                        userData.setUpdateRequest(Integer.valueOf(action));
                        if(action.equals("4")) {
                            userData.setSubscriptionStatus(loginData.getUserData().getItemId());
                        }
                        realmManager.updateUserSubscription(userData);
                        realmManager.updateProfile(loginData.getTranslationBalance(), response.body().getData().getCoinBalance());
                        loginData.setUserData(userData);

                        refreshPlanState();

                        // Only renewal shows a result dialog; after a cancellation the redraw
                        // alone shows the cancel date through updateCancelState.
                        if(action.equals("4")) {
                            showResultDialog(1, "");
                        }

                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressVisibility.set(View.GONE);
            }
        });
    }

    public void onCloseClick(View view) {

        fragmentManager.popBackStack();
    }

    /**
     * Request 1 shows the cancellation notice in red, built from the string and the end date
     * joined by a space. Any other value hides the notice and restores the hint colour. Request 4
     * also resets cancelTitle, which the expired branch of the constructor had replaced.
     */
    private void updateCancelState(String endDate) {

        if (loginData.getUserData().getUpdateRequest() != null && loginData.getUserData().getUpdateRequest().toString().equals("1")) {
            cancelVisibility.set(View.VISIBLE);
            statusColor.set(context.getResources().getColor(R.color.colorRedText));
            cancelStatus.set(context.getString(R.string.your_subscription_will_be_cancelled_on) + " " + endDate);
        }else{
            cancelVisibility.set(View.GONE);
            cancelInfoVisibility.set(View.GONE);
            statusColor.set(context.getResources().getColor(R.color.colorHintText));
        }

        if (loginData.getUserData().getUpdateRequest() != null) {
            if (loginData.getUserData().getUpdateRequest().toString().equals("4")) {
                cancelVisibility.set(View.VISIBLE);
                cancelVisibility.set(View.GONE);
                cancelInfoVisibility.set(View.GONE);
                cancelTitle.set(context.getString(R.string.cancel_subscription));
                statusColor.set(context.getResources().getColor(R.color.colorHintText));
            }
        }
    }

    /**
     * Draws the active-plan panel from loginData. A null update request is treated as no pending
     * downgrade.
     */
    private void refreshPlanState() {

        // Switches to the live-plan layout and restores the green tick that the expired branch may
        // have replaced.
        subscribeVisibility.set(View.GONE);
        expiredVisibility.set(View.VISIBLE);
        priceVisibility.set(View.VISIBLE);
        buttonVisibility.set(View.VISIBLE);
        activePlanVisibility.set(View.GONE);

        statusIcon.set(context.getResources().getDrawable(R.drawable.ic_tick_green));

        String startDate = AppUtils.formatEpochTime(loginData.getUserData().getStartDateTime()+"", (Activity) context,"");
        String endDate = AppUtils.formatEpochTime(loginData.getUserData().getEndDateTime()+"", (Activity) context,"");

        // Name and period come from the plan matching subscriptionStatus; if none matches, both
        // keep their previous values.
        for (int index = 0; index < plans.size(); index++) {
            if (plans.get(index).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                planName.set(plans.get(index).getName());
                planStatus.set(startDate + " to " + endDate);
                break;
            }
        }

        // Request 2 shows the queued plan from updateItemId, running from the current end date to
        // one month later.
        if (loginData.getUserData().getUpdateRequest() != null && loginData.getUserData().getUpdateRequest().toString().equals("2")) {

            renewInfoVisibility.set(View.VISIBLE);
            renewEndVisibility.set(View.VISIBLE);
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(loginData.getUserData().getEndDateTime());
            // Adding one to the month moves the end time one calendar month ahead; lenient
            // Calendar turns month 12 into January of the next year.
            date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH)+1, date.get(Calendar.DATE), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
            String renewDate = AppUtils.formatEpochTime(date.getTimeInMillis()+"", (Activity) context,"");

            for (int index = 0; index < plans.size(); index++) {
                if (plans.get(index).getItemId().equals(loginData.getUserData().getUpdateItemId().toString())) {
                    renewName.set(plans.get(index).getName());
                    renewStatus.set(endDate + " to " + renewDate);
                    break;
                }
            }
        } else {
            renewInfoVisibility.set(View.GONE);
            renewEndVisibility.set(View.GONE);
        }

        // Runs last, so its statusColor is the one left on screen.
        updateCancelState(endDate);
    }

    /**
     * Builds the plan picker and stores its binding in the field that purchasePlan uses.
     */
    private void showStarDialog() {

        starDialog = new Dialog(context);
        starDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_star_chat_subscription, null, false);
        starDialog.setContentView(binding.getRoot());
        starDialog.setCanceledOnTouchOutside(true);

        AppUtils.makeLastPartClickable(binding.label2, (Activity) context);

        binding.closeButton.setOnClickListener(view -> starDialog.cancel());

        binding.listView.setLayoutManager(new LinearLayoutManager(context));

        // Marks the live plan and records its rounded price. With no plans, no adapter is created
        // and the list stays empty.
        if (plans != null && plans.size() != 0) {

            for (int i = 0; i < plans.size(); i++) {

                if (plans.get(i).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                    plans.get(i).setSelected(true);
                    currentPlanPrice = Integer.valueOf(Long.toString(Math.round(plans.get(i).getPrice())));
                } else {
                    plans.get(i).setSelected(false);
                }
            }

            planAdapter = new PlanAdapter((Activity) context, plans);
            binding.listView.setAdapter(planAdapter);
        }

        binding.listView.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.listView,
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {

                        final int selectedPos = position;

                        // Tapping the plan already selected does nothing. Another plan is bought
                        // if the coin balance covers its price; otherwise, for example with
                        // balance 30 and price 50, coinsNeeded becomes 20 and the shortage dialog
                        // opens.
                        if (!plans.get(position).getSelected()) {

                            // intValue truncates, so 49.9 is checked as 49, while currentPlanPrice
                            // rounds.
                            int price = Integer.valueOf(plans.get(position).getPrice().intValue());
                            if(Integer.valueOf(loginData.getCoinBalance()) >= price) {
                                purchasePlan(selectedPos);
                            } else {
                                coinsNeeded = price - Integer.valueOf(loginData.getCoinBalance());
                                showResultDialog(2, "");
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));

        starDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        starDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        starDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        starDialog.show();
    }

    private void showCancelDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding uiBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(uiBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);

        String title = context.getString(R.string.cancel_subscription);
        String message = context.getString(R.string.are_you_sure_want_to_cancel_this_subscription);

        uiBinding.titleText.setText(title);
        uiBinding.messageText.setText(message);

        uiBinding.positiveButton.setOnClickListener(v -> dialog.cancel());

        // The negative button confirms and sends action 1; the positive button only closes the
        // dialog.
        uiBinding.negativeButton.setOnClickListener(v -> {
            dialog.cancel();
            changePlan("1");
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public void onCancelClick(View view) {
        // The dialog opens only while the cancel notice is hidden, so a cancellation already
        // pending is not requested again.
        if(cancelVisibility.get() == View.GONE) {
            showCancelDialog();
        }
    }

    public void onStarClick(View view) {
        showStarDialog();
    }

    /**
     * Renews the plan stored in itemId with the same coin check as the picker, sending action 4
     * when the balance is enough.
     */
    public void onSubscribeClick(View view) {

        StoreItem chosenPlan = realmManager.loadItem(String.valueOf(loginData.getUserData().getItemId()));

        int price = Integer.valueOf(chosenPlan.getPrice().intValue());
        if(Integer.valueOf(loginData.getCoinBalance()) >= price) {
            changePlan("4");
        } else {
            coinsNeeded = price - Integer.valueOf(loginData.getCoinBalance());
            showResultDialog(2, "");
        }
    }

    public void onInfoClick(View view) {
        // Source 2 is passed through to AppUtils.createPrivateAccountPopup.
        showPlanInfo(view, 2);
    }

    public void onManageClick(View view) {

        showStarDialog();
    }
}
