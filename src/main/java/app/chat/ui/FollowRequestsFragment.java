/*
 * Lists pending follow requests decoded from a JSON argument, filters them by typed text and
 * appends requests that arrive as EventBus events. setupViews attaches the presenter, the text
 * watcher and the click listener, builds the adapter, gives it the parsed list and then sets the
 * adapter as the presenter's listener. Each text change either filters by the lowercased input and
 * shows the clear button, or resets the filter and hides it. The fragment receives
 * BabbleRequestEvent between registration in onStart and unregistration in onDestroy.
 */
package app.chat.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RecyclerLottieBinding;
import app.ui.adapter.BabbleRequestAdapter;
import app.viewmodel.FollowResponsePresenter;

import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.BabbleRequestEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowRequestsFragment extends Fragment implements TextWatcher, View.OnClickListener {

    private List<PojoLoginData> requests;
    private RecyclerLottieBinding binding;
    private BabbleRequestAdapter adapter;

    public FollowRequestsFragment() {
        requests = new ArrayList<>();
    }

    private void setupViews() {

        FollowResponsePresenter presenter = new FollowResponsePresenter(getActivity(), getFragmentManager());
        binding.setViewModel(presenter);
        binding.executePendingBindings();
        binding.inputField.addTextChangedListener(this);
        binding.sendButton.setOnClickListener(this);

        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built around the initial empty list; the parsed list reaches it
        // afterwards through setRequests.
        adapter = new BabbleRequestAdapter(getActivity(), requests, getFragmentManager(), binding);
        binding.messageList.setAdapter(adapter);

        Bundle args = getArguments();

        // Without arguments the field keeps its empty list, and the adapter still receives that
        // list below.
        if (args != null) {
            requests = new Gson().fromJson(args.getString("follow_request_list"), new TypeToken<List<PojoLoginData>>() {
            }.getType());
        }

        adapter.setRequests(requests);
        // The presenter gets the adapter as its listener only after the adapter holds the request
        // list.
        presenter.setListener(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Non-empty text filters and shows the clear button; deleting back to empty resets the
        // filter and hides the clear button.
        if (binding.inputField.getText().toString().length() != 0) {

            binding.sendButton.setVisibility(View.VISIBLE);

            String filter = binding.inputField.getText().toString().toLowerCase(Locale.getDefault());
            adapter.filter(filter);
        } else {
            binding.sendButton.setVisibility(View.GONE);
            adapter.filter("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // This clears the field, the filter and the button; setText("") also triggers
            // onTextChanged, which takes the same empty-text branch.
            case R.id.ibCross:

                binding.sendButton.setVisibility(View.GONE);
                binding.inputField.setText("");
                adapter.filter("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ba_bble_requests, container, false);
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
    public void onMessageEvent(BabbleRequestEvent event) {
        // Builds an entry from the event fields and appends it at the end. No id check is made, so
        // a repeated event adds a second entry, and the whole list is handed back to the adapter.
        PojoLoginData request = new PojoLoginData();

        request.setFullName(event.fullName);
        request.setUserName(event.userName);
        request.setRequestId(event.requestId);
        request.setUserId(event.userId);
        request.setProfilePic(event.profilePic);

        requests.add(request);
        adapter.setRequests(requests);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
