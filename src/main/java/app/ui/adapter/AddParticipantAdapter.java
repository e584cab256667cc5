/*
 * Lists participants in a RecyclerView for an AddParticipantActivity and changes each row's
 * controls by the selection mode string, which is compared with string resources on every bind and
 * click. Rows can send a follow request through the logging API, return an existing conversation
 * to the calling activity, or hand off to the IndexedContactsBinding view model to load
 * participants or offer to unblock. filterParticipants narrows the shown list from an unfiltered
 * copy. The SectionIndexer methods map the first letters of usernames to row positions for a
 * fast-scroll index.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SectionIndexer;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AddParticipantBinding;
import app.ui.binding.IndexedContactsBinding;
import app.common.ApiClient;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.Participant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.AddParticipantActivity;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddParticipantAdapter extends RecyclerView.Adapter<AddParticipantAdapter.AddParticipantViewHolder> implements SectionIndexer {

    /**
     * The list actually shown. After construction it is the caller's own list object, so
     * filterParticipants clears and refills that same list.
     */
    private List<Participant> participants = new ArrayList<>();
    private Context context;
    private Typeface italicFont, regularFont;
    private PojoLoginData loginData;
    private RealmDataStore realmHelper;
    /**
     * Compared against the new_conversation, add_participant_to_call, send_to and forward_to
     * string resources; any other value falls to the selectable-tick layout.
     */
    private String mode;
    /**
     * First row index of each section, filled by getSections in the same order as the section
     * letters it returns.
     */
    private ArrayList<Integer> sectionPositions;
    /**
     * Unfiltered copy that filterParticipants searches; it is filled by the constructor and setParticipants.
     */
    private List<Participant> allParticipants = new ArrayList<>();
    /**
     * Its view model loads participants when no conversation exists yet and shows the unblock
     * dialog for blocked rows.
     */
    private IndexedContactsBinding chatManager;
    private AddParticipantActivity activity;

    public AddParticipantAdapter(AddParticipantActivity addParticipantActivity, List<Participant> participantList, String selectionMode, IndexedContactsBinding chatManager, FragmentManager supportFragmentManager) {
        activity = addParticipantActivity;
        context = addParticipantActivity;
        participants = participantList;
        if (participantList != null)
            allParticipants.addAll(participantList);
        mode = selectionMode;
        this.chatManager = chatManager;
        realmHelper = RealmDataStore.getInstance();
        loginData = realmHelper.getCurrentUserData();
        // Both typefaces are loaded once per adapter; the italic one marks blocked rows and the
        // regular one is restored for the others.
        italicFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Italic.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
    }

    @Override
    public AddParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddParticipantViewHolder(AddParticipantBinding.inflate(LayoutInflater.from(context), parent, false));
    }
    /**
     * Follows the given participant and restyles the row's button once the server answers with
     * HTTP 200. The loader is shown before the call and hidden on both failure and response, so
     * any non-200 answer only hides the loader and leaves the button as it was.
     */
    private void sendFollowRequest(Participant item, Button button) {

        Map<String, String> map = new HashMap<>();
        final String appLang = loginData.getAppLanguage();
        // Only the part before the first comma of the app language is sent, e.g. "en,US" sends
        // "en".
        String[] params = appLang.split(",");

        map.put("follower_id", String.valueOf(item.getUserId()));
        map.put("language", params[0]);
        UserAccount account = realmHelper.getUserById(String.valueOf(loginData.getUserId()));
        // The public key is sent only when the stored account has a non-empty one.
        if (account.getKey() != null && !account.getKey().equals(""))
            map.put("public_key", account.getKey());
        AddParticipantActivity.selectionListener.onPairReceived("enable_loader", 0);
        ApiClient.getLoggingApiService().followUser(map).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                AddParticipantActivity.selectionListener.onPairReceived("disable_loader", 0);
            }

            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                AddParticipantActivity.selectionListener.onPairReceived("disable_loader", 0);
                int code = response.code();
                if (code == 200) {

                    button.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    button.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
                    // With privacy status 0 the button is hidden and follow status becomes 2;
                    // otherwise the label becomes requested and status 3. These are the same
                    // values onBindViewHolder reads when the row is bound again.
                    if (item.getPrivacyStatus() != null && item.getPrivacyStatus().intValue() == 0) {
                        button.setVisibility(View.GONE);
                        item.setFollowStatus(2);
                    } else {
                        button.setText(context.getString(R.string.requested));
                        item.setFollowStatus(3);
                    }


                }
            }
        });

    }


    @Override
    public void onBindViewHolder(AddParticipantViewHolder holder, int position) {

        Participant p = participants.get(position);

        holder.binding.nameText.setText(p.getUsername());

        // A missing picture shows the username's first character instead, so the username must be
        // non-null with at least one character.
        if (p.getProfilePic() != null) {
            holder.binding.phoneText.setVisibility(View.GONE);
            holder.binding.avatarImage.setImageURI(p.getProfilePic());
        } else {
            holder.binding.phoneText.setVisibility(View.VISIBLE);
            holder.binding.phoneText.setText(p.getUsername().substring(0, 1));
            holder.binding.avatarImage.setImageURI("");
        }
        // Block status 1 dims the row and replaces the status line with the unblock hint; other
        // values show the decoded status text or, without one, the default status.
        if (p.getBlockStatus() != null && p.getBlockStatus().intValue() == 1) {
            holder.binding.secondLayout.setAlpha(0.5f);
            holder.binding.statusText.setTypeface(italicFont);
            holder.binding.statusText.setText(context.getString(R.string.blocked_tab_to_unblock));

        } else {
            holder.binding.secondLayout.setAlpha(1f);
            holder.binding.statusText.setTypeface(regularFont);
            if (p.getStatus() != null)
                holder.binding.statusText.setText(AppUtils.decodeString(p.getStatus()));
            else
                holder.binding.statusText.setText(p.getDefaultStatus());
        }

        // Only this mode shows the follow button. Follow status values other than null, 1, 2 and 3
        // leave the button's visibility and label as the recycled view had them.
        if (mode.equals(context.getString(R.string.new_conversation))) {
            holder.binding.checkImage.setVisibility(View.GONE);
            // follow status: 2 hides the button, 3 shows it as requested, anything else offers to follow
            if (p.getFollowStatus() == null || p.getFollowStatus().intValue() == 1) {
                holder.binding.actionButton.setVisibility(View.VISIBLE);
                holder.binding.actionButton.setText(context.getString(R.string.babble));
                holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
                holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));

            } else if (p.getFollowStatus() != null && p.getFollowStatus().intValue() == 2) {
                holder.binding.actionButton.setVisibility(View.GONE);
            } else if (p.getFollowStatus() != null && p.getFollowStatus().intValue() == 3) {
                holder.binding.actionButton.setVisibility(View.VISIBLE);
                holder.binding.actionButton.setText(context.getString(R.string.requested));
                holder.binding.actionButton.setTextColor(context.getResources().getColor(R.color.colorHintText));
                holder.binding.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_outline_button));
            }
        } else if (mode.equals(context.getString(R.string.add_participant_to_call)) || mode.equals(context.getString(R.string.send_to))) {
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.GONE);
        } else if (mode.equals(context.getString(R.string.forward_to))) {
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.actionButton.setVisibility(View.GONE);
            holder.binding.checkImage.setVisibility(View.VISIBLE);
            // The remaining modes show a tick that reflects the participant's selected flag.
            if (p.isSelected())
                holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_selected_participant));
            else
                holder.binding.checkImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_unselected_participant));
        }

        holder.binding.actionButton.setOnClickListener(view -> {
            // The click acts only while the button carries the babble label, which is set for
            // follow status null or 1; taps on the requested label do nothing.
            if (holder.binding.actionButton.getText().equals(context.getString(R.string.babble))) {
                sendFollowRequest(p, holder.binding.actionButton);
            }
        });

        holder.binding.secondLayout.setOnClickListener(v -> {

            // Row taps do something only in new_conversation and send_to modes.
            if (mode.equals(context.getString(R.string.new_conversation)) || mode.equals(context.getString(R.string.send_to))) {

                // A null block status is treated as not blocked, as in the binding.
                if (p.getBlockStatus() == null || p.getBlockStatus().intValue() == 0) {

                    Participant item = participants.get(position);

                    // Looks up an existing conversation id for the current user and this
                    // participant. If one is found, the conversation details are put on the
                    // activity's own launching intent and returned with RESULT_OK before the
                    // activity finishes. Otherwise the view model is asked to load this user.
                    Integer chatId = realmHelper.findMatchingValue(realmHelper.getCurrentUserData().getUserId(), item.getUserId());
                    if (chatId != null) {
                        DashboardActivity.forwardPending = false;
                        AddParticipantActivity.internalExit = true;
                        Intent resultIntent = activity.getIntent();
                        resultIntent.putExtra("conversation_id", chatId);
                        resultIntent.putExtra("username", item.getUsername());
                        resultIntent.putExtra("profile_pic", item.getProfilePic());
                        resultIntent.putExtra("friend_id", item.getUserId().toString());
                        resultIntent.putExtra("is_group", "0");
                        resultIntent.putExtra("check", "friend_profile");
                        resultIntent.putExtra("ispush", false);
                        resultIntent.putExtra("chat_language", item.getChatLanguage());
                        resultIntent.putExtra("last_seen", item.getLastSeen());
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                    } else
                        chatManager.getViewModel().loadParticipants(chatManager, participants.get(position).getUserId().toString(), "0", 0, false);

                } else
                    chatManager.getViewModel().showUnblockDialog(p.getUserId(), p.getUsername(), position);

            }

        });

    }

    /**
     * Rebuilds the shown list from allParticipants with a case-insensitive substring match on
     * username in the default locale, and an empty query restores every participant. Example: the
     * query "An" becomes "an", which keeps "Joanna" and "Andy" but drops "Bob".
     */
    public void filterParticipants(String queryText) {
        String query = queryText.toLowerCase(Locale.getDefault());
        participants.clear();
        if (query.length() == 0) {
            participants.addAll(allParticipants);
        } else {
            for (Participant p : allParticipants) {
                if (p.getUsername().toLowerCase(Locale.getDefault()).contains(query)) {
                    participants.add(p);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the given list itself, not a copy, and takes a fresh unfiltered copy of it, so later
     * filters search this list.
     */
    public void setParticipants(List<Participant> p) {
        participants = p;
        allParticipants = new ArrayList<>();
        allParticipants.addAll(participants);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    /**
     * Walks the shown list in order and starts a new section whenever a username's uppercased
     * first character has not been seen yet, recording that index. Example: "anna", "Bob", "al"
     * give sections A and B at positions 0 and 1, and "al" joins A. It recomputes from the
     * current, possibly filtered, list and must run before getPositionForSection, which reads the
     * positions it stores.
     */
    @Override
    public Object[] getSections() {

        List<String> sectionList = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);

        int size = participants.size();
        for (int i = 0; i < size; i++) {
            Participant note = participants.get(i);
            String section = String.valueOf(note.getUsername().charAt(0)).toUpperCase();
            if (!sectionList.contains(section)) {
                sectionList.add(section);
                sectionPositions.add(i);
            }
        }

        return sectionList.toArray(new String[0]);
    }

    /**
     * Returns the first row index that the latest getSections call stored for the section; an
     * index outside that list throws.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Holds the inflated row binding that onBindViewHolder fills.
     */
    public class AddParticipantViewHolder extends RecyclerView.ViewHolder {
        private AddParticipantBinding binding;

        public AddParticipantViewHolder(AddParticipantBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

}
