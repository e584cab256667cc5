/*
 * Runs the actions of a chat list screen: store purchases and item use through storeAction,
 * conversation clear, delete and exit messages through conversationAction, admin transfer, and
 * adding profile or contact fragments. The login data is read once from RealmDataStore in the
 * constructor and used by every request, each of which first puts the access token into
 * AppUtils.cachedValue. prepareMessage fills messageJson and participantsJson, which
 * sendConversationAction reads only for action "2". transferAdmin sets adminChanged and then
 * chains into sendConversationAction, whose callback cancels the progress dialog that
 * transferAdmin opened.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ListScreenBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.common.ApiClient;
import app.ui.adapter.PlanAdapter;
import app.chat.ui.ChatsFragment;
import app.chat.ui.RewardFragment;
import app.chat.ui.SyncContactsFragment;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.weldatro.model.UserDevice;
import com.weldatro.model.UserSubscription;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BooleanBox;
import com.weldatro.utils.data.NamedCount;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.greenrobot.eventbus.EventBus;

import io.socket.client.Socket;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the screen's callbacks and the state shared between a request and its asynchronous
 * response handler.
 */
public class ButtonBarState {
    FragmentManager fragmentManager;
    public ObservableInt visibility;
    private Context context;
    private ChatPresenterView view;
    private RealmDataStore repository;
    /**
     * Gson JSON of the summary message built by prepareMessage, sent as the "message" field with
     * action "2".
     */
    private String messageJson;
    /**
     * Gson JSON of the UserDevice list for the conversation, sent as the "participants" field with
     * action "2".
     */
    private String participantsJson;
    private PojoLoginData loginData;
    private Dialog progressDialog;
    /**
     * Once true, sendConversationAction opens no progress dialog of its own and cancels the one
     * already stored in progressDialog.
     */
    private boolean adminChanged = false;
    /**
     * Plan change code set by purchaseItem before its request: "2" for a cheaper plan, "3" for a
     * more expensive one; read again in the response callback.
     */
    private String pendingAction = "";
    /**
     * Rounded price of the store item whose id matches the current subscription status; used as
     * the reference price for plan changes.
     */
    private int currentCoins;

    /**
     * chatsFragment is stored as the ChatPresenterView, and its activity must be attached here
     * because the fragment manager is taken from it.
     */
    public ButtonBarState(ChatsFragment chatsFragment, FragmentActivity context) {
        this.context = context;
        this.view = chatsFragment;
        repository = RealmDataStore.getInstance();
        loginData = repository.getCurrentUserData();
        new ObservableInt(View.GONE);
        fragmentManager = chatsFragment.getActivity().getSupportFragmentManager();
    }

