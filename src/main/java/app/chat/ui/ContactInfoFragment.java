/*
 * Shows the details of one call-log entry: the caller's picture, name and number, plus the call
 * list of the first participant group, all read as JSON from the fragment arguments in setupViews.
 * Four buttons go back, return to the conversation or start an audio ("3") or video ("6") call.
 * returnToConversation and startCall both work from callInfo and loginData, which setupViews must
 * fill first. returnToConversation hands the conversation back to the host activity as a result.
 * startCall builds a CallNotificationData and a participant list and opens a call screen. EventBus
 * registration starts in onStart and ends in onDestroy.
 */
package app.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.CallLogAdapter;
import app.ui.binding.CollapsingToolbarBinding;
import app.viewmodel.UnblockDialogPresenter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.CallRecord;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ChatThread;
import com.weldatro.view.activity.AudioCallActivity;
import com.weldatro.view.activity.CallHistoryActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.VideoCallActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This fragment shows user's call info details.
 */
public class ContactInfoFragment extends Fragment {

  /**
   * Inflated in onCreateView before setupViews runs; every view access goes through it.
   */
  private CollapsingToolbarBinding binding;
  private UnblockDialogPresenter callManager;
  private PojoLoginData loginData;
  private RealmDataStore realmHelper;
  /**
   * Groups of call records decoded from the "key_arr_calls" argument; only the first group is
   * shown.
   */
  private List<List<CallRecord>> participantGroups = new ArrayList<>();
  private CallLogAdapter adapter;
  /**
   * Starts as an empty record so the call methods have an object to read even when the
   * "key_call_info" argument is missing.
   */
  private CallRecord callInfo = new CallRecord();

  private void setupViews() {
    io.socket.client.Socket socket = DashboardActivity.socket;
    // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
    // default bar colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Objects.requireNonNull(getActivity()).getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    realmHelper = RealmDataStore.getInstance();
    loginData = realmHelper.getCurrentUserData();
    // The presenter is set as the binding model before setAvatar is called through
    // binding.getModel(), so this order must stay.
    callManager = new UnblockDialogPresenter(ContactInfoFragment.this, getActivity(), getFragmentManager());
    binding.setModel(callManager);
    binding.executePendingBindings();
    binding.getModel().setAvatar(binding.avatarImage);
    Bundle bundle = getArguments();
    if (bundle != null) {
      String callJson = bundle.getString("key_call_info");
      String participantsJson = bundle.getString("key_arr_calls");
      if (callJson != null) {
        //get current user's call info
        callInfo = new Gson().fromJson(callJson, new TypeToken<CallRecord>() {
        }.getType());
        if (callInfo != null) {
          binding.avatarImage.setImageURI(callInfo.getUserProfilePic());
          binding.messageText.setText(callInfo.getUserName());
          binding.subtitleText.setText(callInfo.getPhoneNumber());
        }
      }
      if (participantsJson != null) {
        //get all participants calls list
        participantGroups = new Gson().fromJson(participantsJson, new TypeToken<List<List<CallRecord>>>() {
        }.getType());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Takes participantGroups.get(0), so the decoded list must hold at least one group; an
        // empty list throws IndexOutOfBoundsException.
        adapter = new CallLogAdapter(getActivity(), participantGroups.get(0));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
      }
    }
    //back button click event
    binding.menuButton.setOnClickListener(v -> callManager.onBackClick(v));
    //return to conversation button click event
    binding.searchButton.setOnClickListener(v -> returnToConversation());
    //start audio call click event
    binding.backButton.setOnClickListener(v -> startCall("3"));
    //start video call click event
    binding.shareButton.setOnClickListener(v -> startCall("6"));
  }

