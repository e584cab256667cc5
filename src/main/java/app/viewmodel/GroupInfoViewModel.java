/*
 * Backs a group-info screen. It holds observable title, description, icon and visibility fields
 * for data binding, shows the confirmation dialogs for leaving, deleting and handing over admin
 * rights, and sends membership, sub-admin and image changes to the server. Most actions first call
 * prepareRequestData, which fills the shared messageJson and participantsJson fields from
 * conversationDetails and currentUser; the action then copies those fields into a request map for
 * a Retrofit call. On a 200 reply the callbacks store the returned access token and rewrite the
 * exited-by and sub-admin strings in the data store. setConversationDetails must run before any
 * action, and a group image change runs as a chain: uploadMedia, then ImageUploadTask, then
 * uploadGroupImage.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ConfirmDialogBinding2;
import app.ui.binding.DeleteDialogBinding;
import app.ui.binding.ButtonBarBinding4;
import app.ui.binding.TwoButtonFooterBinding;
import app.chat.ui.GroupInfoFragment;
import app.chat.ui.MemberPickerDialog;
import app.chat.ui.PhoneNumberFragment2;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.ConversationResponse;
import com.weldatro.model.MediaAttachment;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.WrappedResponse;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatInfoEvent;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.view.activity.AddParticipantActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends java.util.Observable, but nothing here calls setChanged or notifyObservers. Views follow
 * the public ObservableField and ObservableInt members instead.
 */
public class GroupInfoViewModel extends Observable {
    /**
     * Each show method assigns a new Dialog to its field. progressDialog is shared by every
     * network action, so a callback cancels whichever progress dialog was created last.
     */
    private Dialog leaveDialog, deleteDialog, adminDialog, imagePickerDialog, progressDialog;
    private Context context;
    /**
     * The conversation shown on this screen. Almost every method reads it without a null check.
     * Server callbacks write their changes to the data store and never reassign this object, so
     * its exited-by and sub-admin strings keep the values that were passed in.
     */
    public Conversation conversationDetails;
    private RealmDataStore conversationDao;
    private FragmentManager fragmentManager;
    /**
     * Read once in the constructor. Its app language string is split on commas and the first entry
     * is sent as the request language, so "en,fr" sends "en".
     */
    PojoLoginData currentUser;
    /**
     * Receives the camera or gallery permission request when a button in the image picker dialog
     * is pressed.
     */
    private GroupInfoFragment imagePickerListener;
    /**
     * Shows the new image URL after uploadGroupImage gets a 200 reply. It is set through
     * setGroupImageView and must be set before that reply arrives.
     */
    private SimpleDraweeView groupImageView;
    /**
     * titleText also records the screen mode: onActionClicked compares it with the leave_group
     * string to decide between the leave dialog and the delete dialog.
     */
    public ObservableField<String> titleText, descriptionText;
    public ObservableField<Drawable> iconDrawable;
    /**
     * Each field holds View.VISIBLE or View.GONE. switchToDeleteMode hides the four edit controls
     * and shows the delete control, and progressVisibility drives the image-upload spinner.
     */
    public ObservableInt addMemberVisibility, changeNameVisibility, changeIconVisibility,
            changeDescriptionVisibility, deleteVisibility, progressVisibility;
    /**
     * messageJson and participantsJson are overwritten by every prepareRequestData call and read
     * right afterwards. imageUrl stays empty until an upload succeeds. originActivity is read in
     * the delete callback, so it must be set before a delete.
     */
    public String originActivity, messageJson, imageUrl = "", participantsJson;
    /**
     * Set by makeAdmin's success callback so the leave request that follows reuses makeAdmin's
     * progress dialog instead of opening a second one. Nothing resets it, so it stays true for the
     * rest of this object's life.
     */
    private  boolean adminChanged = false;
    /**
     * Replaced as a whole by setParticipants. Its size decides whether an admin must hand over
     * rights before leaving, and its ids become the list passed to the add-members screen.
     */
    public List<UserAccount> participants = new ArrayList<>();

    /**
     * Expects an activity as the context, because later code casts context to Activity for
     * snackbars, error handling and transitions. The screen starts in leave mode: the leave_group
     * title and icon, all edit controls visible, and the delete control and spinner hidden.
     */
    public GroupInfoViewModel(GroupInfoFragment imagePickerListener, FragmentActivity chatInfoActivity, FragmentManager fragmentManager) {
        new HashMap<>();
        this.context = chatInfoActivity;
        this.fragmentManager = fragmentManager;
        this.imagePickerListener = imagePickerListener;
        conversationDao = RealmDataStore.getInstance();
        titleText = new ObservableField<>(context.getString(R.string.leave_group));
        descriptionText = new ObservableField<>(context.getString(R.string.add_group_description));
        iconDrawable = new ObservableField<>(context.getResources().getDrawable(R.drawable.ic_leave_group));
        addMemberVisibility = new ObservableInt(View.VISIBLE);
        changeNameVisibility = new ObservableInt(View.VISIBLE);
        changeIconVisibility = new ObservableInt(View.VISIBLE);
        changeDescriptionVisibility = new ObservableInt(View.VISIBLE);
        deleteVisibility = new ObservableInt(View.GONE);
        progressVisibility = new ObservableInt(View.GONE);
        // Reads the logged-in user once. Later changes to that user in the store are not seen by
        // this object.
        currentUser = conversationDao.getCurrentUserData();
    }

