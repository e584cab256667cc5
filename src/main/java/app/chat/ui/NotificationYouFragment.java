/*
 * Shows the user's notification list, which the FollowRequestsPresenter loads and passes back
 * through onRequestsLoaded. Loaded items are filtered and sorted newest first before the adapter
 * gets them. EventBus events then remove a request, add one or reload the list while the fragment
 * is registered.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ListEmptyBinding;
import app.ui.adapter.FollowListAdapter;
import app.viewmodel.FollowRequestsPresenter;

import com.weldatro.R;
import com.weldatro.model.NotificationItem;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.BabbleRequestEvent;
import com.weldatro.utils.data.NamedCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationYouFragment extends Fragment implements FollowRequestsPresenter.FollowRequestsListener {
  private ListEmptyBinding binding;
  private FollowListAdapter adapter;
  private List<NotificationItem> notifications = new ArrayList<>();

  private void setupList() {
    // Uses the activity's support fragment manager for both the presenter and the adapter, so the
    // fragment must be attached when this runs.
    FollowRequestsPresenter presenter = new FollowRequestsPresenter(this, getActivity(),
        getActivity().getSupportFragmentManager());
    binding.setViewModel(presenter);
    binding.executePendingBindings();
    binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new FollowListAdapter(getActivity(), notifications, getActivity().getSupportFragmentManager());
    binding.recyclerList.setAdapter(adapter);
    // The first load passes true; event-driven reloads pass false.
    binding.getViewModel().loadRequestList(binding.animationLoading, true);
    binding.getViewModel().refreshRequestCount();
  }

  @Override
  public void onRequestsLoaded(List<NotificationItem> requests) {
    // Leave out items whose type is "14", newest first
    List<NotificationItem> studentList2 = new ArrayList<>();
    for (NotificationItem student : requests) {
      if (student.getNotification().getType().toString().equals("14")) {
        studentList2.add(student);
      }
    }
    // Filters the list the presenter passed in, so that same object, without the type 14 items,
    // becomes notifications.
    requests.removeAll(studentList2);
    notifications = requests;
    Collections.sort(requests,
        (request1, request2) -> request2.getCreatedAt().compareTo(request1.getCreatedAt()));
    adapter.setItems(notifications);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_you, container, false);
    View v = binding.getRoot();
    setupList();
    return v;
  }

  @Override
  public void onDestroy() {
    // Pairs with the guarded registration in onStart, so the fragment stays subscribed while it is
    // stopped.
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NamedCount event) {
    // Dispatches on the event name. Any other name is ignored.
    if (event.name.equals("update_babble_request")) {
      binding.getViewModel().removeRequest(event.count);
    } else if (event.name.equals("update_notification")) {
      binding.getViewModel().loadRequestList(binding.animationLoading, false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(BabbleRequestEvent event) {
    // Builds a request user from the event, parsing requestId and userId into integers. It then
    // adds the request and reloads the list so the shown items match the server.
    PojoLoginData user = new PojoLoginData();
    user.setFullName(event.fullName);
    user.setUserName(event.userName);
    user.setRequestId(Integer.valueOf(event.requestId));
    user.setUserId(Integer.valueOf(event.userId));
    user.setProfilePic(event.profilePic);
    binding.getViewModel().addRequest(user);
    binding.getViewModel().loadRequestList(binding.animationLoading, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registers only once, since EventBus throws if the same subscriber is registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
}
