/*
 * Reads the device address book through three ContentResolver queries and can upload its numbers
 * to find which ones belong to app users. Both getContacts and uploadContacts run the read on one
 * single-thread executor, so reads never overlap. getContacts posts the list into one shared
 * LiveData. uploadContacts turns each number into a Babbler and hands them to the main thread for
 * the network call. The reply is matched back by phone number, saved to RealmDataStore and
 * announced on the EventBus.
 */
package app.viewmodel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.ApiClient;

import com.google.gson.Gson;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.Babbler;
import com.weldatro.model.Contact;
import com.weldatro.model.InviteItem;
import com.weldatro.model.PhoneEntry;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ListPair;
import com.weldatro.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the phone's contacts (name, photo, numbers, emails) off the main thread, for the
 * contact-sharing picker and for the contact sync.
 */
public class ContactSyncHelper extends BaseObservable {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    /**
     * One worker thread: a read started while another is running waits in the queue.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Returned by every getContacts call; each call posts a fresh list into the same instance.
     */
    private final MutableLiveData<List<Contact>> contacts = new MutableLiveData<>();
    private View view;

    public ContactSyncHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The screen's root, where a failed read is reported.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Starts reading the contacts; the list arrives in the returned LiveData.
     */
    public LiveData<List<Contact>> getContacts() {
        executor.execute(() -> {
            try {
                // postValue is needed because this runs on the worker thread; observers get the
                // list on the main thread.
                contacts.postValue(readContacts(activity.getContentResolver()));
            } catch (Exception e) {
                e.printStackTrace();
                // An empty list is still posted, so observers receive a value even when the read
                // fails.
                contacts.postValue(new ArrayList<>());
                // The view is copied once, so a release on another thread cannot null it between
                // the check and the post. The snackbar is then shown on the view's own thread, and
                // a null message shows as the text null.
                View root = view;
                if (root != null)
                    root.post(() -> AppUtils.showSnackbar(root, activity, String.valueOf(e.getMessage())));
            }
        });
        return contacts;
    }

    private List<Contact> readContacts(ContentResolver resolver) {
        // Keyed by contact id; insertion order keeps the DISPLAY_NAME ASC order of the first query
        // in the returned list.
        Map<String, Contact> byId = new LinkedHashMap<>();
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.setId(cursor.getString(0));
                contact.setName(cursor.getString(1));
                contact.setImage(cursor.getString(2));
                // Empty lists are set up front, so a contact without numbers or emails still has
                // non-null lists for the later loops.
                contact.setPhoneNoList(new ArrayList<>());
                contact.setEmailList(new ArrayList<>());
                byId.put(cursor.getString(0), contact);
            }
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Phone rows are joined to contacts by CONTACT_ID, and a row whose contact was not
                // in the first query is skipped. A contact with two numbers ends with two
                // PhoneEntry items, both marked selected.
                Contact contact = byId.get(cursor.getString(0));
                if (contact == null)
                    continue;
                PhoneEntry entry = new PhoneEntry();
                entry.setMobileNo(cursor.getString(1));
                // The numeric TYPE becomes its localized label; a custom type yields the empty
                // label passed as the third argument.
                entry.setType(String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(activity.getResources(), cursor.getInt(2), "")));
                entry.setSelected(true);
                contact.getPhoneNoList().add(entry);
            }
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.TYPE},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = byId.get(cursor.getString(0));
                if (contact == null)
                    continue;
                InviteItem item = new InviteItem();
                item.setEmail(cursor.getString(1));
                item.setType(String.valueOf(ContactsContract.CommonDataKinds.Email.getTypeLabel(activity.getResources(), cursor.getInt(2), "")));
                item.setSelected(true);
                contact.getEmailList().add(item);
            }
        }
        return new ArrayList<>(byId.values());
    }

    /**
     * The search field; the list itself is filtered by the fragment's own watcher.
     */
    public void afterTextChanged(Editable editable) {
    }

    /**
     * The back button.
     */
    public void onButtonClick(View view) {
        AppUtils.hideKeyboard(activity);
        fragmentManager.popBackStack();
    }

    /**
     * Contact sync: the phone's numbers are uploaded (user/addContacts) and the reply names those
     * that are users. Every number is kept as a contact (the users among them with their user id,
     * so they are viewed rather than invited), the users also as the babblers the user knows;
     * both lists are posted (ListPair) and the sync is marked done.
     */
    public void uploadContacts() {
        executor.execute(() -> {
            List<Babbler> all = new ArrayList<>();
            for (Contact contact : readContacts(activity.getContentResolver())) {
                // One Babbler per number: a contact with three numbers gives three entries, and a
                // contact with none gives none.
                for (PhoneEntry number : contact.getPhoneNoList()) {
                    Babbler entry = new Babbler();
                    entry.setName(contact.getName());
                    entry.setFullName(contact.getName());
                    entry.setPhone(number.getMobileNo());
                    entry.setSavedPhone(number.getMobileNo());
                    all.add(entry);
                }
            }
            // The request is sent from the main thread; only the address-book read stays on the
            // worker.
            activity.runOnUiThread(() -> sendContacts(all));
        });
    }

    private void sendContacts(List<Babbler> all) {
        RealmDataStore store = RealmDataStore.getInstance();
        PojoLoginData user = store.getCurrentUserData();
        Map<String, String> params = new HashMap<>();
        params.put("contacts", new Gson().toJson(all));
        // Only the first entry of a comma-separated language list is sent, so en,fr becomes en.
        params.put("language", user.getAppLanguage().split(",")[0]);
        AppUtils.cachedValue = user.getAccessToken();
        ApiClient.getLoggingApiService().addContacts(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                // Any non-200 code or a reply without data is reported and nothing is saved, so
                // the synced flag stays as it was.
                if (response.code() != 200 || response.body() == null || response.body().getData() == null) {
                    AppUtils.handleErrorResponse(response.errorBody(), activity);
                    return;
                }
                List<Babbler> known = new ArrayList<>();
                List<Babbler> users = response.body().getData().getContacts();
                for (Babbler entry : all) {
                    // Matching compares digits only, by suffix. A saved +1 (555) 010-2030 becomes
                    // 15550102030 and matches a user whose phone is 5550102030, so a country code
                    // on the phone's side does not stop the match.
                    String digits = entry.getPhone().replaceAll("[^0-9]", "");
                    for (Babbler found : users != null ? users : new ArrayList<Babbler>()) {
                        // An empty user phone is skipped because every string ends with the empty
                        // string and would match all numbers. A number that matches several users
                        // takes the fields of the last one.
                        if (found.getPhone() != null && !found.getPhone().isEmpty() && digits.endsWith(found.getPhone())) {
                            entry.setUserId(found.getUserId());
                            entry.setUserName(found.getUserName());
                            entry.setProfilePic(found.getProfilePic());
                            found.setName(entry.getName());
                            found.setSavedPhone(entry.getPhone());
                            // The contains check adds a reply entry once, even when several of the
                            // phone's numbers match it.
                            if (!known.contains(found))
                                known.add(found);
                        }
                    }
                }
                // Every number is saved, matched or not, then the users. After that the synced
                // flag is set and the pair is posted with the users first.
                store.saveContacts(all);
                store.saveContactList(known);
                SessionManager.getSessionManager().setIsSynced(true);
                EventBus.getDefault().post(new ListPair(known, all));
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
            }
        });
    }

    public void release() {
        // shutdownNow interrupts a running read and drops queued ones. Later tasks are rejected,
        // so neither getContacts nor uploadContacts may be called after this.
        executor.shutdownNow();
        view = null;
    }
}
