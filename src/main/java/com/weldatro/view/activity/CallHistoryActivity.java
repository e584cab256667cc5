/*
 * Shows the user's call history as a list with two segments: all call groups and missed-call
 * groups. Presenter callbacks switch between them by swapping the adapter's data and restyling the
 * left and right buttons. onCreate binds the layout, and setupViews creates the
 * CallHistoryPresenter, whose callbacks (showHistory, showLoading, showError, showUserInfo,
 * hideLoading) drive the screen; onResume asks it to reload every time the activity comes back.
 * showHistory turns participant ids into display names from RealmDataStore and asks the presenter
 * to fetch any ids that are missing locally. onPause and onResume share the static
 * MyApplication.isConnected flag to decide whether the app passcode must be shown again.
 */
package com.weldatro.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.CallHistoryBinding2;
import app.ui.adapter.CallHistoryAdapter;
import app.chat.ui.ChatFragment;
import app.chat.ui.ContactInfoFragment;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.CallHistoryPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallLogData;
import com.weldatro.model.CallRecord;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryActivity extends AppCompatActivity implements CallHistoryPresenter.CallHistoryView {

    /**
     * Set by onBackPressed when the activity finishes itself, so that the onPause which follows
     * leaves MyApplication.isConnected untouched. Because it is static, it keeps its value across
     * instances of this activity.
     */
    public static boolean skipLockOnPause = false;
    private CallHistoryBinding2 binding;
    private CallHistoryAdapter pagerAdapter;
    private RealmDataStore realmHelper;
    /**
     * Each outer list is a call group and its inner list holds that group's records. Only the
     * first record of each group is read, and only that record gets the display name. callItems
     * backs the left segment and groupItems (missed calls) backs the right one.
     */
    private List<List<CallRecord>> callItems = new ArrayList<>(), groupItems = new ArrayList<>();

    /**
     * Must run before onResume, because later code reaches the presenter through
     * binding.getPresenter(); executePendingBindings applies it to the layout at once. The left
     * segment starts selected, and the adapter starts with the still-empty callItems list.
     */
    private void setupViews() {
        realmHelper = RealmDataStore.getInstance();
        binding.setPresenter(new CallHistoryPresenter(this));
        binding.executePendingBindings();
        binding.leftButton.setBackgroundResource(R.drawable.bg_segment_control_first_option_selected);
        binding.leftButton.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.rightButton.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        binding.rightButton.setTextColor(getResources().getColor(R.color.colorAccent));
        binding.callHistoryList.setLayoutManager(new LinearLayoutManager(this));
        pagerAdapter = new CallHistoryAdapter(this, callItems, getSupportFragmentManager());
        binding.callHistoryList.setAdapter(pagerAdapter);
        binding.callHistoryList.setNestedScrollingEnabled(false);
        pagerAdapter.onEvent(binding);
    }

    @Override
    public void showHistory(CallLogData callLog) {
        // Both fields are replaced with the presenter's lists. The adapter still holds the old
        // list, so it is handed the new one through setCallGroups once the loop ends.
        callItems = callLog.getCallLog();
        groupItems = callLog.getMissedCalls();

        // pendingIds collects ids that have no local record as a comma-separated string, and is
        // reset for each group.
        String loggedUser = String.valueOf(realmHelper.getCurrentUserData().getUserId()), pendingIds;
        for (int i = 0; i < callItems.size(); i++) {
            pendingIds = "";
            StringBuilder userName = new StringBuilder();
            String[] callParticipantList = null;
            // Outgoing call: the logged-in user is the caller, so the name is built from the
            // receivers. Example: receiverId "12,34", where 12 is stored locally as Ann and 34 is
            // not, gives the name "Ann" and pendingIds "34".
            if (loggedUser.equals(String.valueOf(callItems.get(i).get(0).getUserId()))) {
                if (callItems.get(i).get(0).getReceiverId() != null)
                    callParticipantList = callItems.get(i).get(0).getReceiverId().split(",");
                if (callParticipantList != null)
                    for (String anUserIdList : callParticipantList) {
                        // An id equal to the logged-in user is replaced by the group's caller id
                        // and is only checked for a local record; it never adds a name.
                        if (anUserIdList.equals(loggedUser)) {
                            anUserIdList = callItems.get(i).get(0).getUserId().toString();
                            if (realmHelper.buildUserInfo(anUserIdList) == null)
                                if (!pendingIds.equals(""))
                                    pendingIds += "," + anUserIdList;
                                else pendingIds = anUserIdList;
                        } else try {
                            // A failed lookup for one id is logged and skipped, so the remaining
                            // ids in the list are still resolved.
                            UserDeviceInfo user = realmHelper.buildUserInfo(anUserIdList);
                            if (user != null) {
                                if (userName.toString().equals("")) userName = new StringBuilder(user.getFullName());
                                else {
                                    userName.append(",");
                                    userName.append(user.getFullName());
                                }
                            } else if (!pendingIds.equals("")) pendingIds += "," + anUserIdList;
                            else pendingIds = anUserIdList;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                // Participants missing from the local store are requested from the server
                if (!pendingIds.equals(""))
                    binding.getPresenter().fetchUserInfo(binding, pendingIds);
            } else try {
                // Incoming call: the caller's name is used. If the caller has no local record, the
                // null access throws, the exception is logged, and the name stays empty.
                UserDeviceInfo senderInfo = realmHelper.buildUserInfo(String.valueOf(callItems.get(i).get(0).getUserId()));
                userName = new StringBuilder(senderInfo.getFullName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The name is set even when it is empty; a failure here is logged and the loop
                // goes on to the next group.
                callItems.get(i).get(0).setUserName(userName.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the all-calls list is pushed here; groupItems reaches the adapter when showLoading
        // switches to the missed-calls segment.
        pagerAdapter.setCallGroups(callItems);

        // Missed-call groups get the same name resolution, without the special case that swaps the
        // logged-in user's own id for the caller id.
        for (int i = 0; i < groupItems.size(); i++) {
            pendingIds = "";
            StringBuilder userName = new StringBuilder();
            String[] callParticipantList = null;
            if (loggedUser.equals(groupItems.get(i).get(0).getUserId())) {
                if (groupItems.get(i).get(0).getReceiverId() != null)
                    callParticipantList = groupItems.get(i).get(0).getReceiverId().split(",");
                if (callParticipantList != null)
                    for (String anUserIdList : callParticipantList) {
                        try {
                            UserDeviceInfo userInfo = realmHelper.buildUserInfo(anUserIdList);
                            if (userInfo != null) {
                                if (userName.toString().equals(""))
                                    userName = new StringBuilder(userInfo.getFullName());
                                else {
                                    userName.append(",");
                                    userName.append(userInfo.getFullName());
                                }
                            } else if (!pendingIds.equals(""))
                                pendingIds += "," + anUserIdList;
                            else
                                pendingIds = anUserIdList;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                if (!pendingIds.equals(""))
                    binding.getPresenter().fetchUserInfo(binding, pendingIds);
            } else try {
                UserDeviceInfo senderInfo = realmHelper.buildUserInfo(String.valueOf(groupItems.get(i).get(0).getUserId()));
                userName = new StringBuilder(senderInfo.getFullName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                groupItems.get(i).get(0).setUserName(userName.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        // Despite its name, this selects the right (missed calls) segment: the right button gets
        // the selected background and white text, the left goes transparent, and the adapter shows
        // groupItems.
        binding.rightButton.setBackgroundResource(R.drawable.bg_segment_control_last_option_selected);
        binding.rightButton.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.leftButton.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        binding.leftButton.setTextColor(getResources().getColor(R.color.colorAccent));
        pagerAdapter.setCallGroups(groupItems);
    }

    @Override
    public void showUserInfo() {
        // Reloads the adapter with callItems, which refreshes the all-calls list without changing
        // which button is styled as selected.
        pagerAdapter.setCallGroups(callItems);
    }

    @Override
    public void hideLoading() {
        // Goes through onBackPressed, so an open contact or chat fragment is closed first, and the
        // activity only finishes when neither is visible.
        onBackPressed();
    }

    @Override
    public void showError() {
        // Mirror of showLoading: restores the left (all calls) segment's styling and data.
        binding.leftButton.setBackgroundResource(R.drawable.bg_segment_control_first_option_selected);
        binding.leftButton.setTextColor(getResources().getColor(R.color.colorWhite));
        binding.rightButton.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        binding.rightButton.setTextColor(getResources().getColor(R.color.colorAccent));
        pagerAdapter.setCallGroups(callItems);
    }

    @Override
    public void onBackPressed() {
        Fragment fr = (ContactInfoFragment) getSupportFragmentManager().findFragmentByTag("contact_info"), fr2 = (ChatFragment) getSupportFragmentManager().findFragmentByTag("fragment_one_to_one");
        // A visible contact-info or one-to-one chat fragment is closed first, and the activity
        // stays on screen.
        if (fr != null && fr.isVisible() || fr2 != null && fr2.isVisible())
            getSupportFragmentManager().popBackStack();
        else {
            PassCodeFragment lockFrag = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
            // Back is ignored while the passcode fragment is attached.
            if (lockFrag == null) {
                DashboardActivity.forwardPending = false;
                // Set before finish() so that the onPause which follows does not arm the passcode.
                skipLockOnPause = true;
                finish();
                overridePendingTransition(R.anim.exit, R.anim.slide_out_right);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_history);
        setupViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause not caused by onBackPressed arms the flag, and onResume then checks the
        // passcode settings.
        if (!skipLockOnPause)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RealmDataStore realmHelper = RealmDataStore.getInstance();
        PasscodeSettings passCodeSettings = realmHelper.loadFirstProfile();
        // The passcode is shown only when a pause armed the flag, settings exist, the whole app is
        // locked, and passcode or biometrics is enabled (each stored as 1).
        if (MyApplication.isConnected && passCodeSettings != null && passCodeSettings.getWholeAppLocked() == 1 && (passCodeSettings.getPasscodeEnabled() == 1 || passCodeSettings.getBiometricsEnabled() == 1))
            AppUtils.showPasscodeIfNeeded(passCodeSettings, this, getSupportFragmentManager(), R.id.rlBase);

        // Cleared on every resume, so the passcode check fires at most once per pause.
        MyApplication.isConnected = false;
        // History is reloaded on each resume, including the first one after onCreate.
        binding.getPresenter().loadCallHistory(binding);
    }
}
