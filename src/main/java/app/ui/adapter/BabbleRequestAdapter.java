package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ProfileFragment;
import app.ui.binding.RecyclerLottieBinding;
import app.ui.binding.BabbleRequestsItemBinding;

import com.weldatro.R;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.NamedCount;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * BabbleRequests Adapter
 */

public class BabbleRequestAdapter extends RecyclerView.Adapter<BabbleRequestAdapter.BabbleRequestViewHolder> {
    private List<PojoLoginData> babbleRequests = new ArrayList<>();
    private List<PojoLoginData> allRequests = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private RecyclerLottieBinding requestService;

    public BabbleRequestAdapter(FragmentActivity context, List<PojoLoginData> models, FragmentManager fragmentManager, RecyclerLottieBinding requestService) {
        this.context = context;
        this.babbleRequests = models;
        this.fragmentManager = fragmentManager;
        this.requestService = requestService;
    }

    @Override
    public BabbleRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BabbleRequestsItemBinding binding = BabbleRequestsItemBinding.inflate(LayoutInflater.from(context), parent, false);
        BabbleRequestViewHolder itemViewHolder = new BabbleRequestViewHolder(binding);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(BabbleRequestViewHolder holder, final int position) {
        // Holds the model so that the profile click uses this row's user even if the list shifts.
        PojoLoginData model = babbleRequests.get(position);
        holder.binding.timeText.setText(model.getUserName());
        holder.binding.nameText.setText(model.getFullName());
        if ((model.getProfilePic() != null) && (!model.getProfilePic().equals(""))) {
            holder.binding.messageText.setVisibility(View.GONE);
            holder.binding.avatarView.setImageURI(model.getProfilePic());
        } else {
            holder.binding.messageText.setVisibility(View.VISIBLE);
            // Only the null or empty picture case uses the user name initial; an empty user name
            // throws here.
            holder.binding.messageText.setText(model.getUserName().substring(0, 1));
            holder.binding.avatarView.setImageURI("");
        }

        holder.binding.actionLayout.setOnClickListener((View view) -> {
            Fragment fragment = new ProfileFragment();
            Bundle args = new Bundle();
            // These argument keys and values are what ProfileFragment is opened with to show a
            // friend's profile.
            args.putString("check", "friend_profile");
            args.putString("check_root_view", "");
            args.putBoolean("one_to_one_chat_activity", false);
            args.putString("user_id", String.valueOf(model.getUserId()));
            fragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
            transaction.addToBackStack(null);
            transaction.commit();
        });

        holder.binding.acceptButton.setOnClickListener((View view) -> {
            // Status "2" is sent for accept and "3" for decline. The item is read by the bind-time
            // position, not taken from model.
            requestService.getViewModel().respondToRequest(babbleRequests.get(position).getRequestId(),
                    babbleRequests.get(position).getUserId(), "2", requestService.loadingAnimation);
        });

        holder.binding.declineButton.setOnClickListener((View view) -> {
            requestService.getViewModel().respondToRequest(babbleRequests.get(position).getRequestId(),
                    babbleRequests.get(position).getUserId(), "3", requestService.loadingAnimation);
        });
    }

    public class BabbleRequestViewHolder extends RecyclerView.ViewHolder {
        private BabbleRequestsItemBinding binding;

        public BabbleRequestViewHolder(BabbleRequestsItemBinding v) {
            super(v.getRoot());
            this.binding = v;
        }
    }

    /**
     * Removes the first request with this id from both lists, then posts a count event: 0 when the
     * list is now empty, otherwise the removed id.
     */
    public void removeRequest(Integer userBabbleRequestsId) {

        for (int i = 0; i < babbleRequests.size(); i++) {
            if (babbleRequests.get(i).getRequestId().equals(userBabbleRequestsId)) {
                PojoLoginData removed = babbleRequests.remove(i);
                allRequests.remove(removed);
                notifyDataSetChanged();
                break;
            }
        }

        if (babbleRequests.size() == 0) {
            EventBus.getDefault().post(new NamedCount("update_babble_request", 0));
        } else {
            EventBus.getDefault().post(new NamedCount("update_babble_request", userBabbleRequestsId));
        }
    }

    /**
     * babbleRequests is cleared in place, so the list given to the constructor or setRequests is
     * emptied too.
     */
    public void filter(String text) {

        // allRequests is filled only by setRequests; before that call, filtering leaves the list
        // empty.
        text = text.toLowerCase(Locale.getDefault());
        babbleRequests.clear();
        if (text.length() == 0) {
            babbleRequests.addAll(allRequests);
        } else {
            for (PojoLoginData model : allRequests) {
                // Matches on user name only, not full name; a null user name throws.
                if (model.getUserName().toLowerCase(Locale.getDefault()).contains(text)) {
                    babbleRequests.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The passed list becomes the visible list and is copied into allRequests, so later filtering
     * does not lose entries.
     */
    public void setRequests(List<PojoLoginData> models) {
        this.babbleRequests = models;
        allRequests.clear();
        allRequests.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return babbleRequests.size();
    }
}
