/*
 * Shows a group conversation's header (name, image, description) and member list, reading it from
 * the RealmDataStore singleton and keeping it current from EventBus events. onStart registers on
 * the bus and onResume runs setupView, which binds the header from the stored conversation and,
 * 500 ms later, runs bindGroupDetails to work out the user's rights and fill the member list
 * through refreshMembers. Friend, exited and sub-admin ids are kept as comma-separated strings,
 * where "NONE" or an empty string means no entries. The event handlers write changes through the
 * repository, replace the group field with the stored result and rebind. The icon flow runs from
 * the permission request through the camera or gallery to compression, and ends in onImageSaved,
 * which hands the file to the view model for upload.
 */
package app.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AppConfig;
import app.ui.binding.ToolbarListBinding;
import app.ui.adapter.GroupMemberAdapter;
import app.viewmodel.GroupInfoViewModel;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatInfoEvent;
import com.weldatro.utils.ImageCompressTask;
import com.weldatro.utils.data.StringPair;
import com.weldatro.utils.data.ChatMessageHolder;
import com.weldatro.utils.data.ChatMessageText;
import com.weldatro.utils.data.ConversationSelectedEvent;
import com.weldatro.utils.events.MemberChangeEvent;
import com.weldatro.utils.data.MessageText;
import com.weldatro.utils.data.RealmHolder;
import com.sachinvarma.easypermission.EasyPermissionInit;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the compress callback so that an image shrunk by ImageCompressTask comes back to
 * onImageSaved.
 */
public class GroupInfoFragment extends Fragment implements ImageCompressTask.ImageCompressCallback {
    private ToolbarListBinding binding;

    /**
     * Holds the "check" argument. Handlers compare it with "one_to_one_chat_activity" to decide
     * whether to write exits for events "5" and "2", and whether to repost the conversation as a
     * RealmHolder.
     */
    private String source;

    /**
     * Loaded in setupView. Every membership test compares its user id, as a string, with the ids
     * split out of the comma lists.
     */
    private PojoLoginData currentUser;

    /**
     * The RealmDataStore singleton, taken in the constructor so it exists before onResume needs
     * it.
     */
    private RealmDataStore groupRepository;

    /**
     * Rebuilt by refreshMembers and then handed both to the presenter and to the adapter. Handlers
     * that don't call refreshMembers pass the previous list again.
     */
    private List<UserAccount> members = new ArrayList<>();

    private GroupMemberAdapter membersAdapter;
    private GroupInfoViewModel actions;

    /**
     * The conversation on screen. After each repository write it is replaced by the value the call
     * returns, so later reads see the stored state.
     */
    private Conversation group;
    /**
     * Set to the raw camera or gallery file, and later to the compressed file from onImageSaved.
     */
    private File selectedImage;
    /**
     * Path of the capture target or of the picked image. Null means there is no usable file, so a
     * camera result is ignored.
     */
    private String cameraImagePath;

    /**
     * Set true in bindGroupDetails when the current user's id is in the exited list, and passed to
     * the adapter's setGroupSettings.
     */
    public boolean isMember = false;
    /**
     * Records which picker to open once the permission screen returns with request code 100: true
     * for the gallery, false for the camera.
     */
    private boolean pendingGalleryPick = false;

    public GroupInfoFragment() {
        groupRepository = RealmDataStore.getInstance();
    }

