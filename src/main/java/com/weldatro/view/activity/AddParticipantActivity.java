/*
 * Lets the user pick people from the locally stored contact list, in one of four modes chosen by
 * the "check" extra: start a one-to-one chat, add someone to a call, pick members for a new group,
 * or add members to an existing group. initialize sets up the views for the mode, loads
 * participants from RealmDataStore and wires the list taps. Taps either build the selection list
 * or hand off one participant. The presenter calls back through onParticipantsUpdated,
 * onListResult and onResult, and onPairReceived takes string commands. Results go back to the
 * caller through setResult, while the static internalExit flag marks in-app exits for the passcode
 * check.
 */
package com.weldatro.view.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.IndexedContactsBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.adapter.AddParticipantAdapter;
import app.ui.adapter.ParticipantAdapter2;
import app.chat.ui.AddGroupInfoFragment;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.AddParticipantPresenter;

import com.weldatro.R;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDevice;
import com.weldatro.model.Participant;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.ConversationData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.GPSTracker;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SelectionListener;
import com.weldatro.utils.ParticipantActionsListener;
import com.google.gson.Gson;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.apache.commons.lang3.ArrayUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;

public class AddParticipantActivity extends BaseActivity implements AddParticipantPresenter.ParticipantsView, TextWatcher, View.OnClickListener, ParticipantActionsListener,
        SelectionListener {

    /**
     * Set to the current instance in initialize, so code holding only this static field reaches
     * the most recently created screen.
     */
    public static ParticipantActionsListener actionListener;
    public static SelectionListener selectionListener;
    /**
     * Set to true before every exit that stays inside the app (finishing with a result, opening
     * another screen), so onPause does not arm the passcode check.
     */
    public static boolean internalExit = false;
    /**
     * Comma-separated user ids read from the "intentUsersToAddParticipants" extra; participants
     * with these ids are dropped from the list outside add-members mode. It may be null when the
     * extra is absent, which is why each use checks for null first.
     */
    public String usersToAdd = "";
    /**
     * Value of the "check" extra compared against string resources throughout; it must be present,
     * since onStart, onDestroy and the click handlers call mode.equals without a null check.
     */
    public String mode;
    /**
     * Comma-separated member ids of the group being extended, taken from the conversation's friend
     * id field in add-members mode only.
     */
    public String conversationMemberIds;
    private IndexedContactsBinding binding;
    private AddParticipantAdapter participantAdapter;
    private ParticipantAdapter2 selectedAdapter;
    /**
     * Full list shown by participantAdapter; it is replaced by the database list in initialize and
     * by the presenter's list in onParticipantsUpdated.
     */
    private List<Participant> participants = new ArrayList<>();
    /**
     * The people picked so far in group modes, shared with selectedAdapter for the horizontal
     * strip and checked in onFinish.
     */
    private List<Participant> selectedParticipants = new ArrayList<>();
    /**
     * Passed through to AddGroupInfoFragment as "type"; only the new-group mode reads it from the
     * "type" extra, otherwise it stays false.
     */
    private boolean groupType = false;
    private Dialog confirmDialog;
    private PermissionHelper permissionHelper2;
    private RealmDataStore database;
    private PojoLoginData loginData2;
    private Socket socket;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_participant);
        initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mode.equals(getString(R.string.new_conversation));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passcode settings from the first stored profile; null when no profile is saved, in which
        // case no passcode is shown.
        @Nullable
        PasscodeSettings u = RealmDataStore.getInstance().loadFirstProfile();

        // The check runs only when some screen was left without an in-app exit, the profile has
        // passcode turned on, and either the whole app or archived chats are locked; all four must
        // hold.
        if (MyApplication.isConnected) {
            if (u != null) {
                if (u.getPasscodeEnabled() == 1) {
                    if (u.getWholeAppLocked() == 1 || u.getArchivedChatsLocked() == 1) {
                        AppUtils.showPasscodeIfNeeded(u, AddParticipantActivity.this, getSupportFragmentManager(), R.id.rootViewAddParticipants);
                    }
                }
            }
        }

        // Cleared on every resume, so the passcode is asked for at most once per return to the
        // app.
        MyApplication.isConnected = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static isConnected flag doubles as a "left the app" marker. Leaving by any path that
        // did not first set internalExit arms it, so the next onResume of any screen checks for
        // the passcode. internalExit is static, so once an in-app exit has happened, later pauses
        // of any instance no longer arm the flag until the contact list clears it on close.
        if (!internalExit) {
            MyApplication.isConnected = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mode.equals(getString(R.string.new_conversation)))
            mode.equals(getString(R.string.new_group));
    }

    @Override
    public void onResult(ConversationData conversationData, Boolean isOutgoing) {
        // The first loop picks the first participant whose id differs from the logged-in user; if
        // none does, user stays the empty UserAccount created here.
        int size = conversationData.getParticipants().size();
        UserAccount user = new UserAccount();
        for (int i = 0; i < size; i++) {
            if (!String.valueOf(conversationData.getParticipants().get(i).getUserId()).equals(loginData2.getUserId().toString())) {
                user = conversationData.getParticipants().get(i);
                break;
            }
        }

        Participant friend = new Participant();
        friend.setAbout(user.getBio());
        friend.setCountryCode(user.getCountryCode());
        friend.setChatLanguage(user.getChatLanguage());
        friend.setEmail(user.getEmail());
        friend.setFirstName(user.getFullNameDisplay());
        friend.setUsername(user.getUserName());
        friend.setBlockStatus(user.getIsBlocked());
        friend.setLastSeen(user.getLastSeen());
        friend.setProfilePic(user.getProfilePic());
        friend.setPhoneNumber(user.getPhone());
        friend.setOnlineStatus(user.getStatus());
        friend.setUserId(user.getUserId());
        friend.setStatusMessage(user.getBio());

        String userName = "";
        String profilePick = "";
        Integer lastSeen = null;

        String friendId = "";
        String chat_language = "";

        // The other person's id depends on who owns the conversation: if the logged-in user is its
        // userId, the friend is friendId, otherwise the owner is. For example, with current user
        // 7, conversation userId 7 and friendId "12", friendId becomes "12"; with current user 12
        // it becomes "7".
        if ((database.getCurrentUserData().getUserId().toString()).equals(conversationData.getConversationInfo().getUserId().toString())) {
            friendId = conversationData.getConversationInfo().getFriendId();
        } else {
            friendId = conversationData.getConversationInfo().getUserId().toString();
        }

        // Looks up the chosen friend among the participants to fill the result extras; if no id
        // matches, the name, picture and language stay empty and lastSeen stays null.
        for (int i = 0; i < conversationData.getParticipants().size(); i++) {
            if (String.valueOf(conversationData.getParticipants().get(i).getUserId()).equals(friendId)) {
                userName = conversationData.getParticipants().get(i).getUserName();
                profilePick = conversationData.getParticipants().get(i).getProfilePic();
                chat_language = conversationData.getParticipants().get(i).getChatLanguage();
                lastSeen = conversationData.getParticipants().get(i).getLastSeen();
                break;
            }
        }

        // The chat is kept on this device with its people, as a new group is, so the chat list
        // shows it when the user comes back to it.
        Conversation chat = new Conversation();
        chat.setConversationId(conversationData.getConversationId());
        chat.setUserId(conversationData.getConversationInfo().getUserId());
        chat.setFriendId(conversationData.getConversationInfo().getFriendId());
        chat.setIsGroup("0");
        chat.setExitedBy(conversationData.getConversationInfo().getExitedBy());
        // Participants are saved before the conversation row, and saveIfAbsent keeps an already
        // stored conversation untouched.
        database.saveUsers(conversationData.getParticipants());
        database.saveIfAbsent(java.util.Collections.singletonList(chat));

        internalExit = true;

        // The extras are added to the intent that started this screen and returned as the result,
        // so the caller also gets back its own original extras.
        Intent intent = getIntent();
        intent.putExtra("conversation_id", conversationData.getConversationId());
        intent.putExtra("username", userName);
        intent.putExtra("profile_pic", profilePick);
        intent.putExtra("friend_id", friendId);
        intent.putExtra("is_group", "0");
        intent.putExtra("check", getString(R.string.new_conversation));
        intent.putExtra("ispush", false);
        intent.putExtra("chat_language", chat_language);
        intent.putExtra("last_seen", lastSeen);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Handles a command for a participant.
     *
     * @param command command to be handled
     * @param position clicked participant at this index
     */
    @Override
    public void onPairReceived(String command, int position) {
        // Commands not listed here fall through the switch with no effect.
        switch (command) {
            case "unblock_user":
                // Marks the participant at this list index unblocked (status 0) and redraws only
                // that row; the index must still match participants.
                participants.get(position).setBlockStatus(0);
                participantAdapter.notifyItemChanged(position);
                break;

            case "enable_loader":
                showLoader();
                break;
            case "disable_loader":
                // Undoes showLoader: the clear button comes back and the animation is hidden.
                takeReplyInfo();
                break;

            case "finish_activity":
                // Pops one fragment, such as AddGroupInfoFragment, before closing, then plays the
                // slide-out transition.
                getSupportFragmentManager().popBackStack();
                finish();
                overridePendingTransition(R.anim.exit, R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public void onParticipantsUpdated(List<Participant> participantsList) {
        // An empty list from the presenter leaves the current list and adapter untouched.
        if (participantsList.size() != 0) {
            // participants and participantsList are the same list object after this line, so the
            // id removals below also change participants before it reaches the adapter.
            participants = participantsList;
            if (mode.equals(getString(R.string.add_members))) {
                clearCurrentActivity();
            } else if (usersToAdd != null) {
                // Each id in usersToAdd removes at most its first match; for "4,9" the rows with
                // ids 4 and 9 are dropped, and ids with no match are skipped.
                String[] removeUsersArray = usersToAdd.split(",");
                for (String removeId : removeUsersArray) {
                    for (int i = 0; i < participantsList.size(); i++) {
                        if (removeId.equals(String.valueOf(participantsList.get(i).getUserId()))) {
                            participantsList.remove(i);
                            break;
                        }
                    }
                }
            }
            participantAdapter.setParticipants(participants);
        }
    }

    @Override
    public void onListResult(List<Participant> participantsList, Integer participantId, Boolean isStatusSend) {
        // Clears the selected mark on every row whose id equals participantId, then adopts the
        // presenter's list as the new selection.
        for (int i = 0; i < participants.size(); i++) {
            if (participantId.equals(participants.get(i).getUserId())) {
                participants.get(i).setSelected(false);
                participantAdapter.notifyItemChanged(i);
            }
        }
        selectedParticipants = participantsList;

        // The strip is redrawn only when isStatusSend is true; otherwise selectedParticipants
        // changes without the strip being refreshed.
        if (isStatusSend)
            selectedAdapter.updateParticipants(selectedParticipants, false);
        // Disables Next once nothing is selected; a non-empty list leaves the button as it was.
        if (participantsList.size() == 0) {
            binding.saveButton.setTextColor(getResources().getColor(R.color.colorHintText));
            binding.saveButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters with the search text lowercased in the default locale; once the box is empty,
        // the empty string is passed on so the adapter gets an empty filter.
        if (binding.searchText.getText().length() != 0) {
            participantAdapter.filterParticipants(binding.searchText.getText().toString().toLowerCase(Locale.getDefault()));
        } else if (s.toString().equals("")) {
            participantAdapter.filterParticipants(s.toString());
        }
    }

    @Override
    public void onClose() {
        onBackPressed();
    }

    @Override
    public void onFinish() {
        // Nothing happens when no one is selected, so the Next button does nothing then.
        if (selectedParticipants.size() > 0) {
            AppUtils.hideKeyboardFromView(this, binding.searchText);
            if (mode.equals(getString(R.string.add_members))) {
                String errorMessage = "";
                if (selectedParticipants.size() == 0)
                    errorMessage = getString(R.string.please_select_at_least_one_participant);
                else if (AppUtils.isNetworkConnected(this)) {
                    List<UserAccount> usersList = new ArrayList<>();
                    StringBuilder selectedCheck = new StringBuilder("");

                    // Builds a comma-separated id string in selection order alongside a
                    // UserAccount per person; ids 5, 9 and 14 give "5,9,14".
                    for (int i = 0; i < selectedParticipants.size(); i++) {
                        if (i == 0) {
                            selectedCheck = new StringBuilder(String.valueOf(selectedParticipants.get(i).getUserId()));
                        } else {
                            selectedCheck.append(",").append(selectedParticipants.get(i).getUserId());
                        }

                        UserAccount user = new UserAccount();
                        user.setUserId(selectedParticipants.get(i).getUserId());
                        user.setUserName(selectedParticipants.get(i).getUsername());
                        user.setBio(selectedParticipants.get(i).getAbout());
                        user.setPhone(selectedParticipants.get(i).getPhoneNumber());
                        user.setEmail(selectedParticipants.get(i).getEmail());
                        user.setFullName(selectedParticipants.get(i).getFirstName());
                        user.setChatLanguage(selectedParticipants.get(i).getChatLanguage());
                        usersList.add(user);
                    }
                    // The presenter gets the ids, the accounts and the loaded conversation; the
                    // method returns here so no snackbar is shown on this path.
                    binding.getViewModel().addParticipants(usersList, binding, selectedCheck.toString(), conversation, "4");
                    return;
                } else
                    errorMessage = getString(R.string.please_check_internet_connection);

                AppUtils.showSnackbarMessage(this, errorMessage);
            } else {
                // For new groups and other modes, the selection is serialized to JSON and handed
                // to AddGroupInfoFragment, laid over the root view under the add_info tag and put
                // on the back stack so Back can pop it.
                String participantsList = new Gson().toJson(selectedParticipants);
                Bundle bundle = new Bundle();

                Fragment fragment = new AddGroupInfoFragment();
                bundle.putString("selected_participants_list", participantsList);
                bundle.putBoolean("type", groupType);
                fragment.setArguments(bundle);

                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.add(R.id.rootViewAddParticipants, fragment, getString(R.string.add_info));
                trans.addToBackStack(null);
                trans.commit();
            }
        }
    }

    /**
     * Swaps the clear button for the "loader.json" animation repeating without end until
     * takeReplyInfo hides it.
     */
    private void showLoader() {
        binding.clearButton.setVisibility(View.GONE);
        binding.loadingAnimation.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setAnimation("loader.json");
        binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        binding.loadingAnimation.playAnimation();
    }

    private void takeReplyInfo() {
        binding.clearButton.setVisibility(View.VISIBLE);
        binding.loadingAnimation.setVisibility(View.GONE);
    }

    /**
     * Shows a two-button confirmation for adding one participant to a call; participantToCall is
     * that participant as a JSON UserDevice.
     */
    private void startGoogleSignIn(String participantToCall) {
        confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding clearBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_clear_chat, null, false);
        confirmDialog.setContentView(clearBinding.getRoot());
        confirmDialog.setCanceledOnTouchOutside(false);

        clearBinding.messageText.setText(getString(R.string.add_participant_to_call));
        clearBinding.titleText.setText(getString(R.string.add_participant_confirmation));

        // The negative button accepts: it returns the JSON under "intentParticipantToCall" as
        // RESULT_OK and closes this screen.
        clearBinding.negativeButton.setOnClickListener(v -> {
            internalExit = true;
            Intent intent = new Intent();
            intent.putExtra("intentParticipantToCall", participantToCall);
            setResult(RESULT_OK, intent);
            finish();
            confirmDialog.cancel();
        });

        // The positive button only closes the dialog, leaving the user on the list to pick again.
        clearBinding.positiveButton.setOnClickListener(view -> confirmDialog.cancel());

        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to AddGroupInfoFragment when it is present; with no such fragment, any
        // returned result closes this screen, including the one from the new-group screen started
        // with request code 200.
        AddGroupInfoFragment addGroupInfo = (AddGroupInfoFragment) getSupportFragmentManager().findFragmentByTag(
                getString(R.string.add_info));

        if (addGroupInfo != null)
            addGroupInfo.onActivityResult(requestCode, resultCode, data);
        else
            finish();
    }

    @Override
    public void onBackPressed() {
        AddGroupInfoFragment addInfoFragment = (AddGroupInfoFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.add_info));

        // Back first pops a visible group-info fragment. When the passcode fragment is on screen,
        // Back does nothing, so the lock cannot be skipped this way.
        if (addInfoFragment != null && addInfoFragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
        } else {
            PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
            if (passCodeFragment == null) {
                // Clears the dashboard's pending-forward flag before leaving.
                DashboardActivity.forwardPending = false;
                internalExit = true;
                finish();
                overridePendingTransition(R.anim.exit, R.anim.slide_out_right);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutNewGroup:
                //request code current is 200
                internalExit = true;
                // Opens a second instance of this activity in new-group mode with "type" true; its
                // result returns through onActivityResult.
                Intent intent = new Intent(this, AddParticipantActivity.class);
                intent.putExtra("check", getString(R.string.new_group));
                intent.putExtra("type", true);
                startActivityForResult(intent, 200);
                overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
                break;

            case R.id.btnContact:
                // A new PermissionHelper replaces the one from initialize, and
                // onRequestPermissionsResult forwards to this latest one.
                permissionHelper2 = new PermissionHelper(this);
                permissionHelper2.requestPermissions(new String[]{
                                READ_CONTACTS, WRITE_CONTACTS, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // When location cannot be read, both coordinates stay null and the
                                // contact list gets null extras.
                                String longitude = null;
                                String latitude = null;

                                internalExit = true;
                                GPSTracker gpsTracker = new GPSTracker(AddParticipantActivity.this);
                                if (gpsTracker.canGetLocation()) {
                                    latitude = String.valueOf(gpsTracker.getLatitude());
                                    longitude = String.valueOf(gpsTracker.getLongitude());
                                } else {
                                    gpsTracker.stopUsingGps();
                                }

                                startActivity(new Intent(AddParticipantActivity.this, ContactListActivity.class)
                                        .putExtra("LONGITUDE", longitude)
                                        .putExtra("LATITUDE", latitude));
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
                break;
        }

    }

    private void initialize() {
        actionListener = this;
        selectionListener = this;

        // Uses the app-wide socket and starts connecting if it is not connected yet; a null socket
        // is left alone.
        socket = ((MyApplication) getApplicationContext()).getWebSocketChannel();
        if (socket != null && !socket.connected()) {
            socket.connect();
        }

        permissionHelper2 = new PermissionHelper(this);
        database = RealmDataStore.getInstance();
        loginData2 = database.getCurrentUserData();

        binding.setViewModel(new AddParticipantPresenter(this));
        binding.setViewModel(new AddParticipantPresenter(this));
        binding.executePendingBindings();

        binding.searchText.addTextChangedListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);

        // Without extras, mode stays null and no mode-specific layout is applied.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            usersToAdd = extras.getString("intentUsersToAddParticipants");
            mode = extras.getString("check");

            // New chat shows the header row and no save button or selection strip; call mode hides
            // all three; the two group modes show the save button and a horizontal strip of picked
            // people.
            if (mode.equals(getString(R.string.new_conversation))) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.hintText.setText(getString(R.string.new_chat));
                binding.saveButton.setVisibility(View.GONE);
                binding.clearButton.setVisibility(View.VISIBLE);
                binding.contactList.setVisibility(View.GONE);
            } else if (mode.equals(getString(R.string.add_participant_to_call))) {
                binding.headerLayout.setVisibility(View.GONE);
                binding.hintText.setText(getString(R.string.add_participant));
                binding.saveButton.setVisibility(View.GONE);
                binding.clearButton.setVisibility(View.GONE);
                binding.contactList.setVisibility(View.GONE);
            } else if (mode.equals(getString(R.string.new_group))) {
                groupType = extras.getBoolean("type");
                binding.headerLayout.setVisibility(View.GONE);
                binding.hintText.setText(getString(R.string.create_group));
                binding.saveButton.setVisibility(View.VISIBLE);
                binding.clearButton.setVisibility(View.GONE);
                binding.contactList.setVisibility(View.VISIBLE);

                binding.contactList.setLayoutManager(new LinearLayoutManager(AddParticipantActivity.this,
                        LinearLayoutManager.HORIZONTAL, false));
                selectedAdapter = new ParticipantAdapter2(this, selectedParticipants);
                binding.contactList.setAdapter(selectedAdapter);
            } else if (mode.equals(getString(R.string.add_members))) {
                binding.headerLayout.setVisibility(View.GONE);
                // The conversation id defaults to -1 when absent; findConversation must return a
                // conversation, since its friend id is read right away.
                int conversationId = extras.getInt("conversation_id", -1);
                conversation = database.findConversation(conversationId);
                // The friend id field holds the group's members as a comma-separated id list,
                // which clearCurrentActivity splits.
                conversationMemberIds = conversation.getFriendId();
                binding.hintText.setText(getString(R.string.add_members));
                binding.saveButton.setVisibility(View.VISIBLE);
                binding.clearButton.setVisibility(View.GONE);
                binding.contactList.setVisibility(View.VISIBLE);

                binding.contactList.setLayoutManager(new LinearLayoutManager(AddParticipantActivity.this,
                        LinearLayoutManager.HORIZONTAL, false));
                selectedAdapter = new ParticipantAdapter2(this, selectedParticipants);
                binding.contactList.setAdapter(selectedAdapter);
            }
        }

        binding.alphabetList.setHasFixedSize(true);
        binding.alphabetList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty initial list; setParticipants below hands it the
        // loaded data.
        participantAdapter = new AddParticipantAdapter(this, participants, mode, binding, getSupportFragmentManager());
        binding.alphabetList.setAdapter(participantAdapter);
        binding.alphabetList.setIndexBarCornerRadius(0);
        binding.alphabetList.setIndexBarTransparentValue((float) 0.5);
        binding.alphabetList.setIndexbarWidth(45);
        binding.alphabetList.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.ttf"));

        // Replaces the initial empty list with the stored participants; this list may be null,
        // which the first check handles.
        participants = database.listDataItems();

        // With stored participants, every mode except call mode shows them (add-members first
        // drops current members). Call mode drops the ids in usersToAdd instead. Otherwise the
        // presenter's setupView is told true, which is the only case where it gets true.
        if (participants != null && participants.size() != 0 && !mode.equals(getString(R.string.add_participant_to_call))) {
            if (mode.equals(getString(R.string.add_members))) {
                clearCurrentActivity();
            }
            participantAdapter.setParticipants(participants);
            binding.getViewModel().setupView(binding, mode, false);
        } else if (mode.equals(getString(R.string.add_participant_to_call)) && participants.size() > 0) {
            if (usersToAdd != null) {
                String[] removeUsersArray = usersToAdd.split(",");
                for (String removeId : removeUsersArray) {
                    for (int i = 0; i < participants.size(); i++) {
                        if (removeId.equals(String.valueOf(participants.get(i).getUserId()))) {
                            participants.remove(i);
                            break;
                        }
                    }
                }
            }
            participantAdapter.setParticipants(participants);
        } else {
            binding.getViewModel().setupView(binding, mode, true);
        }

        //Assign click listener to Recycler.
        binding.alphabetList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                binding.alphabetList, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Taps are ignored in new-chat mode. In call mode an unblocked person (status 0)
                // goes to the confirmation dialog; a blocked one or a null status opens the
                // unblock dialog.
                if (!mode.equals(getString(R.string.new_conversation))) {
                    if (mode.equals(getString(R.string.add_participant_to_call))) {
                        if (participants.get(position).getBlockStatus() != null &&
                                participants.get(position).getBlockStatus() == 0) {
                            Participant participantInfo = participants.get(position);
                            UserDevice localParticipant = new UserDevice();

                            localParticipant.setUserId(participantInfo.getUserId());
                            localParticipant.setFullName(participantInfo.getFirstName());
                            localParticipant.setEmail(participantInfo.getEmail());
                            localParticipant.setPhoneNumber(participantInfo.getPhoneNumber());
                            localParticipant.setUsername(participantInfo.getUsername());
                            // The user id, narrowed to int, also serves as the stream id.
                            localParticipant.setStreamId(participantInfo.getUserId().intValue());
                            // The online status is parsed with Integer.valueOf, so a non-numeric
                            // or null status throws here.
                            localParticipant.setOnlineStatus(Integer.valueOf(participantInfo.getOnlineStatus()));
                            localParticipant.setChatLanguage(participantInfo.getChatLanguage());

                            String participantToCall = new Gson().toJson(localParticipant);
                            startGoogleSignIn(participantToCall);
                        } else {
                            binding.getViewModel().showUnblockDialog(participants.get(position).getUserId(),
                                    participants.get(position).getUsername(), position);
                        }
                    } else {
                        try {
                            // Tapping a selected row clears its mark and asks the strip to
                            // highlight that person; this branch does not remove it from
                            // selectedParticipants, which only changes when onListResult replaces
                            // it.
                            if (participants.get(position).isSelected()) {
                                participants.get(position).setSelected(false);
                                participantAdapter.notifyItemChanged(position);
                                selectedAdapter.highlightParticipant(participants.get(position), binding.contactList);
                            } else {
                                if (participants.get(position).getBlockStatus() != null &&
                                        participants.get(position).getBlockStatus() == 0) {

                                    // A person is added only when no selected entry has the same
                                    // user id, so a second tap cannot add them twice; both
                                    // branches then scroll the strip to the newly added last
                                    // entry.
                                    if (selectedParticipants.size() != 0) {
                                        boolean isExisting = false;
                                        for (int i = 0; i < selectedParticipants.size(); i++) {
                                            if (selectedParticipants.get(i).getUserId().equals(participants.get(position).getUserId())) {
                                                isExisting = true;
                                                break;
                                            }
                                        }
                                        if (!isExisting) {
                                            participants.get(position).setSelected(true);
                                            participantAdapter.notifyItemChanged(position);
                                            selectedParticipants.add(participants.get(position));
                                            selectedAdapter.updateParticipants(selectedParticipants, true);

                                            binding.contactList.getLayoutManager().scrollToPosition(
                                                    selectedParticipants.size() - 1);
                                        }
                                    } else {
                                        participants.get(position).setSelected(true);
                                        participantAdapter.notifyItemChanged(position);
                                        selectedParticipants.add(participants.get(position));
                                        selectedAdapter.updateParticipants(selectedParticipants, true);

                                        binding.contactList.getLayoutManager().scrollToPosition(
                                                selectedParticipants.size() - 1);
                                    }
                                } else {
                                    binding.getViewModel().showUnblockDialog(participants.get(position).getUserId(),
                                            participants.get(position).getUsername(), position);
                                }
                            }
                            // Next is enabled only while at least one participant is selected.
                            // This matches the disabling done in onListResult.
                            if (selectedParticipants.size() > 0) {
                                binding.saveButton.setTextColor(getResources().getColor(R.color.colorLightRed));
                                binding.saveButton.setEnabled(true);
                            } else {
                                binding.saveButton.setTextColor(getResources().getColor(R.color.colorHintText));
                                binding.saveButton.setEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Do nothing
            }
        }));
    }

    /**
     * Receives NamedCount events on the main thread; the body is empty, so such events change
     * nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedCount result) {
    }

    /**
     * Removes from participants everyone already in the conversation except the logged-in user. It
     * needs conversationMemberIds, so call it only in add-members mode.
     */
    private void clearCurrentActivity() {
        String[] currentConversationUserIds;
        // conversationMemberIds is only loaded in add-members mode, so this method must only run
        // in that mode. The logged-in user's id is passed along with the split member ids to
        // ArrayUtils.removeElement.
        currentConversationUserIds = ArrayUtils.removeElement(conversationMemberIds.split(","),
                database.getCurrentUserData().getUserId().toString());

        // Walks backwards so that removing a row does not shift the rows still to be checked. With
        // members "3,7,12" and current user 7, ids 3 and 12 are removed.
        for (int i = participants.size() - 1; i >= 0; i--) {
            boolean isRemove = false;
            for (String memberId : currentConversationUserIds) {
                if (participants.get(i).getUserId().toString().equals(memberId)
                ) {
                    isRemove = true;
                }
            }
            if (isRemove)
                participants.remove(i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper may have been replaced by the contact button; results always go to the latest
        // one.
        if (permissionHelper2 != null) {
            permissionHelper2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
