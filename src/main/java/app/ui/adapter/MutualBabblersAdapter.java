/*
 * Lists mutual users as rows showing full name, verified mark, username and either a photo or a
 * placeholder. Tapping a row opens ProfileFragment over the dashboard container. The invite button
 * posts a follow request through ApiClient. On a 200 reply the followed user is deleted from the
 * Realm store and removed from the list, and the count label passed to the constructor is
 * rewritten, or hidden once the list is empty. The login data is read once in the constructor and
 * later supplies the language and the user id for the request.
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

public class MutualBabblersAdapter extends RecyclerView.Adapter<MutualBabblersAdapter.BabblerViewHolder> {

    ArrayList<BabblerProfile> babblers;

    Context context;


    /**
     * Shared store used for the current login data, the user's own account key, and deleting users
     * once they are followed.
     */
    RealmDataStore realm = RealmDataStore.getInstance();
    /**
     * Read only in the constructor, so sendFollowRequest uses the login data as it was when the
     * adapter was built.
     */
    PojoLoginData loginData;


    /**
     * Label outside the list that shows the mutual count; in this class only a successful follow
     * updates it.
     */
    TextView mutualCountView;
    DashboardActivity dashboard;


    public MutualBabblersAdapter(ArrayList<BabblerProfile> babblers, Context context, DashboardActivity dashboard, TextView mutualCountView) {
        this.babblers = babblers;
        this.context = context;
        this.loginData = realm.getCurrentUserData();

        this.dashboard = dashboard;
        this.mutualCountView = mutualCountView;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setBabblers(ArrayList<BabblerProfile> babblers) {
        this.babblers = babblers;
        this.notifyDataSetChanged();
    }

    @Override
    public MutualBabblersAdapter.BabblerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_babblers_arround_world, viewGroup, false);
        return new BabblerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MutualBabblersAdapter.BabblerViewHolder holder, int i) {


        holder.fullName.setText(babblers.get(i).getFullName());
        // The verified icon is set for verified users and cleared otherwise, since rows are recycled.
        if (babblers.get(i).getIsVerified() != null &&babblers.get(i).getIsVerified() == 1){
            holder.fullName.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_profile_verified, 0);
        } else {
            holder.fullName.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        }
        holder.username.setText(babblers.get(i).getUsername() + "");
        // With a photo URL the letter view is hidden so it does not cover the loaded image.
        // Without one, the placeholder background is shown and the full name goes into the letter
        // view.
        if (babblers.get(i).getProfilePic() != null){
            holder.placeholderLetter.setVisibility(View.GONE);
            AppUtils.loadPlaceholderImage(babblers.get(i).getProfilePic(), holder.profilePhoto);
        }
        else {
            holder.profilePhoto.setImageResource(R.drawable.bg_single_placeholder);
            holder.placeholderLetter.setVisibility(View.VISIBLE);
            holder.placeholderLetter.setText(babblers.get(i).getFullName());
        }


        // The profile fragment is added on top of the dashboard container and pushed on the back
        // stack, so Back returns to this list.
        holder.itemView.setOnClickListener((v)-> {

            ProfileFragment fragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            // Arguments read by ProfileFragment; user_id is set only when the profile has an id.
            bundle.putString("check", "friend_profile");
            bundle.putString("check_root_view", "");
            bundle.putBoolean("one_to_one_chat_activity", false);
            if (babblers.get(i).getUserId() != null)
                bundle.putString("user_id", String.valueOf(babblers.get(i).getUserId()));

            fragment.setArguments(bundle);
            // Resets the application-wide retryCount to 3 before the profile fragment is shown.
            MyApplication.retryCount = 3;


            FragmentTransaction fragmentTransaction = dashboard.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        });


        holder.inviteButton.setOnClickListener((v)-> {
            // The reply handler in sendFollowRequest finds the row again by this id rather than
            // relying on the bind-time position.
            sendFollowRequest(String.valueOf(babblers.get(i).getUserId()), i);
        });
    }

    @Override
    public int getItemCount() {
        return babblers.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById.
     */
    public class BabblerViewHolder extends RecyclerView.ViewHolder{

        TextView fullName, username,placeholderLetter;
        Button inviteButton;
        ImageView profilePhoto;

        public BabblerViewHolder(View itemView) {
            super(itemView);
            fullName = itemView.findViewById(R.id.tvFullname);
            username = itemView.findViewById(R.id.tvUsername);
            inviteButton = itemView.findViewById(R.id.btnInvite);
            placeholderLetter = itemView.findViewById(R.id.tvPlaceholderLetter);
            profilePhoto = itemView.findViewById(R.id.profilePhoto);
        }
    }

    /**
     * Builds the form parameters. follower_id carries the id of the user to follow, language
     * carries the first entry of the comma-separated app language, and public_key is the current
     * account's key when that key is non-empty. For example, an app language of "en,fr" sends
     * "en".
     */
    private void sendFollowRequest(final String following_id, int pos) {

        Map<String, String> params = new HashMap<>();

        // split always returns at least one element, so language[0] exists even when the setting
        // has no comma.
        String[] language = loginData.getAppLanguage().split(",");
        params.put("follower_id", following_id);
        params.put("language", language[0]);

        // The user's own account is looked up by the logged-in user id, turned into a string.
        UserAccount myAccount = realm.getUserById(String.valueOf(loginData.getUserId()));

        if (myAccount.getKey() != null && !myAccount.getKey().equals(""))
            params.put("public_key", myAccount.getKey());

        ApiClient.getLoggingApiService().followUser(params).
                enqueue(new Callback< ApiResponse2 >() {
                    @Override
                    public void onResponse(Call< ApiResponse2 > call, Response< ApiResponse2 > response) {
                        // Only code 200 counts as success. Any other code goes to
                        // AppUtils.handleErrorResponse, which needs the adapter's context to be an
                        // Activity for the cast.
                        switch (response.code()) {
                            case 200:

                                // The row is looked up again by user id, since the list may
                                // have changed while the request was pending.
                                int index = -1;
                                for (int k = 0; k < babblers.size(); k++) {
                                    if (following_id.equals(String.valueOf(babblers.get(k).getUserId()))) {
                                        index = k;
                                        break;
                                    }
                                }
                                // Only a user still in the list is deleted from Realm and removed
                                // from the list. The label then shows the mutual_babblers text
                                // with the new count, for example " (4)" after one of five is
                                // removed.
                                if (index >= 0){
                                    realm.deleteById(babblers.get(index).getUserId());
                                    babblers.remove(index);
                                    notifyDataSetChanged();
                                    mutualCountView.setText(context.getString(R.string.mutual_babblers) + " (" + babblers.size() + ")");
                                }


                                // Checked even when no row matched, so an empty list hides the
                                // label in either case.
                                if (babblers.size() == 0)
                                    mutualCountView.setVisibility(View.GONE);



                                break;
                            default:
                                AppUtils.handleErrorResponse(response.errorBody(),(Activity) context);
                                break;
                        }
                    }

                    // A network failure changes nothing: the row stays and no message is shown.
                    @Override
                    public void onFailure(Call< ApiResponse2 > call, Throwable t) {
                    }
                });
    }
}
