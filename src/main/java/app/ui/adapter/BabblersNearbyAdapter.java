/*
 * Shows a list of nearby user profiles. Each row has the user's names, a verified badge, a picture
 * or a letter placeholder, and an invite button. Tapping a row pushes a ProfileFragment for that
 * user onto the dashboard container, and tapping invite sends a follow request. A successful
 * follow removes that profile from the shared list and from the local contact store, then
 * refreshes both the list and the count in the title view passed in. Binding and the network
 * callback share the list, the title view and the login data read at construction.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ProfileFragment;
import app.common.ApiClient;
import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BabblersNearbyAdapter extends RecyclerView.Adapter<BabblersNearbyAdapter.BabblerViewHolder> {
    /**
     * Backing list. setBabblers swaps it wholesale, and a successful follow removes entries from
     * it in place.
     */
    ArrayList<BabblerProfile> babblers;
    Context context;
    DashboardActivity activity;
    PojoLoginData loginData;
    /**
     * Header outside the list; its text carries the remaining count, and it is hidden once the
     * list is empty.
     */
    TextView titleView;
    RealmDataStore realmManager = RealmDataStore.getInstance();

    public BabblersNearbyAdapter(ArrayList<BabblerProfile> babblers, Context context, DashboardActivity activity, TextView titleView) {
        this.babblers = babblers;
        this.context = context;
        // Read only once, here, so the language and user id that follow uses come from the login
        // data at construction time.
        loginData = realmManager.getCurrentUserData();
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public BabblerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_babblers_arround_world, parent, false);
        return new BabblerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BabblerViewHolder holder, int position) {
        holder.userName.setText(babblers.get(position).getUsername());
        holder.fullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (babblers.get(position).getIsVerified() != null) {
            // The badge is cleared above on every bind, so a recycled holder never keeps a badge
            // from an earlier row.
            if (babblers.get(position).getIsVerified() == 1) {
                holder.fullName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_profile_verified, 0);
            }
        }
        holder.fullName.setText(babblers.get(position).getFullName());
        // A non-null picture URL is loaded into the photo and the letter view is hidden; otherwise
        // the stock placeholder image shows, with the full name in the letter view.
        if(babblers.get(position).getProfilePic() != null)
            {
                holder.placeholderLetter.setVisibility(View.GONE);
                AppUtils.loadPlaceholderImage(babblers.get(position).getProfilePic(), holder.profilePhoto);
            }
        else
            {
                holder.profilePhoto.setImageResource(R.drawable.bg_single_placeholder);
                holder.placeholderLetter.setVisibility(View.VISIBLE);
                holder.placeholderLetter.setText(babblers.get(position).getFullName());
            }
        // The profile is added over the dashboard container rather than replacing it, and it goes
        // on the back stack so Back returns to this list.
        holder.itemView.setOnClickListener(v -> {
            Fragment profileFragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("check", "friend_profile");
            bundle.putString("check_root_view", "");
            bundle.putBoolean("one_to_one_chat_activity", false);
            // The user_id argument is left out when the id is null; otherwise it is sent as text,
            // e.g. 42 becomes "42".
            if (babblers.get(position).getUserId() != null) {
                bundle.putString("user_id", babblers.get(position).getUserId() + "");
            }
            profileFragment.setArguments(bundle);
            MyApplication.retryCount = 1;
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is tagged with the profile string resource, so it can be found by that
            // tag later.
            fragmentTransaction.add(R.id.containerDashboard, profileFragment, context.getResources().getString(R.string.profile));
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        });
        holder.inviteButton.setOnClickListener(view ->
                follow(String.valueOf(babblers.get(position).getUserId()), position)
        );
    }

    public void setBabblers(ArrayList<BabblerProfile> babblers) {
        this.babblers = babblers;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return babblers.size();
    }

    public class BabblerViewHolder extends RecyclerView.ViewHolder {
        TextView fullName, userName, placeholderLetter;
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

    /**
     * Sends a follow request; on HTTP 200 the row that was at the given position is deleted
     * locally and from the contact store.
     */
    private void follow(String followerId, int position) {
        Map<String, String> parms = new HashMap<String, String>();
        // Only the first entry of the comma-separated app language is sent, e.g. "en,fr" sends
        // "en".
        String[] language = loginData.getAppLanguage().split(",");
        parms.put("follower_id", followerId);
        parms.put("language", language[0]);
        UserAccount user = realmManager.getUserById(String.valueOf(loginData.getUserId()));
        // The public key is attached only when the current user's stored key is non-null and
        // non-empty.
        if (user.getKey() != null && !user.getKey().equals("")) {
            parms.put("public_key", user.getKey());
        }
        // The profile is captured before the request so the callback can find it by equality, even
        // if the list changed while the request was in flight.
        final BabblerProfile target = babblers.get(position);
        ApiClient.getLoggingApiService().followUser(parms).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    // Removes the row that was tapped, wherever it now sits, and only if it is
                    // still in the list.
                    int index = babblers.indexOf(target);
                    // A negative index means the profile is no longer in the list, so the contact
                    // store, the list and the title are all left as they are.
                    if (index >= 0) {
                        realmManager.deleteContactById(target.getUserId());
                        babblers.remove(index);
                        notifyDataSetChanged();
                        // e.g. after one of four profiles is removed, the title reads the near-you
                        // string followed by " (3)".
                        titleView.setText(context.getString(R.string.babblers_near_you) + " (" + babblers.size() + ")");
                    }
                    // This check runs even when the profile was already gone, so an empty list
                    // hides the header after any 200 reply.
                    if (babblers.size() == 0) {
                        titleView.setVisibility(View.GONE);
                    }
                } else {
                    // Non-200 replies go to the shared error handler, which needs the context to
                    // be an Activity.
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }
}
