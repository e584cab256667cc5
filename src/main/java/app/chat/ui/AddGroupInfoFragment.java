/*
 * Collects a name and an optional photo for a new group chat, then creates it for the participants
 * passed in as JSON. Two ConversationCreator presenters report back to this fragment through its
 * Navigator methods: one is bound to the main layout and one to the image chooser dialog. A photo
 * taken with the camera or picked from the gallery goes through ImageCompressTask to onImageSaved,
 * which sets photoFile. onSelectFriends then either uploads that file, with onImageUploaded
 * creating the conversation, or creates the conversation at once. onConversationCreated stores the
 * result locally, emits group_created on the shared socket and finishes the activity with result
 * code -2.
 */
package app.chat.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ButtonBarBinding2;
import app.ui.binding.ContactSearchBinding;
import app.ui.adapter.SelectedParticipantAdapter;
import app.viewmodel.ConversationCreator;
import app.common.AppConfig;
import io.socket.client.Socket;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ConversationSummary;
import com.weldatro.model.ConversationData;
import com.weldatro.model.Participant;
import com.weldatro.model.UserDevice;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ImageCompressTask;
import com.weldatro.utils.data.ItemList;
import com.weldatro.view.activity.BaseActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sachinvarma.easypermission.EasyPermissionInit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the presenter and compression callbacks, so its state fields are written from several
 * entry points rather than in one fixed order.
 */
public class AddGroupInfoFragment extends Fragment implements ConversationCreator.Navigator, ImageCompressTask.ImageCompressCallback {
  private ContactSearchBinding binding;
  private Dialog dialog;
  private RealmDataStore realm;
  private Socket socket;
  /**
   * Starts empty and is replaced by the argument list in initViews or by an ItemList event. Every
   * id string sent to the server is built from whatever it holds at that moment.
   */
  private List<Participant> participants = new ArrayList<>();
  /**
   * A non-null value makes onSelectFriends upload the photo before it creates the conversation; a
   * null value creates the group with no image.
   */
  private File photoFile;
  /**
   * Holds the camera output path between launching the capture and handling its result, and also
   * the resolved gallery path.
   */
  private String photoPath;
  /**
   * Records which picker to open once the permission request returns through onActivityResult:
   * true for the gallery, false for the camera.
   */
  private boolean pendingGalleryPick = false;

  public AddGroupInfoFragment() {
    // Required empty public constructor
  }

  /**
   * Builds the image source dialog. Its layout gets a separate ConversationCreator whose navigator
   * is this fragment, so its buttons reach the same callbacks as the main screen.
   */
  private void showImageChooserDialog() {
    dialog = new Dialog(Objects.requireNonNull(getActivity()));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    ButtonBarBinding2 buttonBar = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
        R.layout.dialog_group_image_chooser, null, false);
    ConversationCreator p = new ConversationCreator(this, getActivity());
    buttonBar.setPresenter(p);
    dialog.setContentView(buttonBar.getRoot());
    // Touching outside does not close the dialog. It is closed only by callbacks that call cancel,
    // such as onDone, onCancel, onPhotoSelected and onCreateGroup.
    dialog.setCanceledOnTouchOutside(false);
    Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =
       R.style.CustomDialogAnimation;
    dialog.getWindow().setLayout
       (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.show();
  }

  private void initViews() {
    realm = RealmDataStore.getInstance();
    // The socket is shared with the dashboard and may be null. It is reconnected here because
    // onConversationCreated emits group_created on it when it is present.
    socket = DashboardActivity.socket;
    if (socket != null && !socket.connected()) {
      socket.connect();
    }
    // The main layout's presenter; later code reaches it through binding.getViewModel().
    ConversationCreator presenter = new ConversationCreator(this, getActivity());
    binding.setViewModel(presenter);
    binding.executePendingBindings();
    Bundle bundle = getArguments();
    if (bundle != null) {
      bundle.getBoolean("type");
      Gson gson = new Gson();
      String json = bundle.getString("selected_participants_list");
      // Turns the caller's selection back from JSON into Participant objects, using a TypeToken so
      // Gson knows the element type.
      participants = gson.fromJson(json, new TypeToken<List<Participant>>() {
      }.getType());
    }
    String groupName;
    // Picks the singular or plural label. For example, 3 participants show the members label
    // followed by 3, while 1 shows the member label followed by 1.
    if (participants.size() > 1) {
      groupName = getString(R.string.members) + " " + participants.size();
    } else {
      groupName = getString(R.string.member) + " " + participants.size();

    }
    binding.countText.setText(groupName);
    binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
    SelectedParticipantAdapter adapter = new SelectedParticipantAdapter(getActivity(), participants);
    binding.resultList.setAdapter(adapter);
    // Attaches the 25-character counter to the name field.
    binding.searchInput.addTextChangedListener(nameWatcher);
  }