    /**
     * Builds the visible member list with the current user's id moved to the end. For example,
     * friendId "7,3,9" with current user 3 gives "7,9" + ",3" = "7,9,3". Ids found in the exited
     * list are then removed, and so are ids with no stored user. If the current user is still
     * present, the presenter switches to the active-member controls.
     */
    private void refreshMembers() {
        // ArrayUtils.removeElement drops only the first match. With an empty friendId, the join
        // gives "" + ",3" = ",3", and the empty piece from the split is skipped further down.
        String mIds = StringUtils.join(ArrayUtils.removeElement
                (group.getFriendId().split(","), currentUser.getUserId().toString()), ',') + "," + currentUser.getUserId().toString();

        String[] memberIds = mIds.split(",");
        // "NONE" and the empty string both mean nobody has exited. Each exited id removes one
        // occurrence from the array.
        if (group.getExitedBy() != null && !group.getExitedBy().equals("NONE") && !group.getExitedBy().equals("")) {
            String[] exitIds = group.getExitedBy().split(",");
            for (String exitId : exitIds) {
                memberIds = ArrayUtils.removeElement(memberIds, exitId);
            }
        }
        members = new ArrayList<>();
        for (String memberId : memberIds) {
            // Skips the empty pieces left by leading or doubled commas. The user lookup runs
            // twice, and ids the store doesn't know are left out.
            if (!memberId.equals("")) {
                if (groupRepository.getUserById(memberId) != null)
                    members.add(groupRepository.getUserById(memberId));
            }
        }
        // Staying in this list means the current user neither exited nor was missing from the
        // store. Only then are the icon, add-member and rename controls shown, delete hidden, and
        // the action turned into "leave group".
        for (int i = 0; i < members.size(); i++) {
            if (String.valueOf(members.get(i).getUserId()).equals(currentUser.getUserId().toString())) {
                binding.getPresenter().changeIconVisibility.set(View.VISIBLE);
                binding.getPresenter().deleteVisibility.set(View.GONE);
                binding.getPresenter().addMemberVisibility.set(View.VISIBLE);
                binding.getPresenter().changeNameVisibility.set(View.VISIBLE);
                binding.getPresenter().titleText.set(getResources().getString(R.string.leave_group));
                binding.getPresenter().iconDrawable.set(getResources().getDrawable(R.drawable.ic_leave_group));
                break;
            }
        }
        // Called before setParticipants so the count text matches the list that was just built.
        updateMemberCount();
        binding.getPresenter().setParticipants(members);

    }

