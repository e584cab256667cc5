/*
 * Fills the contacts tab of the search screen. The known babblers from the store are shown in a
 * horizontal list, and all stored contacts, minus the known babblers, are shown in a vertical list
 * that grows by 50 at a time. EventBus events drive the rest: StringHolder filters both lists by
 * search text, EnabledHolder hides the permission prompt, and ListPair replaces the lists. The
 * fragment registers on attach and unregisters on destroy. Paging and search run only while
 * MyApplication.isFirstLaunch is true, which SearchTabsFragment sets when a tab other than
 * position 0 is selected.
 */
package app.chat.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ContactAdapter;
import app.ui.adapter.RegisteredContactAdapter;
import app.ui.binding.CardListBinding;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;
import com.weldatro.utils.EnabledHolder;
import com.weldatro.utils.ListPair;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.data.StringHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search page showing both babblers and a full contact list
 */
public class ContactsListFragment extends Fragment {
    View root;
    /**
     * Babbler friend list
     */
    RegisteredContactAdapter babblersAdapter;
    /**
     * Full contact list
     */
    ContactAdapter allContactsAdapter;
    CardListBinding binding;
    RecyclerView contactsList, registeredList;
    TextView babblersCountLabel;
    /**
     * Babblers the user knows
     */
    private List<Babbler> babblersYouKnow = new ArrayList<>();
    /**
     * List of non-babbler contacts on phone
     */
    List<Babbler> allContacts = Collections.emptyList();
    private RealmDataStore realm = RealmDataStore.getInstance();
    /**
     * pageSize is the number of contacts bound to the list. It starts at 50, grows by 50 per page
     * and is reset to 50 when the search text is cleared. The other three hold the last scroll
     * measurements.
     */
    int pageSize = 50, visibleCount, totalCount, firstVisible;
    /**
     * Cleared when the whole list is bound or a search is active, and set again when the search
     * text is emptied.
     */
    boolean hasMoreContacts = true;
    PermissionHelper permissionHelper;
    private SessionManager sessionManager;

