/*
 * Lets the user pick contacts and hands them, with the current conversation, to
 * ContactSendFragment. onCreateView inflates the binding and captures the host activity.
 * onActivityCreated then builds both adapters and the ContactSyncHelper before initListeners wires
 * the click, text and permission handlers, so those objects exist before any callback fires. Once
 * contact permissions are granted, the helper's contact LiveData fills the main list. Typing
 * filters that list, tapping a row toggles it in a horizontal strip of chosen contacts, and
 * tapping a chip removes it. All handlers share the three contact lists, which must stay in step
 * with the two adapters.
 */
package app.chat.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ChatInputBinding2;
import app.ui.adapter.ContactSelectAdapter;
import app.ui.adapter.SelectedContactAdapter;
import app.viewmodel.ContactSyncHelper;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Contact;
import com.weldatro.model.Conversation;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class ContactListFragment extends Fragment {

    /**
     * Captured in onCreateView; serves as adapter context, as lifecycle owner for the contact
     * LiveData and as the source of the fragment manager.
     */
    private FragmentActivity hostActivity;
    private RealmDataStore realm;
    private PojoLoginData loginData;
    private Conversation conversation;
    private ChatInputBinding2 binding;
    private PermissionHelper permissionRequester;
    private SelectedContactAdapter selectedAdapter;
    private ContactSelectAdapter contactAdapter;

    /**
     * Holds what contactAdapter currently shows, so a tap position in stickerList indexes this
     * list, not allContacts.
     */
    private List<Contact> filteredContacts;
    /**
     * The full loaded list; filterContacts rebuilds filteredContacts from it and never changes it.
     */
    private List<Contact> allContacts;
    /**
     * Chosen contacts in the same order as selectedAdapter's items, so one index names the same
     * contact in both; capped at the configured group size.
     */
    private List<Contact> selectedContacts;
    private ContactSyncHelper syncManager;


    /**
     * Starts with empty lists and placeholder objects, so handlers that run before contacts arrive
     * see size 0 rather than null; loginData and conversation are replaced in initListeners.
     */
    public ContactListFragment() {
        filteredContacts = new ArrayList<>();
        allContacts = new ArrayList<>();
        selectedContacts = new ArrayList<>();
        conversation = new Conversation();
        realm = RealmDataStore.getInstance();
        loginData = new PojoLoginData();
    }

    private void hideLoader() {
        binding.animationView.setVisibility(View.GONE);
    }

    private void initListeners() {
        // Needed before any selection, because toggleSelection reads the group size limit from
        // this user's config.
        loginData = realm.getCurrentUserData();
        Bundle args = getArguments();
        if(args != null) {
            String cData = args.getString("conversation");
            // The caller passes the conversation as a JSON string under "conversation"; without
            // arguments the empty Conversation from the constructor is kept and forwarded as is.
            conversation = new Gson().fromJson(cData, new TypeToken<Conversation>(){}.getType());
        }

        binding.stickerList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), binding.stickerList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the full contact list toggle membership; long presses do nothing.
                toggleSelection(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        binding.messageList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), binding.messageList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A chip's position in the strip equals its index in selectedContacts, so the same
                // index is removed from both before the main list's marks and the count are
                // refreshed.
                selectedContacts.remove(position);
                selectedAdapter.removeContact(position);
                contactAdapter.setSelectedItems(selectedContacts);
                updateSelectedCount();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String filterText = s.toString();
                // Runs on every keystroke, so the list follows the field live.
                filterContacts(filterText);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.attachButton.setOnClickListener(view -> {
            AppUtils.hideKeyboardFromView(getActivity(), binding.inputText);
            // With nothing chosen, a snackbar explains and no fragment is opened.
            if(selectedContacts  == null || selectedContacts.size() == 0) {
                AppUtils.showSnackbarMessage(hostActivity, getString(R.string.at_least_one_contact_must_be_selected));
            } else {
                Fragment contactSendFragment = new ContactSendFragment();
                Bundle bundle = new Bundle();

                // Both payloads travel as JSON strings, so ContactSendFragment must parse them
                // with Gson into the same model types.
                bundle.putString("selected_contact_list", new Gson().toJson(selectedContacts));

                bundle.putString("conversation", new Gson().toJson(conversation));
                // "check" goes into this fragment's own arguments, not the new bundle
                if(args != null) {
                    args.putString("check", "");
                }

                contactSendFragment.setArguments(bundle);
                FragmentTransaction ft = hostActivity.getSupportFragmentManager().beginTransaction();
                // add rather than replace keeps this fragment and its selection under the new one;
                // addToBackStack lets Back return here.
                ft.add(R.id.containerDashboard, contactSendFragment,  getResources().getString(R.string.strSendContacts));
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        permissionRequester = new PermissionHelper(hostActivity);
        permissionRequester.requestPermissions(
                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The loader only appears once permission is granted; on denial nothing
                        // loads and the list stays empty.
                        showLoader();
                        syncManager.setView(getView());
                        // Every emission hides the loader, but a null or empty list leaves the
                        // previous lists in place. filteredContacts and allContacts then point at
                        // the same list; filterContacts later swaps in a fresh filteredContacts
                        // and leaves allContacts intact.
                        syncManager.getContacts().observe(hostActivity, contacts -> {
                            hideLoader();
                            if(contacts != null && contacts.size() != 0) {
                                contactAdapter.setItems(contacts);
                                filteredContacts = contacts;
                                allContacts = contacts;
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                    }
                }
        );

    }

    private void updateSelectedCount() {
        // Example: three chosen contacts show "3 " followed by the strSelected text; zero hides
        // the title.
        if(selectedContacts == null || selectedContacts.size() == 0) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(selectedContacts.size() + " " + getString(R.string.strSelected));
        }
    }

    private void showLoader() {
        binding.animationView.setVisibility(View.VISIBLE);
        binding.animationView.setAnimation("loader.json");
        // A repeat count of -1 keeps the loader animation looping.
        binding.animationView.setRepeatCount(-1);
        binding.animationView.playAnimation();
    }

    private void toggleSelection(int position) {
        // Looks the tapped row up in selectedContacts by id; a match is removed from both the list
        // and the strip at the same index.
        boolean isContains = false;
        int index = 0;
        for(int i =0; i < selectedContacts.size(); i++)  {
            if(selectedContacts.get(i).getId().equals(filteredContacts.get(position).getId())) {
                isContains = true;
                index = i;
                break;
            }
        }
        if(isContains) {
            selectedContacts.remove(index);
            selectedAdapter.removeContact(index);
        } else {
            // Adding is capped by the group size from the user's config: with a limit of 5 and
            // five chosen, a sixth tap only shows the limit message, while tapping one of the five
            // still removes it.
            if(selectedContacts.size() < loginData.getConfig().getGroupSize()) {
                selectedContacts.add(filteredContacts.get(position));
                // Inserted at the last index so the strip order matches selectedContacts.
                selectedAdapter.addContact(filteredContacts.get(position), selectedContacts.size()-1);
            } else {
                AppUtils.showSnackbarMessage(getActivity(), loginData.getConfig().getGroupSize() + " " + getString(R.string.maximum_please));
            }
        }
        updateSelectedCount();
        contactAdapter.setSelectedItems(selectedContacts);
        // Scrolls the strip to the newest chip.
        binding.messageList.scrollToPosition(selectedContacts.size()-1);
    }

    private void filterContacts(String text) {
        // Does nothing until contacts have loaded, so typing early leaves the list unchanged.
        if(allContacts == null || allContacts.size() == 0) { return;}
        filteredContacts = new ArrayList<>();
        // Empty text restores every contact; otherwise the test is a case-insensitive substring
        // match on the trimmed text, so "an" matches "Dana" and a text of only spaces trims to
        // nothing and matches every name.
        if (TextUtils.isEmpty(text)) {
            filteredContacts.addAll(allContacts);
        } else {
            for(Contact c : allContacts) {
                if(c.getName().toLowerCase().contains(text.trim().toLowerCase())) {
                    filteredContacts.add(c);
                }
            }
        }
        // After this, positions in stickerList refer to the new filteredContacts.
        contactAdapter.setItems(filteredContacts);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after onCreateView has set binding and hostActivity and before
        // initListeners, whose handlers use these objects.
        contactAdapter = new ContactSelectAdapter(hostActivity);
        selectedAdapter = new SelectedContactAdapter(hostActivity);
        binding.stickerList.setAdapter(contactAdapter);
        // HORIZONTAL LAYOUT MANAGER
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        binding.messageList.setLayoutManager(linearLayoutManager);
        binding.messageList.setAdapter(selectedAdapter);

        syncManager = new ContactSyncHelper(getActivity(), getFragmentManager());
        binding.setViewModel(syncManager);
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onActivityCreated.
        syncManager.release();
    }

}
