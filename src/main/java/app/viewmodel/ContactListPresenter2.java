/*
 * Holds the observable state for a contact list screen and closes that screen on request. The
 * constructor starts both visibility fields at View.GONE and the count text at "0", so the bound
 * views stay hidden until something else changes them. onClose resets static flags on two other
 * activities and marks the back press before finishing the owning activity.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.AddParticipantActivity;
import com.weldatro.view.activity.ContactListActivity;
import com.weldatro.view.activity.SettingsActivity;

import java.util.ArrayList;

public class ContactListPresenter2  {

    
    public ObservableInt listVisibility;
    public ObservableInt emptyVisibility;
    public ObservableField<String> countText;
    public
    boolean refreshRequired = false;
    private Context context;

    private RealmDataStore repository;
    private ContactListActivity activity;

    public ContactListPresenter2(ContactListActivity activity){
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        context = activity;
        this.activity = activity;
        repository = RealmDataStore.getInstance();
        listVisibility = new ObservableInt(View.GONE);
        emptyVisibility = new ObservableInt(View.GONE);
        countText = new ObservableField<>("0");
        repository.getCurrentUserData();
    }

    /**
     * Shaped as a data-binding click handler; the View argument is not read.
     */
    public void onClose(View view){
        AddParticipantActivity.internalExit = false;
        SettingsActivity.contactsOpened = false;
        activity.backPressed = true;
        activity.finish();
    }
}
