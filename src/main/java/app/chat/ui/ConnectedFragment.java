/*
 * Lists the connected users passed in as a JSON argument and filters them as the user types.
 * EventBus keeps the list current: a CountHolder event removes the user whose id matches, and a
 * LoginHolder event adds a new user or updates an existing user's status. The fragment registers
 * on the bus in onStart and unregisters in onDestroy, so events still arrive while it is stopped.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.BabblerAdapter2;
import app.ui.binding.SearchScreenBinding;
import app.viewmodel.ProgressState;

import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.CountHolder;
import com.weldatro.utils.data.LoginHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectedFragment extends Fragment implements TextWatcher {
    private SearchScreenBinding binding;
    private List<PojoLoginData> connectedUsers = new ArrayList<>();
    private BabblerAdapter2 connectedAdapter;
    /**
     * A Boolean object that stays null when there are no arguments.
     */
    private Boolean userOrFriend;

    @SuppressLint("ClickableViewAccessibility")
    private void setupList() {
        binding.setViewModel(new ProgressState(getActivity()));
        binding.executePendingBindings();
        Bundle bundle = getArguments();
        // The arguments are parsed only while no adapter exists, meaning the first time a view is
        // created. A recreated view keeps the list already in memory, including changes made by
        // events.
        if (bundle != null && connectedAdapter == null) {
            connectedUsers = new Gson().fromJson(bundle.getString("connected_list"), new TypeToken<List<PojoLoginData>>() {
            }.getType());
            userOrFriend = bundle.getBoolean("user_or_friend");
        }
        binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        connectedAdapter = new BabblerAdapter2(getActivity(), connectedUsers, getResources().getString(R.string.connected), getFragmentManager(), userOrFriend);
        binding.resultList.setAdapter(connectedAdapter);
        // The view model's visibility is VISIBLE only when there is at least one user.
        if (connectedUsers.size() != 0) {
            binding.getViewModel().visibility.set(View.VISIBLE);
        } else {
            binding.getViewModel().visibility.set(View.GONE);
        }
        binding.inputField.addTextChangedListener(this);
        // Focusing the field gives the adapter the full list again through setAllBabblers.
        binding.inputField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                connectedAdapter.setAllBabblers(connectedUsers);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connected, container, false);
        view = binding.getRoot();
        setupList();
        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs on every keystroke with the text lowercased in the default locale.
        String searchText = binding.inputField.getText().toString().toLowerCase(Locale.getDefault());
        connectedAdapter.filter(searchText);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder countHolder) {
        // The loop scans from the end and stops after the first removal, so at most one entry goes
        // per event.
        for (int i = connectedUsers.size() - 1; i >= 0; i--) {
            if (connectedUsers.get(i).getUserId().equals(countHolder.value)) {
                connectedUsers.remove(i);
                break;
            }
        }
        connectedAdapter.setBabblers(connectedUsers);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginHolder holder) {
        PojoLoginData user = holder.model;
        boolean isPresent = false;
        int pos = 0;
        // Users are matched by userId. A new id is appended, while a known id only has its status
        // overwritten.
        for (int i = 0; i < connectedUsers.size(); i++) {
            if (connectedUsers.get(i).getUserId().equals(holder.model.getUserId())) {
                isPresent = true;
                pos = i;
                break;
            }
        }
        if (!isPresent) {
            connectedUsers.add(user);
        } else {
            connectedUsers.get(pos).setStatus(holder.model.getStatus());
        }
        connectedAdapter.setBabblers(connectedUsers);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because onStart runs each time the fragment restarts, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
}