  /**
   * Return to user's conversation screen with this user.
   */
  public void returnToConversation() {
    //receivers of the call other than the current user
    List<UserAccount> friendsList = new ArrayList<>();
    // Everyone in the call (its receivers and its caller) less the current user is looked up.
    String[] uIds = (callInfo.getReceiverId() + "," + callInfo.getUserId()).split(",");
    // ArrayUtils.removeElement drops only the first match. For example, receivers "5", caller 9
    // and current user 5 give ["5","9"], which becomes "9": one friend. Receivers "5,7" give
    // "7,9": two friends.
    String receivers = StringUtils.join(ArrayUtils.removeElement(uIds, loginData.getUserId().toString()), ',');
    friendsList.addAll(realmHelper.getUsersByIds(receivers));
    //if running conversation is one on one
    if (1 == friendsList.size()) {
      CallHistoryActivity.skipLockOnPause = true;
      // get conversation detail by id(conversation_id)
      realmHelper.getConversationDetail(Integer.valueOf(callInfo.getConversationId())).getPosition().intValue();
      // find the existing conversation with this user, -1 if there is none (the store answers null)
      Integer found = realmHelper.findMatchingValue(loginData.getUserId(), friendsList.get(0).getUserId());
      int conversationId = null == found ? -1 : found;
      // The host activity's own intent is reused as the result data, so the extras below are added
      // to it.
      Intent intent = Objects.requireNonNull(getActivity()).getIntent();
      // With no stored conversation for this pair, the call's own conversation id is parsed
      // instead; a non-numeric id throws NumberFormatException.
      if (-1 == conversationId) {
        intent.putExtra("conversation_id", Integer.parseInt(callInfo.getConversationId()));
      } else {
        intent.putExtra("conversation_id", conversationId);
      }
      intent.putExtra("username", friendsList.get(0).getUserName());
      if (callInfo.getUserProfilePic() != null) {
        intent.putExtra("profile_pic", callInfo.getUserProfilePic());
      } else {
        intent.putExtra("profile_pic", "");
      }
      intent.putExtra("friend_id", String.valueOf(friendsList.get(0).getUserId()));
      intent.putExtra("is_group", "0");
      intent.putExtra("check", "");
      intent.putExtra("ispush", false);
      intent.putExtra("leave_group", false);
      intent.putExtra("chat_language", friendsList.get(0).getChatLanguage());
      // Result code -3 tells the calling activity to open the chat described by the extras;
      // finish() then returns control to it.
      getActivity().setResult(-3, intent);
      getActivity().finish();
    }
  }

