/*
 * Shows a list of Babbler entries with an avatar, a name, a detail line, and a button whose look
 * depends on whether the entry is a local contact. Local contacts load their picture from a file
 * path and others from the stored URI string; a missing picture shows the name's initial. Tapping
 * the row or the button opens a ProfileFragment for that user over the dashboard container. For
 * the signed-in user's own entry, both taps do nothing. setFriends swaps the whole list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AvatarCardBinding;
import app.chat.ui.ProfileFragment;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;

import java.io.File;
import java.util.List;

public class RegisteredContactAdapter extends RecyclerView.Adapter<RegisteredContactAdapter.RegisteredContactViewHolder> {

    /**
     * The caller's list as given; setFriends replaces it, and the row count comes from its size.
     */
    private List<Babbler> friends;
    private FragmentManager fragmentManager;
    private Context context;
    private RealmDataStore realmHelper;

    public RegisteredContactAdapter(Context context, List<Babbler> friends, FragmentManager fragmentManager) {
        this.context = context;
        this.friends = friends;
        this.fragmentManager = fragmentManager;
        // The store supplies the current user's id, which is compared on each tap.
        realmHelper = RealmDataStore.getInstance();
    }

    @Override
    public RegisteredContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AvatarCardBinding b = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_registered_contacts, parent, false);
        return new RegisteredContactViewHolder(b);
    }

    @Override
    public void onBindViewHolder(RegisteredContactViewHolder holder, int position) {

        Babbler babbler = friends.get(position);

        if (!TextUtils.isEmpty(babbler.getProfilePic())) {
            holder.binding.subtitleText.setVisibility(View.GONE);

          // local contacts keep their picture as a file path
          if(babbler.isLocalContact())
              holder.binding.avatarImage.setImageURI(Uri.fromFile(new File(babbler.getProfilePic())));
          else
              holder.binding.avatarImage.setImageURI(babbler.getProfilePic());

        } else {
            holder.binding.subtitleText.setVisibility(View.VISIBLE);
            // The initial is the name's first character, or nothing when the name is empty.
            holder.binding.subtitleText.setText(TextUtils.isEmpty(babbler.getName()) ? "" : babbler.getName().substring(0, 1));
            holder.binding.avatarImage.setImageURI("");
        }
        holder.binding.nameText.setText(babbler.getName());
        holder.binding.detailText.setText(babbler.getDetail());


        // The button is changed for non-local contacts and set back to the layout's look for local
        // contacts, so a recycled view does not keep the other look.
        if(!babbler.isLocalContact()){
            holder.binding.doneButton.setText(context.getResources().getString(R.string.view));
            holder.binding.doneButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
        } else {
            holder.binding.doneButton.setText(holder.defaultButtonText);
            holder.binding.doneButton.setBackground(holder.defaultButtonBackground);
        }

        // Taps on the signed-in user's own entry are ignored. For other users a profile fragment
        // is added, not replaced, and placed on the back stack, so Back returns here.
        holder.binding.getRoot().setOnClickListener(v -> {
            // getUserId is compared with equals, so the entry's id must be non-null.
            if (!babbler.getUserId().equals(realmHelper.getCurrentUserData().getUserId())) {
                Fragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "search_friend_profile");
                bundle.putString("check_root_view", "");
                bundle.putBoolean("one_to_one_chat_activity", false);
                bundle.putString("user_id", String.valueOf(babbler.getUserId()));
                fragment.setArguments(bundle);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
                transaction.addToBackStack(null);
                transaction.commit();
            }

        });


        // The button does the same as a row tap and opens the same profile for the same user.
        holder.binding.doneButton.setOnClickListener(v -> {

            if (!babbler.getUserId().equals(realmHelper.getCurrentUserData().getUserId())) {
                Fragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "search_friend_profile");
                bundle.putString("check_root_view", "");
                bundle.putBoolean("one_to_one_chat_activity", false);
                bundle.putString("user_id", String.valueOf(babbler.getUserId()));
                fragment.setArguments(bundle);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.profile));
                transaction.addToBackStack(null);
                transaction.commit();
            }

        });

    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setFriends(List<Babbler> list) {
        friends = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Keeps the button's text and background as inflated from the layout. A later bind for a local
     * contact can then restore them after a non-local contact changed this view.
     */
    public class RegisteredContactViewHolder extends RecyclerView.ViewHolder {
        AvatarCardBinding binding;
        CharSequence defaultButtonText;
        Drawable defaultButtonBackground;

        public RegisteredContactViewHolder(AvatarCardBinding b) {
            super(b.getRoot());
            this.binding = b;
            // Captured in the constructor, before any bind has changed the button.
            defaultButtonText = b.doneButton.getText();
            defaultButtonBackground = b.doneButton.getBackground();
        }
    }
}