    /**
     * Runs on every onResume, so each resume creates a new view model and adapter and schedules
     * another delayed bindGroupDetails.
     */
    private void setupView() {

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            Objects.requireNonNull(getActivity()).getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must come before bindGroupDetails and refreshMembers, which both read this user's id.
        currentUser = groupRepository.getCurrentUserData();
        actions = new GroupInfoViewModel(this, getActivity(), getFragmentManager());
        binding.setPresenter(actions);
        // Applies the presenter to the layout right away, so the binding calls that follow work on
        // views that are already bound.
        binding.executePendingBindings();
        binding.getPresenter().setGroupImageView(binding.groupImage);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The rows come with the admins in bindGroupDetails: the adapter can't show them before.
        membersAdapter = new GroupMemberAdapter(getActivity(), new ArrayList<>());
        binding.listView.setAdapter(membersAdapter);
        binding.listView.setNestedScrollingEnabled(false);
        Bundle dataBundle = getArguments();
        // Without arguments, group stays null and only the empty list is shown.
        if (dataBundle != null) {
            source = dataBundle.getString("check");
            // Falls back to -1 when no id was passed. The result is used straight away to bind the
            // header.
            int conversationId = dataBundle.getInt("conversation_id", -1);
            group = groupRepository.findConversation(conversationId);
            binding.getPresenter().setConversationDetails(group);
            binding.getPresenter().originActivity = source;
            if (group.getConversationImage() != null) {
                binding.groupImage.setImageURI(group.getConversationImage());
            }
            // Names and descriptions are stored encoded and go through AppUtils.decodeString
            // before display.
            binding.groupNameText.setText(AppUtils.decodeString(group.getConversationName()));
            // A null or empty description shows the "add description" prompt and hides the text
            // view. Otherwise the heading and the decoded text are shown.
            if (group.getDescription() != null && !group.getDescription().equals("")) {
                binding.getPresenter().descriptionText.set(getString(R.string.group_description));
                binding.groupDescriptionText.setVisibility(View.VISIBLE);
                binding.groupDescriptionText.setText(AppUtils.decodeString(group.getDescription()));
            } else {
                binding.getPresenter().descriptionText.set(getString(R.string.add_group_description));
                binding.groupDescriptionText.setVisibility(View.GONE);
            }

            // A Handler created without a Looper posts to the calling thread, here the main
            // thread, so bindGroupDetails runs on the UI thread 500 ms after setupView.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    bindGroupDetails();

                }
            }, 500);
        }
    }

    /**
     * Decides what the current user may do and refreshes the list. An id in the exited list
     * switches the presenter to delete mode and sets isMember. The group admin may edit the
     * description. Anyone else may only if their id is in the sub-admin list: for admin 5 and
     * sub-admins "3,8", user 8 is allowed and user 4 is not. The member list and the adapter are
     * rebuilt after that.
     */
    private void bindGroupDetails() {
        if (group != null && group.getExitedBy() != null && !group.getExitedBy().equals("")) {
            String[] ids = group.getExitedBy().split(",");
            for (String id : ids) {
                if (id.equals(currentUser.getUserId().toString())) {
                    binding.getPresenter().switchToDeleteMode();
                    isMember = true;
                    break;
                }
            }
        }
        // Only a non-admin with sub-admins recorded reaches the loop. When the list is null or
        // "NONE", the GONE set just below stays in force.
        if (group != null && (group.getAdminId() != null)) {
            if (!group.getAdminId().toString().equals(currentUser.getUserId().toString())) {
                binding.getPresenter().changeDescriptionVisibility.set(View.GONE);
                if (group.getSubAdmins() != null && !group.getSubAdmins().equals("NONE")) {
                    String[] ids = group.getSubAdmins().split(",");
                    boolean allow = false;
                    for (String id : ids) {
                        if (id.equals(currentUser.getUserId().toString())) {
                            allow = true;
                            break;
                        }
                    }
                    if (allow) {
                        binding.getPresenter().changeDescriptionVisibility.set(View.VISIBLE);
                    } else {
                        binding.getPresenter().changeDescriptionVisibility.set(View.GONE);
                    }
                }
            } else {
                binding.getPresenter().changeDescriptionVisibility.set(View.VISIBLE);
            }
        } else {
            group.setAdminId("");
        }
        // Without a friend list, members keeps whatever it held before.
        if (group != null && group.getFriendId() != null) {
            refreshMembers();
        }
        binding.getPresenter().setConversationDetails(group);
        // The admin id is read as an integer here; a group with no admin (an empty string a few
        // lines up) gets 0, which is no member's id.
        membersAdapter.updateMembers(members, Integer.valueOf(NumberUtils.toInt(group.getAdminId())), group.getSubAdmins(), actions);
        // The adapter receives the exited flag and the still-encoded group name.
        membersAdapter.setGroupSettings(isMember, group.getConversationName());
    }

    /**
     * Writes the same "members N" text into both the message and the date views. With four members
     * it reads as the members string followed by " 4". An empty list leaves the earlier text
     * untouched.
     */
    private void updateMemberCount() {
        if (members.size() != 0) {
            String memText = getString(R.string.members) + " " + members.size();
            binding.messageText.setText(memText);
            binding.dateText.setText(memText);
        }
    }

    /**
     * From API 23 this asks for CAMERA through EasyPermissionInit, and the answer arrives in
     * onActivityResult as request code 100. Older versions launch the capture straight away with
     * request code 0, writing to a new file shared through FileProvider. The authority string has
     * to match the provider declared in the manifest.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingGalleryPick = false;
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            if (permissionList.size() > 0) {
                new EasyPermissionInit(Objects.requireNonNull(getActivity()),
                        permissionList);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File photoFile = AppUtils.createImageFile();
                if (photoFile != null) {
                    cameraImagePath = photoFile.getAbsolutePath();
                    Uri photoUri = FileProvider.getUriForFile(
                            Objects.requireNonNull(getActivity()),
                            "com.weldatro.provider",
                            photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                cameraImagePath = null;
            }
            startActivityForResult(intent, 0);
        }
    }

    /**
     * The gallery counterpart: it asks for WRITE_EXTERNAL_STORAGE from API 23, and otherwise opens
     * the image picker directly with request code 1.
     */
    public void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingGalleryPick = true;
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionList.size() > 0) {
                new EasyPermissionInit(Objects.requireNonNull(getActivity()),
                        permissionList);
            }
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    1);
        }
    }


    /**
     * Callback from ImageCompressTask. The compressed file replaces the raw one in selectedImage
     * and is passed to the view model's uploadMedia.
     */
    @Override
    public void onImageSaved(File image) {
        selectedImage = image;
        actions.uploadMedia(image);
    }

    /**
     * Handles three request codes: 100 for the permission screen, 0 for the camera capture and 1
     * for the gallery pick.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // 100: result of the permission request screen
        if (requestCode == 100 && intent != null) {
            // A non-null denial list shows one toast for each denied storage or camera permission
            // and opens no picker. Other permission names fall through the switch without effect.
            if (intent.hasExtra("DENIED_PERMISSION_LIST") && (intent.getSerializableExtra
                    ("DENIED_PERMISSION_LIST") != null)) {
                List<String> deniedPermissionList = new ArrayList<>();
                deniedPermissionList.addAll((Collection<String>) intent.getSerializableExtra("DENIED_PERMISSION_LIST"));
                if (deniedPermissionList.size() > 0) {
                    for (int i = 0; i < deniedPermissionList.size(); i++) {
                        String permission = deniedPermissionList.get(i);
                        switch (permission) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                Toast.makeText(getActivity(),
                                        getString(R.string.storage_write_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                            case Manifest.permission.CAMERA:
                                Toast.makeText(getActivity(),
                                        getString(R.string.camera_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            } else {
                // With no denial list the permission counts as granted, and the picker saved in
                // pendingGalleryPick is opened with the same request codes as the pre-API-23
                // paths.
                if (pendingGalleryPick) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            1);
                } else {
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        File photoFile = AppUtils.createImageFile();
                        if (photoFile != null) {
                            cameraImagePath = photoFile.getAbsolutePath();
                            Uri photoUri = FileProvider.getUriForFile(
                                    Objects.requireNonNull(getActivity()),
                                    "com.weldatro.provider",
                                    photoFile);
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        cameraImagePath = null;
                    }
                    startActivityForResult(intentCamera, 0);
                }
            }
        } else {
            switch (requestCode) {
                case 0:
                    // RESULT_OK is Activity's static constant, here read through the instance. The
                    // camera writes to the file at cameraImagePath, so the returned intent is not
                    // read.
                    if (Objects.requireNonNull(getActivity()).RESULT_OK == responseCode && cameraImagePath != null) {
                        selectedImage = new File(cameraImagePath);
                        try {
                            // Passes the source path, the photos folder, "true" and "512", all as
                            // strings. The compressed file comes back through onImageSaved, and
                            // exceptions are only printed.
                            new ImageCompressTask(GroupInfoFragment.this).execute
                                    (cameraImagePath, AppConfig.photosDir, String.valueOf(true),
                                            String.valueOf(512));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    if (Objects.requireNonNull(getActivity()).RESULT_OK == responseCode) {
                        // Turns the picked content URI into a file path. A null path ends the case
                        // without compressing.
                        cameraImagePath = AppUtils.getPickedImagePath(getActivity(), intent.getData());
                        if (cameraImagePath == null)
                            break;
                        selectedImage = new File(cameraImagePath);
                        try {

                            new ImageCompressTask(GroupInfoFragment.this).execute
                                    (cameraImagePath, AppConfig.photosDir, String.valueOf(true)
                                            , String.valueOf(512));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Only inflates the layout. All binding happens in setupView on each onResume.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_info, container, false);

        return binding.getRoot();
    }

    /**
     * Ends the bus registration made in onStart, so events still arrive while the fragment is
     * stopped but not yet destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a member-change action to the stored id lists, then always reloads the group,
     * rebuilds the members and refreshes the header and adapter, whatever the action was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberChangeEvent messageEvent) {
        switch (messageEvent.action) {
            // members added
            case "4":
                // Appends each added id that isn't already in the friend list and writes the
                // growing string at once. For friendId "1,2" and added "2,5,6" it writes "1,2,5",
                // then "1,2,5,6".
                if (group.getFriendId() != null) {
                    String[] membersId = group.getFriendId().split(",");
                    String friendIds = group.getFriendId();
                    String[] newMembersId = messageEvent.message.fetchActionDoneOn().split(",");
                    for (String newMemberId : newMembersId) {
                        boolean isMember = false;
                        for (String s : membersId) {
                            if (newMemberId.equals(s)) {
                                isMember = true;
                                break;
                            }
                        }
                        if (!isMember) {
                            friendIds = friendIds + "," + newMemberId;
                            groupRepository.updateConversationTitle3(group.getConversationId(), friendIds);
                        }
                    }
                }
                // Re-added users also leave the exited list, and an empty result is stored as
                // "NONE". For exitedBy "5,7" with "5" added, "7" is stored.
                if (group.getExitedBy() != null && !group.getExitedBy().equals("NONE") && !group.getExitedBy().equals("")) {
                    String[] exitingMembersId = group.getExitedBy().split(",");
                    String[] newMembersId = messageEvent.message.fetchActionDoneOn().split(",");
                    for (String newMemberId : newMembersId) {
                        exitingMembersId = ArrayUtils.removeElement(exitingMembersId, newMemberId);
                    }
                    String newexitingMemberIds = "NONE";
                    if (exitingMembersId.length > 1) {
                        newexitingMemberIds = StringUtils.join(exitingMembersId, ',');
                    } else if (exitingMembersId.length == 1) {
                        newexitingMemberIds = exitingMembersId[0];
                    }
                    groupRepository.updateExitedBy(group.getConversationId(), newexitingMemberIds);
                }
                break;
            // member removed
            case "5":
                // Appends the removed id to the exited list, or stores it alone when nobody had
                // exited yet. For "4" plus "9" that gives "4,9". Existing duplicates are not
                // checked.
                if (source.equals("one_to_one_chat_activity")) {
                    String exitedIds = "";
                    if (group != null && group.getExitedBy() != null && !group.getExitedBy().equals("NONE") && !group.getExitedBy().equals(""))
                        exitedIds = StringUtils.join
                                ((String[]) ArrayUtils.add
                                        (group.getExitedBy().split(","), messageEvent.message.fetchActionDoneOn()), ',');
                    else if (group != null)
                        exitedIds = messageEvent.message.fetchActionDoneOn();
                    groupRepository.updateExitedBy(group.getConversationId(), exitedIds);
                }
                break;
            // current user left the group
            case "2":
                // Records the current user as exited in the same way, but only when the screen was
                // opened from "one_to_one_chat_activity".
                if (source.equals("one_to_one_chat_activity"))
                    if (group != null && group.getExitedBy() != null && !group.getExitedBy().equals("NONE") && !group.getExitedBy().equals("")) {
                        String newFriendsIds = StringUtils.join((String[]) ArrayUtils.add(group.getExitedBy().split(","), currentUser.getUserId().toString()), ',');
                        groupRepository.updateExitedBy(group.getConversationId(), newFriendsIds);
                    } else {
                        groupRepository.updateExitedBy(group.getConversationId(), currentUser.getUserId().toString());
                    }
                break;

        }
        // Re-reads the stored conversation so that refreshMembers sees the writes made above.
        group = groupRepository.findConversation(group.getConversationId());
        refreshMembers();
        updateMemberCount();
        binding.getPresenter().setConversationDetails(group);
        // setGroupSettings is not called here, so the adapter keeps the exited flag and name from
        // the last bindGroupDetails.
        membersAdapter.updateMembers(members, Integer.valueOf(NumberUtils.toInt(group.getAdminId())), group.getSubAdmins(), actions);
        if (source.equals("one_to_one_chat_activity")) {
            // Republishes the reloaded conversation on the bus for other subscribers.
            EventBus.getDefault().post(new RealmHolder(group));
        }
    }

    /**
     * The local isMember, which hides the field, is true when the message lists the current user
     * as exited. A user who has not exited handles group actions for this conversation only. An
     * exited user handles only actions aimed at themselves. Header-only actions return early, and
     * the rest end in bindGroupDetails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessageHolder event) {
        // The incoming message is marked uploading status -1 before any other handling.
        event.message.setUploadState("-1");
        boolean isMember = false;
        if (!event.message.fetchExitedBy().equals("NONE") && !event.message.fetchExitedBy().equals("")) {
            String[] membersId = event.message.fetchExitedBy().split(",");
            for (String memberId : membersId) {
                if (memberId.equals(currentUser.getUserId().toString())) {
                    isMember = true;
                    break;
                }
            }
        }
        if (!isMember) {
            // Skips non-group messages and action "0" on this branch.
            if (event.message.fetchIsGroup().equals("1") &&
                    !event.message.fetchAction().equals("0")) {
                // The message carries its conversation id as a string, so the ids are compared as
                // strings. Integer.parseInt then requires it to be numeric.
                if (String.valueOf(group.getConversationId()).equals(event.message.getConversationId())) {
                    switch (event.message.fetchAction()) {
                        // Actions "3", "8" and "10" copy four lists from the message, and each
                        // repository call returns the updated group.
                        case "3":
                        case "8":
                        case "10":
                            group = groupRepository.updateConversationTitle3(Integer.parseInt(event.message.getConversationId()), event.message.f1());
                            group = groupRepository.updateExitedBy(Integer.parseInt(event.message.getConversationId()), event.message.fetchExitedBy());
                            group = groupRepository.updateDeletedBy(Integer.parseInt(event.message.getConversationId()), event.message.fetchDeletedBy());
                            group = groupRepository.setConversationName(Integer.parseInt(event.message.getConversationId()), event.message.fetchSubAdmins());
                            break;
                        // Appends the id the action targets to the sub-admin list, or uses it
                        // alone when the list is "NONE", and writes the result through
                        // setConversationName.
                        case "4":
                            String newSubAdmin;
                            if (!group.getSubAdmins().equals("NONE")) {
                                newSubAdmin = group.getSubAdmins() + "," + event.message.fetchActionDoneOn();
                            } else {
                                newSubAdmin = event.message.fetchActionDoneOn();
                            }
                            group = groupRepository.setConversationName(Integer.parseInt(event.message.getConversationId()), newSubAdmin);
                            break;
                        // Removes one sub-admin and stores "NONE" when nobody is left. For "3,8"
                        // with 8 removed, "3" is written.
                        case "5":
                            String[] ids = ArrayUtils.removeElement(group.getSubAdmins().split(","), event.message.fetchActionDoneOn());
                            String newSubAdminIds = "NONE";
                            if (ids.length > 1) {
                                newSubAdminIds = StringUtils.join(ids, ',');
                            } else if (ids.length == 1) {
                                newSubAdminIds = ids[0];
                            }
                            group = groupRepository.setConversationName(Integer.parseInt(event.message.getConversationId()), newSubAdminIds);
                            break;
                        // Actions "6", "7" and "9" change only the image, the name or the
                        // description, and return without rebinding the member list.
                        case "6":
                            group = groupRepository.updateConversationSubject(Integer.parseInt(event.message.getConversationId()), event.message.fetchConversationImage());
                            if (group.getConversationImage() != null) {
                                binding.groupImage.setImageURI(group.getConversationImage());
                            }
                            return;
                        case "7":
                            group = groupRepository.setConversationTitle(Integer.parseInt(event.message.getConversationId()), event.message.fetchConversationName());
                            binding.groupNameText.setText(AppUtils.decodeString(group.getConversationName()));
                            return;
                        case "9":
                            group = groupRepository.updateConversationSubtitle(Integer.parseInt(event.message.getConversationId()), event.message.fetchDescription());
                            if (group.getDescription() != null && !group.getDescription().equals("")) {
                                binding.getPresenter().descriptionText.set(getString(R.string.group_description));
                                binding.groupDescriptionText.setVisibility(View.VISIBLE);
                                binding.groupDescriptionText.setText(AppUtils.decodeString(group.getDescription()));
                            } else {
                                binding.getPresenter().descriptionText.set(getString(R.string.add_group_description));
                                binding.groupDescriptionText.setVisibility(View.GONE);
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            // Only group actions aimed at the current user, other than "0", are handled here.
            if (event.message.fetchIsGroup().equals("1") &&
                    event.message.fetchActionDoneOn().equals(currentUser.getUserId().toString()) && !event.message.fetchAction().equals("0")) {
                switch (event.message.fetchAction()) {
                    case "10":
                        group = groupRepository.updateConversationTitle3(Integer.parseInt(event.message.getConversationId()), event.message.f1());
                        // falls through
                    case "3":
                        group = groupRepository.updateExitedBy(Integer.parseInt(event.message.getConversationId()), event.message.fetchExitedBy());
                        group = groupRepository.updateDeletedBy(Integer.parseInt(event.message.getConversationId()), event.message.fetchDeletedBy());
                        group = groupRepository.setConversationName(Integer.parseInt(event.message.getConversationId()), event.message.fetchSubAdmins());
                        break;
                    default:
                        // Other events aimed at the exited user (their own leaving) rebind the
                        // details from the stored group without writing to it: the leave's own
                        // reply may have stored the user as exited before this arrives.
                        group = groupRepository.findConversation(group.getConversationId());
                        bindGroupDetails();
                        return;
                }
            } else {
                return;
            }
        }
        // Reached after actions "3", "8", "10", "4" and "5" for a user who has not exited, and
        // after "10" and "3" for one who has.
        bindGroupDetails();
    }

    /**
     * Picks the update by comparing the event text with localized strings, so the sender has to
     * use the same resources. It stores the change and sets the header straight from the message.
     * The description branch always shows the text view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessageText chatEvent) {
        if (chatEvent.text.equals(getString(R.string.group_description))) {
            group = groupRepository.updateConversationSubtitle(Integer.parseInt(chatEvent.message.getConversationId()), chatEvent.message.fetchDescription());
            binding.getPresenter().descriptionText.set(getString(R.string.group_description));
            binding.groupDescriptionText.setVisibility(View.VISIBLE);
            binding.groupDescriptionText.setText(AppUtils.decodeString(chatEvent.message.fetchDescription()));
        } else if (chatEvent.text.equals(getString(R.string.change_group_name))) {
            group = groupRepository.setConversationTitle(Integer.parseInt(chatEvent.message.getConversationId()), chatEvent.message.fetchConversationName());
            binding.groupNameText.setText(AppUtils.decodeString(chatEvent.message.fetchConversationName()));
        } else if (chatEvent.text.equals(getString(R.string.changed_this_group_icon))) {
            group = groupRepository.updateConversationSubject(Integer.parseInt(chatEvent.message.getConversationId()), chatEvent.message.fetchConversationImage());
            binding.groupImage.setImageURI(chatEvent.message.fetchConversationImage());
        }
        if (source.equals("one_to_one_chat_activity")) {
            EventBus.getDefault().post(new RealmHolder(group));
        }
    }

    /**
     * Only events tagged "group_info" reach the presenter. The group field is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationSelectedEvent event) {
        if (event.screen.equals("group_info")) {
            binding.getPresenter().setConversationDetails(event.conversation);
        }
    }

    /**
     * Reloads the group and refreshes the adapter only when the conversation matches. The
     * presenter update and the repost run for every event, using the current group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageText event) {
        if (String.valueOf(group.getConversationId()).equals(String.valueOf(event.message.getConversationId()))) {
            group = groupRepository.findConversation(group.getConversationId());
            membersAdapter.updateMembers(members, Integer.valueOf(NumberUtils.toInt(group.getAdminId())), group.getSubAdmins(), actions);
        }
        binding.getPresenter().setConversationDetails(group);
        if (source.equals("one_to_one_chat_activity")) {
            EventBus.getDefault().post(new RealmHolder(group));
        }
    }

    /**
     * When the network comes back for this screen, asks the presenter to send the invite using the
     * group's friend ids, its group flag and its id as a string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringPair stringPair) {
        if (stringPair.first.equals("network_available") && stringPair.second.equals("group_info") && group != null) {
            binding.getPresenter().sendFriendInvite(group.getFriendId(), group.getIsGroup(), String.valueOf(group.getConversationId()));
        }
    }

    /**
     * For a matching conversation, refreshes the header from the summary and copies the summary's
     * fields onto the in-memory group. It then updates stored names for participants with a
     * non-empty key, saves all participants and rebinds. Each participant is cast to UserAccount,
     * and the admin id must be non-null for its toString.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatInfoEvent eventBus) {
        if (String.valueOf(group.getConversationId()).equals(String.valueOf(eventBus.model.getConversationId()))) {
            ConversationSummary conversationSummary = eventBus.model.getConversationInfo();
            binding.groupNameText.setText(AppUtils.decodeString(conversationSummary.getConversationName()));
            binding.groupImage.setImageURI(conversationSummary.getConversationImage());
            if (conversationSummary.getDescription() != null && !conversationSummary.getDescription().equals("")) {
                binding.getPresenter().descriptionText.set(getString(R.string.group_description));
                binding.groupDescriptionText.setVisibility(View.VISIBLE);
                binding.groupDescriptionText.setText(AppUtils.decodeString(conversationSummary.getDescription()));
            } else {
                binding.getPresenter().descriptionText.set(getString(R.string.add_group_description));
                binding.groupDescriptionText.setVisibility(View.GONE);
            }
            group.setFriendId(conversationSummary.getFriendId());
            group.setConversationName(conversationSummary.getConversationName());
            group.setDescription(conversationSummary.getDescription());
            group.setConversationImage(conversationSummary.getConversationImage());
            group.setExitedBy(conversationSummary.getExitedBy());
            group.setSubAdmins(conversationSummary.getSubAdmins());
            group.setAdminId(conversationSummary.getAdminId().toString());
            for (int i = 0; i < eventBus.model.getParticipants().size(); i++) {
                UserAccount userAccount = (UserAccount) eventBus.model.getParticipants().get(i);
                if (userAccount.getKey() != null && !userAccount.getKey().equals("")) {
                    groupRepository.updateUserName(userAccount.getUserId(), userAccount.getKey());
                }
            }
            groupRepository.saveUsers(eventBus.model.getParticipants());
            bindGroupDetails();
        }
    }

    /**
     * Rebuilding here means the screen is bound again after returning from the camera or gallery,
     * since onActivityResult runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupView();
    }

    /**
     * EventBus throws when an already registered subscriber registers again, and onStart can run
     * several times before onDestroy unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
