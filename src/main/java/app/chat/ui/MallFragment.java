/*
 * Shows the user's stores and a balance figure, and opens a store screen when a row is tapped. The
 * list first comes from the local RealmDataStore and is then replaced, and saved back, when the
 * presenter calls onListLoaded. The balance is read from the login data in onResume, and later
 * ItemHolder events replace it. The fragment is registered on the EventBus only between onResume
 * and onPause. Survey events show or hide the back button and can trigger a hint popup that is
 * limited by counters in SessionManager.
 */
package app.chat.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ProfileHeaderBinding2;
import app.ui.adapter.StoreAdapter;
import app.viewmodel.ContactListPresenter;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Store;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.utils.SessionManager;
import com.weldatro.utils.SurveyAvailableEvent;
import com.weldatro.utils.data.ItemHolder;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.PaymentTermsActivity;
import com.weldatro.view.activity.StoreActivity;
import com.google.gson.Gson;
import com.pollfish.main.PollFish;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallFragment extends Fragment implements ContactListPresenter.ContactListView, View.OnClickListener {
    private View rootView;
    ProfileHeaderBinding2 binding;
    PojoLoginData loginData;
    private StoreAdapter storeAdapter;
    /**
     * The same list instance is handed to the adapter and serialized by openStore, so it must
     * never be null; setupViews and onListLoaded both replace it.
     */
    private List<Store> stores = new ArrayList<>();
    ContactListPresenter presenter;
    SessionManager sessionManager = SessionManager.getSessionManager();

    private RealmDataStore realmHelper = RealmDataStore.getInstance();
    public Socket socket;
    /**
     * Read from the "check" argument; when true, the store at position 0 is opened as soon as the
     * views are set up.
     */
    private Boolean openStoreOnStart = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall, container, false);
        rootView = binding.getRoot();
        // Read once per view creation; onResume and the socket request both take their balance and
        // user id from this object.
        loginData = realmHelper.getCurrentUserData();
        setupViews();
        return rootView;
    }

    private void setupViews() {
        // The presenter gets this fragment as its view, so loaded stores come back through
        // onListLoaded.
        presenter = new ContactListPresenter(getActivity(), this, getFragmentManager());
        presenter.loadContacts();
        // The button starts visible only when the session flag is set; otherwise onSurveyReceived
        // decides later.
        if (sessionManager.isSSurveyAvailable()) {
            binding.backButton.setVisibility(View.VISIBLE);
        }
        binding.backButton.setOnClickListener(v -> {
            PollFish.show();
        });

        // The stored copy fills the list at once; a null result becomes an empty list so the
        // adapter and openStore always have a list to use.
        stores = realmHelper.getStoredUsers();
        if (stores == null) {
            stores = new ArrayList<>();
        }

        binding.moreButton.setOnClickListener(this::onClick);
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeAdapter = new StoreAdapter(getActivity(), stores);
        binding.listView.setAdapter(storeAdapter);
        binding.listView.setNestedScrollingEnabled(false);

        // Only a normal tap opens a store; long presses are ignored.
        binding.listView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), binding.listView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openStore(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // When "check" is true, the first store opens using whatever the list holds at this
        // moment, which is the stored copy read above.
        Bundle extras = getArguments();
        if (extras!=null) {
            openStoreOnStart = extras.getBoolean("check");
            if (openStoreOnStart)
                openStore(0);
        }

    }

    private void initSocket() {
        // The cast requires the application object to be MyApplication.
        socket = ((MyApplication) getActivity().getApplicationContext()).getWebSocketChannel();
        // The channel from the application may be null; it is connected only when it is not yet.
        if (socket != null && !socket.connected()) {
            socket.connect();
        }
    }

    private void openStore(int position) {
        Gson gson = new Gson();
        // The whole list goes along as JSON, with the tapped index beside it; for example, tapping
        // the third row sends page_selected 2 and all stores.
        String storeString = gson.toJson(stores);
        DashboardActivity.forwardPending = true;
        Intent intent = new Intent(getActivity(), StoreActivity.class);
        intent.putExtra("page_selected", position);
        intent.putExtra("all_stores", storeString);
        startActivity(intent);
    }

    @Override
    public void onListLoaded(List<Store> stores) {
        // The field and the adapter both switch to the new list, and each store is then passed to
        // saveStore one at a time.
        this.stores = stores;
        storeAdapter.setItems(stores);
        for (int i = 0; i < this.stores.size(); i++) {
            Store store = this.stores.get(i);
            realmHelper.saveStore(store);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so the balance and survey subscribers only
        // run while the fragment is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance string must parse as a long; otherwise Long.parseLong throws a
        // NumberFormatException.
        String coinBalance = AppUtils.formatCount(Long.parseLong(loginData.getCoinBalance()));
        binding.nameText.setText(coinBalance);

        // Registering twice throws an exception in EventBus, so registration happens only when the
        // fragment is not already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // This must run before the emit below, because it sets the socket field that the emit
        // checks.
        initSocket();
        RealmDataStore realmDataStore = RealmDataStore.getInstance();

        // socket may be null, as in initSocket, so the balance request is sent
        // only when a channel exists.
        if (socket != null)
            socket.emit("get_user_balance", loginData.getUserId().toString());
    }

    @Override
    public void onClick(View view) {
        // Only the terms button id is handled; clicks on any other view id do nothing.
        switch (view.getId()) {
            case R.id.imgBtnTerms:
                DashboardActivity.forwardPending = true;
                Intent intent = new Intent(getActivity(), PaymentTermsActivity.class);
                intent.putExtra("check", getString(R.string.payment_terms));
                startActivity(intent);
                break;
        }
    }

    /**
     * MAIN thread mode lets the handler change the button's visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurveyReceived(SurveyAvailableEvent event) {

        // A true flag shows the button and may pop the hint; a false flag hides the button
        // completely.
        if (event.getFlag()) {
            binding.backButton.setVisibility(View.VISIBLE);
            showInfoPopup();

        } else {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ItemHolder mItemHolder) {
        // The same parse and format as onResume, but with the balance carried by the event.
        String coinBalance = AppUtils.formatCount(Long.parseLong(mItemHolder.item.getCoinBalance()));
        binding.nameText.setText(coinBalance);
    }


    private void showInfoPopup() {
        try {
            binding.backButton.getLayoutParams();
            // The popup is built on every call, even when the checks below end up not showing it.
            PopupWindow npopupWindow = AppUtils.createPrivateAccountPopup(getActivity(), 6, 0);
            try {
                Calendar calendar = Calendar.getInstance();
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // d1 is the day-of-week number saved when the hint was last shown, and 0 counts as
                // never shown; Calendar numbers run from 1 for Sunday to 7 for Saturday.
                int d1 = sessionManager.getDaysOfWeek();
                int count = sessionManager.getCount();
                Log.d("infoPopupdays", d1 + "   " + dayOfWeek);
                // Show the hint at most four times, and only on a later day of the week
                if (count < 4) {
                    // Example: count 2, saved day 3, today 5, so the hint shows, the saved day
                    // becomes 5 and count becomes 3; if today were 2, nothing would happen.
                    if (d1 == 0 || dayOfWeek > d1) {
                        sessionManager.setDayOfWeek(dayOfWeek);
                        final MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.beep_sound);
                        mp.start();
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                        npopupWindow.showAsDropDown(binding.backButton, 0, 0);
                        sessionManager.setCount(count + 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            npopupWindow.setFocusable(true);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }
}