    /**
     * Reuses the clear-chat layout with only the negative button shown as OK; pressing it cancels
     * this dialog and parentDialog, the plan list passed into purchaseItem.
     */
    private void showSubscriptionSuccessDialog(Dialog parentDialog, String name) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        String title = context.getString(R.string.success);
        String message = String.format(context.getString(R.string.you_have_successfully_subscribed_to_the_star_chat_plan), name);
        binding.messageText.setText(title);
        binding.titleText.setText(message);
        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setText(context.getString(R.string.ef_ok));
        binding.negativeButton.setOnClickListener(view -> {
            dialog.cancel();
            parentDialog.cancel();
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Builds a ChatMessage2 with media type "6" that records the current user's state in the
     * conversation, then serializes it and the participant list into the two JSON fields. For a
     * group it adds the user to exitedBy, removes the user from subAdmins and sets action "8",
     * with the user as both actor and target.
     */
    private void prepareMessage(Conversation conversation) {
        String currentTime = AppUtils.getCurrentUtcTimestamp();
        ChatMessage2 conversationSummary = new ChatMessage2();
        conversationSummary.setRecordId(-1);
        conversationSummary.setConversationId(String.valueOf(conversation.getConversationId()));
        conversationSummary.setUserId(String.valueOf(loginData.getUserId()));
        conversationSummary.setFriendId(conversation.getFriendId());
        conversationSummary.setFullName(AppUtils.escapeText(loginData.getFullName()));
        if (loginData.getProfilePic() != null) {
            conversationSummary.setProfilePic(loginData.getProfilePic());
        } else {
            conversationSummary.setProfilePic("");
        }
        if (conversation.getConversationImage() != null) {
            conversationSummary.setConversationImage(conversation.getConversationImage());
        } else {
            conversationSummary.setConversationImage("");
        }
        conversationSummary.setConversationName(AppUtils.escapeText(conversation.getConversationName()));
        if (conversation.getDescription() != null) {
            conversationSummary.setDescription(AppUtils.escapeText(conversation.getDescription()));
        } else {
            conversationSummary.setDescription("");
        }
        // Only the first entry of the comma-separated app language is sent, e.g. "en,fr" gives
        // "en".
        conversationSummary.setLanguage(loginData.getAppLanguage().split(",")[0]);
        conversationSummary.setMessage("");
        conversationSummary.setIsTranslated("0");
        conversationSummary.setMessageTime(currentTime);
        conversationSummary.setIsForwarded("0");
        conversationSummary.setMediaType("6");
        conversationSummary.setActionDoneBy(loginData.getUserId().toString());
        // The temporary id is the current time in whole seconds, as text.
        conversationSummary.setTempId(Long.valueOf(System.currentTimeMillis() / 1000).toString());
        // Any exception in the group block, such as a null isGroup, is printed, and the summary is
        // still serialized with the fields set before it.
        try {
            if (conversation.getIsGroup().equals("1")) {
                conversationSummary.setIsGroup("1");
                if (conversation.getDeletedBy() != null && !conversation.getDeletedBy().equals("")) {
                    conversationSummary.setDeletedBy(conversation.getDeletedBy());
                } else {
                    conversationSummary.setDeletedBy("");
                }
                // The admin id is left blank when there is none or when the current user is the
                // admin.
                if (conversation.getAdminId() == null || conversation.getAdminId().toString().equals(loginData.getUserId().toString())) {
                    conversationSummary.setAdminId("");
                } else {
                    conversationSummary.setAdminId(String.valueOf(conversation.getAdminId()));
                }
                String exitedBy = "";
                // Appends the current user to the stored list, e.g. "5,9" for user 12 gives
                // "5,9,12"; a null, empty or "NONE" list gives just "12".
                if (conversation.getExitedBy() != null && !conversation.getExitedBy().equals("NONE") && !conversation.getExitedBy().equals("")) {
                    String[] savedExitedId = conversation.getExitedBy().split(",");
                    exitedBy = loginData.getUserId().toString();
                    String[] exitedIds = ArrayUtils.add(savedExitedId, exitedBy);
                    if (exitedIds.length > 1) {
                        exitedBy = StringUtils.join(exitedIds, ',');
                    } else {
                        exitedBy = exitedIds[0];
                    }
                } else {
                    exitedBy = loginData.getUserId().toString();
                }
                conversationSummary.setExitedBy(exitedBy);
                String subAdmins = "";
                // Removes the current user from the stored list, e.g. "3,12,7" for user 12 gives
                // "3,7" and "12" alone gives "NONE"; a list that was null, empty or "NONE" is sent
                // as "".
                if (conversation.getSubAdmins() != null && !conversation.getSubAdmins().equals("NONE") && !conversation.getSubAdmins().equals("")) {
                    String[] admins = conversation.getSubAdmins().split(",");
                    // ArrayUtils.removeElement drops only the first matching entry.
                    admins = ArrayUtils.removeElement(admins, loginData.getUserId().toString());
                    if (admins.length > 1) {
                        subAdmins = StringUtils.join(admins, ',');
                    } else if (1 == admins.length) {
                        subAdmins = admins[0];
                    } else {
                        subAdmins = "NONE";
                    }
                    conversationSummary.setSubAdmins(subAdmins);
                } else {
                    conversationSummary.setSubAdmins("");
                }

                conversationSummary.setActionDoneOn(loginData.getUserId().toString());
                conversationSummary.setAction("8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConversationMessage2 exitGroup = new ConversationMessage2();
        exitGroup.setMessageId(-1);
        exitGroup.setMessage(conversationSummary);
        String conversationId = "";
        try {
            // The participant lookup key is the conversation's friend id, not its numeric
            // conversation id.
            conversationId = conversationSummary.getFriendId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whatever list the repository returns for that key is serialized as is, so an empty list
        // becomes "[]".
        List<UserDevice> contacts = repository.getConversationList(conversationId);
        Gson gson = new GsonBuilder().create();
        participantsJson = gson.toJson(contacts);
        messageJson = gson.toJson(conversationSummary);
    }

    /**
     * Each call replaces the stored dialog, so a response callback cancels whichever dialog was
     * stored last.
     */
    private void showProgressDialog() {
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
    }

    public void goBack() {
        view.onBackPressed();
    }

    /**
     * value 0 reports an insufficient coin balance, 1 a successful renewal, and 2 the coins still
     * needed, e.g. coins 50 is formatted into the message. Any other value leaves the title and
     * message empty.
     */
    public void showCoinsDialog(int value, int coins) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        String title = "";
        String message = "";
        if (value == 0) {
            title = context.getString(R.string.renew_subscription);
            message = context.getString(R.string.you_have_no_sufficient_coin_balance);
        } else if (value == 1) {
            title = context.getString(R.string.success);
            message = context.getString(R.string.your_subscription_has_been_renewed_successfully);
        } else if (value == 2) {
            title = context.getString(R.string.subscription);
            message = String.format(context.getString(R.string.you_need_more_coins_for_subscription), coins);
        }

        binding.messageText.setText(title);
        binding.titleText.setText(message);
        binding.positiveButton.setVisibility(View.GONE);
        binding.negativeButton.setText(context.getString(R.string.ef_ok));
        binding.negativeButton.setOnClickListener(view -> dialog.cancel());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Posts a BooleanBox(true) on the default EventBus for any subscriber to pick up.
     */
    public void postRefreshEvent(View view) {
        BooleanBox box = new BooleanBox(true);
        EventBus.getDefault().post(box);
    }

    /**
     * Compares the current plan's price with the chosen item's price to decide the plan change
     * action, then sends the purchase. On success it marks the chosen row selected and updates the
     * stored subscription and the in-memory subscription.
     */
    public void purchaseItem(ListScreenBinding binding, List<StoreItem> storeItems, int position, PlanAdapter adapter, Dialog dialog) {
        String userId = String.valueOf(loginData.getUserId());
        for (int x = 0; x < storeItems.size(); x++) {
            // The match compares the item id text with the subscription status number as text; if
            // nothing matches, currentCoins keeps its earlier value, which starts at 0.
            if (storeItems.get(x).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                // Prices are rounded to whole coins before the comparison, e.g. 99.6 becomes 100.
                currentCoins = Integer.valueOf(Long.toString(Math.round(storeItems.get(x).getPrice())));
                break;
            }
        }
        StoreItem storeItem = storeItems.get(position);
        String language = loginData.getAppLanguage();
        String[] langIdArray = language.split(",");
        language = langIdArray[0];
        Map<String, String> data = new HashMap<>();
        data.put("user_id", userId);
        data.put("item_id", storeItem.getItemId());
        data.put("price", String.valueOf(storeItem.getPrice()));
        data.put("language", language);
        // Status 0 sends no action key; so do equal rounded prices, e.g. 100 against 100.
        if (loginData.getUserData().getSubscriptionStatus() != 0) {
            // "2" moves to a cheaper plan, "3" to a more expensive one
            int itemPrice = Integer.valueOf(Long.valueOf(Math.round(storeItem.getPrice())).toString());
            if (currentCoins > itemPrice) {
                pendingAction = "2";
                data.put("action", "2");
            }
            if (currentCoins < itemPrice) {
                pendingAction = "3";
                data.put("action", "3");
            }
        }
        // The current access token is placed in AppUtils.cachedValue before the request is
        // enqueued.
        AppUtils.cachedValue = loginData.getAccessToken();
        // The loading animation stays visible until either the response or the failure callback
        // hides it.
        binding.animationView.setVisibility(View.VISIBLE);
        ApiClient.getLoggingApiService().storeAction(data).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                binding.animationView.setVisibility(View.GONE);
                // Success needs both HTTP 200 and a body status of 200; another body status shows
                // the server message in a snackbar, and any other HTTP code goes to
                // handleErrorResponse.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        // The access token returned by the server is stored against the user id.
                        repository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                        // Exactly one row, the purchased position, ends up selected before the
                        // list is handed back to the adapter.
                        for (int x = 0; x < storeItems.size(); x++) {
                            if (x != position) {
                                storeItems.get(x).setSelected(false);
                            } else {
                                storeItems.get(x).setSelected(true);
                            }
                        }
                        adapter.setPlans(storeItems);
                        UserSubscription subscription = loginData.getUserData();
                        // A move to a cheaper plan only records the pending item and request code;
                        // any other purchase replaces the active plan's quantity, item, status and
                        // start and end times straight away.
                        if (pendingAction.equals("2")) {
                            subscription.setUpdateItemId(Integer.valueOf(storeItem.getItemId()));
                            subscription.setUpdateRequest(Integer.valueOf(pendingAction));
                        } else {
                            subscription.setStarChatCount(Integer.valueOf(storeItem.getQuantity()));
                            subscription.setSubscriptionStatus(Integer.valueOf(storeItem.getItemId()));
                            subscription.setItemId(Integer.valueOf(storeItem.getItemId()));
                            subscription.setStartDateTime(response.body().getData().getStartTime());
                            subscription.setEndDateTime(response.body().getData().getEndTime());
                            // The update request code is stored only when a plan change code was
                            // set.
                            if (!pendingAction.equals(""))
                                subscription.setUpdateRequest(Integer.valueOf(pendingAction));
                        }
                        // The subscription is persisted and then copied into loginData, so the
                        // next purchaseItem compares against the new plan.
                        repository.updateUserSubscription(subscription);
                        repository.updateProfileStatus(loginData.getUserId(), response.body().getData().getTranslationBalance());
                        loginData.setUserData(subscription);
                        showSubscriptionSuccessDialog(dialog, storeItem.getName());
                    } else {
                        AppUtils.showSnackbar(binding.getRoot(), (Activity) context,
                                response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A failed call only hides the animation; no message is shown.
                binding.animationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends a conversation action for the conversation's id. For "2" it reconnects a disconnected
     * socket and builds the summary message from the stored copy of the conversation, not the
     * passed object. After a 200 response, "0" and "3" change local data and "2" changes nothing
     * locally.
     */
    public void sendConversationAction(Conversation conversation, String action,
                                       Socket socket) {
        int conversationId = conversation.getConversationId();
        // Only the id of the passed conversation is used; every other field comes from the
        // repository copy.
        Conversation savedConversation = repository.findConversation(conversationId);
        if (action.equals("2")) {
            if (socket != null) {
                if (!socket.connected()) {
                    socket.connect();
                }
            }
            prepareMessage(savedConversation);
        }
        Integer userId = loginData.getUserId();
        String language = loginData.getAppLanguage();
        String[] langIdArray = language.split(",");
        language = langIdArray[0];
        Map<String, String> data = new HashMap<>();
        data.put("user_id", userId.toString());
        data.put("language", language);
        data.put("conversation_id", String.valueOf(conversationId));
        data.put("action", action);
        if (action.equals("2")) {
            data.put("message", messageJson);
            data.put("participants", participantsJson);
        }
        // When an admin transfer led here, the dialog opened by transferAdmin is still showing and
        // is the one cancelled below.
        if (!adminChanged)
            showProgressDialog();
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().conversationAction(data).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                progressDialog.cancel();
                if (response.code() == 200) {
                    // The new access token from the response becomes the cached token for later
                    // requests.
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    response.body().getData();
                    // "0" clears the chat, "3" deletes the conversation
                    switch (action) {
                        case "0":
                            Conversation savedConversation = repository.findConversation(conversationId);
                            // The time passed on is the conversation creation time when there is
                            // no message. Otherwise it is the message's time if that is
                            // non-empty, and createdAt if not.
                            String conversationTime = savedConversation.getMessage() == null ? savedConversation.getConversationCreatedOn() : savedConversation.getMessage().getMessageTime() != null && !savedConversation.getMessage().getMessageTime().equals("") ? savedConversation.getMessage().getMessageTime() : savedConversation.getCreatedAt();
                            // The conversation is marked cleared for this user at that time, its
                            // messages are deleted, and a "clear_chat" event carrying the id is
                            // posted.
                            repository.clearConversation(conversationId, userId, conversationTime);
                            repository.deleteMessagesOfConversation(String.valueOf(conversationId));
                            EventBus.getDefault().post(new NamedCount("clear_chat", conversationId));
                            break;
                        case "3":
                            // Messages are deleted before the conversation record, then an event
                            // is posted so the conversation list can be fetched again.
                            repository.deleteMessagesOfConversation(String.valueOf(conversationId));
                            repository.deleteConversation(Integer.valueOf(conversationId));
                            EventBus.getDefault().post(new NamedCount("update_get_all_conversation_api", conversationId));
                            break;
                        case "2":
                            break;
                    }
                } else
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Uses a store item with action "4". On success it hides useItemText, sets the update request
     * to 4 and the status to the item id, persists both with the new translation balance and shows
     * the renewal dialog (value 1).
     */
    public void useItem(StoreItem item, TextView useItemText) {
        String userId = String.valueOf(loginData.getUserId());
        String language = loginData.getAppLanguage();
        String[] langIdArray = language.split(",");
        language = langIdArray[0];
        Map<String, String> data = new HashMap<>();
        data.put("user_id", userId);
        data.put("item_id", String.valueOf(item.getItemId()));
        data.put("price", String.valueOf(item.getPrice()));
        data.put("language", language);
        data.put("action", "4");
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().storeAction(data).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        useItemText.setVisibility(View.GONE);
                        repository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                        UserSubscription subscription = loginData.getUserData();
                        subscription.setUpdateRequest(Integer.valueOf("4"));
                        subscription.setSubscriptionStatus(Integer.valueOf(item.getItemId()));
                        repository.updateUserSubscription(subscription);
                        repository.updateProfileStatus(loginData.getUserId(), response.body().getData().getTranslationBalance());
                        showCoinsDialog(1, 0);
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context,
                                response.body().getMessage());
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            // A failed call leaves the screen unchanged and shows nothing.
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server to make adminId the admin of the conversation while a progress dialog shows.
     * On HTTP 200 it stores any returned token, sets adminChanged and sends action "2" for the
     * conversation, whose callback closes the dialog. Other codes and failures close the dialog
     * here.
     */
    public void transferAdmin(Integer conversationId, Integer adminId, Socket socket) {
        String language = loginData.getAppLanguage();
        String[] langIdArray = language.split(",");
        language = langIdArray[0];
        Map<String, String> data = new HashMap<>();
        data.put("conversation_id", conversationId.toString());
        data.put("new_admin_id", adminId.toString());
        data.put("language", language);
        showProgressDialog();
        ApiClient.getLoggingApiService().transferAdminRequest(data).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        repository.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                    }
                    adminChanged = true;
                    Conversation conversation = new Conversation();
                    conversation.setConversationId(conversationId);
                    conversation.setAdminId(adminId.toString());
                    // Chaining here means the summary message goes out only after the transfer has
                    // been accepted.
                    sendConversationAction(conversation, "2", socket);
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Adds a RewardFragment over containerDashboard with the type, a profile check value and
     * from_chat_frag set to true; the back stack entry lets back navigation remove it.
     */
    public void openProfileFragment(String type) {
        Fragment fragment = new RewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("check", context.getResources().getString(R.string.profile));
        bundle.putBoolean("from_chat_frag", true);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.reward));
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openDashboard() {
        view.startNewGroup();
    }

    /**
     * Adds the contact sync fragment over containerDashboard on the back stack, with the profile
     * string as its check value.
     */
    public void openSyncContacts(View view) {
        Fragment fragment = new SyncContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("check", context.getResources().getString(R.string.profile));
        fragment.setArguments(bundle);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.sync_contacts));
        ft.addToBackStack(null);
        ft.commit();
    }

    public void subscribe() {
        view.dismissProgress();
    }

    public void openVerifyEmail(View view) {
        openProfileFragment(context.getResources().getString(R.string.verify_email));
    }

    public void verifyAccount() {
        view.openCallHistory();
    }

    public void openVerifyMobile(View view) {
        openProfileFragment(context.getResources().getString(R.string.verify_mobile_number));
    }

    public void editProfile() {
        view.startNewChatAndCancel();
    }

    public void openProfile(View view) {
        openProfileFragment(context.getResources().getString(R.string.profile));
    }

    public void openRewards() {
        view.startNewGroupAndCancel();
    }

    public void reportUser() {
        view.cancelDialog();
    }

    public void leaveGroup() {
        view.startNewConversation();
    }

    /**
     * Callbacks this class invokes on the screen; the constructor takes them from the
     * ChatsFragment it is given.
     */
    public interface ChatPresenterView {
        void onBackPressed();

        void dismissProgress();

        void cancelDialog();

        void startNewConversation();

        void startNewGroupAndCancel();

        void startNewChatAndCancel();

        void openCallHistory();

        void startNewGroup();
    }


}
