/*
 * Lists stored logins, newest first, each row with username, full name and an avatar or initial.
 * Tapping a row opens a ProfileFragment for that user on the dashboard container. The remove icon
 * deletes the user's record from RealmDataStore and drops the row when the delete succeeds. update
 * swaps in a new list and decides whether remove icons show and whether the list is re-sorted.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchAccountsBinding;
import app.chat.ui.ProfileFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentLoginAdapter extends RecyclerView.Adapter<RecentLoginAdapter.RecentLoginViewHolder> {
    /**
     * The list given by the caller; sorting and removal change that same list object.
     */
    private List<PojoLoginData> logins = new ArrayList<>();
    private RealmDataStore realmHelper;
    private boolean hideRemoveButtons = false;
    private EditText searchField;
    private Context context;
    private FragmentManager fragmentManager;

    public RecentLoginAdapter(FragmentActivity activity, List<PojoLoginData> logins, FragmentManager fragmentManager) {
        this.context = activity;
        this.logins = logins;
        this.fragmentManager = fragmentManager;
        realmHelper = RealmDataStore.getInstance();
        sortByTime();
    }

    // newest first
    private void sortByTime() {

        // Sorts in place by comparing the second item's time with the first's, which gives
        // descending time; null or empty lists are left alone.
        if (logins != null && logins.size() != 0) {
            Collections.sort(logins, (loginData, t1) -> t1.getTime().compareTo(loginData.getTime()));
        }
    }

    @Override
    public RecentLoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentLoginViewHolder(SearchAccountsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(RecentLoginViewHolder holder, int position) {
        final PojoLoginData item = logins.get(position);
        holder.binding.timeText.setText(item.getUserName());
        holder.binding.titleText.setText(item.getFullName());

        if (item.getProfilePic() != null && !item.getProfilePic().equals("")) {
            holder.binding.subtitleText.setVisibility(View.GONE);
            holder.binding.avatarView.setImageURI(item.getProfilePic());
        } else {
            holder.binding.subtitleText.setVisibility(View.VISIBLE);
            // A missing or empty picture shows the full name's first character, so the full name
            // must be non-empty here.
            holder.binding.subtitleText.setText(item.getFullName().substring(0, 1));
            holder.binding.avatarView.setImageURI("");
        }

        // hideRemoveButtons is set only by update; rows bound before the first update show the
        // icon.
        if (hideRemoveButtons)
            holder.binding.imageView.setVisibility(View.GONE);
        else
            holder.binding.imageView.setVisibility(View.VISIBLE);


        holder.binding.layoutExtra.setOnClickListener(v -> {

            // The profile fragment is added over the dashboard container and put on the back
            // stack, so Back returns to this list.
            AppUtils.hideKeyboard(context);
            Fragment fragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("check", "search_friend_profile");
            bundle.putString("check_root_view", "");
            bundle.putBoolean("one_to_one_chat_activity", false);
            bundle.putString("user_id", String.valueOf(item.getUserId()));
            fragment.setArguments(bundle);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
            transaction.addToBackStack(null);
            transaction.commit();

        });

        holder.binding.imageView.setOnClickListener(v -> {

            // The row is dropped only when the store found and deleted an entry for this user id.
            Boolean exists = realmHelper.deleteRecordById(item.getUserId());
            if (exists) {
                logins.remove(position);
                notifyItemRemoved(position);
                // Rebinding the rows after the removed one refreshes the positions that their
                // click listeners captured.
                notifyItemRangeChanged(position, logins.size());
            }
        });

    }

    /**
     * Replaces the list and stores the search field. The list is sorted newest first only when
     * remove icons are shown; otherwise it keeps the given order.
     */
    public void update(List<PojoLoginData> items, boolean hideRemoveButtons, EditText searchField) {
        this.logins = items;
        this.hideRemoveButtons = hideRemoveButtons;
        this.searchField = searchField;
        if (!hideRemoveButtons)
            sortByTime();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return logins.size();
    }

    public class RecentLoginViewHolder extends RecyclerView.ViewHolder {
        private SearchAccountsBinding binding;

        public RecentLoginViewHolder(SearchAccountsBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }
}
