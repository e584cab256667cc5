/*
 * Shows user profiles in a RecyclerView, as dashboard rows or as grid cells, chosen by the type of
 * the context. Tapping a row opens a profile fragment in the host activity's container, with the
 * user id in its arguments. The invite button posts a follow request carrying the current user's
 * first app language and stored public key. On a 200 reply the invited user is deleted from the
 * local store table that matches the grid's view mode, then removed from the list, and the count
 * label is refreshed. The adapter holds the caller's list itself, so removals change that list.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiClient;
import app.chat.ui.ProfileFragment;
import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.GridViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabblerAdapter extends RecyclerView.Adapter<BabblerAdapter.BabblerViewHolder> {

    /**
     * Read once at construction; inviteUser takes the app language and user id from it.
     */
    PojoLoginData loginData;
    ArrayList<BabblerProfile> users;
    Context context;
    RealmDataStore realmHelper = RealmDataStore.getInstance();
    /**
     * The constructor assigns only one of these two host fields. Later null checks pick the host
     * by which one is set.
     */
    DashboardActivity dashboardActivity;
    GridViewActivity gridViewActivity;
    /**
     * Shows "title (n)" after an invite succeeds and is hidden once the list is empty.
     */
    TextView countView;

    public BabblerAdapter(ArrayList<BabblerProfile> users, Context context, Activity activity, TextView countView) {
        this.users = users;
        this.context = context;
        this.loginData = realmHelper.getCurrentUserData();
        // The context's type decides which field receives the activity argument. Any context that
        // is not a DashboardActivity sends it to the grid field.
        if (context instanceof DashboardActivity)
            this.dashboardActivity = (DashboardActivity) activity;
        else
            this.gridViewActivity = (GridViewActivity) activity;
        this.countView = countView;
    }

    @Override

    public BabblerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The layout follows the same context test as the constructor, so dashboard rows and grid
        // cells share one holder.
        if (context instanceof DashboardActivity) {
            view = LayoutInflater.from(context).inflate(R.layout.item_babblers_arround_world, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_view, parent, false);
        }
        return new BabblerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BabblerViewHolder holder, final int i) {
        holder.userName.setText(users.get(i).getUsername());
        // The verified mark is added for verified users and cleared for all others.
        if (users.get(i).getIsVerified() != null && users.get(i).getIsVerified() == 1) {
            holder.fullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_profile_verified, 0);
        } else {
            holder.fullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.fullName.setText(users.get(i).getFullName());
        // Rows are recycled, so each branch sets both the placeholder letter's visibility and the
        // image. Without that, a reused row could keep the previous user's photo or letter.
        if (users.get(i).getProfilePic() != null) {
            holder.placeholderLetter.setVisibility(View.GONE);
            AppUtils.loadPlaceholderImage(users.get(i).getProfilePic(), holder.profilePhoto);
        } else {
            holder.profilePhoto.setImageResource(R.drawable.bg_single_placeholder);
            holder.placeholderLetter.setVisibility(View.VISIBLE);
            holder.placeholderLetter.setText(users.get(i).getFullName());
        }
        // The listener captures the bind position i and reads the user from the list when tapped.
        holder.itemView.setOnClickListener(v -> {
            Fragment fragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("check", "friend_profile");
            bundle.putString("check_root_view", context.getString(R.string.grid_view));
            bundle.putBoolean("one_to_one_chat_activity", false);
            // user_id is left out of the arguments when the id is null.
            if (users.get(i).getUserId() != null)
                bundle.putString("user_id", String.valueOf(users.get(i).getUserId()));
            // This put overwrites the earlier check_root_view value. The final value is an empty
            // string on the dashboard and the grid view string otherwise.
            if (dashboardActivity != null)
                bundle.putString("check_root_view", "");
            else
                bundle.putString("check_root_view", context.getString(R.string.grid_view));
            fragment.setArguments(bundle);
            // Sets the shared static retry count to 2 before the profile opens.
            MyApplication.retryCount = 2;
            FragmentTransaction fragmentTransaction;
            // The fragment is added over the container rather than replacing it, and goes on the
            // back stack so back removes it.
            if (dashboardActivity != null) {

                fragmentTransaction = dashboardActivity.getSupportFragmentManager().beginTransaction();

                fragmentTransaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
            } else {
                fragmentTransaction = gridViewActivity.getSupportFragmentManager().beginTransaction();

                fragmentTransaction.add(R.id.rel_gridview, fragment, context.getResources().getString(R.string.profile));
            }
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        holder.inviteButton.setOnClickListener(
                view -> inviteUser(String.valueOf((users.get(i).getUserId())), i));
    }

    private void inviteUser(String userId, int position) {
        Map<String, String> map = new HashMap<>();
        // Only the first comma-separated code is sent; for example "en,fr" sends "en".
        String[] languageCodes = loginData.getAppLanguage().split(",");
        map.put("follower_id", userId);
        map.put("language", languageCodes[0]);
        UserAccount p = realmHelper.getUserById(String.valueOf(loginData.getUserId()));
        // The public key is sent only when the stored key is non-null and non-empty.
        if (p.getKey() != null && !p.getKey().equals("")) {
            map.put("public_key", p.getKey());
        }

        final BabblerProfile invited = users.get(position);
        Call<ApiResponse2> call = ApiClient.getLoggingApiService().followUser(map);
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    // Looks up the invited user again, since the list may have changed before
                    // the reply arrived.
                    int index = users.indexOf(invited);
                    if (index >= 0) {
                        // View modes 1, 2 and 3 delete from the contact, star and general stores.
                        // Any other mode deletes nothing locally, but the user is still removed
                        // from the list. The dashboard always deletes from the star store.
                        if (gridViewActivity != null) {
                            if (gridViewActivity.viewMode == 1)
                                realmHelper.deleteContactById(invited.getUserId());
                            else if (gridViewActivity.viewMode == 2)
                                realmHelper.deleteStarUser(invited.getUserId());
                            else if (gridViewActivity.viewMode == 3)
                                realmHelper.deleteById(invited.getUserId());
                        } else {
                            realmHelper.deleteStarUser(invited.getUserId());
                        }

                        users.remove(index);
                        notifyDataSetChanged();
                        // For example, a title T with four users left shows "T (4)".
                        countView.setText((dashboardActivity != null ? context.getString(R.string.babblers_around_world) : gridViewActivity.title) + " (" + users.size() + ")");
                    }
                    // This runs even when the invited user was no longer found, so a 200 reply on
                    // an empty list also hides the label.
                    if (users.size() == 0) {
                        countView.setVisibility(View.GONE);
                    }
                } else {
                    // Non-200 replies go to the shared error handler, with the context cast to
                    // Activity.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            // A network failure leaves the list and the label unchanged.
            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
            }
        });
    }

    /**
     * Later removals by inviteUser act on the list given here.
     */
    public void setUsers(ArrayList<BabblerProfile> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * One holder serves both item layouts, so the same view ids are looked up in whichever layout
     * was inflated.
     */
    public class BabblerViewHolder extends RecyclerView.ViewHolder {
        TextView placeholderLetter;
        TextView fullName, userName;
        Button inviteButton;
        ImageView profilePhoto;

        public BabblerViewHolder(View itemView) {
            super(itemView);
            fullName = itemView.findViewById(R.id.tvFullname);
            userName = itemView.findViewById(R.id.tvUsername);
            inviteButton = itemView.findViewById(R.id.btnInvite);
            placeholderLetter = itemView.findViewById(R.id.tvPlaceholderLetter);
            profilePhoto = itemView.findViewById(R.id.profilePhoto);
        }
    }
}
