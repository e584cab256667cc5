/*
 * Builds a discovery screen of four horizontal lists: known babblers, babblers around the world,
 * babblers near you and mutual babblers, each under a header showing its count. setupViews loads
 * every list from RealmDataStore and wires the header taps that open GridViewActivity. It then
 * calls refreshSearchHits, which calls into DashboardActivity for any list whose session flag is
 * off or whose timestamp is missing or stale. Fresh data returns two ways: EventBus events
 * delivered on the main thread, and activity results for request codes 111, 112 and 113. Both
 * paths rewrite the matching header count and adapter. A private account hides the discovery
 * sections and shows a notice instead.
 */
package app.chat.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListScreenBinding2;
import app.ui.adapter.BabblerAdapter;
import app.ui.adapter.BabblersNearbyAdapter;
import app.ui.adapter.MutualBabblersAdapter;
import app.ui.adapter.RegisteredContactAdapter;
import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.R;
import com.weldatro.model.Babbler;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.ListPair;
import com.weldatro.utils.EnabledHolder;
import com.weldatro.utils.BabblersLoadedEvent;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.GridViewActivity;
import com.weldatro.view.activity.SettingsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAccountsFragment extends Fragment {
    /**
     * Static, so other code can reach the current screen's banner; it is reassigned on every
     * onCreateView.
     */
    public static LinearLayout permissionBanner;
    /**
     * Set in setupViews by casting the host, so the host must be a DashboardActivity or the cast
     * throws ClassCastException.
     */
    DashboardActivity dashboardActivity;
    private SessionManager sessionManager;


    private RegisteredContactAdapter contactsAdapter;
    private BabblerAdapter aroundWorldAdapter;
    private MutualBabblersAdapter mutualAdapter;
    private BabblersNearbyAdapter nearbyAdapter;

    /**
     * Snapshots from RealmDataStore behind the around-world, nearby and mutual lists; all are
     * replaced on activity results, and nearby also on events.
     */
    private ArrayList<BabblerProfile> aroundWorldUsers;
    private ArrayList<BabblerProfile> nearbyUsers;
    private ArrayList<BabblerProfile> mutualUsers;
    private ListScreenBinding2 binding;
    private RealmDataStore realm;
    private List<Babbler> allBabblers;

    public SearchAccountsFragment() {
        sessionManager = SessionManager.getSessionManager();
        new ArrayList<>();
        allBabblers = new ArrayList<>();
    }

    private void setupViews() {
        MyApplication.isFirstLaunch = false;
        // The banner opens SyncContactsFragment over this screen with the profile string as its
        // "check" argument, and Back returns here.
        binding.headerView.permissionBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment contactFrag = new SyncContactsFragment();
                Bundle args = new Bundle();
                args.putString("check", getActivity().getResources().getString(R.string.profile));
                contactFrag.setArguments(args);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.containerDashboard, contactFrag, getActivity().getResources().getString(R.string.sync_contacts));
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        realm = RealmDataStore.getInstance();
        realm.getLoginDataList();
        // Hidden entries are dropped, so the known-babblers header count and list cover only
        // visible ones.
        allBabblers = realm.getUserSettingsList();
        List<Babbler> friends = new ArrayList<>();
        for (int i = 0; i < allBabblers.size(); i++) {
            if (!allBabblers.get(i).isHidden()) {
                friends.add(allBabblers.get(i));
            }
        }
        if (friends.size() == 0) {
            binding.textThree.setVisibility(View.GONE);
        } else {
            binding.textThree.setVisibility(View.VISIBLE);
            binding.textThree.setText(getString(R.string.babbler_you_know) + " (" + friends.size() + ")");
        }

        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // listFour holds known babblers; among the others, listOne shows around-world, listThree
        // nearby and listTwo mutual.
        binding.listFour.setLayoutManager(linearLayoutManager2);
        contactsAdapter = new RegisteredContactAdapter(getActivity(), friends, getActivity().getSupportFragmentManager());
        binding.listFour.setAdapter(contactsAdapter);

        binding.listOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.listThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.listTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        aroundWorldUsers = new ArrayList<>();
        mutualUsers = new ArrayList<>();
        nearbyUsers = new ArrayList<>();
        aroundWorldUsers = realm.listDetailItems();
        mutualUsers = realm.listMetaItems();
        nearbyUsers = realm.listExtraItems();

        // With no nearby users on a public account, the nearby header and the invite container are
        // shown and the header's drawable is cleared. The private/public block below sets these
        // views again.
        if (nearbyUsers.size() == 0 && realm.getCurrentUserData().getIsPrivate() != 1) {

            binding.textTwo.setVisibility(View.VISIBLE);
            binding.layoutContainer.setVisibility(View.VISIBLE);
            binding.textTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Shares the user's full name plus the configured invite text as plain text through the
        // system chooser.
        binding.layoutContainer.setOnClickListener(view -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            String body = realm.getCurrentUserData().getFullName() +
                    " " + realm.getCurrentUserData().getConfig().getInviteText();
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
        });
        // Must be set before refreshSearchHits at the end of this method, which calls into it.
        dashboardActivity = (DashboardActivity) getActivity();

        // SHOW_GRID_VIEW selects the grid: 4 known babblers, 1 nearby, 2 around world, 3 mutual;
        // only the last three are started for a result.
        binding.textThree.setOnClickListener(view -> startActivity(new Intent(getActivity(), GridViewActivity.class).putExtra("SHOW_GRID_VIEW", 4)));
        if (aroundWorldUsers.size() > 0) {
            binding.textOne.setVisibility(View.VISIBLE);
            binding.textOne.setText(getString(R.string.babblers_around_world) + " (" + aroundWorldUsers.size() + ")");
        }
        if (nearbyUsers.size() > 0) {
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setText(getString(R.string.babblers_near_you) + " (" + nearbyUsers.size() + ")");
        }
        if (mutualUsers.size() > 0) {
            binding.textFive.setVisibility(View.VISIBLE);
            binding.textFive.setText(getString(R.string.mutual_babblers) + " (" + mutualUsers.size() + ")");
        }
        aroundWorldAdapter = new BabblerAdapter(aroundWorldUsers, getActivity(), dashboardActivity, binding.textOne);
        mutualAdapter = new MutualBabblersAdapter(mutualUsers, getActivity(), dashboardActivity, binding.textFive);
        nearbyAdapter = new BabblersNearbyAdapter(nearbyUsers, getActivity(), dashboardActivity, binding.textTwo);

        binding.listOne.setAdapter(aroundWorldAdapter);
        binding.listThree.setAdapter(nearbyAdapter);
        binding.listTwo.setAdapter(mutualAdapter);


        binding.textTwo.setOnClickListener(view -> {
            // The nearby grid opens only when nearbyUsers is non-empty, so onMessageEventBabblers
            // keeps that field current.
            if (nearbyUsers.size() > 0) {
                startActivityForResult(new Intent(getActivity(), GridViewActivity.class).putExtra("SHOW_GRID_VIEW", 1), 111);
            }
        });

        binding.textFive.setOnClickListener(view -> startActivityForResult(new Intent(getActivity(), GridViewActivity.class).putExtra("SHOW_GRID_VIEW", 3), 113));

        binding.textOne.setOnClickListener(view -> {
            startActivityForResult(new Intent(getActivity(), GridViewActivity.class).putExtra("SHOW_GRID_VIEW", 2), 112);

        });
        // getIsPrivate() == 1 marks a private account: discovery headers, lists and the invite
        // container are hidden, and the notice that opens settings is shown. For a public account
        // the three headers and the invite container end up visible even when their lists are
        // empty.
        if (realm.getCurrentUserData().getIsPrivate() == 1) {
            binding.textFive.setVisibility(View.GONE);
            binding.textOne.setVisibility(View.GONE);
            binding.textTwo.setVisibility(View.GONE);
            binding.listThree.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.GONE);
            binding.listOne.setVisibility(View.GONE);
            binding.layoutContainer.setVisibility(View.GONE);
            binding.headerView.privateAccountNotice.setVisibility(View.VISIBLE);
        } else {
            binding.textFive.setVisibility(View.VISIBLE);
            binding.textOne.setVisibility(View.VISIBLE);
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.listThree.setVisibility(View.VISIBLE);
            binding.listTwo.setVisibility(View.VISIBLE);
            binding.listOne.setVisibility(View.VISIBLE);
            binding.layoutContainer.setVisibility(View.VISIBLE);
            binding.headerView.privateAccountNotice.setVisibility(View.GONE);
            binding.headerView.privateAccountNotice.setVisibility(View.GONE);
        }
        binding.headerView.privateAccountNotice.setOnClickListener(view -> startActivity(new Intent(getActivity(), SettingsActivity.class)
                .putExtra("IS_FROM_SEARCh", true)));

        // Runs last, once dashboardActivity has been assigned.
        refreshSearchHits();

    }

    // Compares the stored time with the current time of day; true when at least two hours apart
    private boolean isTimeStale(long timeStamp) {
        // Only hour, minute and AM/PM survive the format-and-parse round trip, so currentDate
        // falls on the epoch's first day in the default time zone and carries just a time of day.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("hh:mm a");
        Date currentDate = null;
        try {
            currentDate = mdformat.parse(mdformat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = timeStamp - currentDate.getTime();
        // Whole days are taken off diff and only the remaining hours count, in absolute value. For
        // example, 2 days 3 h 10 min gives hours 3 and true; 1 h 59 min gives hours 1 and false;
        // minus 2 h 30 min gives minusDays 0 and hours -2, then 2 and true.
        int minusDays = (int) (diff / (1000 * 60 * 60 * 24));

        long remainingHours = (diff) - (minusDays * 1000 * 60 * 60 * 24);
        int hours = (int) (remainingHours / (1000 * 60 * 60));


        long remainingMinutes = (remainingHours) - (hours * (1000 * 60 * 60));
        int minutes = (int) (remainingMinutes / (1000 * 60));

        if (hours < 0)
            hours = hours * (-1);
if (hours > 1) {
   return true ;
} else {
    return false ;
}
    }


    void refreshSearchHits() {
        // A list is refreshed when its hit flag is off, its stored time is 0, or isTimeStale
        // reports two or more hours. Short-circuiting means isTimeStale only sees a non-zero time.
        // Only the nearby branch sets its hit flag here.
        if (!sessionManager.isNearMeHit() || sessionManager.getNearMeTime() == 0 || isTimeStale(sessionManager.getNearMeTime())) {
            dashboardActivity.initialize();
            sessionManager.setIsNearMeHit(true);
        }
        if (!sessionManager.isAroundWorldHit() || sessionManager.getAroundWorldTime() == 0 || isTimeStale(sessionManager.getAroundWorldTime())) {
            dashboardActivity.clearCurrentActivity();
        }
        if (!sessionManager.isMutualHit() || sessionManager.getMutuaUserTime() == 0 || isTimeStale(sessionManager.getMutuaUserTime())) {
            dashboardActivity.takeReplyInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Each code reloads its list from RealmDataStore and rewrites
        // the header count and adapter: 111 nearby, 112 around world, 113 mutual. Other codes or
        // results change nothing.
        if (resultCode == -1 && requestCode == 111) {
            nearbyUsers = realm.listExtraItems();
            binding.textTwo.setText(getString(R.string.babblers_near_you) + " (" + nearbyUsers.size() + ")");
            nearbyAdapter.setBabblers(nearbyUsers);
        } else if (resultCode == -1 && requestCode == 112) {
            aroundWorldUsers = realm.listDetailItems();
            binding.textOne.setText(getString(R.string.babblers_around_world) + " (" + aroundWorldUsers.size() + ")");
            aroundWorldAdapter.setUsers(aroundWorldUsers);
        } else if (resultCode == -1 && requestCode == 113) {
            mutualUsers = realm.listMetaItems();
            binding.textFive.setText(getString(R.string.mutual_babblers) + " (" + mutualUsers.size() + ")");
            mutualAdapter.setBabblers(mutualUsers);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach onward so events arriving while the view is built are handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be set before setupViews, which reads it throughout.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_accounts, container, false);
        View view = binding.getRoot();
        permissionBanner = binding.headerView.permissionBanner;
        MyApplication.isFirstLaunch = false;
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventBabblers(BabblersLoadedEvent e) {
        // Positions follow the grid codes, 1 nearby, 2 around world, 3 mutual; any other position
        // is ignored. Handlers touch views directly because MAIN mode delivers on the main thread.
        if (e.position == 1) {
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.textTwo.setText(getString(R.string.babblers_near_you) + " (" + e.items.size() + ")");
            // A non-empty nearby result hides the invite container and puts the unread badge on
            // the header.
            if (e.items.size() > 0) {
                binding.layoutContainer.setVisibility(View.GONE);
                binding.textTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chat_unread_badge, 0);
            }
            // Stored so the nearby header tap sees the new size; the around-world and mutual
            // fields are not updated by events.
            nearbyUsers = e.items;
            nearbyAdapter.setBabblers(e.items);
        } else if (e.position == 2) {
            binding.textOne.setVisibility(View.VISIBLE);
            binding.textOne.setText(getString(R.string.babblers_around_world) + " (" + e.items.size() + ")");
            aroundWorldAdapter.setUsers(e.items);
        } else if (e.position == 3) {
            binding.textFive.setVisibility(View.VISIBLE);
            binding.textFive.setText(getString(R.string.mutual_babblers) + " (" + e.items.size() + ")");
            mutualAdapter.setBabblers(e.items);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventContactpermission(EnabledHolder event) {
        // Only an enabled event acts; a disabled one leaves layoutEmpty as it is.
        if (event.enabled) {
            binding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventGetContacts(ListPair event) {
        // A null list is ignored; an empty one hides the known-babblers header but still reaches
        // the adapter.
        if (event.primaryItems != null) {
            if (event.primaryItems.size() == 0) {
                binding.textThree.setVisibility(View.GONE);
            } else {
                binding.textThree.setText(getString(R.string.babbler_you_know) + " (" + event.primaryItems.size() + ")");
                binding.textThree.setVisibility(View.VISIBLE);
            }
            contactsAdapter.setFriends(event.primaryItems);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag requests one full rebuild of the lists on resume and is cleared once that runs.
        if (MyApplication.isRunning) {
            setupViews();
            MyApplication.isRunning = false;
        }

        // Checked on every resume so the banner follows the current grant; the contacts title and
        // subtitle are hidden either way.
        int res = getActivity().getPackageManager().checkPermission(
                Manifest.permission.READ_CONTACTS,
                getActivity().getPackageName());
        binding.headerView.contactsTitle.setVisibility(View.GONE);
        binding.headerView.contactsSubtitle.setVisibility(View.GONE);

        if (res != PackageManager.PERMISSION_GRANTED) {
            binding.headerView.permissionBanner.setVisibility(View.VISIBLE);
        } else {
            binding.headerView.permissionBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers after onDestroy or onDetach has unregistered; the check avoids EventBus
        // throwing for a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
