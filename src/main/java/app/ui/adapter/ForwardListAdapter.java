/*
 * Builds the forward-target list for ForwardToActivity as one flat run of rows: starred chats
 * first, then conversations, then babblers, with a section header shown on the first row of each
 * non-empty run. Every index is worked out from the current sizes of the three visible lists,
 * which filter() rebuilds from their unfiltered copies. Conversation picks are kept as id strings
 * in selectedIds, while babbler picks are kept as flags on the Participant objects themselves.
 * Each tap adjusts the activity's shared clickCount, which is checked against the configured
 * forward limit, and then passes the current selection back to the activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseUserListBinding;
import app.ui.binding.AddParticipantBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.Conversation;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Participant;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.ForwardToActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists starred chats, then conversations, then babblers that a message can be forwarded to.
 */
public class ForwardListAdapter extends RecyclerView.Adapter<ForwardListAdapter.ForwardViewHolder> {

    /**
     * Visible babblers, narrowed by filter(); they are the same Participant objects held in
     * allFriends, so selection flags set on them are shared.
     */
    private List<Participant> friends = new ArrayList<>();
    /**
     * Unfiltered copy of the babblers taken in the constructor and in setFriends; filter() rebuilds
     * the visible list from it.
     */
    private List<Participant> allFriends = new ArrayList<>();
    /**
     * Visible conversations. The constructor aliases the caller's list, and filter() replaces it
     * with a new list on every call.
     */
    private List<Conversation> groups = new ArrayList<>();
    /**
     * Unfiltered copy of the conversations, filled once in the constructor and read by filter().
     */
    private List<Conversation> allGroups = new ArrayList<>();
    /**
     * Visible starred chats. It stays empty until setStarred is called, so by default there is no
     * starred section.
     */
    private List<Conversation> starred = new ArrayList<>();
    /**
     * Unfiltered copy of the starred chats, replaced by setStarred and read by filter().
     */
    private List<Conversation> allStarred = new ArrayList<>();
    /**
     * Conversation ids, stored as strings, for both starred chats and conversations. Because the
     * two sections share this list, a chat whose id appears in both shows as ticked in both.
     */
    private List<String> selectedIds = new ArrayList<>();
    private Context context;

    /**
     * Store used to turn a one-to-one conversation into the other party's UserDeviceInfo, which
     * gives its name and picture.
     */
    private RealmDataStore userStore;
    /**
     * Read once in the constructor. Its user id decides which side of a conversation is the other
     * party, and its config supplies the forward limit.
     */
    private PojoLoginData loginData;
    /**
     * Same object as context. Selection changes are reported through it.
     */
    private ForwardToActivity forwardActivity;

    /**
     * The activity is kept twice, as a Context and as ForwardToActivity; the click handler reads
     * and writes its clickCount directly.
     */
    public ForwardListAdapter(ForwardToActivity context, List<Conversation> groupModels,
                              List<Participant> models, BaseUserListBinding binding) {
        this.forwardActivity = context;
        this.context = context;
        // friends and groups keep the caller's own lists, while allFriends and allGroups hold
        // separate copies that filter() can rebuild from.
        this.friends = models;
        this.groups = groupModels;
        allFriends.addAll(models);
        allGroups.addAll(groupModels);
        // The store and the login data are fetched only here, so loginData is the value at
        // construction time.
        userStore = RealmDataStore.getInstance();
        loginData = userStore.getCurrentUserData();
        Typeface.createFromAsset(this.context.getAssets(), "fonts/Montserrat-Italic.ttf");
        Typeface.createFromAsset(this.context.getAssets(), "fonts/Montserrat-Regular.ttf");
    }

