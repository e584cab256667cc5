/*
 * Builds one contact list from two stored sources and shows it with a count, then filters it from
 * the search field and puts a passcode screen over it on resume when the app is locked.
 * loadContacts reads the stored list and the device list, drops device entries whose trimmed phone
 * number is already stored, and appends the rest. EventBus ListPair events can later replace the
 * adapter's list. The static MyApplication.isConnected flag is shared with the other screens:
 * onPause sets it unless the screen is closing by back, and onResume reads and then clears it.
 */
package com.weldatro.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ContactsFragmentBinding;
import app.ui.adapter.ContactAdapter;
import app.chat.ui.ChatFragment;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.ContactListPresenter2;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ListPair;
import com.weldatro.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactListActivity extends AppCompatActivity implements TextWatcher {

    public ContactAdapter adapter;
    public boolean backPressed = false;
    SessionManager sessionManager;
    private ContactsFragmentBinding binding;
    private ContactListPresenter2 contactListener;
    private LinearLayoutManager layoutManager;
    private RealmDataStore realmManager;
    /**
     * Starts as an empty list so the adapter can be created before the stored data is read.
     */
    private List<Babbler> contactList = new ArrayList<>();
    private List<Babbler> deviceContacts;

    private void loadContacts() {
        sessionManager = SessionManager.getSessionManager();
        realmManager = RealmDataStore.getInstance();
        contactListener = new ContactListPresenter2(this);
        binding.setViewModel(contactListener);
        binding.executePendingBindings();
        binding.searchField.addTextChangedListener(this);
        binding.contactList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        binding.contactList.setLayoutManager(layoutManager);
        // The adapter gets the empty initial list here; contactList is then reassigned, so the
        // real data reaches the adapter only through setContacts below.
        adapter = new ContactAdapter(this, contactList, getSupportFragmentManager());
        binding.contactList.setAdapter(adapter);
        binding.contactList.setNestedScrollingEnabled(false);
        contactList = realmManager.getUserSettingsList();
        deviceContacts = realmManager.listAltItems();
        // Drop device contacts whose phone number is already in the stored list
        for (int i = 0; i < contactList.size(); i++) {
            for (int j = 0; j < deviceContacts.size(); j++) {
                if (contactList.get(i).getPhoneNumber().trim().equals(deviceContacts.get(j).getPhoneNumber().trim())) {
                    deviceContacts.remove(j);
                    break;
                }
            }
        }
        // The merged list has the stored contacts first, followed by the device contacts that were
        // left.
        contactList.addAll(deviceContacts);

        if (contactList != null && contactList.size() != 0) {
            // refreshRequired lets onTextChanged filter on non-empty search text.
            binding.getViewModel().refreshRequired = true;
            adapter.setContacts(contactList);
            // 0 is the value of View.VISIBLE.
            binding.getViewModel().emptyVisibility.set(0);

            // Builds text such as "12 contacts" from the list size and the lowercased string
            // resource.
            String count = contactList.size() + " " + getString(R.string.contacts).toLowerCase();
            binding.getViewModel().countText.set(count);
        } else {
            binding.getViewModel().emptyVisibility.set(View.GONE);
        }
        // The sync card is shown only while the session is not marked as synced.
        if (sessionManager.isSynced()) {
            binding.syncCard.setVisibility(View.GONE);
        } else {
            binding.syncCard.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onBackPressed() {
        ChatFragment oneFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("fragment_one_to_one");

        // While the one-to-one chat fragment is visible, back pops the fragment back stack instead
        // of leaving the screen.
        if (oneFragment != null && oneFragment.isVisible()) {

            getSupportFragmentManager().popBackStack();

        } else {
            PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
            // Back does nothing while the passcode fragment is attached, so the lock screen can't
            // be skipped this way.
            if (passCodeFragment == null) {
                AddParticipantActivity.internalExit = false;
                SettingsActivity.internalExit = false;
                // Setting backPressed keeps onPause from raising MyApplication.isConnected as this
                // screen closes.
                backPressed = true;
                finish();
                overridePendingTransition(R.anim.exit, R.anim.slide_out_right);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_list);
        loadContacts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventGetContacts(ListPair listPair) {
        // This changes the event's own secondary list by appending the primary items after it,
        // then shows that combined list.
        listPair.secondaryItems.addAll(listPair.primaryItems);
        adapter.setContacts(listPair.secondaryItems);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a pause that is not a back exit raises the flag, so returning to this screen later
        // can ask for the passcode.
        if (!backPressed) {
            MyApplication.isConnected = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings passcodeSettings = RealmDataStore.getInstance().loadFirstProfile();
        if (MyApplication.isConnected && passcodeSettings != null) {
            // The passcode is shown only when the whole app is locked and either a passcode or
            // biometrics is enabled.
            if (passcodeSettings.getWholeAppLocked() == 1 &&
                    (passcodeSettings.getPasscodeEnabled() == 1 || passcodeSettings.getBiometricsEnabled() == 1)) {
                AppUtils.showPasscodeIfNeeded(passcodeSettings, this, getSupportFragmentManager(), R.id.rootViewSelectContact);
            }

        }
        // Cleared on every resume, so each pause can trigger the prompt at most once.
        MyApplication.isConnected = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text filters, lowercased with the default locale, only when refreshRequired is
        // set. Empty text always calls filter(""). Non-empty text while refreshRequired is false
        // is ignored.
        if (binding.searchField.getText().length() != 0 && binding.getViewModel().refreshRequired) {
            adapter.filter(binding.searchField.getText().toString().toLowerCase(Locale.getDefault()));
        } else {
            if (s.toString().equals("")) {
                adapter.filter(s.toString());
            } else {
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
