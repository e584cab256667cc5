/*
 * Backs the chat screen by loading a page of conversation messages from the server, decrypting
 * each one with the current user's key, and handing the result to the fragment through
 * ChatNavigator and to other listeners through EventBus. It also sends typed text through a
 * translation service before the host activity sends it, and uploads media in one or two requests
 * that end in a socket message. Plan purchase, gift, unblock and friend-sync requests run here
 * too, each with its dialog. Every server call is asynchronous (Retrofit enqueue or an RxJava
 * Single), and the purchase, gift, friend-sync and message-load responses save the returned access
 * token in the Realm store. The loginData, encryptionKey, actionType, coinBalance, unblockDialog
 * and chatInfoView fields are shared between methods and callbacks, so call order matters:
 * setChatInfoView must come before loadMessages or openConversationScreen, and the dialog-building
 * unblockUser must come before its private overload runs.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.binding.InputFormBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.adapter.PlanAdapter;
import app.chat.ui.GroupInfoFragment;
import app.chat.ui.ChatFragment;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Conversation;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.UserSubscription;
import com.weldatro.model.PendingMessage;
import com.weldatro.model.WrappedResponse;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.ConversationData;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.DataResponse2;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.MediaAttachment;
import com.weldatro.model.MediaUploadData;
import com.weldatro.model.StoreItem;
import com.weldatro.model.MessageKey;
import com.weldatro.utils.data.ProgressInfo;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.ProgressRequestBody;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatInfoEvent;
import com.weldatro.utils.MessagesUpdateEvent;
import com.weldatro.utils.customKeyboard.helper.EmojiconEditText;
import com.weldatro.view.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There are two construction paths for different callers. The fragment constructor fills context,
 * navigator, fragmentManager and loginData, which the dialog, request and navigation methods read.
 * The BaseActivity constructor fills only userDatabase and chatActivity, which sendFileMessage
 * needs to hand a finished upload to the socket.
 */
public class ChatViewModel extends ViewModel {

    /**
     * The fragment's activity. Dialogs are built on it and error handling casts it to Activity.
     * sendTranslatedMessage casts it to BaseActivity, so the host activity must be a BaseActivity
     * for that path.
     */
    private Context context;
    /**
     * Created empty by the fragment constructor and handed out by getMessages; the activity
     * constructor leaves it null.
     */
    public MutableLiveData<List<RealmChatMessage>> messages;
    private RealmDataStore userDatabase;
    /**
     * Replaced by a fresh map at each uploadFileMessage call, so parts put in by an earlier upload
     * never carry over.
     */
    private HashMap<String, RequestBody> fileParts = new HashMap<>();
    /**
     * Set by decryptMessageFields when a message's key list holds an entry for the current user.
     * It is never reset, so a message whose list has no such entry is decrypted with the key from
     * the last match, or with the initial value if none has matched yet.
     */
    private String encryptionKey = "";
    /**
     * Points at the fragment itself, so every forwarder and the loadMessages and syncFriends
     * callbacks reach the fragment's ChatNavigator methods.
     */
    private ChatNavigator navigator;
    private ChatFragment fragment;
    /**
     * Filled by setChatInfoView. openConversationScreen reads its conversation id, and
     * loadMessages writes group description, admin, exit and sub-admin data into it, so it must be
     * set before either runs.
     */
    public com.weldatro.Realm.Conversation chatInfoView;
    private FragmentManager fragmentManager;
    private PojoLoginData loginData;
    /**
     * Set only by buyItem: "2" when the chosen plan costs less than the current one, "3" when it
     * costs more. It keeps its value between calls, and the purchase callback reads it to pick
     * which subscription fields to write.
     */
    private String actionType = "";
    /**
     * Rounded price of the plan whose item id matches the user's subscription status; buyItem
     * finds it first and then compares it with the chosen plan's rounded price.
     */
    private int coinBalance;
    /**
     * Created by the public unblockUser overload and cancelled by the private one after a 200
     * response, so the private request expects the dialog to have been built first.
     */
    private Dialog unblockDialog;
    /**
     * Group summary from the most recent loadMessages response, stored only when that conversation
     * is a group.
     */
    private ConversationSummary conversation;
    /**
     * Most recent page returned by loadMessages, held after its messages have been decrypted.
     */
    private ConversationData conversationData;
    /**
     * Set only by the BaseActivity constructor; sendFileMessage calls sendSocketMessage on it once
     * the upload succeeds.
     */
    private BaseActivity chatActivity;

    /**
     * The fragment serves as both the context source and the ChatNavigator, so it must implement
     * that interface. It must also already be attached, since getActivity is read here and is null
     * for a detached fragment.
     */
    public ChatViewModel(ChatFragment chatFragment, FragmentManager fragmentManager) {

        // Retrieve the current context and store a reference
        this.context = chatFragment.getActivity();

        // Store the fragment for later use
        this.fragment = chatFragment;

        // Keep track of the navigator
        this.navigator = chatFragment;

        // Store the fragment manager reference
        this.fragmentManager = fragmentManager;

        // Get an instance of the Realm database
        this.userDatabase = RealmDataStore.getInstance();

        // Retrieve login details from the database
        this.loginData = userDatabase.getCurrentUserData();

        // Initialize the LiveData holder for messages
        this.messages = new MutableLiveData<>();

        // Create a list to hold messages (currently unused)
        new ArrayList<>();

    }

    /**
     * Leaves context, fragment, navigator, fragmentManager, loginData and messages null, so only
     * methods that avoid them work on this instance. The upload methods qualify: sendFileMessage
     * reloads loginData itself and uses chatActivity.
     */
    public ChatViewModel(BaseActivity baseActivity) {

        // Get an instance of the Realm database
        this.userDatabase = RealmDataStore.getInstance();

        // Store the activity reference
        this.chatActivity = baseActivity;

    }

