/*
 * Shows the chat privacy settings for the stored user (read receipts, online status and last seen)
 * and sends each change to the server one setting at a time. bindViews loads the user record and
 * the plan list from the local store and applies the stored values to the switches and the
 * last-seen label. Switch toggles and dialog choices then set one of three changed flags and the
 * matching "0" or "1" value, and updateSettings posts that single setting. Its callback stores the
 * value locally and redraws only on HTTP 200. The screen also opens chat backup, but only once
 * storage and phone-state permissions are granted.
 */
package app.chat.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.ApiClient;
import app.ui.binding.ImageActionsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.model.LoginResponse;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.ChatBackupActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onAttach and cleared in onDetach. The server callback checks it before touching views
     * for online status and read receipts, because a response can arrive after the fragment has
     * detached.
     */
    public boolean attached = false;
    private ImageButton backButton, onlineStatusInfoButton;
    private RelativeLayout backupLayout;
    private LottieAnimationView loaderView;
    private SwitchCompat readReceiptSwitch, onlineStatusSwitch;
    private ProgressBar progressBar;
    private TextView lastSeenText, onlineStatusText;
    /**
     * Fetched in bindViews. It supplies the user record and the plan list, and it is written to
     * after a successful update.
     */
    private com.weldatro.Realm.RealmDataStore userRealm;
    /**
     * Each holds "1" or "0" once set, in the form sent to the server. For last seen, "1" is the
     * value that bindViews shows as everyone.
     */
    private String readReceiptValue = "", lastSeenValue = "", onlineStatusValue = "";
    /**
     * These pick which setting updateSettings sends, checked in the order last seen, online
     * status, read receipt. While a flag is false, the matching set*On/Off method only redraws the
     * switch and sends nothing.
     */
    private boolean readReceiptChanged = false, lastSeenChanged = false, onlineStatusChanged = false;
    private PojoLoginData loginData;
    /**
     * Filled in bindViews. onCheckedChanged searches it for the user's current plan by item id.
     */
    private List<StoreItem> plans = new ArrayList<>();
    /**
     * Both are rebuilt on every showLastSeenDialog call. The update callback later reads
     * dialogBinding to copy the chosen label and move the check image.
     */
    private Dialog lastSeenDialog;
    private ImageActionsBinding dialogBinding;

    /**
     * Backup needs both write-storage and phone-state permission. Read-storage is requested along
     * with them but is not checked here.
     */
    private boolean hasStoragePermissions() {
        int fileReadWritePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int phoneStatePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        return fileReadWritePermission == PackageManager.PERMISSION_GRANTED && phoneStatePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a fresh dialog each time. The top row sends last seen "1" and the middle row sends
     * "0"; the action button and the bottom row only close it. The check image starts on the left
     * when the label currently reads everyone, otherwise on the right.
     */
    private void showLastSeenDialog() {
        lastSeenDialog = new Dialog(Objects.requireNonNull(getActivity()));
        lastSeenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_last_seen_status, null, false);
        lastSeenDialog.setContentView(dialogBinding.getRoot());

        TextView buttonText = lastSeenText;
        if (buttonText.getText().toString().equals(getString(R.string.everyone))) {
            dialogBinding.leftImage.setVisibility(View.VISIBLE);
            dialogBinding.rightImage.setVisibility(View.GONE);
        } else {
            dialogBinding.leftImage.setVisibility(View.GONE);
            dialogBinding.rightImage.setVisibility(View.VISIBLE);
        }

        // The dialog is cancelled right after the request is queued. The label and image change
        // later, in the response callback, not here.
        dialogBinding.topLayout.setOnClickListener(v -> {
            lastSeenChanged = true;
            lastSeenValue = "1";
            updateSettings();
            lastSeenDialog.cancel();
        });

        dialogBinding.middleLayout.setOnClickListener(v -> {
            lastSeenChanged = true;
            lastSeenValue = "0";
            updateSettings();
            lastSeenDialog.cancel();
        });

        dialogBinding.actionButton.setOnClickListener(v -> {
            lastSeenDialog.cancel();
        });

        dialogBinding.bottomLayout.setOnClickListener(v -> {
            lastSeenDialog.cancel();
        });
        lastSeenDialog.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(lastSeenDialog.getWindow()).getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        lastSeenDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        lastSeenDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lastSeenDialog.show();
    }


    /**
     * Shows the popup from AppUtils.createPrivateAccountPopup below the online-status info button.
     * Any exception while building or showing it is printed, and the tap then has no effect.
     */
    private void showInfoPopup() {

        try {
            final PopupWindow popupWindow = AppUtils.createPrivateAccountPopup(getActivity(), 3, 0);
            getActivity().runOnUiThread(() -> {
                try {
                    popupWindow.showAsDropDown(onlineStatusInfoButton, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            popupWindow.setFocusable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records online status "0". If the user changed it, the value goes to the server and the
     * callback recolours the switch. Otherwise, as when loading stored data, the switch is
     * unchecked here with a colorSwitchButton thumb on a colorChatHintText track.
     */
    private void setOnlineStatusOff() {
        onlineStatusValue = "0";
        if (onlineStatusChanged) {
            updateSettings();
        } else {
            onlineStatusSwitch.setChecked(false);
            onlineStatusSwitch.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
            onlineStatusSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
        }
    }

    /**
     * Mirror of setOnlineStatusOff for "1"; the on look is a white thumb on a colorSwitchButton
     * track.
     */
    private void setOnlineStatusOn() {
        onlineStatusValue = "1";
        if (onlineStatusChanged) {
            updateSettings();
        } else {
            onlineStatusSwitch.setChecked(true);
            onlineStatusSwitch.setThumbTintList(getResources().getColorStateList(android.R.color.white));
            onlineStatusSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
        }
    }

    /**
     * Read-receipt counterpart of setOnlineStatusOff, gated by readReceiptChanged.
     */
    private void setReadReceiptOff() {
        readReceiptValue = "0";
        if (readReceiptChanged) {
            updateSettings();
        } else {
            readReceiptSwitch.setChecked(false);
            readReceiptSwitch.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
            readReceiptSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
        }
    }

    /**
     * Sets "1". It sends the value when readReceiptChanged is set, else checks the switch with the
     * on tints.
     */
    private void setReadReceiptOn() {
        readReceiptValue = "1";
        if (readReceiptChanged) {
            updateSettings();
        } else {
            readReceiptSwitch.setChecked(true);
            readReceiptSwitch.setThumbTintList(getResources().getColorStateList(android.R.color.white));
            readReceiptSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
        }
    }

    /**
     * Asks for write-storage, read-storage and phone-state permissions under request code 101,
     * which onRequestPermissionsResult matches.
     */
    private void requestStoragePermissions() {
        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
        }
    }

    /**
     * Posts exactly one setting along with language, country and a fixed
     * phone_verification_required of "0". The language is the first comma-separated entry of the
     * user's app language, so "en,fr" gives "en"; a value with no comma is sent whole. The key
     * comes from the first set flag among last seen, online status and read receipt, and
     * read_receipt is sent when none is set. For example, tapping the dialog's middle row sends
     * last_seen "0". The loader stays visible until the callback runs.
     */
    private void updateSettings() {
        String countryCode = AppUtils.getLocaleCountry();
        String[] lang = loginData.getAppLanguage().split(",");

        Map<String, String> params = new HashMap<>();
        params.put("language", lang[0]);
        params.put("phone_verification_required", "0");
        params.put("country", countryCode);

        String key = "";
        String val = "";
        if (lastSeenChanged) {
            key = "last_seen";
            val = lastSeenValue;
        } else if (onlineStatusChanged) {
            key = "online_status";
            val = onlineStatusValue;
        } else {
            key = "read_receipt";
            val = readReceiptValue;
        }
        params.put(key, val);
        AppUtils.cachedValue = loginData.getAccessToken();
        loaderView.setVisibility(View.VISIBLE);
        ApiClient.getLoggingApiService()
                .updateChatSettings(params)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // Only readReceiptChanged is reset here. The other flags stay set until a
                        // switch change in onCheckedChanged clears them, so they keep steering
                        // later calls.
                        readReceiptChanged = false;
                        loaderView.setVisibility(View.GONE);
                        // Only HTTP 200 stores the value and redraws. Other codes, like onFailure,
                        // just hide the loader and leave the switch where the user put it.
                        if (response.code() == 200) {
                            // lastSeenChanged is set true only in the dialog's row handlers, so
                            // dialogBinding is already built when this branch runs.
                            if (lastSeenChanged) {
                                // The value is stored as an int first. "1" then shows the dialog's
                                // title text with the left image, and "0" shows its subtitle text
                                // with the right image.
                                userRealm.updateItemStatus(Integer.parseInt(lastSeenValue));
                                if (lastSeenValue.equals("1")) {
                                    TextView buttonText = lastSeenText;
                                    buttonText.setText(dialogBinding.titleText.getText().toString());
                                    dialogBinding.leftImage.setVisibility(View.VISIBLE);
                                    dialogBinding.rightImage.setVisibility(View.GONE);
                                } else {
                                    TextView buttonText2 = lastSeenText;
                                    buttonText2.setText(dialogBinding.subtitleText.getText().toString());
                                    dialogBinding.leftImage.setVisibility(View.GONE);
                                    dialogBinding.rightImage.setVisibility(View.VISIBLE);
                                }
                            } else if (onlineStatusChanged) {
                                if (!attached)
                                    return;
                                // Only the label and tints change here, because the switch already
                                // sits where the user moved it.
                                userRealm.setItemCount(Integer.parseInt(onlineStatusValue));
                                if (!onlineStatusValue.equals("1")) {
                                    onlineStatusText.setText(getText(R.string.disable));
                                    onlineStatusSwitch.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
                                    onlineStatusSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
                                } else {
                                    onlineStatusText.setText(getText(R.string.enable));
                                    onlineStatusSwitch.setThumbTintList(getResources().getColorStateList(android.R.color.white));
                                    onlineStatusSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
                                }
                            } else {
                                if (!attached)
                                    return;
                                userRealm.updateItemState(Integer.parseInt(readReceiptValue));
                                if (!readReceiptValue.equals("1")) {
                                    readReceiptSwitch.setThumbTintList(getResources().getColorStateList(R.color.colorSwitchButton));
                                    readReceiptSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorChatHintText));
                                } else {
                                    readReceiptSwitch.setThumbTintList(getResources().getColorStateList(android.R.color.white));
                                    readReceiptSwitch.setTrackTintList(getResources().getColorStateList(R.color.colorSwitchButton));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        readReceiptChanged = false;
                        loaderView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Must run before any handler. It finds the views, attaches listeners and reads the current
     * user and plans from the store; a user record must exist, since loginData is dereferenced at
     * once. A stored setting counts as on only when it is non-null and equal to 1. Null or any
     * other number shows off or nobody.
     */
    private void bindViews(View v) {
        userRealm = com.weldatro.Realm.RealmDataStore.getInstance();
        backButton = v.findViewById(R.id.btnBack);
        backupLayout = v.findViewById(R.id.rlChatBackup);
        lastSeenText = v.findViewById(R.id.tvLastSeen);
        onlineStatusText = v.findViewById(R.id.tvOnlineStatusEnable);
        readReceiptSwitch = v.findViewById(R.id.switchBtnReadReceipts);
        progressBar = v.findViewById(R.id.progressBar);
        loaderView = v.findViewById(R.id.loaderView);
        onlineStatusSwitch = v.findViewById(R.id.swbOnlineStatus);
        onlineStatusInfoButton = v.findViewById(R.id.btnOnlineStatusInfo);
        backButton.setOnClickListener(this);
        backupLayout.setOnClickListener(this);
        lastSeenText.setOnClickListener(this);
        onlineStatusInfoButton.setOnClickListener(this);
        // These listeners are attached before the stored values are applied below. So any
        // setChecked there that actually changes a switch's state also runs onCheckedChanged.
        readReceiptSwitch.setOnCheckedChangeListener(this);
        onlineStatusSwitch.setOnCheckedChangeListener(this);


        loginData = userRealm.getCurrentUserData();

        plans = userRealm.getStoredMessageRecords();


        if (loginData.getLastSeen() != null && loginData.getLastSeen() == 1) {
            lastSeenText.setText(getString(R.string.everyone));
        } else {
            lastSeenText.setText(getString(R.string.nobody));
        }
        if (loginData.getReadReceipt() != null && loginData.getReadReceipt() == 1) {
            setReadReceiptOn();
        } else {
            setReadReceiptOff();
        }


        // The label is set here because set*On/Off with no changed flag only updates the switch.
        if (loginData.getOnlineStatus() != null && loginData.getOnlineStatus() == 1) {
            setOnlineStatusOn();
            onlineStatusText.setText(getText(R.string.enable));
        } else {
            setOnlineStatusOff();
            onlineStatusText.setText(getText(R.string.disable));
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    /**
     * A read-receipt toggle marks only that setting as changed and sends it. Turning online status
     * on always sends it. Turning it off is sent only when the user's plan name matches one of two
     * plan strings; that name is found by matching the current user's item id in plans.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.switchBtnReadReceipts:
                readReceiptChanged = true;
                lastSeenChanged = false;
                onlineStatusChanged = false;

                if (b) {
                    setReadReceiptOn();
                } else {
                    setReadReceiptOff();
                }
                break;
            case R.id.swbOnlineStatus:
                if (!b) {
                    // Turning the online status off needs a sapphire or ruby plan
                    String name = "";
                    // Stops at the first plan with the user's item id. With no match, name stays
                    // empty and the else branch runs.
                    for (int i = 0; i < plans.size(); i++) {
                        if (plans.get(i).getItemId().equals(userRealm.getCurrentUserData().getUserData().getItemId().toString())) {
                            name = plans.get(i).getName();
                            break;
                        }
                    }

                    if (name.equals(getString(R.string.sapphire_plan)) || name.equals(getString(R.string.ruby_plan))) {
                        readReceiptChanged = false;
                        lastSeenChanged = false;
                        onlineStatusChanged = true;
                        setOnlineStatusOff();
                    } else {
                        // With the flag cleared, setOnlineStatusOn calls setChecked(true). That
                        // flips the switch back on and re-enters this method with b true, so the
                        // branch below then sends online_status "1".
                        onlineStatusChanged = false;
                        setOnlineStatusOn();
                        // The subscription screen is added over rlSettings and pushed on the back
                        // stack, so back returns here. Its "check" argument and its tag are both
                        // the star_subscription string.
                        Fragment star = new StarSubscriptionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("check", getString(R.string.star_subscription));
                        star.setArguments(bundle);
                        FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
                        fragmentManager.add(R.id.rlSettings, star, getString(R.string.star_subscription));
                        fragmentManager.addToBackStack((String) null);
                        fragmentManager.commit();
                    }
                } else {
                    readReceiptChanged = false;
                    lastSeenChanged = false;
                    onlineStatusChanged = true;
                    setOnlineStatusOn();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back pops the back stack only when a fragment manager is present. The backup row opens
     * ChatBackupActivity at once when permissions are held; otherwise it asks first and
     * onRequestPermissionsResult opens it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.rlChatBackup:
                if (hasStoragePermissions()) {
                    startActivity(new Intent(getActivity(), ChatBackupActivity.class));
                } else {
                    requestStoragePermissions();
                }
                break;
            case R.id.tvLastSeen:
                showLastSeenDialog();
                break;
            case R.id.btnOnlineStatusInfo:
                showInfoPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound right after inflating, so the stored values show before the view is
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_settings, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /**
     * Results follow the order of the requested array, so indices 0 and 1 are write and read
     * storage. Phone state is not checked before backup opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(getActivity(), ChatBackupActivity.class));
            }
        }
    }
}