    /**
     * Init contacts to display
     */
    private void setupContacts() {
        // Posted while this fragment is already registered; a main-thread post to a MAIN
        // subscriber is delivered at once, so the permission prompt is hidden before setup
        // continues.
        if (MyApplication.isLocked)
            EventBus.getDefault().post(new EnabledHolder(true));

        sessionManager = SessionManager.getSessionManager();

        // The sync indicator stays visible until the session reports the contacts as synced.
        if (sessionManager.isSynced())
            binding.syncIndicator.setVisibility(View.GONE);
        else
            binding.syncIndicator.setVisibility(View.VISIBLE);

        permissionHelper = new PermissionHelper(getActivity());

        // Set layout managers
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        contactsList.setLayoutManager(llm);
        registeredList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Labels for the lists
        babblersYouKnow = realm.getUserSettingsList();
        binding.babblersLabel.setText(getString(R.string.babbler_you_know) + " (" + babblersYouKnow.size() + ")");
        if (babblersYouKnow.size() == 0)
            babblersCountLabel.setVisibility(View.GONE);
        else
            babblersCountLabel.setVisibility(View.VISIBLE);
        // Must come after the babblers are loaded, since removeKnownFromAll removes the current
        // babblersYouKnow from this list.
        allContacts = realm.listAltItems();
        removeKnownFromAll();
        binding.allContactsLabel.setText(getString(R.string.all_contacts) + " (" + allContacts.size() + ")");

        // Set up two adapters for the lists
        allContactsAdapter = (allContacts.size() > 50) ? new ContactAdapter(getActivity(), allContacts.subList(0, pageSize),
                getActivity().getSupportFragmentManager()) : new ContactAdapter(getActivity(), allContacts,
                getActivity().getSupportFragmentManager());
        babblersAdapter = new RegisteredContactAdapter(getActivity(), babblersYouKnow,
                getActivity().getSupportFragmentManager());

        registeredList.setAdapter(babblersAdapter);
        contactsList.setAdapter(allContactsAdapter);

        // Nested scrolling is turned off, so the list scrolls with its parent rather than on its
        // own.
        contactsList.setNestedScrollingEnabled(false);

        contactsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleCount = llm.getChildCount();
                totalCount = llm.getItemCount();
                firstVisible = llm.findFirstVisibleItemPosition();

                if (hasMoreContacts && MyApplication.isFirstLaunch) {

                    // Counts items from the first visible one to the end. For example, with 50
                    // items and the first visible at 43, 7 are left and the next page loads.
                    int remainder = totalCount - firstVisible;
                    // Load the next page when close to the end of the list
                    if (remainder <= 8)
                        loadNextPage();
                }
            }
        });
        // The tab scrolls as one column (its NestedScrollView), so the list, laid out whole, does not
        // scroll itself: the tab scrolled to its end loads the next page.
        ((androidx.core.widget.NestedScrollView) binding.getRoot().findViewById(R.id.sv_contacts)).setOnScrollChangeListener(
                (androidx.core.widget.NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) -> {
                    if (hasMoreContacts && MyApplication.isFirstLaunch && !view.canScrollVertically(1))
                        loadNextPage();
                });
        binding.headerInfo.permissionBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new SyncContactsFragment();
                Bundle args = new Bundle();
                args.putString("check", getActivity().getResources().getString(R.string.profile));
                fragment.setArguments(args);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.containerDashboard, fragment, getActivity().getResources().getString(R.string.sync_contacts));
                ft.addToBackStack((String) null);
                ft.commit();
            }
        });
    }

    /**
     * Each call binds 50 more contacts, up to the list size. The flag turns off one call after the
     * whole list is bound: with 120 contacts, calls bind 100, then 120, and only the third call
     * sees 120 >= 120 and clears hasMoreContacts.
     */
    private void loadNextPage() {
        if (pageSize >= allContacts.size())
            hasMoreContacts = false;
        if ((pageSize += 50) > allContacts.size()) {
            // If the new size overshoots, it is clamped to the list size. For
            // example, with 120 contacts, 100 + 50 = 150 becomes 120.
            pageSize -= pageSize - allContacts.size();
            allContactsAdapter.setContacts(allContacts.subList(0, pageSize));
        } else
            allContactsAdapter.setContacts(allContacts.subList(0, pageSize));
    }

    /**
     * The list currently assigned to allContacts is copied, and known babblers are removed from
     * the copy.
     */
    void removeKnownFromAll() {
        // The current list is copied into a new ArrayList, so the removal never changes the list
        // that came from the store or from an event. Matching uses the equals of the babbler
        // entries.
        allContacts = new ArrayList<>(allContacts);
        allContacts.removeAll(babblersYouKnow);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration comes before onViewCreated, so the EnabledHolder posted in setupContacts
        // reaches this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_contacts, container, false);
        root = binding.getRoot();
        contactsList = root.findViewById(R.id.rv_contacts);
        registeredList = root.findViewById(R.id.rv_registered_contacts);
        babblersCountLabel = root.findViewById(R.id.tv_babblers_you_know);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Phone numbers are matched case-sensitively and names without regard to case, so "ann"
     * matches "Joanna". While a search is active paging stops; clearing the text restores all
     * babblers and the first 50 contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        //updating contact and babbler lists based on search query
        if (MyApplication.isFirstLaunch) {
            if (!event.text.isEmpty()) {
                List<Babbler> babblersList = new ArrayList<>();
                // This local list shadows the RecyclerView field of the same name inside this
                // method.
                List<Babbler> contactsList = new ArrayList<>();
                for (int j = 0; j < babblersYouKnow.size(); j++) {
                    if (babblersYouKnow.get(j).getPhoneNumber().contains(event.text) ||
                            babblersYouKnow.get(j).getName().toLowerCase().contains(event.text.toLowerCase())) {
                        babblersList.add(babblersYouKnow.get(j));
                    }
                }
                babblersAdapter.setFriends(babblersList);
                for (int i = 0; i < allContacts.size(); i++) {
                    if (allContacts.get(i).getPhoneNumber().contains(event.text) ||
                            allContacts.get(i).getName().toLowerCase().contains(event.text.toLowerCase())) {
                        contactsList.add(allContacts.get(i));
                    }
                }
                allContactsAdapter.setContacts(contactsList);
                hasMoreContacts = false;
            } else {
                babblersAdapter.setFriends(babblersYouKnow);
                pageSize = 50;
                hasMoreContacts = true;
                // Math.min keeps subList in range when fewer than 50 contacts exist.
                allContactsAdapter.setContacts(allContacts.subList(0, Math.min(50, allContacts.size())));
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventContactpermission(EnabledHolder event) {
        //setting permission granted
        if (event.enabled) {
            binding.permissionPrompt.setVisibility(View.GONE);
            binding.babblersLabel.setVisibility(View.VISIBLE);
            binding.allContactsLabel.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventGetContacts(ListPair event) {
        // receiving latest contacts
        if (event.primaryItems != null) {
            // The babblers are replaced before the contacts below, so removeKnownFromAll filters
            // with the new babblers when an event carries both.
            babblersYouKnow = event.primaryItems;
            if (babblersYouKnow.size() == 0)
                binding.babblersLabel.setVisibility(View.GONE);
            else {
                binding.babblersLabel.setText(getString(R.string.babbler_you_know) + " (" + babblersYouKnow.size() + ")");
                binding.babblersLabel.setVisibility(View.VISIBLE);
            }
            babblersAdapter.setFriends(event.primaryItems);
        }
        if (event.secondaryItems != null) {
            allContacts = event.secondaryItems;
            removeKnownFromAll();
            binding.allContactsLabel.setText(getString(R.string.all_contacts) + " (" + allContacts.size() + ")");
            // This binds the first 50 of the filtered allContacts, so known babblers do not appear
            // in it.
            allContactsAdapter.setContacts(allContacts.subList(0, Math.min(50, allContacts.size())));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is checked on every resume, so a permission granted in another screen is
        // reflected on return.
        int permissionCheck = getActivity().getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS, getActivity().getPackageName());
        binding.headerInfo.contactsTitle.setVisibility(View.GONE);
        binding.headerInfo.contactsSubtitle.setVisibility(View.GONE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            binding.babblersLabel.setVisibility(View.GONE);
            binding.allContactsLabel.setVisibility(View.GONE);
            binding.headerInfo.permissionBanner.setVisibility(View.VISIBLE);
        } else {
            binding.babblersLabel.setVisibility(View.VISIBLE);
            binding.allContactsLabel.setVisibility(View.VISIBLE);
            binding.permissionPrompt.setVisibility(View.GONE);
        }
        // Runs after the permission branch, so an empty babbler list hides its label even when the
        // permission is granted.
        if (babblersYouKnow.size() == 0)
            binding.babblersLabel.setVisibility(View.GONE);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContacts();

    }

}
