/*
 * Lists group members with a picture or initial, a name (the localized "you" string for the
 * current user), an admin badge and an options button whose visibility follows the viewer's role.
 * updateMembers has to run before rows bind, because binding calls toString on adminId. It copies
 * the list, sets the admin ids and listener, sorts the members and rebinds. The options button
 * opens a dialog that toggles admin status or leads to a removal confirmation, and both forward
 * their choice to GroupInfoViewModel. setGroupSettings supplies the restricted flag and the group
 * name that the confirmation shows.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ButtonBarBinding3;
import app.ui.binding.GroupMembersBinding;
import app.ui.binding.PairButtonAltBinding;
import app.viewmodel.GroupInfoViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.GroupMemberViewHolder> {
    private List<UserAccount> members = new ArrayList<>();
    private Context context;
    PojoLoginData loginData;
    private RealmDataStore realmSession;
    /**
     * Single main admin id, compared to member ids as strings.
     */
    private Integer adminId;
    /**
     * Comma-separated admin ids; null or "NONE" means there are no extra admins.
     */
    private String adminIdList;
    private GroupInfoViewModel actionListener;
    private Dialog moreOptionsDialog;
    private Dialog removeUserDialog;
    private String groupName;
    /**
     * When true, the main admin sees no options button on any row.
     */
    private boolean restricted = false;

    /**
     * Copies the members but does not sort them; order and admin data come from updateMembers.
     */
    public GroupMemberAdapter(FragmentActivity context, List<UserAccount> members) {
        this.members = new ArrayList<>();
        this.context = context;
        this.members.addAll(members);
        realmSession = RealmDataStore.getInstance();
        loginData = realmSession.getCurrentUserData();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public GroupMemberAdapter.GroupMemberViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new GroupMemberViewHolder(GroupMembersBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(GroupMemberViewHolder holder, int position) {
        UserAccount userAccount = members.get(position);
        if (userAccount.getProfilePic() != null && !userAccount.getProfilePic().equals("")) {
            holder.binding.tvDescription.setVisibility(View.GONE);
            holder.binding.ivGroupPhoto.setImageURI(userAccount.getProfilePic());
        } else {
            holder.binding.tvDescription.setVisibility(View.VISIBLE);
            holder.binding.ivGroupPhoto.setImageURI("");
            // Ids are compared as strings. When the row is the current user, the initial is the
            // first character of the "you" string instead of the name.
            boolean isMyId = String.valueOf(userAccount.getUserId()).equals(loginData.getUserId().toString());
            // Failures such as substring on an empty or null name are caught and logged, leaving
            // the initial text as it was.
            try {
                if (isMyId) {
                    holder.binding.tvDescription.setText(context.getResources().getString(R.string.youu).substring(0, 1));
                } else {
                    holder.binding.tvDescription.setText(userAccount.getFullNameDisplay().substring(0, 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (String.valueOf(userAccount.getUserId()).equals(loginData.getUserId().toString())) {
            holder.binding.tvMemberCount.setText(context.getResources().getString(R.string.youu));
        } else {
            holder.binding.tvMemberCount.setText(userAccount.getFullNameDisplay());
        }
        // The badge shows for the main admin id or for any id in the comma list; for example, with
        // adminIdList "3,9" the row for id 9 gets the badge.
        if (String.valueOf(userAccount.getUserId()).equals(adminId.toString())) {
            holder.binding.tvGroupName.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvGroupName.setVisibility(View.GONE);
            if(adminIdList != null && !adminIdList.equals("NONE")) {
                String[] admins = adminIdList.split(",");
                for (String userId : admins) {
                    if (String.valueOf(userAccount.getUserId()).equals(userId)) {
                        holder.binding.tvGroupName.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
        // A viewer who is the main admin gets the options button on every row except their own,
        // and on none when restricted is set.
        if (loginData.getUserId().toString().equals(adminId.toString())) {
            if (String.valueOf(userAccount.getUserId()).equals(loginData.getUserId().toString()) || restricted) {
                holder.binding.btnBack.setVisibility(View.GONE);
            } else {
                holder.binding.btnBack.setVisibility(View.VISIBLE);
            }
        } else {
            try {
                // Other viewers count as admins only if their id appears in the comma list, and
                // "NONE" splits to a single entry that matches no id. A listed admin gets the
                // button on every row except their own and the main admin's. Exceptions from the
                // split are caught and logged.
                String[] adminList = adminIdList.split(",");
                boolean isAdmin = false;
                for (String admin : adminList) {
                    if (admin.equals(loginData.getUserId().toString())) {
                        isAdmin = true;
                    }
                }
                if (isAdmin) {
                    if (String.valueOf(userAccount.getUserId()).equals(loginData.getUserId().toString()) || String.valueOf(userAccount.getUserId()).equals(adminId.toString())) {
                        holder.binding.btnBack.setVisibility(View.GONE);
                    } else {
                        holder.binding.btnBack.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.btnBack.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each bind sets a new listener bound to this row's account.
        holder.binding.btnBack.setOnClickListener(v -> {
            showMoreOptions(userAccount);
        });
    }

    // Orders members: current user first, then the group owner, then other admins, then the rest.
    private void sortMembers() {
        // tempAdmin starts as a blank account and is replaced only when a member's id matches the
        // current user.
        UserAccount tempAdmin = new UserAccount();
        List<UserAccount> tempMainAdmins = new ArrayList<>();
        List<UserAccount> tempOtherAdmins = new ArrayList<>();
        List<UserAccount> finalMember = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            if (String.valueOf(members.get(i).getUserId()).equals(loginData.getUserId().toString())) {
                tempAdmin = members.get(i);
            } else if (String.valueOf(members.get(i).getUserId()).equals(adminId.toString())) {
                tempMainAdmins.add(members.get(i));
            } else {
                tempOtherAdmins.add(members.get(i));
            }
        }
        List<UserAccount> newAdmins = new ArrayList<>();
        // After removing element i the index steps back, so the member that slid into slot i is
        // still checked. With [A, B] and A listed, A moves to newAdmins and B is then examined at
        // index 0.
        for (int i = 0 ; i < tempOtherAdmins.size(); i++) {
            if(adminIdList != null && !adminIdList.equals("NONE")) {
                String[] admins = adminIdList.split(",");
                for (String userId : admins) {
                    if (String.valueOf(tempOtherAdmins.get(i).getUserId()).equals(userId)) {
                        newAdmins.add(tempOtherAdmins.get(i));
                        tempOtherAdmins.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }
        // Only an id other than -1 and 0 puts the account at the head, so if no member matched the
        // current user the blank account is left out.
        if (tempAdmin.getUserId() != -1 && tempAdmin.getUserId() != 0) {
            finalMember.add(0, tempAdmin);
        }
        finalMember.addAll(tempMainAdmins);
        if (newAdmins.size() != 0) finalMember.addAll(newAdmins);
        if (tempOtherAdmins.size() != 0) finalMember.addAll(tempOtherAdmins);
        // Replaces the list without notifying; updateMembers calls notifyDataSetChanged
        // afterwards.
        members = finalMember;
    }

    public class GroupMemberViewHolder extends RecyclerView.ViewHolder {
        private GroupMembersBinding binding;

        public GroupMemberViewHolder(GroupMembersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void showMoreOptions(UserAccount user) {
        // A new dialog replaces the field on each tap.
        moreOptionsDialog = new Dialog(context);
        moreOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButtonBarBinding3 itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_group_info_more_option, null, false);
        moreOptionsDialog.setContentView(itemBinding.getRoot());
        // The third button reads "remove" followed by the member's display name.
        String asAdminStr = context.getResources().getString(R.string.remove) + " " + user.getFullNameDisplay();
        itemBinding.thirdButton.setText(asAdminStr);
        // With no admin list, the second button offers to make the member an admin. If the member
        // is in the list, it offers removal as admin; otherwise it keeps the text from the layout.
        if (adminIdList == null || adminIdList.equals("NONE")) {
            itemBinding.secondButton.setText(context.getString(R.string.make_group_admin));
        } else {
            String[] admins = adminIdList.split(",");
            boolean isAlreadyAdmin = false;
            for (String userId : admins) {
                if (String.valueOf(user.getUserId()).equals(userId)) {
                    isAlreadyAdmin = true;
                    break;
                }
            }
            if (isAlreadyAdmin) {
                itemBinding.secondButton.setText(context.getString(R.string.remove_as_admin));
            }
        }
        itemBinding.secondButton.setOnClickListener(v -> {
            // The action comes from the button's current text: the make-admin string sends "1",
            // and any other text sends "2".
            if (itemBinding.secondButton.getText().toString().equals(context.getString(R.string.make_group_admin))) {
                actionListener.changeAdminStatus(user.getUserId(), "1");
            } else {
                actionListener.changeAdminStatus(user.getUserId(), "2");
            }
            moreOptionsDialog.cancel();
        });
        itemBinding.thirdButton.setOnClickListener(v -> {
            // Opens the removal confirmation before closing this menu.
            showRemoveDialog(user);
            moreOptionsDialog.cancel();
        });
        itemBinding.firstButton.setOnClickListener(v -> {
            moreOptionsDialog.cancel();
        });
        // Tapping the outer layout also closes the menu.
        itemBinding.buttonBarLayout.setOnClickListener(view -> moreOptionsDialog.cancel());
        moreOptionsDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        // Full width, wrap-content height, and a transparent window background so only the
        // layout's own drawing shows.
        moreOptionsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        moreOptionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        moreOptionsDialog.show();
    }

    private void showRemoveDialog(UserAccount user) {
        removeUserDialog = new Dialog(context);
        removeUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PairButtonAltBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remove_user_group, null, false);
        removeUserDialog.setContentView(itemBinding.getRoot());
        // Touches outside do not dismiss this dialog; only its buttons close it.
        removeUserDialog.setCanceledOnTouchOutside(false);

        // Builds the title from the localized remove, from and group strings. The group name comes
        // from setGroupSettings, is passed through AppUtils.decodeString and is put in quotes.
        String removeFromGroupStr = context.getResources().getString(R.string.remove) + " " + user.getFullNameDisplay() + " " + context.getResources().getString(R.string.from) + " \"" + AppUtils.decodeString(groupName) + "\" " + context.getResources().getString(R.string.group);
        itemBinding.titleText.setText(removeFromGroupStr);

        itemBinding.negativeButton.setOnClickListener(view -> {
            // The negative button performs the removal, sending the member's id with action "5";
            // the positive button only closes the dialog.
            actionListener.performGroupAction(String.valueOf(user.getUserId()), "5", "");
            removeUserDialog.cancel();
        });
        itemBinding.positiveButton.setOnClickListener(view -> removeUserDialog.cancel());
        removeUserDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        removeUserDialog.show();
    }

    /**
     * Fields are set before sortMembers because sorting reads adminId and adminIdList.
     */
    public void updateMembers(List<UserAccount> members, Integer adminId, String admins, GroupInfoViewModel actionListener) {
        this.members = new ArrayList<>();
        this.members.addAll(members);
        this.adminId = adminId;
        this.adminIdList = admins;
        this.actionListener = actionListener;
        sortMembers();
        notifyDataSetChanged();
    }

    /**
     * Rebinds so the restricted flag takes effect on visible rows.
     */
    public void setGroupSettings(boolean settings, String name) {
        this.restricted = settings;
        this.groupName = name;
        notifyDataSetChanged();
    }
}