    /**
     * There is only one view type. Headers are not separate rows but a divider inside the first
     * item of each section.
     */
    @Override
    public ForwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddParticipantBinding binding = AddParticipantBinding.inflate(LayoutInflater.from(context), parent, false);
        ForwardViewHolder itemViewHolder = new ForwardViewHolder(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ForwardViewHolder holder, final int position) {
        // Headers sit at section starts. For example, with 2 starred, 3 conversations and 4
        // babblers, position 0 gets the starred label, position 2 gets conversations and position
        // 5 gets babblers. Every other row hides the divider and the status text.
        if (starred.size() != 0) {

            if (position == 0) {
                TextView label = holder.binding.divider.findViewById(R.id.tVnameInitial);
                label.setText(context.getString(R.string.star_chat));
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else if (starred.size() == position) {
                TextView label = holder.binding.divider.findViewById(R.id.tVnameInitial);
                label.setText(context.getString(R.string.conversations));
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else if ((starred.size() + groups.size()) == position) {
                TextView label = holder.binding.divider.findViewById(R.id.tVnameInitial);
                label.setText(context.getString(R.string.babblers));
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else {
                holder.binding.divider.setVisibility(View.GONE);
                holder.binding.statusText.setVisibility(View.GONE);
            }
        } else {

            // With no starred chats, conversations start at position 0 and babblers start at
            // groups.size().
            if (position == 0) {
                TextView label = holder.binding.divider.findViewById(R.id.tVnameInitial);
                label.setText(context.getString(R.string.conversations));
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else if (groups.size() == position) {
                TextView label = holder.binding.divider.findViewById(R.id.tVnameInitial);
                label.setText(context.getString(R.string.babblers));
                holder.binding.divider.setVisibility(View.VISIBLE);
            } else {
                holder.binding.divider.setVisibility(View.GONE);
                holder.binding.statusText.setVisibility(View.GONE);
            }
        }

        // The content branch follows the same layout: positions below starred.size() are starred
        // chats, the next groups.size() positions are conversations, and the rest are babblers.
        if ((starred.size() != 0) && (starred.size() > position)) {

            Conversation groups = starred.get(position);
            // An isGroup of "1" uses the conversation's own picture and decoded name. Any other
            // value is treated as one-to-one and shown as the other party.
            if (groups.getIsGroup().equals("1")) {
                if (groups.getConversationImage() != null) {
                    holder.binding.phoneText.setVisibility(View.GONE);
                    holder.binding.avatarImage.setImageURI(groups.getConversationImage());
                } else {
                    holder.binding.phoneText.setVisibility(View.VISIBLE);
                    try {
                        // With no picture, the first non-emoji character of the decoded name is
                        // the avatar text. Any exception here is only logged.
                        holder.binding.phoneText.setText(AppUtils.getFirstNonEmojiChar(AppUtils.decodeString(groups.getConversationName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clearing the URI and setting a placeholder stops a recycled row from showing
                    // the previous item's image.
                    holder.binding.avatarImage.setImageURI("");
                    holder.binding.avatarImage.getHierarchy().setPlaceholderImage(context.getResources()
                            .getDrawable(R.drawable.bg_group_placeholder));
                }
                holder.binding.secondLayout.setAlpha(1f);
                holder.binding.nameText.setText(AppUtils.decodeString(groups.getConversationName()));
            } else {
                UserDeviceInfo friends;
                // If the current user is the conversation's userId, the other party is friendId.
                // Otherwise the other party is userId.
                if (loginData.getUserId().toString().equals(groups.getUserId().toString())) {
                    friends = userStore.buildUserInfo(groups.getFriendId());
                } else {
                    friends = userStore.buildUserInfo(groups.getUserId().toString());
                }
                if (friends.getProfilePic() != null) {
                    holder.binding.phoneText.setVisibility(View.GONE);
                    holder.binding.avatarImage.setImageURI(friends.getProfilePic());
                } else {
                    holder.binding.phoneText.setVisibility(View.VISIBLE);
                    try {
                        // substring(0, 1) throws on an empty or null name. The catch only logs it.
                        holder.binding.phoneText.setText(friends.getFullName().substring(0, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.binding.avatarImage.setImageURI("");
                    holder.binding.avatarImage.getHierarchy().setPlaceholderImage(context.getResources()
                            .getDrawable(R.drawable.bg_single_placeholder));
                }
                holder.binding.secondLayout.setAlpha(1.0f);
                holder.binding.nameText.setText(friends.getFullName());
            }
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.VISIBLE);
            holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
            // The tick is set to unselected first, then to selected if this conversation's id is
            // found in selectedIds by a linear scan.
            for (int i = 0; i < selectedIds.size(); i++) {
                if (String.valueOf(groups.getConversationId()).equals((selectedIds.get(i)).toString())) {
                    holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
                    break;
                }
            }

        } else if ((starred.size() + groups.size()) > position) {
            // Conversation index is position minus the starred count. In the 2/3/4 example,
            // position 3 maps to groups.get(1).
            Conversation groupModel = null;
            if (starred.size() != 0) {
                groupModel = groups.get(position - starred.size());
            } else {
                groupModel = groups.get(position);
            }
            // Same rendering as the starred branch, applied to a conversation row.
            if (groupModel.getIsGroup().equals("1")) {
                if (groupModel.getConversationImage() != null) {
                    holder.binding.phoneText.setVisibility(View.GONE);
                    holder.binding.avatarImage.setImageURI(groupModel.getConversationImage());
                } else {
                    holder.binding.phoneText.setVisibility(View.VISIBLE);
                    try {
                        holder.binding.phoneText.setText(AppUtils.getFirstNonEmojiChar(AppUtils.decodeString(groupModel.getConversationName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.binding.avatarImage.setImageURI("");
                    holder.binding.avatarImage.getHierarchy().setPlaceholderImage(context.getResources()
                            .getDrawable(R.drawable.bg_group_placeholder));
                }
                holder.binding.secondLayout.setAlpha(1f);
                holder.binding.nameText.setText(AppUtils.decodeString(groupModel.getConversationName()));
            } else {
                UserDeviceInfo friends;
                // Picks the other party the same way as the starred branch.
                if (loginData.getUserId().toString().equals(groupModel.getUserId().toString())) {
                    friends = userStore.buildUserInfo(groupModel.getFriendId());
                } else {
                    friends = userStore.buildUserInfo(groupModel.getUserId().toString());
                }
                if (friends.getProfilePic() != null) {
                    holder.binding.phoneText.setVisibility(View.GONE);
                    holder.binding.avatarImage.setImageURI(friends.getProfilePic());
                } else {
                    holder.binding.phoneText.setVisibility(View.VISIBLE);
                    try {
                        holder.binding.phoneText.setText(friends.getFullName().substring(0, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.binding.avatarImage.setImageURI("");
                    holder.binding.avatarImage.getHierarchy().setPlaceholderImage(context.getResources()
                            .getDrawable(R.drawable.bg_single_placeholder));
                }
                holder.binding.secondLayout.setAlpha(1.0f);
                holder.binding.nameText.setText(friends.getFullName());
            }
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.VISIBLE);
            holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
            // Uses the same selectedIds scan as the starred rows, so a conversation is ticked
            // wherever its id occurs.
            for (int j = 0; j < selectedIds.size(); j++) {
                if (String.valueOf(groupModel.getConversationId()).equals((selectedIds.get(j)).toString())) {
                    holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
                    break;
                }
            }
        } else {
            Participant friend = null;
            if (starred.size() != 0) {
                // Babbler index is position minus both earlier sections. In the 2/3/4 example,
                // position 7 maps to friends.get(2).
                friend = friends.get(position - (groups.size() + starred.size()));
            } else {
                friend = friends.get(position - groups.size());
            }
            if (friend.getProfilePic() != null) {
                holder.binding.phoneText.setVisibility(View.GONE);
                holder.binding.avatarImage.setImageURI(friend.getProfilePic());
            } else {
                holder.binding.phoneText.setVisibility(View.VISIBLE);
                // An empty or null full name shows no initial.
                String fullName = friend.getFullName();
                holder.binding.phoneText.setText(fullName == null || fullName.isEmpty() ? "" : fullName.substring(0, 1));
                holder.binding.avatarImage.setImageURI("");
                holder.binding.avatarImage.getHierarchy().setPlaceholderImage(context.getResources()
                        .getDrawable(R.drawable.bg_single_placeholder));
            }

            // A blocked babbler (isBlocked equal to 1) is drawn at half opacity with the blocked
            // label in place of its name. The click handler still lets it be selected.
            if (friend.getIsBlocked() != null && friend.getIsBlocked() == 1) {
                holder.binding.secondLayout.setAlpha(0.5f);
                holder.binding.nameText.setText(context.getString(R.string.blocked_tab_to_unblock));
            } else {
                holder.binding.secondLayout.setAlpha(1f);
                holder.binding.nameText.setText(friend.getFullName());
            }
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.VISIBLE);
            // Babbler ticks come from the Participant's own flag, not from selectedIds.
            if (!friend.isSelected()) {
                holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
            } else {
                holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
            }

        }

        // The listener uses the position captured when this row was bound, together with the list
        // sizes at the moment of the tap.
        holder.binding.secondLayout.setOnClickListener(view -> {

            // Tapping a starred chat toggles its conversation id in selectedIds. userName is
            // worked out first so the activity can be told which name was added or removed.
            if ((starred.size() != 0) && (starred.size() > position)) {

                boolean exists = false;
                String userName = "";
                if (starred.get(position).getIsGroup().equals("1")) {
                    userName = starred.get(position).getConversationName();
                } else {
                    UserDeviceInfo friend;
                    if (loginData.getUserId().toString().equals(starred.get(position).getUserId().toString())) {
                        friend = userStore.buildUserInfo(starred.get(position).getFriendId());
                    } else {
                        friend = userStore.buildUserInfo(starred.get(position).getUserId().toString());
                    }
                    userName = friend.getFullName();
                }

                // If the id is already selected, it is removed, the count drops, and the loop
                // stops at that first match.
                for (int j = 0; j < selectedIds.size(); j++) {
                    if ((selectedIds.get(j)).equals(String.valueOf(starred.get(position).getConversationId()))) {
                        exists = true;
                        selectedIds.remove(String.valueOf(starred.get(position).getConversationId()));
                        ((ForwardToActivity) context).clickCount--;
                        forwardActivity.updateSelection(userName, false);
                        break;
                    }
                }
                // Deselecting is always allowed, but adding stops once clickCount reaches the
                // configured maximum. For example, with a maximum of 5 and 5 picks already made,
                // the tap does nothing and the row is not refreshed.
                if (!exists) {
                    //If the selection limit from the config is reached, stop
                    if (loginData.getConfig().getMaxForwards() <= ((ForwardToActivity) context).clickCount) {
                        return;
                    }
                    //Add selectedGroups
                    selectedIds.add(String.valueOf(starred.get(position).getConversationId()));
                    ((ForwardToActivity) context).clickCount++;
                    forwardActivity.updateSelection(userName, true);
                }
            } else if ((starred.size() + groups.size()) > position) {

                // Same toggle for a conversation row, indexed as position minus the starred count.
                boolean exists = false;
                String userName = "";
                if (groups.get(position - starred.size()).getIsGroup().equals("1")) {
                    userName = groups.get(position - starred.size()).getConversationName();
                } else {
                    UserDeviceInfo friend;
                    if (loginData.getUserId().toString().equals(groups.get(position - starred.size()).getUserId().toString())) {
                        friend = userStore.buildUserInfo(groups.get(position - starred.size()).getFriendId());
                    } else {
                        friend = userStore.buildUserInfo(groups.get(position - starred.size()).getUserId().toString());
                    }
                    userName = friend.getFullName();
                }

                for (int j = 0; j < selectedIds.size(); j++) {
                    if ((selectedIds.get(j)).equals(String.valueOf(groups.get(position - starred.size()).getConversationId()))) {
                        exists = true;
                        selectedIds.remove(String.valueOf(groups.get(position - starred.size()).getConversationId()));
                        ((ForwardToActivity) context).clickCount--;
                        forwardActivity.updateSelection(userName, false);
                        break;
                    }
                }
                if (!exists) {
                    //If the selection limit from the config is reached, stop
                    if (loginData.getConfig().getMaxForwards() <= ((ForwardToActivity) context).clickCount) {
                        return;
                    }
                    //Add selectedGroups
                    selectedIds.add(String.valueOf(groups.get(position - starred.size()).getConversationId()));
                    ((ForwardToActivity) context).clickCount++;
                    forwardActivity.updateSelection(userName, true);
                }
            } else {

                // Babblers toggle their isSelected flag rather than selectedIds. They share the
                // same clickCount and the same limit.
                if (friends.get(position - (groups.size() + starred.size())).isSelected()) {
                    friends.get(position - (groups.size() + starred.size())).setSelected(false);
                    ((ForwardToActivity) context).clickCount--;
                    forwardActivity.updateSelection(friends.get(position - (groups.size() + starred.size())).getFullName(), false);
                } else {
                    //If the selection limit from the config is reached, stop
                    if (loginData.getConfig().getMaxForwards() <= ((ForwardToActivity) context).clickCount) {
                        return;
                    }
                    friends.get(position - (groups.size() + starred.size())).setSelected(true);
                    ((ForwardToActivity) context).clickCount++;
                    forwardActivity.updateSelection(friends.get(position - (groups.size() + starred.size())).getFullName(), true);
                }
            }
            // Rebinding only this row is enough to redraw its tick.
            notifyItemChanged(position);
            // The activity receives the unfiltered babbler list plus the id list; selected babblers
            // are read from their flags.
            forwardActivity.setSelectedItems(allFriends, selectedIds);
        });

    }

    /**
     * Holds the inflated row binding that onBindViewHolder writes to.
     */
    public class ForwardViewHolder extends RecyclerView.ViewHolder {
        private AddParticipantBinding binding;

        public ForwardViewHolder(AddParticipantBinding v) {
            super(v.getRoot());
            this.binding = v;
        }
    }

    /**
     * Matching is a case-insensitive substring test in the default locale. Babblers match on their
     * full name, and conversations match on the group name or the other party's full name.
     */
    public void filter(String text) {

        text = text.toLowerCase(Locale.getDefault());
        // friends is cleared in place, which empties the list that was passed to the
        // constructor, while groups and starred get fresh lists.
        friends.clear();
        groups = new ArrayList<>();
        starred = new ArrayList<>();
        // Empty text restores all three sections in full.
        if (text.length() == 0) {
            groups.addAll(allGroups);
            friends.addAll(allFriends);
            starred.addAll(allStarred);
        } else {
            // Babblers with a null full name never match non-empty text.
            for (Participant group : allFriends) {
                if (group.getFullName() != null && group.getFullName().toLowerCase(Locale.getDefault()).contains(text)) {
                    friends.add(group);
                }
            }

            // If looking up the other party throws, userName stays "", which cannot contain
            // non-empty text, so that conversation is dropped.
            for (Conversation groupChat : allGroups) {
                String userName = "";
                if (groupChat.getIsGroup().equals("1")) {
                    userName = groupChat.getConversationName();
                } else {
                    try {
                        UserDeviceInfo friend;
                        if (loginData.getUserId().toString().equals(groupChat.getUserId().toString())) {
                            friend = userStore.buildUserInfo(groupChat.getFriendId());
                        } else {
                            friend = userStore.buildUserInfo(groupChat.getUserId().toString());
                        }
                        userName = friend.getFullName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((userName != null) && (userName.toLowerCase().contains(text))) {
                    groups.add(groupChat);
                }
            }

            // Starred chats are matched the same way as conversations.
            for (Conversation starChat : allStarred) {
                String userName = "";
                if (starChat.getIsGroup().equals("1")) {
                    userName = starChat.getConversationName();
                } else {
                    try {
                        UserDeviceInfo friend;
                        if (loginData.getUserId().toString().equals(starChat.getUserId().toString())) {
                            friend = userStore.buildUserInfo(starChat.getFriendId());
                        } else {
                            friend = userStore.buildUserInfo(starChat.getUserId().toString());
                        }
                        userName = friend.getFullName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ((userName != null) && (userName.toLowerCase().contains(text))) {
                    starred.add(starChat);
                }
            }
        }
        // A full refresh is needed because section sizes, and therefore every row's position, can
        // change.
        notifyDataSetChanged();
    }

    /**
     * allStarred is replaced with the given chats, so it stays the unfiltered list used by
     * filter().
     */
    public void setStarred(List<Conversation> models) {
        // The visible starred list aliases the given list, while allStarred holds its own copy.
        this.starred = models;
        allStarred.clear();
        allStarred.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * allFriends is replaced with the given babblers, so the next filter() call works from them;
     * the visible list is a copy, so filtering leaves the given list whole.
     */
    public void setFriends(List<Participant> models) {
        this.friends = new ArrayList<>(models);
        allFriends.clear();
        allFriends.addAll(models);
        notifyDataSetChanged();
    }


    /**
     * Total rows are the sum of the three visible sections. Headers add no rows.
     */
    @Override
    public int getItemCount() {
        return friends.size() + groups.size() + starred.size();
    }

}
