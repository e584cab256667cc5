/*
 * Shows a searchable list of users decoded from a JSON fragment argument and keeps it current
 * through EventBus events. onCreateView inflates the binding and calls setupViews, which parses
 * the argument, builds the adapter and shows the list area only when the list has entries. Typing
 * filters the adapter by the lowercased input, and focusing the input gives the adapter the full
 * list again. CountHolder events remove a user and LoginHolder events update a status on the main
 * thread, between registration in onStart and unregistration in onDestroy.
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

import app.ui.binding.ChatInputBinding;
import app.ui.adapter.BabblerAdapter2;
import app.viewmodel.LoadingViewModel;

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

public class BabblersFragment extends Fragment implements TextWatcher {

    private ChatInputBinding binding;

    /**
     * Starts empty so the size check and event handlers work even without arguments; the parsed
     * list replaces it when arguments exist.
     */
    private List<PojoLoginData> babblers;
    private BabblerAdapter2 adapter;
    private Boolean isUserOrFriend;

    public BabblersFragment() {
        babblers = new ArrayList<>();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {

        LoadingViewModel vm = new LoadingViewModel(getActivity());
        binding.setViewModel(vm);
        binding.executePendingBindings();

        Bundle args = getArguments();

        // Because of the adapter == null guard, the argument JSON is parsed only on the first view
        // creation; a rebuilt view reuses the list already held, including removals and status
        // changes from events.
        if (args != null && adapter == null) {
            Gson gson = new Gson();
            String data = args.getString("babblers_list");
            babblers = gson.fromJson(data, new TypeToken<List<PojoLoginData>>() {
            }.getType());

            isUserOrFriend = args.getBoolean("user_or_friend");
        }

        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BabblerAdapter2(getActivity(), babblers, getResources().getString(R.string.babblers), getFragmentManager(), isUserOrFriend);
        binding.messageList.setAdapter(adapter);

        // An empty list sets the view model's visibility to GONE, and any other size sets it to
        // VISIBLE.
        if (babblers.size() != 0) {
            binding.getViewModel().visibility.set(View.VISIBLE);
        } else {
            binding.getViewModel().visibility.set(View.GONE);
        }

        binding.messageInput.addTextChangedListener(this);
        // Gaining focus resets the adapter to the whole list, which drops any earlier filter until
        // the next keystroke.
        binding.messageInput.setOnFocusChangeListener((view, hasfocus) -> {
            if (hasfocus) {
                adapter.setAllBabblers(babblers);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Reads the whole field rather than the changed slice, so typing "Al" filters by "al".
        String filter = binding.messageInput.getText().toString().toLowerCase(Locale.getDefault());
        adapter.filter(filter);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_babblers, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountHolder event) {

        // Scans from the end and stops at the first hit, so only the last entry whose user id
        // equals the event value is removed.
        for (int i = babblers.size() - 1; i >= 0; i--) {
            if (babblers.get(i).getUserId().equals(event.value)) {
                babblers.remove(i);
                break;
            }
        }

        adapter.setBabblers(babblers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginHolder event) {
        PojoLoginData user = event.model;

            // Only the first entry with a matching user id gets the new status; the adapter is
            // refreshed even when nothing matches.
            for (int i = 0; i < babblers.size(); i++) {
                if (babblers.get(i).getUserId().equals(user.getUserId())) {
                    babblers.get(i).setStatus(user.getStatus());
                    break;
                }
            }

            adapter.setBabblers(babblers);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
