/*
 * Lets the user pick people from their followers, page by page, and then act on the chosen group.
 * Followers are fetched from the server, copied into the local RealmDataStore, and added to a
 * growing list that the hosting activity receives through the ParticipantsView callbacks.
 * setupView must run first because it fills the shared pageParams and mode that loadPage and
 * hideLoader read. The scroll listener it installs then requests more pages, with hasMore acting
 * as the gate. addParticipants builds a group system message with prepareMessage, posts it with
 * the members' device list, and finishes the activity on success. Other methods fetch conversation
 * details and unblock a user through a dialog.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiClient;
import app.ui.binding.IndexedContactsBinding;

import com.airbnb.lottie.LottieDrawable;
import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationData;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.FollowersResponse;
import com.weldatro.model.Participant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.AddParticipantActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddParticipantPresenter {

    /**
     * Shared query map for the followers endpoint. setupView puts user_id and language into it,
     * and each loadPage call overwrites limit and offset in place, so every later page reuses the
     * same map.
     */
    Map<String, String> pageParams = new HashMap<>();
    /**
     * Compared against localized resource strings (new_group, add_members, forward_to,
     * new_conversation) to decide whether the save and clear buttons show. It stays empty until
     * setupView sets it.
     */
    private String mode = "";
    private Context context;
    /**
     * Callbacks the activity implements: onResult gets conversation details, onParticipantsUpdated
     * gets the whole accumulated follower list, and onClose and onFinish are relayed from close
     * and notifyDone.
     */
    public interface ParticipantsView{
        void onClose();
        void onResult(ConversationData data, Boolean refresh);
        void onParticipantsUpdated(List<Participant> participants);
        void onFinish();
    }
    private ParticipantsView view;
    private AddParticipantActivity activity;
    private RealmDataStore realm;
    private PojoLoginData loginData;
    private Dialog unblockDialog;
    /**
     * Scroll metrics read again from the layout manager on each downward scroll in the listener
     * that setupView installs.
     */
    private int visibleCount = 0, itemCount, pastVisibleCount;
    /**
     * Gates paging triggered by scrolling. It is cleared just before a next-page request and when
     * a page comes back empty, and set again when a page holds at least one follower.
     */
    private boolean hasMore = true;
    /**
     * Page size sent as the limit on every followers request. participants.size() is the next
     * offset, so after one full page of 100 the next request asks for offset 100.
     */
    private String pageLimit = "100";
    /**
     * Holds every follower page in arrival order. Its size is both the next offset and the input
     * to the near-the-end check in the scroll listener.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * Set by prepareMessage and read right after by addParticipants when it builds the update
     * request.
     */
    private String participantsJson, messageJson;

    /**
     * The activity acts as context, view and finish target at once. The current user's login data
     * is read once here and used by every request method.
     */
    public AddParticipantPresenter(AddParticipantActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.view = activity;
        realm = RealmDataStore.getInstance();
        loginData = realm.getCurrentUserData();
    }

    /**
     * Sets both static flags before calling onClose, so they already hold their new values when
     * the view handles the close.
     */
    public void close(){
        DashboardActivity.forwardPending = false;
        AddParticipantActivity.internalExit = true;
        view.onClose();
    }

    /**
     * Fetches conversation details for the comma-joined ids in participants, asking for the first
     * 100 entries from the given offset. On HTTP 200 it stores the returned access token and
     * passes the data, together with the refresh flag, to onResult.
     */
    public void loadParticipants(IndexedContactsBinding binding,
                                 String participants, String isGroup,
                                 Integer offset, Boolean refresh){
        Integer userId = loginData.getUserId();
        String lang = loginData.getAppLanguage();
        String [] langParts = lang.split(",");
        String langPref;
        // The stored app language is used only when it splits into exactly two comma parts:
        // "xx,yy" gives "xx". A value such as "xx" alone or "xx,yy,zz" falls back to
        // AppUtils.languageCode.
        if(langParts.length==2){
            langPref = langParts[0];
        }else {
            langPref = AppUtils.languageCode;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId.toString());
        params.put("friend_id", participants);
        params.put("is_group", isGroup);
        params.put("limit", "100");
        params.put("offset", String.valueOf(offset));
        params.put("language",langPref);

        // The loader and the interaction lock are undone in both onResponse and onFailure, so the
        // screen is released whichever way the call ends.
        showLoader(binding);
        AppUtils.disableUserInteraction((Activity) context);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().getConversationDetails(params)
                .enqueue(new Callback<ConversationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ConversationResponse> call, @NonNull Response<ConversationResponse> response) {
                        hideLoader(binding);
                        AppUtils.enableUserInteraction((Activity) context);
                        // Only HTTP 200 counts as success. Any other code passes the error body to
                        // AppUtils.handleErrorResponse, while onFailure only restores the UI and
                        // shows nothing.
                        if (response.code() == 200) {
                            // Each successful response carries an access token. It replaces
                            // AppUtils.cachedValue and is written to the store for the current
                            // user.
                            AppUtils.cachedValue = response.body().getData().getAccessToken();
                            realm.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                            ConversationData parts = response.body().getData();
                            view.onResult(parts, refresh);
                        } else {
                            AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ConversationResponse> call, @NonNull Throwable t) {
                        hideLoader(binding);
                        AppUtils.enableUserInteraction((Activity) context);
                    }
                });

    }

    /**
     * Must be called before any paging. It fills user_id and language into pageParams, records
     * mode, sets the save button, requests the first page and installs the scroll listener. Unlike
     * the other requests here, the language comes straight from AppUtils.languageCode.
     */
    public void setupView(IndexedContactsBinding binding, String mode, boolean showLoader){
        Integer userId = loginData.getUserId();
        String lang = AppUtils.languageCode;
        pageParams.put("user_id", userId.toString());
        pageParams.put("language", lang);
        AppUtils.cachedValue = loginData.getAccessToken();
        if(showLoader){
            showLoader(binding);
        }
        this.mode = mode;
        // The save button is shown only for the three modes new_group, add_members and forward_to.
        // Because the check compares localized strings, mode must come from the same string
        // resources.
        if (mode.equals(context.getString(R.string.new_group))
                || mode.equals(context.getString(R.string.add_members))
                || mode.equals(context.getString(R.string.forward_to))) {
            binding.saveButton.setVisibility(View.VISIBLE);
        }else{
            binding.saveButton.setVisibility(View.GONE);
        }
        loadPage(binding, pageParams, pageLimit, "0");
        // The cast requires the list's layout manager to be a LinearLayoutManager. The listener
        // captures this instance, so a layout manager swapped in later is not seen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.alphabetList.getLayoutManager();
        binding.alphabetList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger a load.
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    itemCount = layoutManager.getItemCount();
                    pastVisibleCount = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if(hasMore){
                        // Example: with 100 loaded, 8 children attached and the first fully
                        // visible position at 85, 100 - (8 + 85) = 7, which is at most 10, so the
                        // next page is requested at offset 100. When no item is fully visible,
                        // findFirstCompletelyVisibleItemPosition returns -1, which makes the
                        // remainder larger.
                        if ((participants.size() - (visibleCount + pastVisibleCount)) <= 10) {
                            // hasMore is cleared before the call so that further scroll events do
                            // not start another request while this one is pending.
                            hasMore = false;
                            loadPage(binding, pageParams, pageLimit, String.valueOf(participants.size()));
                            //load next batch
                        }
                    }
                }
            }
        });
    }

    /**
     * Mutates the given map by writing limit and offset into it, then fetches followers. On
     * success the page is turned into UserAccount records and saved, the followers are stored and
     * appended to participants, and the view gets the whole list.
     */
    void loadPage(IndexedContactsBinding binding, Map<String, String> pageParams, String limit, String offset){
        pageParams.put("limit", limit);
        pageParams.put("offset", offset);
        ApiClient.getLoggingApiService().getFollowers(pageParams)
                .enqueue(new Callback<FollowersResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<FollowersResponse> call, @NonNull Response<FollowersResponse> response) {
                        hideLoader(binding);
                        AppUtils.enableUserInteraction((Activity) context);
                        // The save button visibility is applied again from mode on every response,
                        // including error responses.
                        if(mode.equals(context.getString(R.string.new_group))
                                || mode.equals(context.getString(R.string.add_members))
                                || mode.equals(context.getString(R.string.forward_to))){
                            binding.saveButton.setVisibility(View.VISIBLE);
                        }else{
                            binding.saveButton.setVisibility(View.GONE);
                        }
                        if (response.code() == 200) {
                            AppUtils.cachedValue = response.body().getData().getAccessToken();
                            realm.updateConversationById(loginData.getUserId(),
                                    response.body().getData().getAccessToken());
                            final List<UserAccount> contactsList = new ArrayList<>();
                            List<Participant> contacts
                                    = response.body().getData().getFollowers();
                            // An empty page stops scroll-triggered paging, and any non-empty page
                            // turns it back on.
                            if(contacts.size()==0){
                                //pause loading api
                                hasMore = false;
                            }else{
                                hasMore = true;
                            }
                            for (int i = 0; i < contacts.size(); i++) {
                                Participant participant = contacts.get(i);
                                final UserAccount account = new UserAccount();
                                account.setFullName(participant.getFullName());
                                account.setUserName(participant.getUserName());
                                account.setProfilePic(participant.getProfilePic());
                                account.setEmail(participant.getEmail());
                                account.setPhone(participant.getPhone());
                                account.setCountryCode(participant.getCountryCode());
                                account.setGender(participant.getGender());
                                account.setUserId(participant.getUserId());
                                account.setStatus(participant.getStatus());
                                account.setLanguage(participant.getLanguage());
                                account.setFollowStatus(participant.getFollowStatus());
                                contactsList.add(account);
                            }
                            // contactsList is built from new UserAccount objects with no key
                            // set, so this loop only writes when getKey() returns a value on a
                            // fresh account.
                            for(int i1=0;i1<contactsList.size();i1++){
                                UserAccount account = contactsList.get(i1);
                                if(account.getKey()!=null
                                        && !account.getKey().equals("")){
                                    realm.updateUserName(account.getUserId(), account.getKey());
                                }
                            }
                            // Order on every page: the users are saved, then
                            // deleteAllSecondaryRecords runs, then this page's followers are saved
                            // through saveConversationsList. The delete therefore always comes
                            // before the new records.
                            realm.saveUsers(contactsList);
                            realm.deleteAllSecondaryRecords();
                            realm.saveConversationsList(response.body().getData().getFollowers());
                            // The page is appended, not replaced, and the view gets the same list
                            // reference each time.
                            participants.addAll(response.body().getData().getFollowers());
                            view.onParticipantsUpdated(participants);
                        }else{
                            AppUtils.handleErrorResponse(response.errorBody(), (AddParticipantActivity) activity);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<FollowersResponse> call, @NonNull Throwable t) {
                        hideLoader(binding);
                        AppUtils.enableUserInteraction((Activity) context);
                    }
                });
    }

    /**
     * Hides the clear button and plays the looping Lottie asset "loader.json".
     */
    private void showLoader(IndexedContactsBinding binding) {
        binding.clearButton.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("loader.json");
        binding.loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
        binding.loadingAnimation.playAnimation();
    }

    /**
     * The clear button comes back only in new_conversation mode. In every other mode it stays
     * hidden once showLoader has run.
     */
    private void hideLoader(IndexedContactsBinding binding) {
        if (mode.equals(context.getString(R.string.new_conversation))){
            binding.clearButton.setVisibility(View.VISIBLE);
        }
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Builds a full-screen dialog with a transparent background and no title. It is kept in
     * unblockDialog so that unblockUser's response handler can close it. Each call replaces the
     * field with a new dialog.
     */
    public void showUnblockDialog(Integer userId, String userName, int position) {
        unblockDialog = new Dialog(context);
        unblockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unblockDialog.setContentView(R.layout.dialog_unblock);
        Button btn_cancel = unblockDialog.findViewById(R.id.btnCancel);
        TextView textViewTitle = unblockDialog.findViewById(R.id.tvTitle);
        TextView unblockUser = unblockDialog.findViewById(R.id.tvUnblock);
        // The title is built as the localized unblock word, the user name and the
        // to_send_a_message text, joined with spaces.
        textViewTitle.setText(context.getString(R.string.unblock) + " " + userName + " " + context.getString(R.string.to_send_a_message));

        btn_cancel.setOnClickListener(view -> unblockDialog.cancel());
        unblockUser.setOnClickListener(view -> {
            unblockUser(userId, position);
        });

        unblockDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        unblockDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        unblockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unblockDialog.show();
    }

    /**
     * Sends status "0" for block_user_id. The language is the first comma part of the app
     * language, with no fallback. On HTTP 200 it closes the dialog and reports "unblock_user" with
     * the list position to AddParticipantActivity.selectionListener. Other codes and failures
     * leave the dialog open and show nothing.
     */
    private void unblockUser(Integer userId, int position) {
        String lang = loginData.getAppLanguage();
        String [] langParts = lang.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("block_user_id", String.valueOf(userId));
        params.put("status", "0");
        params.put("language", langParts[0]);
        ApiClient.getLoggingApiService().updateBlockStatus(params)
                .enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse2> call, @NonNull Response<ApiResponse2> response) {
                        if (response.code() == 200) {
                            unblockDialog.cancel();
                            AddParticipantActivity.selectionListener.onPairReceived("unblock_user", position);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse2> call, @NonNull Throwable t) {

                    }
                });
    }

    /**
     * users is a comma-separated id string. The selected accounts are saved locally first, then
     * the message and participant JSON are built and posted with the given action. On HTTP 200 the
     * local save is repeated, internalExit is set and the activity finishes with a slide-out
     * animation.
     */
    public void addParticipants(List<UserAccount> contactsList, IndexedContactsBinding binding,
                                String users, Conversation conversation, String action) {
        for(int i=0;i<contactsList.size();i++){
            UserAccount account = contactsList.get(i);
            if(account.getKey()!=null
                    && !account.getKey().equals("")){
                realm.updateUserName(account.getUserId(), account.getKey());
            }
        }
        realm.saveUsers(contactsList);
        // Must come before the map below, because it is what sets messageJson and
        // participantsJson.
        prepareMessage(conversation, users);
        String lang = loginData.getAppLanguage();
        String [] langParts = lang.split(",");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", users);
        params.put("language", langParts[0]);
        params.put("conversation_id", String.valueOf(conversation.getConversationId()));
        params.put("action", action);
        params.put("message", messageJson);
        params.put("participants", participantsJson);
        showLoader(binding);
        // The save button is hidden while the request runs and shown again on every outcome.
        binding.saveButton.setVisibility(View.GONE);
        AppUtils.cachedValue = loginData.getAccessToken();
        ApiClient.getLoggingApiService().updateGroupParticipants(params)
                .enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse2> call, @NonNull Response<ApiResponse2> response) {
                        hideLoader(binding);
                        binding.saveButton.setVisibility(View.VISIBLE);
                        if (response.code() == 200) {
                            // A success body may lack data, so the token is refreshed only when
                            // data is present.
                            if(response.body().getData() != null){
                                AppUtils.cachedValue = response.body().getData().getAccessToken();
                                realm.updateConversationById(loginData.getUserId(), response.body().getData().getAccessToken());
                            }

                            for(int i=0;i<contactsList.size();i++){
                                UserAccount account = contactsList.get(i);
                                if(account.getKey()!=null
                                        && !account.getKey().equals("")){
                                    realm.updateUserName(account.getUserId(), account.getKey());
                                }
                            }
                            realm.saveUsers(contactsList);
                            AddParticipantActivity.internalExit = true;
                            activity.finish();
                            activity.overridePendingTransition(R.anim.exit, R.anim.slide_out_right);
                        }else{
                            AppUtils.handleErrorResponse(response.errorBody(), (AddParticipantActivity) activity);
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<ApiResponse2> call, @NonNull Throwable t) {
                        // A snackbar appears only when the failure message exactly matches the
                        // localized not-authorized text. Any other failure just restores the
                        // loader and the button.
                        if(t!=null && t.getMessage()!=null && t.getMessage().equals(context.getString(R.string.you_are_not_authorized_to_perform_this_action))){
                            AppUtils.showSnackbarMessage(activity, context.getString(R.string.you_are_not_authorized_to_perform_this_action));
                        }
                        hideLoader(binding);
                        binding.saveButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Relays completion straight to the view's onFinish.
     */
    public void notifyDone() {
        view.onFinish();
    }

    /**
     * Builds the system message that goes with a membership change: record id -1, message type
     * "6", empty text, not translated and not forwarded, with null optional fields replaced by "".
     * For a group it also sets action "10", records the selected users as actionDoneOn, and may
     * extend the stored member list. It ends by serializing the message and the members' devices
     * into the two JSON fields.
     */
    private void prepareMessage(Conversation conversation, String users) {
        String timestamp = AppUtils.getCurrentUtcTimestamp();
        ChatMessage2 message = new ChatMessage2();
        message.setRecordId(-1);
        message.setConversationId(String.valueOf(conversation.getConversationId()));
        message.setUserId(String.valueOf(loginData.getUserId()));
        message.setFullName(AppUtils.escapeText(loginData.getFullName()));
        if (loginData.getProfilePic() != null) {
            message.setProfilePic(loginData.getProfilePic());
        }else{
            message.setProfilePic("");
        }
        if (conversation.getImage() != null) {
            message.setConversationImage(conversation.getImage());
        }else{
            message.setConversationImage("");
        }
        message.setConversationName(AppUtils.escapeText(conversation.getTitle()));
        if (conversation.getDescription() != null) {
            message.setDescription(AppUtils.escapeText(conversation.getDescription()));
        }else{
            message.setDescription("");
        }
        String[] langParts = loginData.getAppLanguage().split(",");
        message.setLanguage(langParts[0]);
        message.setMessage("");
        message.setIsTranslated("0");
        message.setCreatedAt(timestamp);
        message.setIsForwarded("0");
        message.setMessageType("6");
        message.setActionDoneBy(loginData.getUserId().toString());
        // tempId is the current time in whole seconds: 12345 ms gives "12".
        message.setTempId(Long.valueOf(System.currentTimeMillis()/1000L).toString());
        // The group branch sits in a try block. Any exception there is printed, and the message
        // goes on with whatever fields were already set.
        try {
            if (conversation.getIsGroup().equals("1")) {
                message.setIsGroup("1");
                if (conversation.getDeletedBy() != null && !conversation.getDeletedBy().equals("")) {
                    message.setDeletedBy(conversation.getDeletedBy());
                } else {
                    message.setDeletedBy("");
                }
                if (conversation.getAdminId() != null && !conversation.getAdminId().equals("")) {
                    message.setAdminId(String.valueOf(conversation.getAdminId()));
                } else {
                    message.setAdminId("");
                }
                if (conversation.getSubAdmins() != null && !conversation.getSubAdmins().equals("")) {
                    message.setSubAdmins(conversation.getSubAdmins());
                } else {
                    message.setSubAdmins("");
                }
                message.setActionDoneOn(users);
                message.setAction("10");

                // append selected users that are not members yet
                if(conversation.getFriendId()!=null){
                    String[] oldUsers = conversation.getFriendId().split(",");
                    String[] selectedUsers = users.split(",");
                    boolean flag;
                    for (String str : selectedUsers) {
                        flag = false;
                        for (String s1 : oldUsers) {
                            if (str.equals(s1)) {
                                flag = true;
                                break;
                            }
                        }
                        if(!flag){
                            conversation =  realm.updateConversationTitle3(conversation.getConversationId(),
                                    conversation.getFriendId() + "," + str);
                        }
                    }
                }
                message.setIncludedUsers(conversation.getFriendId());
                // Removes the selected users from exitedBy. Example: exitedBy "4,5" with users "5"
                // gives "4", and users "4,5" leave nothing, which gives "NONE".
                // ArrayUtils.removeElement drops only the first occurrence of each id.
                if(conversation.getExitedBy() != null && !conversation.getExitedBy().equals("NONE")
                        && !conversation.getExitedBy().equals("")){
                    String[] oldUsers = conversation.getExitedBy().split(",");
                    String[] selectedUsers = users.split(",");
                    for (String selected : selectedUsers) {
                        oldUsers = ArrayUtils.removeElement(oldUsers, selected);
                    }
                    String newParticipants = "NONE";
                    int arrayLength = oldUsers.length;
                    if (arrayLength > 1) {
                        newParticipants = StringUtils.join(oldUsers, ',');
                    } else if (1 == arrayLength) {
                        newParticipants = oldUsers[0];
                    }
                    message.setExitedBy(newParticipants);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ConversationMessage2 conversationMessage = new ConversationMessage2();
        conversationMessage.setMessageId(-1);
        conversationMessage.setMessage(message);
        String members = "";
        try{
            // For a non-group conversation, includedUsers is never set in this method, so members
            // takes whatever value ChatMessage2 returns for it.
            members = message.getIncludedUsers();
        }catch (Exception e){
            e.printStackTrace();;
        }
        // The device list for the included members is serialized with the same Gson instance as
        // the message.
        List<UserDevice> participants = realm.getConversationList(members);
        Gson gson = new GsonBuilder().create();
        participantsJson = gson.toJson(participants);
        messageJson = gson.toJson(message);
    }
}