    /**
     * Builds a fresh titleless dialog on every call and stores it in the shared field before
     * showing it. It can't be dismissed by tapping outside, so only a network callback closes it.
     */
    private void showProgressDialog(String message) {
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        TextView title = progressDialog.findViewById(R.id.tvTitle);
        title.setText(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // Makes the window background transparent so only the inflated layout's own background
        // shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
    }

    // Builds the group info message and the participants JSON sent along with a group action
    private void prepareRequestData(String action, String targetUserId, String newAdminId) {
        // One timestamp is taken up front and used as the message time of this group-info message.
        String timeStamp = AppUtils.getCurrentUtcTimestamp();
        ChatMessage2 message = new ChatMessage2();
        message.setRecordId(-1);
        message.setConversationId(String.valueOf(conversationDetails.getConversationId()));
        message.setUserId(String.valueOf(currentUser.getUserId()));
        message.setFriendId(conversationDetails.getFriendId());
        message.setFullName(AppUtils.escapeText(currentUser.getFullName()));
        // The Gson built below omits null fields by default. Empty strings here and in the
        // branches below keep these keys present in messageJson.
        if (currentUser.getProfilePic() != null) {
            message.setProfilePic(currentUser.getProfilePic());
        } else {
            message.setProfilePic("");
        }
        // A freshly uploaded imageUrl takes priority. Otherwise the stored conversation image is
        // used, or "" when there is none.
        if (!imageUrl.equals("")) {
            message.setConversationImage(imageUrl);
        } else if (conversationDetails.getConversationImage() == null) {
            message.setConversationImage("");
        } else {
            message.setConversationImage(conversationDetails.getConversationImage());
        }
        message.setConversationName(AppUtils.escapeText(conversationDetails.getConversationName()));
        if (conversationDetails.getDescription() != null) {
            message.setDescription(AppUtils.escapeText(conversationDetails.getDescription()));
        } else {
            message.setDescription("");
        }
        // Only the first of the user's comma-separated languages is sent.
        message.setLanguage(currentUser.getAppLanguage().split(",")[0]);
        message.setMessage("");
        message.setIsTranslated("0");
        message.setMessageTime(timeStamp);
        message.setIsForwarded("0");
        message.setMediaType("6");
        message.setActionDoneBy(currentUser.getUserId().toString());
        // The temp id is the current time in whole seconds, e.g. 12345678 ms gives "12345".
        message.setTempId(Long.valueOf(System.currentTimeMillis() / 1000).toString());
        // Any exception in the group branch, such as a null field read in one of the cases, is
        // printed and skipped. The message is still serialized with the fields already set.
        try {
            // Only group conversations get exited-by, sub-admin, admin and action fields. For any
            // other conversation the message carries just the common fields set above.
            if (conversationDetails.getIsGroup().equals("1")) {
                message.setIsGroup("1");
                if (conversationDetails.getDeletedBy() != null && !conversationDetails.getDeletedBy().equals("")) {
                    message.setDeletedBy(conversationDetails.getDeletedBy());
                } else {
                    message.setDeletedBy("");
                }
                String updatedExitedBy = "";
                // Maps the caller's action to the message action code: "1" (grant sub-admin) gives
                // "4", "remove_admin" gives "5", "5" (remove member) gives "3", "2" (leave) gives
                // "8", and anything else gives "6".
                switch (action) {
                    case "1":
                        // Sub-admins are stored as a comma-separated id list, with "NONE" or ""
                        // meaning none. Example: "7,9" plus target 12 gives "7,9,12", and "NONE"
                        // gives "12". Duplicates are not checked here.
                        if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("NONE") && !conversationDetails.getSubAdmins().equals("")) {
                            message.setSubAdmins(conversationDetails.getSubAdmins() + "," + targetUserId);
                        } else {
                            message.setSubAdmins(targetUserId);
                        }
                        message.setActionDoneOn(targetUserId);
                        message.setExitedBy(conversationDetails.getExitedBy());
                        message.setAction("4");
                        message.setAdminId(String.valueOf(conversationDetails.getAdminId()));
                        break;
                    case "remove_admin":
                        try {
                            // removeElement drops the first matching id only. Example: "7,9,12"
                            // without 9 gives "7,12", "9" without 9 gives "NONE". A null list
                            // makes split throw; the catch prints the error and leaves subAdmins
                            // unset.
                            String[] subAdmins = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), targetUserId);
                            String updatedAdminList = "NONE";
                            if (subAdmins.length > 1) {
                                updatedAdminList = StringUtils.join(subAdmins, ',');
                            } else if (subAdmins.length == 1) {
                                updatedAdminList = subAdmins[0];
                            }
                            message.setSubAdmins(updatedAdminList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        message.setActionDoneOn(targetUserId);
                        message.setExitedBy(conversationDetails.getExitedBy());
                        message.setAction("5");
                        // A missing or empty admin id is sent as "".
                        if (conversationDetails.getAdminId() != null && !conversationDetails.getAdminId().equals("")) {
                            message.setAdminId(String.valueOf(conversationDetails.getAdminId()));
                        } else {
                            message.setAdminId("");
                        }
                        break;
                    case "5":
                        // Appends the removed member to the exited-by list. Example: "4,8" plus 11
                        // gives "4,8,11". A null or "NONE" list gives just "11".
                        if (conversationDetails.getExitedBy() != null && !conversationDetails.getExitedBy().equals("NONE")) {
                            String[] exitedBySet = conversationDetails.getExitedBy().split(",");
                            String[] updatedExitedSet = ArrayUtils.add(exitedBySet, targetUserId);
                            if (updatedExitedSet.length > 1) {
                                updatedExitedBy = StringUtils.join(updatedExitedSet, ',');
                            } else {
                                updatedExitedBy = Arrays.toString(updatedExitedSet);
                            }
                        } else {
                            updatedExitedBy = targetUserId;
                        }
                        message.setExitedBy(updatedExitedBy);
                        // The removed member also loses any sub-admin role, so the message carries
                        // the trimmed list, or "NONE" when nobody is left.
                        if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("NONE") && !conversationDetails.getSubAdmins().equals("")) {
                            try {
                                String[] updatedAdminData = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), targetUserId);
                                String updatedAdminList = "NONE";
                                if (updatedAdminData.length > 1) {
                                    updatedAdminList = StringUtils.join(updatedAdminData, ',');
                                } else if (updatedAdminData.length == 1) {
                                    updatedAdminList = updatedAdminData[0];
                                }
                                message.setSubAdmins(updatedAdminList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        message.setActionDoneOn(targetUserId);
                        message.setAction("3");
                        message.setAdminId(String.valueOf(conversationDetails.getAdminId()));
                        break;
                    case "2":
                        // On leave, the current user is appended to exited-by and removed from the
                        // sub-admins. The action target is the user themself, not the targetUserId
                        // argument.
                        String exitedBy = conversationDetails.getExitedBy();
                        if (exitedBy != null && !exitedBy.equals("NONE") && !exitedBy.equals("")) {
                            String[] updatedExitedBySet = ArrayUtils.add(conversationDetails.getExitedBy().split(","), currentUser.getUserId().toString());
                            if (updatedExitedBySet.length > 1) {
                                updatedExitedBy = StringUtils.join(updatedExitedBySet, ',');
                            } else {
                                updatedExitedBy = updatedExitedBySet[0];
                            }
                        } else {
                            updatedExitedBy = currentUser.getUserId().toString();
                        }
                        message.setExitedBy(updatedExitedBy);
                        if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("NONE") && !conversationDetails.getSubAdmins().equals("")) {
                            String[] subAdminArray = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), currentUser.getUserId().toString());
                            String updatedSubAdminList = "NONE";
                            if (subAdminArray.length > 1) {
                                updatedSubAdminList = StringUtils.join(subAdminArray, ',');
                            } else if (1 == subAdminArray.length) {
                                updatedSubAdminList = subAdminArray[0];
                            }
                            message.setSubAdmins(updatedSubAdminList);
                        }
                        message.setActionDoneOn(currentUser.getUserId().toString());
                        message.setAction("8");
                        // A non-empty newAdminId, as passed from makeAdmin's success callback,
                        // becomes the message's admin id. Otherwise the admin id comes from the
                        // stored conversation through the check below.
                        if (newAdminId.equals("")) {
                            if (!conversationDetails.getAdminId().equals(currentUser.getUserId())) {
                                message.setAdminId(String.valueOf(conversationDetails.getAdminId()));
                            }
                        } else {
                            message.setAdminId(newAdminId);
                        }
                        break;
                    default:
                        // The default branch serves uploadGroupImage's empty action. It copies the
                        // stored exited-by, sub-admin and admin values unchanged and takes
                        // actionDoneOn from the conversation's last message when there is one.
                        message.setExitedBy(conversationDetails.getExitedBy());
                        message.setAction("6");
                        message.setSubAdmins(conversationDetails.getSubAdmins());
                        message.setAdminId(String.valueOf(conversationDetails.getAdminId()));
                        if (conversationDetails.getMessage() != null) {
                            message.setActionDoneOn(conversationDetails.getMessage().fetchActionDoneOn());
                        }
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConversationMessage2 conversationMessage2 = new ConversationMessage2();
        conversationMessage2.setMessage(message);
        conversationMessage2.setMessageId(-1);
        String friendIds = "";
        // The friend id string selects which participant devices are loaded from the store. Those
        // devices are serialized as participantsJson alongside the message.
        try {
            friendIds = message.getFriendId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<UserDevice> userDevices = conversationDao.getConversationList(friendIds);
        // Both JSON strings are stored in fields rather than returned, so callers must read them
        // right after this call and before another action overwrites them.
        Gson gson = new GsonBuilder().create();
        participantsJson = gson.toJson(userDevices);
        messageJson = gson.toJson(message);
    }

    /**
     * The negative button confirms: it sends action "3" (delete group) for the current user and
     * closes. The positive button only closes.
     */
    private void showDeleteDialog() {
        deleteDialog = new Dialog(context);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The delete prompt is inflated through DataBindingUtil into a fresh binding on each call.
        // Its texts and click handlers are set below before the dialog is shown.
        ConfirmDialogBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_chat, null, false);
        deleteDialog.setContentView(binding.getRoot());
        deleteDialog.setCanceledOnTouchOutside(false);
        binding.messageText.setText(context.getResources().getString(R.string.delete_group));
        binding.titleText.setText(context.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_group));
        binding.negativeButton.setOnClickListener(v -> {
            performGroupAction(currentUser.getUserId().toString(), "3", "");
            deleteDialog.cancel();
        });
        binding.positiveButton.setOnClickListener(v -> deleteDialog.cancel());
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deleteDialog.show();
    }

    /**
     * Camera goes through the first button and gallery through the third. The second button and
     * taps on the container only close the dialog. Picking then continues in the fragment's
     * permission handlers.
     */
    private void showImagePickerDialog() {
        imagePickerDialog = new Dialog(context);
        imagePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButtonBarBinding4 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_image_picker, null, false);
        imagePickerDialog.setContentView(binding.getRoot());
        imagePickerDialog.setCanceledOnTouchOutside(false);
        binding.containerLayout.setOnClickListener(v -> imagePickerDialog.cancel());
        binding.firstButton.setOnClickListener(v -> {
            imagePickerListener.requestCameraPermission();
            imagePickerDialog.cancel();
        });
        binding.thirdButton.setOnClickListener(v -> {
            imagePickerListener.requestGalleryPermission();
            imagePickerDialog.cancel();
        });
        binding.secondButton.setOnClickListener(v -> imagePickerDialog.cancel());
        // The dialog slides in through the custom animation style and spans the full screen width,
        // with its height fitting its content.
        imagePickerDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        imagePickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imagePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        imagePickerDialog.show();
    }

    /**
     * The negative button confirms leaving. The positive button only closes the dialog.
     */
    private void showLeaveDialog() {
        leaveDialog = new Dialog(context);
        leaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonFooterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_leave_group, null, false);
        leaveDialog.setContentView(binding.getRoot());
        leaveDialog.setCanceledOnTouchOutside(false);
        binding.negativeButton.setOnClickListener(v -> {
            // Only the group admin gets the hand-over check. Any other member leaves at once with
            // action "2".
            if (conversationDetails.getAdminId().equals(currentUser.getUserId().toString())) {
                try {
                    String adminList = "";
                    // adminList stays "" when the stored sub-admin list is null or empty. It
                    // becomes "NONE" when removing the current user leaves nobody.
                    if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("")) {
                        String[] subAdminList = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(";"), currentUser.getUserId().toString());
                        if (subAdminList.length > 1) {
                            adminList = StringUtils.join(subAdminList, ',');
                        } else if (subAdminList.length == 1) {
                            adminList = subAdminList[0];
                        } else {
                            adminList = "NONE";
                        }
                    }
                    // The admin has to hand over admin rights before leaving a group with other members
                    if (participants.size() > 1) {
                        // With other participants and no remaining sub-admin, the admin is sent to
                        // pick a new admin first. Otherwise the leave request goes out directly.
                        if (adminList.equals("NONE") || adminList.equals("")) {
                            showMakeAdminDialog();
                        } else {
                            performGroupAction(currentUser.getUserId().toString(), "2", "");
                        }
                    } else {
                        // A sole participant can leave without naming a successor.
                        performGroupAction(currentUser.getUserId().toString(), "2", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                performGroupAction(currentUser.getUserId().toString(), "2", "");
            }
            // The leave dialog closes in every branch, including when the make-admin dialog has
            // just opened.
            leaveDialog.cancel();
        });
        binding.positiveButton.setOnClickListener(v -> leaveDialog.cancel());
        leaveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        leaveDialog.show();
    }

    /**
     * The negative button opens MemberPickerDialog with the conversation id and the check value
     * "group_info". The positive button skips the hand-over and leaves with action "2" at once.
     */
    private void showMakeAdminDialog() {
        adminDialog = new Dialog(context);
        adminDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeleteDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_make_group_admin, null, false);
        adminDialog.setContentView(binding.getRoot());
        adminDialog.setCanceledOnTouchOutside(false);
        binding.negativeButton.setOnClickListener(v -> {
            MemberPickerDialog dialogFragment = new MemberPickerDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("conversation_id", conversationDetails.getConversationId());
            bundle.putString("check", "group_info");
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, dialogFragment.getTag());
            adminDialog.cancel();
        });
        binding.positiveButton.setOnClickListener(v -> {
            performGroupAction(currentUser.getUserId().toString(), "2", "");
            adminDialog.cancel();
        });
        adminDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        adminDialog.show();
    }

    /**
     * Runs after ImageUploadTask succeeds. The empty action takes prepareRequestData's default
     * branch (message action "6"), and because imageUrl is now set, the message carries the new
     * image.
     */
    private void uploadGroupImage() {
        prepareRequestData("","","");
        String language = (currentUser.getAppLanguage().split(","))[0];
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("conversation_id", String.valueOf(conversationDetails.getConversationId()));
        propertyMap.put("language", language);
        // The conversation_image entry carries imageUrl, or "" when no upload has set it.
        propertyMap.put("conversation_image", !imageUrl.equals("") ? imageUrl : "");
        propertyMap.put("message", messageJson);
        propertyMap.put("participants", participantsJson);
        ApiClient.getService().updateGroupImage(propertyMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // The spinner that uploadMedia turned on is cleared on every outcome of this
                // request.
                progressVisibility.set(View.GONE);
                if (response.code() == 200) {
                    // A 200 reply is taken to have a body. The new image is shown from the
                    // uploaded URL, and a returned access token replaces the cached one.
                    groupImageView.setImageURI(imageUrl);
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        conversationDao.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    }
                } else {
                    // Non-200 replies hand their error body to AppUtils, with context cast to
                    // Activity.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressVisibility.set(View.GONE);
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }

    /**
     * Adds a PhoneNumberFragment2 in description mode over containerDashboard and puts it on the
     * back stack, so Back returns to this screen. The slide animations run on both enter and pop.
     */
    public void openAddDescription() {
        Fragment fragment = new PhoneNumberFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("check", "add_group_description");
        bundle.putInt("conversation_id", conversationDetails.getConversationId());
        fragment.setArguments(bundle);
        originActivity.equals("one_to_one_chat_activity");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        fragmentTransaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.group_description));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Must be called before any action method, since they all read the conversation's id and group
     * state without null checks.
     */
    public void setConversationDetails(Conversation conversationDetails) {
        this.conversationDetails = conversationDetails;
    }

    /**
     * Stores the view updated after a successful image change.
     */
    public void setGroupImageView(SimpleDraweeView groupImageView) {
        this.groupImageView = groupImageView;
    }

    public void uploadMedia(File file) {
        String fileExtension = "";
        String mimeType = "";
        // For a null or missing file, the extension and MIME type stay "" and the task still
        // starts. Opening the stream then fails in the background, the task returns null, and the
        // spinner is hidden.
        if (file != null && file.exists() && !file.equals("")) {
            Uri contentURI = Uri.fromFile(file);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            fileExtension = MimeTypeMap.getFileExtensionFromUrl(contentURI.toString()).toLowerCase();
            // If the extension contains a dot, only the part from the last dot on is kept, e.g.
            // "tar.gz" becomes ".gz".
            if (fileExtension.contains(".")) {
                fileExtension = fileExtension.substring(fileExtension.lastIndexOf("."));
            }
            mimeType = mime.getMimeTypeFromExtension(fileExtension);
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }
        // The spinner goes on before the background upload starts. It is turned off in
        // onPostExecute on failure, otherwise in uploadGroupImage's callbacks.
        progressVisibility.set(View.VISIBLE);
        MediaAttachment mediaAttachment = new MediaAttachment();
        mediaAttachment.setExtension(fileExtension);
        mediaAttachment.setMediaType("0");
        mediaAttachment.setMimeType(mimeType);
        mediaAttachment.setFile(file);
        mediaAttachment.setThumbnailRefLink("");
        mediaAttachment.setAdditionalInfo(null);
        // AsyncTask runs doInBackground off the main thread and onPostExecute back on it, so the
        // view fields are touched only on the main thread.
        new ImageUploadTask().execute(mediaAttachment);
    }

    /**
     * Names a new admin on the server, then on success makes the current user leave with that id
     * as the new admin. Both requests share one progress dialog.
     */
    public void makeAdmin(Integer subAdminId) {
        String language = (currentUser.getAppLanguage().split(","))[0];
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("conversation_id", String.valueOf(conversationDetails.getConversationId()));
        propertyMap.put("new_admin_id", subAdminId.toString());
        propertyMap.put("language", language);
        showProgressDialog(context.getString(R.string.make_group_admin));
        ApiClient.getService().makeGroupAdmin(propertyMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        conversationDao.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    }
                    // The flag is set before performGroupAction runs, so that call skips showing
                    // its own dialog. The leave callback then cancels the dialog shown here.
                    adminChanged = true;
                    performGroupAction(currentUser.getUserId().toString(), "2", subAdminId.toString());
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                    // On a non-200 reply or a failure the chain stops here and the progress dialog
                    // is closed without leaving the group.
                    progressDialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressDialog.cancel();
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }

    /**
     * Action "1" grants and "2" revokes sub-admin rights for subAdminId. Only those two values
     * rebuild messageJson and show a progress dialog before the request is sent.
     */
    public void changeAdminStatus(Integer subAdminId, String action) {
        if (action.equals("1")) {
            prepareRequestData("1", String.valueOf(subAdminId), "");
            showProgressDialog(context.getString(R.string.make_group_admin));
        } else if (action.equals("2")) {
            prepareRequestData("remove_admin", String.valueOf(subAdminId), "");
            showProgressDialog(context.getString(R.string.remove));
        }
        Integer userId = currentUser.getUserId();
        // The same map shape carries the caller's action code straight through, so the server gets
        // "1" or "2".
        String language = (currentUser.getAppLanguage().split(","))[0];;
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("conversation_id", String.valueOf(conversationDetails.getConversationId()));
        propertyMap.put("user_id", userId.toString());
        propertyMap.put("language", language);
        propertyMap.put("sub_admin_id", subAdminId.toString());
        propertyMap.put("action", action);
        propertyMap.put("message", messageJson);
        propertyMap.put("participants", participantsJson);
        ApiClient.getService().updateSubAdmin(propertyMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // The progress dialog is closed before the reply code is checked, so it closes on
                // success and on error alike.
                progressDialog.cancel();
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        conversationDao.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    }
                    if (action.equals("1")) {
                        // When granting, a null or "NONE" stored list becomes just the new id.
                        // Otherwise the id is appended only if it is missing, e.g. "3,5" plus 5
                        // stays "3,5" and plus 8 becomes "3,5,8". The result is passed to
                        // setConversationName.
                        if (conversationDetails.getSubAdmins() == null || conversationDetails.getSubAdmins().equals("NONE")) {
                            conversationDao.setConversationName(conversationDetails.getConversationId(), subAdminId.toString());
                        } else {
                            try {
                                String[] subAdminList = conversationDetails.getSubAdmins().split(",");
                                boolean isAdminPresent = false;
                                for (String item : subAdminList) {
                                    if (item.equals(subAdminId.toString())) {
                                        isAdminPresent = true;
                                        break;
                                    }
                                }
                                if (!isAdminPresent) {
                                    String separator = ",";
                                    String updated = conversationDetails.getSubAdmins() + separator + subAdminId.toString();
                                    conversationDao.setConversationName(conversationDetails.getConversationId(), updated);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (action.equals("2")) {
                        // When revoking, the id is removed from the stored list, e.g. "3,5,8"
                        // without 5 gives "3,8" and "5" without 5 gives "NONE". A null list makes
                        // split throw, and nothing is stored.
                        String updated = "NONE";
                        try {
                            String[] subAdminList = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), subAdminId.toString());
                            if (subAdminList.length > 1) {
                                updated = StringUtils.join(subAdminList, ',');
                            } else if (subAdminList.length == 1) {
                                updated = subAdminList[0];
                            }
                            conversationDao.setConversationName(conversationDetails.getConversationId(), updated);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                progressDialog.cancel();
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }

    /**
     * Asks the server to create or extend a conversation with the given friend ids and group flag.
     * On success it posts a ChatInfoEvent with the reply data on the default EventBus for
     * subscribers to handle.
     */
    public void sendFriendInvite(String friendIds, String isGroup, String conversationId) {
        Integer userId = currentUser.getUserId();
        String language = (currentUser.getAppLanguage().split(","))[0];
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("user_id", userId.toString());
        propertyMap.put("friend_id", friendIds);
        propertyMap.put("conversation_id", conversationId);
        propertyMap.put("language", language);
        propertyMap.put("is_group", isGroup);
        // The shared cached token is set to the user's own before the call. Each successful reply
        // overwrites it with the returned one.
        AppUtils.cachedValue = currentUser.getAccessToken();
        ApiClient.getService().createConversation(propertyMap).enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                // A non-200 reply has no branch here, so nothing is shown to the user.
                if (response.code() == 200) {
                    AppUtils.cachedValue = response.body().getData().getAccessToken();
                    conversationDao.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    EventBus.getDefault().post(new ChatInfoEvent(response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * change this one.
     */
    public void setParticipants(List<UserAccount> participants) {
        this.participants = new ArrayList<>();
        this.participants.addAll(participants);
    }

    public void openAddParticipants() {
        if (participants.size() > 0) {
            // Joins the participants' user ids with commas, e.g. ids 4, 9 and 12 give "4,9,12".
            // The string is stored for the conversation before the add-members activity is
            // launched with its id.
            StringBuilder existingParticipants = new StringBuilder(String.valueOf(participants.get(0).getUserId()));
            for (int i = 1; i < participants.size(); i++) {
                existingParticipants.append(",");
                existingParticipants.append(participants.get(i).getUserId());
            }
            conversationDao.updateConversationTitle3(conversationDetails.getConversationId(), existingParticipants.toString());
            Intent i = new Intent(context, AddParticipantActivity.class);
            i.putExtra("check", context.getResources().getString(R.string.add_members));
            i.putExtra("conversation_id", conversationDetails.getConversationId());
            context.startActivity(i);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
        } else {
            // With no participants, nothing is stored and a snackbar is shown instead.
            AppUtils.showSnackbarMessage((Activity) context, context.getString(R.string.your_friend_list_is_empty));
        }
    }

    // action: "2" leave group, "3" delete group, "5" remove member
    public void performGroupAction(String userId, String action, String actionDoneById) {
        // userId is the member being acted on. The third argument is forwarded to
        // prepareRequestData as the new admin id. Action "3" builds no message and shows no
        // progress dialog, so its request carries only the user, language, conversation and
        // action.
        int conversationId = conversationDetails.getConversationId();
        if (action.equals("2")) {
            prepareRequestData("2", userId, actionDoneById);
            if (!adminChanged) {
                showProgressDialog(context.getString(R.string.remove));
            }
        } else if (action.equals("5")) {
            prepareRequestData("5", userId, "");
            if (!adminChanged) {
                showProgressDialog(context.getString(R.string.remove));
            }
        }
        String language = (currentUser.getAppLanguage().split(","))[0];
        Map<String, String> propertyMap = new HashMap<>();
        propertyMap.put("user_id", userId);
        propertyMap.put("language", language);
        propertyMap.put("conversation_id", String.valueOf(conversationId));
        propertyMap.put("action", action);
        // Only leave and remove requests carry the message and participant JSON built above.
        if (action.equals("2") || action.equals("5")) {
            propertyMap.put("message", messageJson);
            propertyMap.put("participants", participantsJson);
        }
        // Resets the shared cached token to the user's own before the call, as sendFriendInvite
        // does.
        AppUtils.cachedValue = currentUser.getAccessToken();
        ApiClient.getService().updateGroupMembership(propertyMap).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // The null check covers a delete that runs before any progress dialog has ever
                // been created.
                if (progressDialog != null) progressDialog.cancel();
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        AppUtils.cachedValue = response.body().getData().getAccessToken();
                        conversationDao.updateConversationById(currentUser.getUserId(), response.body().getData().getAccessToken());
                    }
                    switch (action) {
                        // After a delete, the conversation's local messages and record are removed
                        // and a refresh event is posted. A finish event is also posted when the
                        // screen came from the one-to-one chat, and this screen is popped.
                        case "3":
                            conversationDao.deleteMessagesOfConversation(String.valueOf(conversationId));
                            conversationDao.deleteConversation(Integer.valueOf(conversationId));
                            EventBus.getDefault().post(new NamedCount("update_get_all_conversation_api", Integer.valueOf(conversationId)));
                            if (originActivity.equals("one_to_one_chat_activity")) {
                                EventBus.getDefault().post(new NamedCount("finish_activity", Integer.valueOf(conversationId)));
                            }
                            fragmentManager.popBackStack();
                            break;
                        case "2":
                            // Once the user has left, only deleting remains, so the screen
                            // switches to delete mode before the stored lists are updated.
                            switchToDeleteMode();
                            boolean isUserIdExited_ = false;
                            String updated = "";
                            // Appends userId to the stored exited-by list unless it is already
                            // there, e.g. "4,8" plus 11 gives "4,8,11". If it is already listed,
                            // updated stays "" and that empty string is what updateExitedBy
                            // receives.
                            if (conversationDetails.getExitedBy() != null && !conversationDetails.getExitedBy().equals("NONE") && !conversationDetails.getExitedBy().equals("")) {
                                String[] exitedBySet = conversationDetails.getExitedBy().split(",");
                                for (String deleted : exitedBySet) {
                                    if (deleted.equals(userId))
                                        isUserIdExited_ = true;
                                }
                                if (!isUserIdExited_) {
                                    String[] updatedExitedBySet = ArrayUtils.add(exitedBySet, userId);
                                    if (updatedExitedBySet.length > 1) {
                                        updated = StringUtils.join(updatedExitedBySet, ',');
                                    } else {
                                        updated = updatedExitedBySet[0];
                                    }
                                }
                            } else {
                                updated = userId;
                            }
                            conversationDao.updateExitedBy(conversationId, updated);
                            // The leaving user is also removed from the stored sub-admin list. An
                            // emptied list is stored as "NONE" through setConversationName.
                            if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("NONE") && !conversationDetails.getSubAdmins().equals("")) {
                                String[] subAdminArray = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), userId);
                                String subdmin = "NONE";
                                if (subAdminArray.length > 1) {
                                    subdmin = StringUtils.join(subAdminArray, ',');
                                } else if (1 == subAdminArray.length) {
                                    subdmin = subAdminArray[0];
                                }
                                conversationDao.setConversationName(conversationId, subdmin);
                            }
                            break;
                        case "5":
                            String updateExited;
                            // Same append as for leaving, but an id that is already listed leaves
                            // updateExited empty, and the guard below then skips the store write.
                            if (conversationDetails.getExitedBy() != null && !conversationDetails.getExitedBy().equals("NONE")) {
                                String[] exitedList = conversationDetails.getExitedBy().split(",");
                                boolean isAlreadyExited = false;
                                for (String exited : exitedList) {
                                    if (exited.equals(userId)) {
                                        isAlreadyExited = true;
                                        break;
                                    }
                                }
                                if (!isAlreadyExited) {
                                    String[] updatedExitedList = ArrayUtils.add(exitedList, userId);
                                    if (updatedExitedList.length > 1) {
                                        updateExited = StringUtils.join(updatedExitedList, ',');
                                    } else {
                                        updateExited = Arrays.toString(updatedExitedList);
                                    }
                                } else {
                                    updateExited = "";
                                }
                            } else {
                                updateExited = userId;
                            }
                            if (updateExited != null && !updateExited.equals("")) {
                                conversationDao.updateExitedBy(conversationId, updateExited);
                            }
                            // The removed member's sub-admin role is dropped locally. A null list
                            // inside the try is caught and printed.
                            if (conversationDetails.getSubAdmins() != null && !conversationDetails.getSubAdmins().equals("NONE") && !conversationDetails.getSubAdmins().equals("")) {
                                try {
                                    String[] remainingSubAdmins = ArrayUtils.removeElement(conversationDetails.getSubAdmins().split(","), userId);
                                    String subAdminList = "NONE";
                                    if (remainingSubAdmins.length > 1) {
                                        subAdminList = StringUtils.join(remainingSubAdmins, ',');
                                    } else if (remainingSubAdmins.length == 1) {
                                        subAdminList = remainingSubAdmins[0];
                                    }
                                    conversationDao.setConversationName(conversationId, subAdminList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                if (progressDialog != null) progressDialog.cancel();
                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
            }
        });
    }

    /**
     * Same fragment and transaction as openAddDescription, but in name-change mode. It reuses the
     * group_description tag.
     */
    public void openChangeName() {
        Fragment fragment = new PhoneNumberFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("check", "change_group_name");
        bundle.putInt("conversation_id", conversationDetails.getConversationId());
        fragment.setArguments(bundle);
        originActivity.equals("one_to_one_chat_activity");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.exit, R.anim.exit, R.anim.slide_out_right);
        fragmentTransaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.group_description));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openImagePicker() {
        showImagePickerDialog();
    }

    /**
     * The title text decides the mode: the leave_group string opens the leave dialog, and any
     * other title, such as the one set by switchToDeleteMode, opens the delete dialog.
     */
    public void onActionClicked() {
        if (titleText.get().equals(context.getString(R.string.leave_group))) {
            showLeaveDialog();
        } else {
            showDeleteDialog();
        }
    }

    /**
     * Puts the screen into delete mode after the user has left. It hides the add, rename, icon and
     * description controls, shows the delete control, and swaps the title and icon.
     */
    public void switchToDeleteMode() {
        addMemberVisibility.set(View.GONE);
        changeNameVisibility.set(View.GONE);
        changeIconVisibility.set(View.GONE);
        changeDescriptionVisibility.set(View.GONE);
        deleteVisibility.set(View.VISIBLE);
        titleText.set(context.getResources().getString(R.string.delete_group));
        iconDrawable.set(context.getResources().getDrawable(R.drawable.ic_delete_group));
    }

    /**
     * Pops the top back-stack entry. The clicked view is not used.
     */
    public void onActionButtonClick(View view) {
        fragmentManager.popBackStack();
    }

    /**
     * Uploads the picked file as a raw chunked POST and parses the JSON reply. It returns null on
     * any exception, which onPostExecute treats as a failure.
     */
    class ImageUploadTask extends AsyncTask<MediaAttachment, Integer, WrappedResponse> {


        @Override
        protected WrappedResponse doInBackground(MediaAttachment... params) {
            try {
                HttpClient client = new DefaultHttpClient();
                // The upload path is appended to the server base URL taken from ApiClient.
                HttpPost post = new HttpPost(ApiClient.getServer() + "/util/upload_media");
                // The file details travel in request headers, and the media type is sent under
                // both "media-type" and "type".
                post.setHeader("file-extension", params[0].getExtension());
                post.setHeader("media-type", params[0].getMediaType());
                post.setHeader("mime-type", params[0].getMimeType());
                post.setHeader("type", params[0].getMediaType());
                // A length of -1 marks the stream length as unknown, which is why chunked transfer
                // encoding is turned on.
                InputStreamEntity reqEntity = new InputStreamEntity(
                        new FileInputStream(params[0].getFile()), -1);
                reqEntity.setContentType("binary/octet-stream");
                reqEntity.setChunked(true); // chunked transfer encoding
                post.setEntity(reqEntity);
                HttpResponse response = client.execute(post);
                String jsonString = EntityUtils.toString(response.getEntity());
                Gson gson = new Gson();
                // A reply that is not valid JSON throws, which the catch turns into a null result.
                return gson.fromJson(jsonString, WrappedResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(WrappedResponse result) {
            super.onPostExecute(result);
            // The keyboard is hidden however the upload ends. The progress spinner is cleared here
            // when the upload fails, and otherwise by uploadGroupImage's callback.
            AppUtils.hideKeyboard((Activity) context);
            // Only a status of 200 inside the parsed body counts as success. The returned URL is
            // stored in imageUrl before uploadGroupImage reads it.
            if (result != null && result.getStatus() == 200) {
                imageUrl = result.getData().getUrl();
                uploadGroupImage();
            } else {
                progressVisibility.set(View.GONE);
            }
        }
    }
}