  /**
   * Start new call to this user
   *
   * @param callType type of call
   */
  public void startCall(String callType) {
    // Without a network connection only a snackbar is shown and no call screen opens.
    if (!AppUtils.isNetworkConnected(getActivity())) {
      AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_check_internet_connection));
    } else {
      String user_id = "";
      Gson gson = new GsonBuilder().create();
      List<UserDeviceInfo> userInfos = new ArrayList<>();
      UserAccount userAccount = null;
      boolean check = false;
      // If someone else placed the call, the other party is the caller. Otherwise the other
      // parties are the receivers minus the current user, e.g. "5,7" with self 5 leaves "7". Only
      // a single remaining id (no comma) is treated as one-on-one.
      if (!loginData.getUserId().toString().equals(callInfo.getUserId().toString())) {
        userAccount = realmHelper.getUserById(String.valueOf(callInfo.getUserId()));
        check = true;
      } else {
        String[] uIds = callInfo.getReceiverId().split(",");
        user_id = StringUtils.join(ArrayUtils.removeElement(uIds, loginData.getUserId().toString()), ',');
        if (!user_id.contains(",")) {
          userAccount = realmHelper.getUserById(user_id);
          check = true;
        }
      }
      if (check) {
        if (null != userAccount) {
          Integer isBlocked = userAccount.getIsBlocked();
          // A blocked one-on-one contact gets the unblock dialog, and the method returns before
          // any call data is built.
          if (isBlocked != null && isBlocked == 1) {
            binding.getModel().showUnblockDialog(userAccount.getUserId(), userAccount.getFullNameDisplay());
            return;
          }
        }
      }
      // uIds keeps the raw receiver list, including the current user; more than one entry later
      // counts as a multi-receiver call.
      String[] uIds = new String[]{};
      StringBuilder usersName = new StringBuilder();
      if (callInfo.getReceiverId() != null) {
        uIds = callInfo.getReceiverId().split(",");
        // The caller is included, so the list also carries the current user. For example,
        // receivers "5,7" and caller 5 give ids 5, 7 and 5, and user 5 is added twice if found.
        for (String uId : (callInfo.getReceiverId() + "," + callInfo.getUserId()).split(",")) {
          // Everyone in the call (its receivers and its caller) is looked up in the local store; a
          // missing account is left out.
          UserAccount account = realmHelper.getUserById(uId);
          if (account == null)
            continue;
          UserDeviceInfo userInfo = new UserDeviceInfo();
          userInfo.setUserId(account.getUserId());
          userInfo.setDeviceToken(account.getDeviceToken());
          userInfo.setDeviceType(account.getDeviceType());
          userInfo.setFullName(account.getFullNameDisplay());
          userInfo.setProfilePic(account.getProfilePic());
          userInfo.setStreamId(account.getStreamId());
          // The first name starts the builder and later names are joined with commas, e.g.
          // "Ann,Bob,Ann" for the ids above.
          if (usersName.toString().equals("")) {
            usersName = new StringBuilder(userInfo.getFullName());
          } else {
            usersName.append(",").append(userInfo.getFullName());
          }
          loginData.getUserId().equals(userInfo.getUserId());
          userInfos.add(userInfo);
        }
      }
      CallNotificationData callNotificationData = new CallNotificationData();
      // Both branches fill the same fields. The receiver is the caller's id here, or the whole
      // receiver list in the else branch.
      if (!loginData.getUserId().toString().equals(callInfo.getUserId().toString())) {

        callNotificationData.setReceiverId("" + callInfo.getUserId());
        callNotificationData.setIsGroup("0");
        callNotificationData.setCallType(callType);
        callNotificationData.setConversationId(String.valueOf(callInfo.getConversationId()));
        callNotificationData.setType("");
        callNotificationData.setSenderId(String.valueOf(loginData.getUserId()));
        callNotificationData.setSenderName(loginData.getFullName());

        // Several receivers get the joined participant names and no image; a single receiver gets
        // that account's name and picture.
        if (uIds != null && uIds.length > 1) {
          callNotificationData.setConversationName(usersName.toString());
          callNotificationData.setConversationImage("");
        } else {
          UserAccount account = realmHelper.getUserById(String.valueOf(callInfo.getUserId()));
          callNotificationData.setConversationName(account.getFullNameDisplay());
          callNotificationData.setConversationImage(account.getProfilePic());
        }

      } else {

        callNotificationData.setReceiverId("" + callInfo.getReceiverId());
        callNotificationData.setSenderName(loginData.getFullName());
        callNotificationData.setIsGroup("0");
        callNotificationData.setCallType(callType);
        callNotificationData.setConversationId(String.valueOf(callInfo.getConversationId()));
        callNotificationData.setType("");
        callNotificationData.setSenderId(String.valueOf(loginData.getUserId()));

        if (uIds != null && uIds.length > 1) {
          callNotificationData.setConversationName(usersName.toString());
          callNotificationData.setConversationImage("");
        } else {
          // The receiver list is looked up as one id; any exception is printed and the
          // conversation name and image stay unset.
          try {
            UserAccount account = realmHelper.getUserById(String.valueOf(callInfo.getReceiverId()));
            callNotificationData.setConversationName(account.getFullNameDisplay());
            callNotificationData.setConversationImage(account.getProfilePic());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      callNotificationData.setConversationCreatedOn("");
      callNotificationData.setCreatedBy("");

      // The count includes the current user, so a one-on-one call normally gives 2 entries and
      // "0", while three or more entries give "1".
      if (2 < userInfos.size()) {
        callNotificationData.setIsGroupCall("1");
      } else {
        callNotificationData.setIsGroupCall("0");
      }

      // Seconds since the epoch are appended with no separator. Conversation "12", user 34 and
      // 1000 seconds give the prefix followed by "12341000".
      String studentCallID = Long.valueOf(System.currentTimeMillis() / 1000).toString();
      if (callType.equals("3")) {
        callNotificationData.setAgoraCallId(getString(R.string.audio_call_initial) + callInfo.getConversationId() + callInfo.getUserId() + studentCallID);
      } else {
        callNotificationData.setAgoraCallId(getString(R.string.video_call_initial) + callInfo.getConversationId() + callInfo.getUserId() + studentCallID);
      }

      String pojoMessage = gson.toJson(callNotificationData);
      String intentParticipants = gson.toJson(userInfos);

      Intent videoIntent;
      // Only "3" opens AudioCallActivity; any other type, including "6", opens VideoCallActivity.
      if (callType.equals("3")) {
        videoIntent = new Intent(getActivity(), AudioCallActivity.class);
      } else {
        videoIntent = new Intent(getActivity(), VideoCallActivity.class);
      }
      videoIntent.putExtra("pojoMessage", pojoMessage);
      videoIntent.putExtra("intentParticipants", intentParticipants);
      videoIntent.putExtra("is_called", true);
      videoIntent.putExtra("username", callInfo.getUserName());
      startActivity(videoIntent);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding must exist before setupViews, which reads its views and sets its model.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_info, container, false);
    setupViews();
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ChatThread event) {

  }

  @Override
  public void onStart() {
    super.onStart();
    // The isRegistered check prevents a second registration when onStart runs again, since
    // unregistering happens only in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

}