  @Override
  public void onClose() {
    // Hides the keyboard before popping the back stack. If there is no fragment manager, nothing
    // happens after that.
    AppUtils.hideKeyboardFromView(Objects.requireNonNull(getActivity()), binding.searchInput);
    if (getFragmentManager() != null) {
      getFragmentManager().popBackStack();
    }
  }

  @Override
  public void onDone() {
    dialog.cancel();
  }

  @Override
  public void onImageSaved(File file) {
    photoFile = file;
    binding.avatarImage.setImageURI(Uri.fromFile(file));
  }

  @Override
  public void onImageUploaded(String imageUrl) {
    StringBuilder ids = new StringBuilder(String.valueOf(participants.get(0).getUserId()));
    for (int i = 1; i < participants.size(); i++) {
      ids.append(",");
      ids.append(participants.get(i).getUserId());
    }
    binding.getViewModel().hideLoader(binding);
    binding.getViewModel().createConversation(ids.toString(), binding);
  }

  @Override
  public void onConversationCreated(ConversationData conversationData) {
    Conversation conversation = new Conversation();
    // The conversation id is narrowed to int for the stored record, while the result extras below
    // use the value as returned.
    conversation.setConversationId((int) conversationData.getConversationId());
    conversation.setConversationName(conversationData.getConversationInfo().getConversationName());
    conversation.setConversationImage(conversationData.getConversationInfo().getConversationImage());
    conversation.setFriendId(conversationData.getConversationInfo().getFriendId());
    // Group conversations are marked with the string "1", both in the stored record and in the
    // summary sent with the group_created event.
    conversation.setIsGroup("1");
    conversation.setAdminId(conversationData.getConversationInfo().getAdminId().toString());
    conversation.setUserId(conversationData.getConversationInfo().getUserId());
    conversation.setConversationCreatedOn(conversationData.getConversationInfo().getCreatedOn());
    // The member lists the group screens read and extend, as the server holds them.
    conversation.setExitedBy(conversationData.getConversationInfo().getExitedBy());
    conversation.setSubAdmins(conversationData.getConversationInfo().getSubAdmins());
    // Sets the admin name and group flag on the summary before it is serialized, so the
    // group_created payload carries them.
    conversationData.getConversationInfo().setAdminName(realm.getCurrentUserData().getFullName());
    conversationData.getConversationInfo().setIsGroup("1");
    Gson gson = new GsonBuilder().create();
    ConversationSummary conversationSummary = conversationData.getConversationInfo();
    // Only the summary sent on the socket gets the decoded name at this point; the stored
    // conversation keeps the name as received.
    conversationSummary.setConversationName(AppUtils.decodeString(conversationData.getConversationInfo().getConversationName()));
    String myJson = gson.toJson(conversationSummary);
    JSONObject dimensions = null;
    try {
      // If parsing fails, the exception is printed and dimensions stays null, and null is what
      // gets emitted.
      dimensions = new JSONObject(myJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < conversationData.getParticipants().size(); i++) {
      UserAccount user = conversationData.getParticipants().get(i);
      // Saves a user's key only when it is non-null and non-empty. The full participant list is
      // saved either way on the next line.
      if (user.getKey() != null && !user.getKey().equals("")) {
        realm.saveUserInfo(user.getUserId(), user.getKey());
      }
    }
    realm.saveUsers(conversationData.getParticipants());
    realm.saveConversation(conversation);
    // Builds one device entry per returned participant and serializes the list as a JSON string,
    // which is sent as the second argument of group_created.
    List<UserDevice> userDevices = new ArrayList<>();
    for (int i = 0; i <conversationData.getParticipants().size(); i++) {
      UserDevice userDevice = new UserDevice();
      userDevice.setUserId(conversationData.getParticipants().get(i).getUserId());
      userDevice.setDeviceToken(conversationData.getParticipants().get(i).getDeviceToken());
      userDevice.setDeviceType(conversationData.getParticipants().get(i).getDeviceType());
      userDevice.setFullName(conversationData.getParticipants().get(i).getFullNameDisplay());
      userDevice.setProfilePic(conversationData.getParticipants().get(i).getProfilePic());
      userDevices.add(userDevice);
    }
    String myJsonObject = gson.toJson(userDevices);
    if (socket != null) {
      socket.emit("group_created", dimensions,
          myJsonObject);
    }
    // Decodes the name after saveConversation has run, for the notice sent on the next line.
    conversation.setConversationName(AppUtils.decodeString(conversation.getConversationName()));
    ((BaseActivity) getActivity()).sendGroupNotice(conversation, "1");
    // Reuses the activity's own launch intent as the result intent, adding the new group's extras
    // to it.
    Intent intent = Objects.requireNonNull(getActivity()).getIntent();
    intent.putExtra("conversation_id", conversationData.getConversationId());
    intent.putExtra("username", conversationData.getConversationInfo().getConversationName());
    intent.putExtra("profile_pic", conversationData.getConversationInfo().getConversationImage());
    intent.putExtra("friend_id", conversationData.getConversationInfo().getFriendId());
    intent.putExtra("is_group", "1");
    intent.putExtra("check", "create_group");
    intent.putExtra("ispush", false);
    intent.putExtra("leave_group", false);
    // The result code -2 and the extras, including check set to "create_group", are what the
    // calling activity reads to open the new group. The activity must be a BaseActivity or the
    // cast above throws.
    getActivity().setResult(-2, intent);
    getActivity().finish();
  }

  @Override
  public void onCancel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingGalleryPick = false;
      final List<String> list = new ArrayList<>();
      list.add(Manifest.permission.CAMERA);
      list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (list.size() > 0) {
        new EasyPermissionInit(Objects.requireNonNull(getActivity()), list);
      }
    } else {
      Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      File photoFile = null;
      try {
        // If no file can be created, photoPath becomes null and the camera still launches without
        // EXTRA_OUTPUT. The result handler then skips compression.
        photoFile = AppUtils.createImageFile();
        if (photoFile != null) {
          photoPath = photoFile.getAbsolutePath();
          Uri photoURI = FileProvider.getUriForFile(Objects.requireNonNull(getActivity()),
              "com.weldatro.provider", photoFile);
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
      } catch (IOException ex) {
        ex.printStackTrace();
        photoPath = null;
      }
      startActivityForResult(takePictureIntent, 0);
    }
    // Closes the chooser in both branches, after the permission request or the camera launch has
    // been started.
    dialog.cancel();
  }