    /**
     * Mutates the given message in place and returns that same object. It first picks the current
     * user's key from the list. It then decrypts the fields that fit the message's media type,
     * plus its translated text and reply fields, using AppUtils.decryptMessage. Each call takes
     * the text, the message's user id, the chosen key and the second stored credential.
     */
    private ChatMessage2 decryptMessageFields(ChatMessage2 message, List<MessageKey> keys) {

        /**
         * Decrypt the fields in the chat message with the encryption key.
         */

        // Second stored credential, used for decryption
        String deviceId = userDatabase.getStoredCredentials()[1];

        // ID of the current user
        String currentUserId = String.valueOf(loginData.getUserId());

        // Find the key that belongs to the current user
        if (keys != null) {
            int keyCount = keys.size();
            for (int i = 0; i < keyCount; i++) {
                // Ids compare as strings against String.valueOf of the current user's id. With
                // keys for users "7" and "12" and a current user 12, the second entry's key is
                // taken.
                if (keys.get(i).getUserId().equals(currentUserId)) {
                    encryptionKey = keys.get(i).getKey();
                    // The first matching entry wins; a later duplicate for the same user is
                    // ignored.
                    break;
                }
            }
        }

        // Decrypt the message
        String previousId = message.getUserId();
        // A null media type throws here, and loadMessages catches exceptions per message. Only
        // type "6" has its message body decrypted. Types "0" to "3" have their link fields
        // decrypted instead, and any other type keeps both as received.
        if (message.getMediaType().equals("6")) {
            String encryptedMessage = message.getMessage();
            String decryptedMessage = AppUtils.decryptMessage(encryptedMessage, previousId, encryptionKey, deviceId);
            message.setMessage(decryptedMessage);
        }

        // For the media types, decrypt the file links
        else if (message.getMediaType().equals("0") || message.getMediaType().equals("2") ||
                message.getMediaType().equals("1") || message.getMediaType().equals("3")) {

            // Decrypt the media link if present
            if ((message.getMedia() != null) && !message.getMedia().equals("")) {
                // Each link is decrypted only when present and non-empty, so a message without a
                // compressed copy or thumbnail passes those fields through untouched.
                String encryptedLink = message.getMedia();
                String decryptedLink = AppUtils.decryptMessage(encryptedLink, previousId, encryptionKey, deviceId);
                message.setMedia(decryptedLink);
            }

            // Decrypt the compressed media link if present
            if ((message.getMediaCompressed() != null) && !message.getMediaCompressed().equals("")) {
                String encryptedLink = message.getMediaCompressed();
                String decryptedLink = AppUtils.decryptMessage(encryptedLink, previousId, encryptionKey, deviceId);
                message.setMediaCompressed(decryptedLink);
            }

            // Decrypt the thumbnail link if present
            if ((message.getMediaThumbnail() != null) && !message.getMediaThumbnail().equals("")) {
                String encryptedLink = message.getMediaThumbnail();
                String decryptedLink = AppUtils.decryptMessage(encryptedLink, previousId, encryptionKey, deviceId);
                message.setMediaThumbnail(decryptedLink);
            }

        }

        // Decrypt the translated message
        if (message.getIsTranslated() != null && message.getIsTranslated().equals("1")) {
            // The translated text is decrypted only when the flag is exactly "1", and it is not
            // checked for emptiness before decrypting.
            String encryptedText = message.getTrMessage();
            String decryptedText = AppUtils.decryptMessage(encryptedText, previousId, encryptionKey, deviceId);
            message.setTrMessage(decryptedText);
        }

        // Decrypt reply message if present
        if (message.getReplyMessage() != null && !message.getReplyMessage().equals("")) {
            String encryptedText = message.getReplyMessage();
            String decryptedText = AppUtils.decryptMessage(encryptedText, previousId, encryptionKey, deviceId);
            message.setReplyMessage(decryptedText);
        }

        // Decrypt reply translated message
        if (message.getReplyMessageIsTranslated() != null && !message.getReplyMessageIsTranslated().equals("")) {
            // This branch runs for any non-empty flag value, "0" included, unlike the exact "1"
            // test used for the message's own translation above.
            String encryptedText = message.getReplyTranslatedMessage();
            String decryptedText = AppUtils.decryptMessage(encryptedText, previousId, encryptionKey, deviceId);
            message.setReplyTranslatedMessage(decryptedText);
        }

        // Same instance as the argument; the caller stores it back into its list entry.
        return message;

    }

    /**
     * Shown over the plan dialog after a successful purchase; its OK button closes both dialogs.
     */
    private void showSubscriptionSuccess(Dialog parentDialog, String planName) {

        /**
         *  Display a success message when a plan has been subscribed to
         */

        // Create a new dialog instance
        Dialog successDialog = new Dialog(context);

        // Set the message dialog title
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Prepare the dialog visual components
        TwoButtonPanelBinding dialogView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);

        // Attach the dialog layout to the view
        successDialog.setContentView(dialogView.getRoot());
        // Outside taps are ignored, so only the OK button, which also closes the plan dialog,
        // dismisses it.
        successDialog.setCanceledOnTouchOutside(false);

        // Prepare the successful subscription message text
        String successMessage = context.getString(R.string.success);
        // Only the first space-separated word of the plan name fills the confirmation's
        // placeholder: "Gold Monthly" gives "Gold".
        String[] nameParts = planName.split(" ");
        String confirmationMessage = context.getString(R.string.you_have_successfully_subscribed_to_the_star_chat_plan);
        confirmationMessage = String.format(confirmationMessage, nameParts[0]);

        // Set the dialog message text
        dialogView.messageText.setText(successMessage);

        // Set the dialog title text
        dialogView.titleText.setText(confirmationMessage);

        // Set visibility for the positive and negative buttons
        dialogView.positiveButton.setVisibility(View.GONE);
        // The positive button is hidden and the negative one relabelled OK, leaving a single
        // button in the reused two-button layout.
        dialogView.negativeButton.setText(context.getString(R.string.ef_ok));

        // Set listener for the OK button
        dialogView.negativeButton.setOnClickListener(view -> {
            // Closes the success dialog first, then the plan dialog that was passed in.
            successDialog.cancel();
            parentDialog.cancel();
        });

