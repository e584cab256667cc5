/*
 * Lists blocked users with name, username and avatar or first-letter placeholder, each with an
 * unblock button. The button opens a full-screen confirmation dialog. Confirming sends a block
 * request with status "0" for that user id. On HTTP 200 the dialog is dismissed, and the row is
 * removed only if it still holds the same user. The dialog is kept in a field so the network
 * callback can close the one shown most recently.
 */
package app.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiClient;
import app.ui.binding.BlockedUserItemBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.UserProfile;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.BlockedUserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedUserViewHolder> {
    private List<UserProfile> blockedUsers = new ArrayList<>();
    private Context context;

    private RealmDataStore realmManager;
    /**
     * Holds the dialog from the latest showUnblockDialog call. Each call replaces it, and
     * unblock's success path cancels whichever dialog it holds at that moment.
     */
    private Dialog unblockDialog;

    public BlockedUsersAdapter(BlockedUserActivity activity, List<UserProfile> userProfileList) {
        context = activity;
        blockedUsers = userProfileList;
        realmManager = RealmDataStore.getInstance();
    }

    @Override
    public BlockedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockedUserViewHolder(BlockedUserItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(BlockedUserViewHolder holder, int position) {
        UserProfile item = blockedUsers.get(position);
        holder.binding.userNameText.setText(item.getUserName());
        holder.binding.fullNameText.setText(item.getFullName());
        // A null or empty picture shows the first letter of the username and clears the avatar
        // with an empty URI; otherwise the picture URI is loaded and the letter is hidden.
        if (item.getProfilePic() == null || item.getProfilePic().equals("")) {
            holder.binding.placeholderLetter.setVisibility(View.VISIBLE);
            holder.binding.placeholderLetter.setText(item.getUserName().substring(0, 1));
            holder.binding.avatarView.setImageURI("");
        } else {
            holder.binding.placeholderLetter.setVisibility(View.GONE);
            holder.binding.avatarView.setImageURI(item.getProfilePic());
        }
        // The id, name and bound position are captured at bind time and passed through the dialog
        // to unblock.
        holder.binding.unblockButton.setOnClickListener(v -> showUnblockDialog(item.getId(), item.getFullName(), position));
    }

    public void setBlockedUsers(List<UserProfile> blockedUsers) {
        this.blockedUsers = blockedUsers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }

    public class BlockedUserViewHolder extends RecyclerView.ViewHolder {
        private BlockedUserItemBinding binding;

        public BlockedUserViewHolder(BlockedUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void unblock(Integer userId, int pos) {
        // Login data is read on each request, so a changed app language is picked up by the next
        // unblock.
        PojoLoginData loginData = realmManager.getCurrentUserData();
        String[] language = loginData.getAppLanguage().split(",");
        Map<String, String> params = new HashMap<String, String>();
        params.put("block_user_id", String.valueOf(userId));
        // Status "0" on the block endpoint asks for the unblock; block_user_id carries the
        // target's id as text.
        params.put("status", "0");
        params.put("language", language[0]);
        ApiClient.getLoggingApiService().blockUser(params).enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                if (response.code() == 200) {
                    unblockDialog.cancel();
                    // The row is removed only when the position is still in range and still holds
                    // the same id. For example, position 2 in a list of two entries removes
                    // nothing.
                    if (pos < blockedUsers.size() && userId.equals(blockedUsers.get(pos).getId())) {
                        blockedUsers.remove(pos);
                    }
                    // This runs even when nothing was removed, so the list redraws from current
                    // data either way.
                    notifyDataSetChanged();
                } else {
                    AppUtils.handleErrorResponse(response.errorBody(), (Activity) context);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {

            }
        });
    }

    private void showUnblockDialog(Integer id, String fullName, int pos) {
        unblockDialog = new Dialog(context);
        unblockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unblockDialog.setContentView(R.layout.dialog_unblock);
        Button cancelButton = unblockDialog.findViewById(R.id.btnCancel);
        TextView titleText = unblockDialog.findViewById(R.id.tvTitle);
        TextView unblockText = unblockDialog.findViewById(R.id.tvUnblock);
        titleText.setText(context.getString(R.string.unblock) + " " + fullName);
        cancelButton.setOnClickListener(v -> {
            unblockDialog.cancel();
        });
        unblockText.setOnClickListener(v -> {
            unblock(id, pos);
        });
        // Animation, full-screen size and a transparent background are set on the window before
        // show, so the layout's own drawing forms the visible dialog.
        unblockDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        unblockDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        unblockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        unblockDialog.show();


    }
}