  @Override
  public void onSelectFriends() {
    AppUtils.hideKeyboardFromView(getActivity(), binding.searchInput);
    if (TextUtils.isEmpty(binding.searchInput.getText().toString().trim())) {
      AppUtils.showSnackbarMessage(Objects.requireNonNull(getActivity()), getString(R.string.please_enter_group_name));
    } else if (participants.size() != 0) {
      // Builds the comma-separated id list the same way onImageUploaded does, for example 4,9 for
      // two participants.
      StringBuilder ids = new StringBuilder(String.valueOf(participants.get(0).getUserId()));
      for (int i = 1; i < participants.size(); i++) {
        ids.append(",");
        ids.append(participants.get(i).getUserId());
      }
      if (photoFile != null) {
        binding.getViewModel().uploadMedia(photoFile, ids.toString(), binding);
      } else {
        binding.getViewModel().createConversation(ids.toString(), binding);
      }
    } else {
      AppUtils.showSnackbarMessage(Objects.requireNonNull(getActivity()),
          getString(R.string.please_select_at_least_one_participant));
    }
  }

  @Override
  public void onCreateGroup() {
    dialog.cancel();
  }

  @Override
  public void onPhotoSelected() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingGalleryPick = true;
      final List<String> list = new ArrayList<>();
      list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (list.size() > 0) {
        new EasyPermissionInit(Objects.requireNonNull(getActivity()), list);
      }
    } else {
      Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(pickPhoto, 1);
    }
    dialog.cancel();
  }

  @Override
  public void onAddImage() {
    showImageChooserDialog();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100 && data != null) {
      // Shows a toast for each denied permission. If no denied list comes back, it opens the
      // picker chosen by pendingGalleryPick.
      if (data.hasExtra("DENIED_PERMISSION_LIST")
          && data.getSerializableExtra("DENIED_PERMISSION_LIST") != null) {
        final List<String> deniedPermission = new ArrayList<>();
        deniedPermission.addAll((Collection<? extends String>) data
            .getSerializableExtra("DENIED_PERMISSION_LIST"));
        if (deniedPermission.size() > 0) {
          for (int i = 0; i < deniedPermission.size(); i++) {
            String permission = deniedPermission.get(i);
            // Denied permissions other than storage and camera get no toast.
            switch (permission) {
              case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                Toast.makeText(getActivity(),
                    getString(R.string.storage_write_permission_not_granted),
                    Toast.LENGTH_SHORT).show();
                break;
              }
              case Manifest.permission.CAMERA: {
                Toast.makeText(getActivity(),
                    getString(R.string.camera_permission_not_granted),
                    Toast.LENGTH_SHORT).show();
                break;
              }
            }
          }
        }
      } else if (pendingGalleryPick) {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 1);
      }else {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
          photoFile = AppUtils.createImageFile();
          if (photoFile != null) {
            photoPath = photoFile.getAbsolutePath();
            Uri photoURI = FileProvider.getUriForFile(Objects.requireNonNull(getActivity()),
                "com.weldatro.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
          }
        } catch (IOException ex) {
          ex.printStackTrace();
          photoPath = null;
        }
        startActivityForResult(takePictureIntent, 0);
      }
    } else {
      if (requestCode == 0) {
        // Relies on photoPath set before the camera launched. A recreated fragment loses it,
        // because the field is not saved in any state, and then there is nothing to compress.
        if (Objects.requireNonNull(getActivity()).RESULT_OK == resultCode && photoPath != null) {
          // Points photoFile at the raw capture at once, and onImageSaved replaces it when the
          // compressed copy arrives.
          photoFile = new File(photoPath);
          try {
            // Passes this fragment as the callback. Any exception thrown while starting the task
            // is swallowed, which leaves photoFile on the raw capture.
            new ImageCompressTask(this).execute(photoPath, AppConfig.photosDir, String.valueOf(true),
                String.valueOf(512));
          } catch (Exception ignored) {
          }
        }
      } else if (requestCode == 1) {
        if (getActivity().RESULT_OK == resultCode) {
          // Resolves the picked content URI to a file path through the DATA column.
          photoPath = AppUtils.getPickedImagePath(getActivity(), data.getData());
          // Stops here when the picked image has no path, leaving photoFile and the preview as
          // they were.
          if (photoPath == null)
            return;
          photoFile = new File(photoPath);
          try {
            new ImageCompressTask(this).execute(photoPath, AppConfig.photosDir, String.valueOf(true),
                String.valueOf(512));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_group_info, container, false);
    View v = binding.getRoot();
    initViews();
    return v;
  }

  @Override
  public void onDestroy() {
    // Pairs with the registration in onStart. The fragment stays registered while it is stopped
    // and is only unregistered here.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ItemList event) {
    participants = event.items;
    String groupName = getString(R.string.members) + " " + participants.size();
    binding.countText.setText(groupName);
    binding.resultList.setAdapter(new SelectedParticipantAdapter(getActivity(), participants));
  }

  @Override
  public void onStart() {
    super.onStart();
    // Guards against a second register call for the same subscriber, which EventBus rejects with
    // an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * Counts down the remaining characters of a 25-character name. With 10 characters it shows 15,
   * with 0 it hides the counter, and past 25 it returns early, leaving the last shown value.
   */
  private final TextWatcher nameWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      int currentLen = binding.searchInput.getText().length();
      if (currentLen > 25) {
        return;
      }
      binding.emptyText.setVisibility((currentLen == 0) ? View.GONE : View.VISIBLE);
      int result = 25 - currentLen;
      if (result >= 0) {
        binding.emptyText.setText(String.valueOf(result));
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

}