        // Set the dialog window background to be transparent
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Display the dialog to the user
        successDialog.show();

    }

    /**
     * Sends the unblock request for one user. On HTTP 200 it closes the unblock dialog, sets that
     * user's counter to 0 in the local store and posts a NamedCount event for listeners.
     */
    private void unblockUser(Integer userId) {

        /**
         * Unblock a user
         */

        // Get preferred languages
        String preferredLanguages = loginData.getAppLanguage();
        // The app language holds comma-separated codes and only the first is sent: "en,fr" gives
        // "en", and a value with no comma is sent whole.
        String[] languageCodes = preferredLanguages.split(",");

        // Prepare the user data to be sent to the server
        Map<String, String> map = new HashMap<>();
        map.put("block_user_id", String.valueOf(userId));
        // Status "0" is what makes this block-status request an unblock.
        map.put("status", "0");

        // Get the preferred language
        String language = languageCodes[0];
        map.put("language", language);

        // Perform the request to unblock the user
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().updateBlockStatus(map);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // Only the HTTP code is checked here; unlike the purchase and gift calls, the
                // body's own status is not tested.
                if (response.code() == 200) {

                    // Close the unblock dialog
                    unblockDialog.cancel();

                    // Update the local database to reflect unblocked status
                    userDatabase.updateUserCounter(userId, 0);

                    // Notify subscribers that the user has been unblocked
                    EventBus.getDefault().post(new NamedCount("unblock_user", 0));

                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            // A network failure changes nothing, so the unblock dialog stays open for another try.
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
            }
        });

    }

    // Methods to trigger UI navigation from the view model
    public void showUnblockPrompt() {
        // Like the other forwarders, this only delegates to the fragment through the navigator
        // field, so it needs the fragment constructor; the activity constructor leaves navigator
        // null.
        navigator.showUnblockPrompt();
    }

    public void showLoadingSpinner() {
        navigator.showLoadingSpinner();
    }

    public void showProfileEditor() {
        navigator.showProfileEditor();
    }

    public void showVideoRecorder() {
        navigator.showVideoRecorder();
    }

    /**
     * Hides the keyboard first so it does not stay over the next view. It then opens group info
     * for group chats without translation mode, and hands every other case to the navigator's
     * showChatInfo.
     */
    public void openConversationScreen() {

        /**
         *  Hide the device keyboard
         */

        View focusedView = fragment.getActivity().getCurrentFocus();
        // getCurrentFocus is null when nothing has focus, and then there is no window token to
        // hide the keyboard from.
        if (focusedView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // Open the group info fragment
        if (fragment.chatType2.equals("1") && !fragment.isTranslationEnabled) {

            Fragment groupFragment = new GroupInfoFragment();
            Bundle args = new Bundle();
            // Needs chatInfoView to have been set, since its conversation id is what the group
            // info fragment opens with.
            args.putInt("conversation_id", chatInfoView.getConversationId());
            args.putString("check", "one_to_one_chat_activity");
            groupFragment.setArguments(args);

            FragmentTransaction fragmentOperation = fragmentManager.beginTransaction();
            // The four animations are the enter, exit, pop-enter and pop-exit transitions, so the
            // panel slides up on open and down when popped.
            fragmentOperation.setCustomAnimations(R.anim.bottom_up_fragment, R.anim.exit, R.anim.exit, R.anim.bottom_down_fragment);
            // Using add rather than replace keeps the chat fragment in place beneath the panel.
            // The "group_info" tag lets the panel be found by tag later.
            fragmentOperation.add(R.id.containerDashboard, groupFragment, "group_info");
            // With the transaction on the back stack, the back key removes the panel and runs the
            // pop animations.
            fragmentOperation.addToBackStack((String) null);
            fragmentOperation.commit();

        }

        // Otherwise let the navigator show the chat info
        else {
            navigator.showChatInfo();
        }

    }

    public MutableLiveData<List<RealmChatMessage>> getMessages() {
        return messages;
    }

    // Method to clear the metadata in an image
    public File clearExifData(File file) {

        // Blanks location, time, exposure and device tags in the file's EXIF block by writing
        // empty strings, saves the change into the same file and returns the same File object. An
        // unreadable or unsupported file throws IOException here or at saveAttributes. The catch
        // logs it and the file is returned unchanged, so callers carry on with the upload.
        try {

            ExifInterface exif = new ExifInterface(file.getPath());

            // Because of the version gates, devices below API 23 blank only the final group of
            // tags. API 23 adds the digitized date, and API 24 and up blank the whole list.
            if (Build.VERSION.SDK_INT >= 23) {
                exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, "");
            }

            if (Build.VERSION.SDK_INT >= 24) {
                exif.setAttribute(ExifInterface.TAG_SOFTWARE, "");
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "");
                exif.setAttribute(ExifInterface.TAG_APERTURE_VALUE, "");
                exif.setAttribute(ExifInterface.TAG_ARTIST, "");
                exif.setAttribute(ExifInterface.TAG_COMPONENTS_CONFIGURATION, "");
                exif.setAttribute(ExifInterface.TAG_COMPRESSION, "");
                exif.setAttribute(ExifInterface.TAG_DEVICE_SETTING_DESCRIPTION, "");
                exif.setAttribute(ExifInterface.TAG_EXPOSURE_BIAS_VALUE, "");
                exif.setAttribute(ExifInterface.TAG_EXPOSURE_INDEX, "");
                exif.setAttribute(ExifInterface.TAG_EXPOSURE_MODE, "");
                exif.setAttribute(ExifInterface.TAG_EXPOSURE_PROGRAM, "");
                exif.setAttribute(ExifInterface.TAG_GPS_AREA_INFORMATION, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_BEARING, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_BEARING_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_DISTANCE_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DEST_LATITUDE_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DIFFERENTIAL, "");
                exif.setAttribute(ExifInterface.TAG_GPS_DOP, "");
                exif.setAttribute(ExifInterface.TAG_GPS_VERSION_ID, "");
                exif.setAttribute(ExifInterface.TAG_GPS_TRACK_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_TRACK, "");
                exif.setAttribute(ExifInterface.TAG_GPS_STATUS, "");
                exif.setAttribute(ExifInterface.TAG_GPS_SPEED_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_SPEED, "");
                exif.setAttribute(ExifInterface.TAG_GPS_SATELLITES, "");
                exif.setAttribute(ExifInterface.TAG_GPS_MAP_DATUM, "");
                exif.setAttribute(ExifInterface.TAG_GPS_IMG_DIRECTION_REF, "");
                exif.setAttribute(ExifInterface.TAG_GPS_MEASURE_MODE, "");
            }

            exif.setAttribute(ExifInterface.TAG_DATETIME, "");
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "");
            exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "");
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "");
            exif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF, "");
            exif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "");
            exif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "");
            exif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "");
            // Without saveAttributes the blanked values exist only in memory; this call rewrites
            // the file on disk.
            exif.saveAttributes();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;

    }

    /**
     * Finds the price of the user's current plan and decides whether the chosen plan is a
     * downgrade or an upgrade. It then sends the subscription request. On success it marks the
     * chosen plan in the list, updates the stored subscription and coin balance, and shows the
     * success dialog over parentDialog. planIndex must be a valid index into plans.
     */
    public void buyItem(ListScreenBinding dialogView, List<StoreItem> plans, int planIndex, PlanAdapter planAdapter, Dialog parentDialog) {

        /**
         * Purchase and subscribe to a plan
         */

        // Get the price of the user's current plan
        for (int i = 0; i < plans.size(); i++) {
            // The stored subscription status holds the current plan's item id, compared as a
            // string. If no plan matches, coinBalance keeps whatever an earlier call left.
            if (plans.get(i).getItemId().equals(loginData.getUserData().getSubscriptionStatus().toString())) {
                // Prices are rounded to whole numbers before comparing: 499.6 becomes 500.
                String coinText = Long.toString(Math.round(plans.get(i).getPrice()));
                coinBalance = Integer.valueOf(coinText);
                break;
            }
        }

        // Get details of the selected item
        StoreItem storeItem = plans.get(planIndex);

        // Get preferred languages
        String preferredLanguages = loginData.getAppLanguage();
        String[] languageCodes = preferredLanguages.split(",");

        // Prepare the user plan data
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(loginData.getUserId()));
        map.put("item_id", storeItem.getItemId());
        map.put("price", String.valueOf(storeItem.getPrice()));
        String language = languageCodes[0];
        map.put("language", language);

        // Check if the user previously bought a plan
        if (loginData.getUserData().getSubscriptionStatus() != 0) {
            // Reached only when the stored status is not 0, so a first purchase sends no action
            // key. Worked case: a current plan priced 500 and a chosen plan at 300 gives 500 >
            // 300, so action "2". A chosen plan at 700 gives "3". Equal prices send no action and
            // leave actionType as it was.
            Long itemCost = Math.round(storeItem.getPrice());
            int itemCostInt = Integer.valueOf(itemCost.toString());

            // The new plan is cheaper than the current one
            if (coinBalance > itemCostInt) {
                actionType = "2";
                map.put("action", "2");
            }

            // The new plan is more expensive than the current one
            if (coinBalance < itemCostInt) {
                actionType = "3";
                map.put("action", "3");
            }
        }

        // Make the request to subscribe to the plan
        AppUtils.cachedValue = loginData.getAccessToken();
        // The current access token has just been placed in AppUtils.cachedValue, the same step
        // that precedes the gift, friend-sync and message-load requests. The spinner stays visible
        // until a callback runs; the response and failure paths both hide it first.
        dialogView.animationView.setVisibility(View.VISIBLE);
        Call<ApiResponse2> apiResponse = ApiClient.getLoggingApiService().subscribeToPlan(map);
        apiResponse.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> apiResponse, Response<ApiResponse2> apiResponse2) {
                dialogView.animationView.setVisibility(View.GONE);
                if (apiResponse2.code() == 200) {
                    // Success needs both HTTP 200 and a body status of 200. A different body
                    // status shows the server's message in a snackbar, and any other HTTP code
                    // goes to handleErrorResponse.
                    if (apiResponse2.body().getStatus() == 200) {

                        // Store the new access token
                        userDatabase.updateConversationById(loginData.getUserId(), apiResponse2.body().getData().getAccessToken());

                        // Exactly one plan ends up selected, the one at planIndex, before the
                        // adapter is given the list again.
                        for (int i = 0; i < plans.size(); i++) {
                            if (i != planIndex) {
                                plans.get(i).setSelected(false);
                            } else {
                                plans.get(i).setSelected(true);
                            }
                        }

                        // Update the display list
                        planAdapter.setPlans(plans);

                        // Get current user plan details
                        UserSubscription userData = userDatabase.getCurrentUserData().getUserData();

                        // Update plan details for a cheaper plan
                        if (actionType.equals("2")) {
                            // For a downgrade, only the pending item id and request type are
                            // recorded, and the current plan's count, item and dates stay as they
                            // are. Any other case applies the new plan at once.
                            userData.setUpdateItemId(Integer.valueOf(storeItem.getItemId()));
                            userData.setUpdateRequest(Integer.valueOf(actionType));
                        }

                        // Update plan details otherwise
                        else {
                            // Quantity and item id are parsed with Integer.valueOf, so they must
                            // be numeric strings or the callback throws.
                            userData.setStarChatCount(Integer.valueOf(storeItem.getQuantity()));
                            userData.setSubscriptionStatus(Integer.valueOf(storeItem.getItemId()));
                            userData.setItemId(Integer.valueOf(storeItem.getItemId()));
                            userData.setStartDateTime(apiResponse2.body().getData().getStartDateTime());
                            userData.setEndDateTime(apiResponse2.body().getData().getEndDateTime());
                            if (!actionType.equals("")) {
                                // updateRequest is written only when an action was chosen, so a
                                // first purchase leaves the stored value as it is.
                                userData.setUpdateRequest(Integer.valueOf(actionType));
                            }
                        }

                        // After the subscription is saved, the coin balance written next is the
                        // server's figure rather than one computed here. loginData then takes the
                        // new subscription, so a later buyItem compares against it.
                        userDatabase.updateUserSubscription(userData);

                        // Update the local coin balance
                        userDatabase.updateProfile(loginData.getTranslationBalance(), apiResponse2.body().getData().getCoinBalance());

                        // Update the plan data
                        loginData.setUserData(userData);

                        // Display a message confirming the operation success
                        showSubscriptionSuccess(parentDialog, storeItem.getName());

                    } else {
                        AppUtils.showSnackbar(dialogView.getRoot(), (Activity) context,
                                apiResponse2.body().getMessage());
                    }

                } else {
                    AppUtils.handleErrorResponse(apiResponse2.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A network failure only hides the spinner; the dialog stays open with the
                // previous selection.
                dialogView.animationView.setVisibility(View.GONE);
            }
        });

    }

    public void setChatInfoView(com.weldatro.Realm.Conversation chatInfoView) {
        this.chatInfoView = chatInfoView;
    }

    // Perform sending of text message with translation
    public void sendTranslatedMessage(Conversation conversation, String message, String sourceLang, String targetLang,
                                      String userId, ImageButton sendButton, ProgressBar progressBar, String originalAccessToken,
                                      String originalMsg, String originalMsgId, String originalMsgReplyId,
                                      String replyMessageSentById, String originalReplyMsgIsEncrypted,
                                      String originalReplyMsgIsTranslated, EmojiconEditText editText) {

        // Replace line breaks with HTML breaks
        String formattedMessage = message.replace("\n", "<br>");

        // Hide send button and display progress bar
        sendButton.setVisibility(View.INVISIBLE);
        // Translates the typed text before sending it: line breaks become <br> for the request,
        // and the host BaseActivity sends the original text with the translation. The send button
        // stays hidden while the translation is pending so the same text cannot be sent twice;
        // every callback path shows it again.
        progressBar.setVisibility(View.VISIBLE);

        // Prepare translation request
        Map<String, String> map = new HashMap<>();
        map.put("q", formattedMessage);
        map.put("source", sourceLang);
        map.put("target", targetLang);

        // Make the call to translation server
        Call<DataResponse2> call = ApiClient.getTranslateService().translate(map);
        call.enqueue(new Callback<DataResponse2>() {
            @Override
            public void onResponse(Call<DataResponse2> call, Response<DataResponse2> response) {
                // Retrofit fills body only for 2xx responses, so a missing body means an error
                // response, which goes to handleErrorResponse.
                if (response.body() != null) {
                    sendButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    // Retrieve translation result
                    String translation = "";
                    // If the service returns no translations, the message is still sent, with an
                    // empty translation.
                    if ((response.body().getData().getTranslations() != null) && (response.body().getData().getTranslations().size() > 0)) {
                        // Only the first translation is used. HTML parsing decodes entities, and
                        // any literal "<br>" left in the result becomes a line break.
                        Spanned spannedText = Html.fromHtml(response.body().getData().getTranslations().get(0).getTranslatedText().toString());
                        // The message sent alongside this translation is the original one with its
                        // real line breaks, not the <br> form built for the request.
                        translation = spannedText.toString().replace("<br>", "\n");
                    }

                    // Send the message along with the translated text
                    ((BaseActivity) context).sendTextMessageWithAttachment(conversation, message, translation,
                            userId, originalAccessToken, originalMsg, originalMsgId,
                            originalMsgReplyId, replyMessageSentById, originalReplyMsgIsEncrypted,
                            originalReplyMsgIsTranslated, sourceLang, targetLang);

                    // Clear the message input field
                    editText.setText("");

                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                    sendButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DataResponse2> call, Throwable t) {
                sendButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    // Retrieve attachment data and upload to the server
    public void uploadFileMessage(final File file, File videoFile, String mediaType, PendingMessage sendMessageRequest) {

        // File details
        String fileExtension = "";
        // Two-step upload. This method sends file first, then on success calls sendFileMessage for
        // videoFile, passing the returned link as that upload's thumbnail link, so the message
        // ends up with both server links. The pending message is marked "1" before the request and
        // marked failed on any error.
        String mimeType = "";

        // Check if file exists
        if ((file == null) || !file.exists() || file.equals("")) {
        }

        // Retrieve the file attributes
        else {

            // Get MIME type and file extension
            Uri selectedUri = Uri.fromFile(file);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedUri.toString()).toLowerCase();
            // This trim matters only when the looked-up extension still contains a dot; it keeps
            // the text from the last dot on.
            if (fileExtension.contains(".")) {
                fileExtension = fileExtension.substring(fileExtension.lastIndexOf("."));
            }
            mimeType = mime.getMimeTypeFromExtension(fileExtension);
            if (mimeType == null) {
                mimeType = "*/*";
            }

        }

        // Reinitialize file request params
        fileParts = new HashMap<>();

        // Prepare the file request params
        String mediaTypeData = "0";
        RequestBody fileBody = ApiClient.createImageBody(file);
        String refFile = "ref_file\"; name=\"" + AppUtils.getFileNameFromPath(file.getAbsolutePath());
        fileParts.put(refFile, fileBody);
        fileParts.put("media_type", ApiClient.createTextBody(mediaTypeData));

        // Store the file upload to be in progress state
        userDatabase.updateMessageText(Integer.valueOf(sendMessageRequest.getServerId()), "1");

        // Prepare data for media file transmission
        MediaAttachment mediaAttachment = new MediaAttachment();
        // The attachment records media type "0" for this first request, and the pending message
        // travels with it so the follow-up upload can reuse it.
        mediaAttachment.setExtension(fileExtension);
        mediaAttachment.setMediaType(mediaTypeData);
        mediaAttachment.setMimeType(mimeType);
        mediaAttachment.setFile(file);
        mediaAttachment.setThumbnailRefLink("");
        mediaAttachment.setVideoFile(videoFile);
        mediaAttachment.setAdditionalInfo(sendMessageRequest);
        // mediaTypeData is reassigned after the attachment was filled, so only the request's last
        // argument sees "4".
        mediaTypeData = "4";
        MultipartBody.Part fName = MultipartBody.Part.createFormData(refFile, videoFile.getName(), fileBody);

        // Upload the media file to the server
        String fileReference = "binary/octet-stream";
        // The file body goes up with "binary/octet-stream", plus the attachment's extension, media
        // type and MIME type as plain strings.
        Call<WrappedResponse> call = ApiClient.getLoggingApiService().uploadMedia(fileBody,
                fileReference, mediaAttachment.getExtension(),
                mediaAttachment.getMediaType(), mediaAttachment.getMimeType(),
                mediaTypeData);
        Callback<WrappedResponse> responseCallback = new Callback<WrappedResponse>() {
            @Override
            public void onResponse(Call<WrappedResponse> call, Response<WrappedResponse> response) {
                // Success needs a 2xx code and a body status of 200. Anything else, and any
                // network failure, marks the message failed.
                if (response.isSuccessful() && (response.body().getStatus() == 200)) {

                    // Upload the second file along with the returned link
                    String fileLink = response.body().getData().getLink();
                    // The follow-up upload continues with the media type the caller passed.
                    if (mediaType.equals("2")) {
                        // Only "2" is passed on unchanged; any other caller value becomes "0", so
                        // "1" and "3" also continue as "0". The returned link becomes the second
                        // upload's thumbnail link.
                        sendFileMessage(mediaAttachment.getVideoFile(), "2", fileLink,
                                mediaAttachment.getAdditionalInfo());
                    } else {
                        sendFileMessage(mediaAttachment.getVideoFile(), "0",
                                fileLink, mediaAttachment.getAdditionalInfo());
                    }

                } else {
                    markUploadFailed(sendMessageRequest);
                }
            }

            @Override
            public void onFailure(Call<WrappedResponse> call, Throwable t) {
                markUploadFailed(sendMessageRequest);
            }
        };
        call.enqueue(responseCallback);

    }

    // A failed or refused upload marks its message failed ("0") and redraws the chat, so its row
    // offers the retry.
    private void markUploadFailed(PendingMessage sendMessageRequest) {
        userDatabase.updateMessageText(Integer.valueOf(sendMessageRequest.getServerId()), "0");
        EventBus.getDefault().post(new ChatListChangedEvent());
    }

    // Prepare to send file attachments to the server
    public void sendFileMessage(File file, String mediaType, String thumbnailPath,
                                PendingMessage sendMessageRequest) {

        // Report the upload progress through events
        ProgressRequestBody fileBody = new ProgressRequestBody(new File(file.getPath()), mediaType, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Each progress step is posted with the message's server id as a string, so each
                // ProgressInfo can be matched to its message by that id.
                EventBus.getDefault().post(new ProgressInfo(String.valueOf(sendMessageRequest.getServerId()), progress));

            }
        });

        // Clear metadata in media files
        clearExifData(file);

        // File details
        String fileExtension = "";
        // By this point the file has been rewritten in place without its EXIF tags, before the
        // call is enqueued. An EXIF error is only logged, so non-image files still upload. On
        // success the server link, the given thumbnail link and the pending message go to the
        // activity's socket sender; on failure the message is marked failed.
        String mimeType = "";

        // Check if file exists
        if ((file == null) || !file.exists() || file.equals("")) {
        }

        // Retrieve the file attributes
        else {

            // Get MIME type and file extension
            Uri selectedUri = Uri.fromFile(file);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Same extension and MIME lookup as in uploadFileMessage: "clip.MP4" gives "mp4".
            fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedUri.toString()).toLowerCase();
            if (fileExtension.contains(".")) {
                fileExtension = fileExtension.substring(fileExtension.lastIndexOf("."));
            }
            mimeType = mime.getMimeTypeFromExtension(fileExtension);
            if (mimeType == null) {
                mimeType = "*/*";
            }

        }

        // Store the file upload to be in progress state
        userDatabase.updateMessageText(Integer.valueOf(sendMessageRequest.getServerId()), "1");

        // Prepare data for media file transmission
        MediaAttachment mediaAttachment = new MediaAttachment();
        mediaAttachment.setExtension(fileExtension);
        mediaAttachment.setMediaType(mediaType);
        mediaAttachment.setMimeType(mimeType);
        mediaAttachment.setFile(file);
        mediaAttachment.setThumbnailRefLink(thumbnailPath);
        // The id is the pending message's server id, the same key used for the state written just
        // above and for progress events.
        mediaAttachment.setId(String.valueOf(sendMessageRequest.getServerId()));
        mediaAttachment.setAdditionalInfo(sendMessageRequest);

        // Reload the current user data
        loginData = RealmDataStore.getInstance().getCurrentUserData();

        // Upload the media file to the server
        RequestBody fileBody1 = ApiClient.createImageBody(file);
        String refFile = "ref_file\"; name=\"" + AppUtils.getFileNameFromPath(file.getAbsolutePath());
        MultipartBody.Part fName = MultipartBody.Part.createFormData(refFile, file.getName(), fileBody1);
        RequestBody extension = RequestBody.create(MediaType.parse("multipart/form-data"), mediaAttachment.getExtension());
        RequestBody mediaTypeM = RequestBody.create(MediaType.parse("multipart/form-data"), mediaAttachment.getMediaType());
        RequestBody mimeTypeM = RequestBody.create(MediaType.parse("multipart/form-data"), mediaAttachment.getMimeType());
        String mediaTypeData = "4";
        RequestBody mediaTypeN = RequestBody.create(MediaType.parse("multipart/form-data"), mediaTypeData);
        String fileReference = "binary/octet-stream";
        // The request sends fileBody, built with the progress listener above, plus the
        // attachment's extension, media type and MIME type and the type "4".
        Call<WrappedResponse> call = ApiClient.getLoggingApiService().uploadMedia(fileBody,
                fileReference, mediaAttachment.getExtension(),
                mediaAttachment.getMediaType(), mediaAttachment.getMimeType(),
                mediaTypeData);
        Callback<WrappedResponse> responseCallback = new Callback<WrappedResponse>() {
            @Override
            public void onResponse(Call<WrappedResponse> call, Response<WrappedResponse> response) {
                if (response.isSuccessful() && (response.body().getStatus() == 200)) {

                    // Link of the uploaded file
                    String fileLink = response.body().getData().getLink();

                    // Prepare the media data to be sent through the socket
                    MediaUploadData mediaUploadData = new MediaUploadData();
                    // Key id -1 and empty path, file and caption fields go with a payload whose
                    // content is the server link, the thumbnail link, the conversation id, the
                    // media size and the pending message.
                    mediaUploadData.setKeyId(-1);
                    mediaUploadData.setConversationId(mediaAttachment.getAdditionalInfo().getConversationId());
                    mediaUploadData.setMediaType("");
                    mediaUploadData.setMediaFile(new File(""));
                    mediaUploadData.setThumbnailFile(new File(""));
                    mediaUploadData.setPath("");
                    mediaUploadData.setCaption("");
                    mediaUploadData.setRefLink(fileLink);
                    mediaUploadData.setThumbnailPath("");
                    mediaUploadData.setThumbnailRefLink(mediaAttachment.getThumbnailRefLink());
                    mediaUploadData.setMediaSize(mediaAttachment.getAdditionalInfo().getMediaSize());
                    mediaUploadData.setCheck("socket");
                    mediaUploadData.setPojoAdditionalInfoData(mediaAttachment.getAdditionalInfo());
                    // chatActivity is set only by the BaseActivity constructor, so this step needs
                    // an instance built that way.
                    chatActivity.sendSocketMessage(mediaUploadData);

                } else {
                    markUploadFailed(sendMessageRequest);
                }
            }

            @Override
            public void onFailure(Call<WrappedResponse> call, Throwable t) {
                markUploadFailed(sendMessageRequest);
            }
        };
        call.enqueue(responseCallback);

    }

    /**
     * Builds and shows a full-screen unblock prompt for one user. Tapping its unblock text starts
     * the request in the private overload; Cancel just closes it. The dialog is stored in a field
     * so that overload can close it after a 200 response, and each call replaces the earlier
     * dialog.
     */
    public void unblockUser(Integer userId, String userName) {

        unblockDialog = new Dialog(context);
        unblockDialog.requestWindowFeature(1);
        unblockDialog.setContentView(R.layout.dialog_unblock);
        Button cancelButton = (Button) unblockDialog.findViewById(R.id.btnCancel);
        TextView titleText = (TextView) unblockDialog.findViewById(R.id.tvTitle);
        TextView unblockText = (TextView) unblockDialog.findViewById(R.id.tvUnblock);
        // The prompt joins the unblock resource, the user name and the to-send-a-message resource
        // with single spaces.
        String dialogBody = context.getString(R.string.unblock) + " " + userName
                + " " + context.getString(R.string.to_send_a_message);
        titleText.setText(dialogBody);

        cancelButton.setOnClickListener(view -> {
            unblockDialog.cancel();
        });

        unblockText.setOnClickListener(view -> {
            unblockUser(userId);
        });

        // The custom style supplies the dialog's open and close animations; setting it before show
        // makes them apply on the first appearance.
        unblockDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // Full width and height with a transparent background, so the layout alone decides how the
        // prompt looks.
        unblockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        unblockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unblockDialog.show();

    }

    /**
     * When the device is online, posts a friend-id string to the server; offline it does nothing.
     * It then saves each returned friend's name, stores the new access token and asks the
     * navigator to show the coin recharge view.
     */
    public void syncFriends(String friends) {

        if (AppUtils.isNetworkConnected(context)) {

            // Get preferred languages
            String preferredLanguages = loginData.getAppLanguage();
            String[] languageCodes = preferredLanguages.split(",");

            // Prepare the list of friends for synchronization
            Map<String, String> map = new HashMap<>();
            map.put("friend_id", friends);

            // Get the preferred language, falling back to the stored language code
            String language;
            // Only a value with exactly two codes uses its first: "en,fr" sends "en", while "en"
            // or "en,fr,de" falls back to AppUtils.languageCode.
            if (languageCodes.length == 2) {
                language = languageCodes[0];
            } else {
                language = AppUtils.languageCode;
            }
            map.put("language", language);

            // Perform the request to the server to synchronize the friends
            AppUtils.cachedValue = loginData.getAccessToken();
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // so the database and navigator calls below run on the main thread.
            ApiClient.getLoggingApiService().getFriends(map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.SingleObserver<ApiResponse2>() {
                        @Override
                        public void onSuccess(ApiResponse2 getUsersFriendsReponse) {
                            // A body status other than 200 is ignored silently, as are errors
                            // reaching onError.
                            if (getUsersFriendsReponse.getStatus() == 200) {

                                AppUtils.cachedValue = getUsersFriendsReponse.getData().getAccessToken();

                                // Update local database with friend keys
                                List<MessageKey> friendkeyList = getUsersFriendsReponse.getData().getFriendKeys();
                                int keyCount = friendkeyList.size();
                                for (int i = 0; i < keyCount; i++) {
                                    try {
                                        // A friend id that does not parse as an int throws here,
                                        // and the catch skips only that entry, so the rest of the
                                        // list is still saved.
                                        int userId = Integer.parseInt(friendkeyList.get(i).getUserId());
                                        // Each friend's name is written by both saveUserInfo and
                                        // updateUserName for the same id.
                                        userDatabase.saveUserInfo(userId, friendkeyList.get(i).getUserName());
                                        userDatabase.updateUserName(userId, friendkeyList.get(i).getUserName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Store the new access token
                                userDatabase.updateConversationById(loginData.getUserId(), getUsersFriendsReponse.getData().getAccessToken());

                                navigator.showCoinRecharge();

                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });

        }

    }

    /**
     * Result code 0 shows the needs-more-coins message with giftValueCoins. Code 1 shows gift
     * success with giftValueCoins and geisha as the recipient name. Any other code leaves both
     * title and body empty.
     */
    public void showGiftResultDialog(String geisha, int giftValueCoins, int resultCode) {

        /**
         *  Display a result message for a subscription or a sent gift
         */

        // Create a new dialog instance
        Dialog dialog = new Dialog(context);

        // Set the message dialog title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Prepare the dialog visual components
        TwoButtonPanelBinding dialogView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_clear_chat, null, false);

        // Attach the dialog layout to the view
        dialog.setContentView(dialogView.getRoot());
        // Outside taps are ignored, so the OK button is the only way to close it.
        dialog.setCanceledOnTouchOutside(false);

        String dialogTitle = "";
        String dialogBody = "";

        // Insufficient balance error message
        if (resultCode == 0) {
            dialogTitle = context.getString(R.string.subscription);
            // Example: resultCode 0 with giftValueCoins 50 formats 50 into the subscription
            // resource's placeholder.
            dialogBody = String.format(context.getString(R.string.you_need_more_coins_for_subscription), giftValueCoins);
        }

        // Gift sent successfully message
        else if (resultCode == 1) {
            dialogTitle = context.getString(R.string.success);
            // The coin amount is passed before the name.
            dialogBody = String.format(context.getString(R.string.gift_sent_sccuessfully_to_babbler),
                    giftValueCoins, geisha);
        }

        // Set the dialog message text
        dialogView.messageText.setText(dialogTitle);

        // Set the dialog title text
        dialogView.titleText.setText(dialogBody);

        // Set visibility for the positive and negative buttons
        dialogView.positiveButton.setVisibility(View.GONE);
        dialogView.negativeButton.setText(context.getString(R.string.ef_ok));

        // Set listener for the OK button
        dialogView.negativeButton.setOnClickListener(view -> {
            dialog.cancel();
        });

        // Set the dialog window background to be transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Display the dialog to the user
        dialog.show();

    }

    /**
     * Sends a gift of coinAmount coins in total to userId, with giftValueCoins and giftValue as
     * separate fields. On success it closes the gift dialog, saves the new token, lowers the
     * stored coin balance locally and shows the success result.
     */
    public void sendGift(String userId, String userName, InputFormBinding dialogView, int coinAmount,
                         int giftValue, int giftValueCoins, Dialog parentDialog) {

        /**
         * Send a gift to a user
         */

        // Get preferred languages
        String preferredLanguages = loginData.getAppLanguage();
        String[] languageCodes = preferredLanguages.split(",");

        // Prepare the gift data
        Map<String, String> map = new HashMap<>();
        // coinAmount is the total sent and the amount later subtracted locally; giftValueCoins is
        // the figure the result dialog shows.
        map.put("gift_to_user_id", userId);
        map.put("total_coin_amount", String.valueOf(coinAmount));
        map.put("coin_amount", String.valueOf(giftValueCoins));
        map.put("weldatro_share", String.valueOf(giftValue));
        String language = languageCodes[0];
        map.put("language", language);

        // Make the request to send the gift
        AppUtils.cachedValue = loginData.getAccessToken();
        // The loader covers the form until the response or failure callback hides it.
        dialogView.loaderView.setVisibility(View.VISIBLE);
        Call<ApiResponse2> apiResponse = ApiClient.getLoggingApiService().sendGift(map);
        apiResponse.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> apiResponse, Response<ApiResponse2> apiResponse2) {
                dialogView.loaderView.setVisibility(View.GONE);
                if (apiResponse2.code() == 200) {
                    // Needs HTTP 200 and a body status of 200. Other body statuses show the server
                    // message in a snackbar and keep the dialog open.
                    if (apiResponse2.body().getStatus() == 200) {

                        parentDialog.cancel();

                        // Store the new access token
                        userDatabase.updateConversationById(loginData.getUserId(), apiResponse2.body().getData().getAccessToken());

                        // Update the local coin balance
                        int coinFinalBalance = Integer.parseInt(loginData.getCoinBalance()) - coinAmount;
                        // The new balance is computed here: a stored balance of "1000" and
                        // coinAmount 120 gives 880, written back as a string. A non-numeric stored
                        // balance makes parseInt throw.
                        userDatabase.updateProfile(loginData.getTranslationBalance(), String.valueOf(coinFinalBalance));

                        // Show gift sent confirmation
                        showGiftResultDialog(userName, giftValueCoins, 1);

                    } else {
                        AppUtils.showSnackbar(dialogView.getRoot(), (Activity) context,
                                apiResponse2.body().getMessage());
                    }

                } else {
                    AppUtils.handleErrorResponse(apiResponse2.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                // A network failure only hides the loader; the gift dialog stays open.
                dialogView.loaderView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Requests up to 100 messages of one conversation at offset pageIndex and decrypts each one.
     * It then saves the new token, updates chatInfoView and posts events for group chats, and
     * passes the page to the navigator.
     */
    public void loadMessages(String chatType, String chatType2, Integer pageIndex, String processUnreadCount, boolean b) {

        Integer userId = loginData.getUserId();

        // Get preferred languages
        String preferredLanguages = loginData.getAppLanguage();
        String[] languageCodes = preferredLanguages.split(",");

        // Get the preferred language
        String language = languageCodes[0];

        Map<String, String> map = new HashMap<>();
        // chatType goes out as the friend id, chatType2 as the group flag and processUnreadCount
        // as the conversation id.
        map.put("user_id", userId.toString());
        map.put("friend_id", chatType);
        map.put("language", language);
        map.put("is_group", chatType2);
        // The page size is fixed at 100, and the offset is pageIndex exactly as passed, with no
        // multiplication by the page size.
        map.put("limit", "100");
        map.put("offset", String.valueOf(pageIndex));
        map.put("conversation_id", processUnreadCount);

        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getConversation(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.SingleObserver<ConversationResponse>() {
                    @Override
                    public void onSuccess(ConversationResponse payloadResponse) {
                        // A body status other than 200 ends the callback without any change to the
                        // screen.
                        if (payloadResponse.getStatus() == 200) {

                            conversationData = payloadResponse.getData();

                            // Decrypt the message fields
                            if (conversationData != null) {
                                // Each message is decrypted with its own key list. Exceptions are
                                // caught per message, so one bad entry stops only that message's
                                // processing while the rest continue.
                                int keyCount = conversationData.getMessages().size();
                                for (int i = 0; i < keyCount; i++) {
                                    try {
                                        ChatMessage2 message = conversationData.getMessages().get(i).getMessage();
                                        ChatMessage2 payloadMessage = decryptMessageFields(message,
                                                conversationData.getMessages().get(i).getMessageKeys());
                                        // decryptMessageFields returns the same object, so writing
                                        // it back keeps the entry pointing at the decrypted
                                        // message.
                                        conversationData.getMessages().get(i).setMessage(payloadMessage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            // The token from the response is both placed in AppUtils.cachedValue
                            // and saved to the local store.
                            AppUtils.cachedValue = conversationData.getAccessToken();

                            // Store the new access token
                            userDatabase.updateConversationById(loginData.getUserId(),
                                    payloadResponse.getData().getAccessToken());

                            // Group flag "1" takes the group path. Other conversations skip the
                            // chatInfoView update and both events and go straight to
                            // displayConversation.
                            if (conversationData.getConversationInfo().getIsGroup().equals("1")) {

                                conversation = conversationData.getConversationInfo();

                                // Update our current chat info view with member details
                                try {
                                    // A null description from the server leaves the one already in
                                    // chatInfoView.
                                    if (conversation.getDescription() != null) {
                                        chatInfoView.setDescription(conversation.getDescription());
                                    }
                                    // Any exception while copying, such as chatInfoView not having
                                    // been set, is logged, and the events below are still posted.
                                    chatInfoView.setAdminId(conversation.getAdminId().toString());
                                    chatInfoView.setExitedBy(conversation.getExitedBy());
                                    chatInfoView.setSubAdmins(conversation.getSubAdmins());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Update the messages in the chat views
                                if (conversationData != null) {
                                    // ChatInfoEvent is posted before MessagesUpdateEvent, and both
                                    // carry the same page.
                                    EventBus.getDefault().post(new ChatInfoEvent(conversationData));
                                    EventBus.getDefault().post(new MessagesUpdateEvent(conversationData));
                                }

                            }

                            // Display the data related to this conversation
                            navigator.displayConversation(conversationData);

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Network and parse errors are dropped here, leaving the screen unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }
                });

    }

    // Navigation and dialog methods
    public void hideSendButton() {
        // This method and those below only forward to the navigator method of the same name. A new
        // screen action needs a method in ChatNavigator and a matching forwarder here.
        navigator.hideSendButton();
    }

    public void showSearchBar() {
        navigator.showSearchBar();
    }

    public void showTranslateOption() {
        navigator.showTranslateOption();
    }

    public void showAudioRecorder() {
        navigator.showAudioRecorder();
    }

    public void showWalletPage() {
        navigator.showWalletPage();
    }

    public void showGiftSheet() {
        navigator.showGiftSheet();
    }

    public void showFriendRequests() {
        navigator.showFriendRequests();
    }

    public void refreshMessages() {
        navigator.refreshMessages();
    }

    public void showMessageMenu() {
        navigator.showMessageMenu();
    }

    public void showFriendInvite() {
        navigator.showFriendInvite();
    }

    public void showContactList() {
        navigator.showContactList();
    }

    public void showBlockPrompt() {
        navigator.showBlockPrompt();
    }

    public void showSettingsPage() {
        navigator.showSettingsPage();
    }

    public void showCallScreen() {
        navigator.showCallScreen();
    }

    public void showBlockedList() {
        navigator.showBlockedList();
    }

    public void showMediaGallery() {
        navigator.showMediaGallery();
    }

    public void showTypingIndicator() {
        navigator.showTypingIndicator();
    }

    public void showAnnouncements() {
        navigator.showAnnouncements();
    }

    public void showEmojiPanel() {
        navigator.showEmojiPanel();
    }

    public void showReadReceipts() {
        navigator.showReadReceipts();
    }

    public void showStarPlans() {
        navigator.showStarPlans();
    }

    public void showReportDialog() {
        navigator.showReportDialog();
    }

    public void showStickers() {
        navigator.showStickers();
    }

    public void showSubscriptionPlans() {
        navigator.showSubscriptionPlans();
    }

    public void showConversationList() {
        navigator.showConversationList();
    }

    /**
     * Callbacks the view model drives on its host; ChatFragment implements it, since the fragment
     * constructor stores the fragment as the navigator. displayConversation receives each loaded
     * page, showCoinRecharge follows a successful friend sync, and showChatInfo serves chats that
     * do not open group info. The rest are reached through the forwarders.
     */
    public interface ChatNavigator {

        void showUnblockPrompt();

        void showLoadingSpinner();

        void showProfileEditor();

        void showVideoRecorder();

        void hideSendButton();

        void showSearchBar();

        void showTranslateOption();

        void showAudioRecorder();

        /**
         * Called only from the syncFriends success path; there is no forwarder for it.
         */
        void showCoinRecharge();

        void showMessageMenu();

        void showConversationList();

        void showWalletPage();

        void showGiftSheet();

        void showFriendRequests();

        void refreshMessages();

        /**
         * Called by openConversationScreen for chats that are not groups or that have translation
         * enabled.
         */
        void showChatInfo();

        void showContactList();

        void showBlockPrompt();

        void showSettingsPage();

        void showCallScreen();

        void showBlockedList();

        void showMediaGallery();

        void showTypingIndicator();

        void showAnnouncements();

        void showEmojiPanel();

        void showReadReceipts();

        void showStarPlans();

        void showReportDialog();

        void showStickers();

        void showSubscriptionPlans();

        void showFriendInvite();

        /**
         * Receives each page from loadMessages after decryption and, for groups, after
         * chatInfoView is updated and the two events are posted.
         */
        void displayConversation(ConversationData conversationData);

    }

}
