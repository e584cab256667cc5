/*
 * Bottom sheet listing who has read a chat message and who has only received it, built from a JSON
 * list of MessageStatus records passed in the arguments. setupDialog inflates the layout, hooks
 * the sheet behavior and then calls initViews. initViews reads the arguments and calls
 * populateLists to split the statuses into the two lists. After onStart it listens on the default
 * EventBus for TextMessage and TextPairMessage events, updates recipients in the Realm store,
 * rebuilds the status list from the stored message and repopulates. On destroy it posts an
 * update_chat_message event and unregisters.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.TwoRecyclerBinding;
import app.ui.adapter.ConversationListAdapter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.MessageStatus;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.NamedCount;
import com.weldatro.utils.data.TextMessage;
import com.weldatro.utils.data.TextPairMessage;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageReadByFragment extends BottomSheetDialogFragment {
    private TwoRecyclerBinding binding;
    private RealmDataStore realm;
    private View bottomSheet;
    private PojoLoginData currentUser;
    /**
     * Starts empty, so populateLists does nothing when no arguments were passed; it is later
     * replaced by the Gson result or by the stored message's statuses.
     */
    private List<MessageStatus> statusList = new ArrayList<>();
    private ConversationListAdapter readAdapter;
    private ConversationListAdapter deliveredAdapter;
    private String friendId = "";
    /**
     * Split from the comma-separated friend_id argument; its length is compared with the number of
     * read statuses in populateLists.
     */
    private String[] friendIds;
    private String messageId = "";

    private void initViews() {
        this.realm = RealmDataStore.getInstance();
        this.currentUser = this.realm.getCurrentUserData();
        this.binding.listTwo.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.binding.listOne.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.friendId = bundle.getString("friend_id");
            // friend_id is expected as a comma-separated id list, so "12,34,56" gives three
            // entries.
            this.friendIds = this.friendId.split(",");
            ArrayUtils.removeElement(this.friendIds, this.currentUser.getUserId());
            bundle.getString("conversation_id");
            this.messageId = bundle.getString("message_id");
            // message_status holds a JSON array, which Gson turns into a MessageStatus list
            // through the TypeToken's generic type.
            this.statusList = (List) new Gson().fromJson(bundle.getString("message_status"), new TypeToken<List<MessageStatus>>() {
            }.getType());
        }
        populateLists();
    }

    private void populateLists() {
        // A null or empty list leaves the lists and images as they were inflated.
        if (this.statusList != null && this.statusList.size() != 0) {
            List<MessageStatus> arr1 = new ArrayList<>();
            List<MessageStatus> arr2 = new ArrayList<>();
            // Sorts by status, highest first, so read (2) entries come before delivered (1) ones;
            // the sort is stable, so equal statuses keep their incoming order.
            Collections.sort(this.statusList, (first, second) -> second.getMessageStatus().compareTo(first.getMessageStatus()));
            // status 2 goes to the read list, status 1 to the delivered list
            int handshakeCount = 0;
            for (int i = 0; i < this.statusList.size(); i++) {
                // Statuses other than 1 or 2 go into neither list.
                if (this.statusList.get(i).getMessageStatus().intValue() == 2) {
                    arr1.add(this.statusList.get(i));
                    handshakeCount++;
                }
            }
            for (int i2 = 0; i2 < this.statusList.size(); i2++) {
                if (this.statusList.get(i2).getMessageStatus().intValue() == 1) {
                    arr2.add(this.statusList.get(i2));
                }
            }
            // Delivered entries fill listOne and hide imageTwo; with no delivered entries, listOne
            // is hidden and imageTwo is shown.
            if (arr2.size() != 0) {
                this.binding.imageTwo.setVisibility(8);
                this.binding.listOne.setVisibility(0);
                this.deliveredAdapter = new ConversationListAdapter(getActivity(), arr2, false);
                this.binding.listOne.setAdapter(this.deliveredAdapter);
            } else {
                this.binding.listOne.setVisibility(8);
                this.binding.imageTwo.setVisibility(0);
            }
            if (arr1.size() != 0) {
                this.binding.imageOne.setVisibility(8);
                this.readAdapter = new ConversationListAdapter(getActivity(), arr1, true);
                this.binding.listTwo.setAdapter(this.readAdapter);
                // When every friend id has a read status, for example three ids and three status-2
                // entries, listOne is hidden and imageTwo shown, even if listOne was filled above.
                if (this.friendIds.length == handshakeCount) {
                    this.binding.imageTwo.setVisibility(0);
                    this.binding.listOne.setVisibility(8);
                    return;
                }
                return;
            }
            // Reached only when there are no read entries; imageOne is shown in place of the read
            // list.
            this.binding.imageOne.setVisibility(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new NamedCount("update_chat_message", 0));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextMessage event) {
        // For a TextMessage from another user, event.text and the sender id go to
        // updateMessageRecipient with true; the user's own messages skip the update but still
        // refresh the lists.
        String sentBy = String.valueOf(event.message.getSenderId());
        if (!sentBy.equals(this.currentUser.getUserId().toString())) {
            this.realm.updateMessageRecipient(event.text, sentBy, true);
        }
        // Statuses are rebuilt from the stored record for messageId, so after any event the lists
        // follow the Realm data rather than the original arguments.
        ConversationMessage2 usermessage = this.realm.buildMessageDetail(this.messageId);
        this.statusList = new ArrayList();
        this.statusList = usermessage.getStatus();
        populateLists();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextPairMessage event) {
        String currentId = this.currentUser.getUserId().toString();
        if (!event.first.equals(currentId)) {
            // event.second is a comma-separated id list; each id is updated against the
            // event.first user with false.
            for (String userId : event.second.split(",")) {
                this.realm.updateMessageRecipient(userId, event.first, false);
            }
        }
        ConversationMessage2 usermessage = this.realm.buildMessageDetail(this.messageId);
        this.statusList = new ArrayList();
        this.statusList = usermessage.getStatus();
        populateLists();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second registration when onStart runs again after onStop, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        this.binding = (TwoRecyclerBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_message_read_by_and_delivered_to, null, false);
        View contentView = this.binding.getRoot();
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // State 5 is BottomSheetBehavior.STATE_HIDDEN, which dismisses the fragment;
                    // state 3 is STATE_EXPANDED, where the sheet is laid out and redrawn again.
                    if (newState == 5) {
                        MessageReadByFragment.this.dismiss();
                    }
                    if (newState == 3) {
                        bottomSheet.requestLayout();
                        bottomSheet.invalidate();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
            this.bottomSheet = getDialog().getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(this.bottomSheet).setHideable(false);
        }
        // initViews runs last because it needs the binding inflated above.
        initViews();
    }
}
