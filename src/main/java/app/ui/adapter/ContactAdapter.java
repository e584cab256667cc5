/*
 * Shows phone contacts in a searchable, alphabetically indexed list, each with a photo or initial,
 * name, phone number and one button. Contacts that are not invitable get a View button that, like
 * a tap on the avatar, opens ProfileFragment for that user inside the hosting screen; invitable
 * ones get an Invite button that opens an SMS composer prefilled with the current user's invite
 * text. setContacts sorts and stores the shown list plus a full copy, and filter rebuilds the
 * shown list from that copy. The SectionIndexer methods derive letter sections from the shown
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ProfileFragment;
import app.ui.binding.InviteContactsBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Babbler;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.ContactListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements SectionIndexer {

    /**
     * Rows are bound from this list; filter clears and refills it in place, so when it is the
     * caller's own list, the caller's list changes too.
     */
    private List<Babbler> displayedContacts = new ArrayList<>();
    /**
     * Adapter position of each section's first contact, parallel to the array getSections returns;
     * it stays null until getSections runs.
     */
    private ArrayList<Integer> sectionPositions;
    /**
     * Full contact set kept apart from the shown list so a filter can be undone; only setContacts
     * fills it.
     */
    private List<Babbler> allContacts = new ArrayList<>();
    private RealmDataStore session;
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * A null list leaves the empty default. The given list is kept as is, not copied, and
     * allContacts stays empty until setContacts is called.
     */
    public ContactAdapter(Context context, List<Babbler> contacts, FragmentManager fragmentManager) {
        this.context = context;
        if (contacts != null) {
            this.displayedContacts = contacts;
        }
        this.fragmentManager = fragmentManager;
        this.session = RealmDataStore.getInstance();
    }

    /**
     * Same set-up as the Context constructor, for a ContactListActivity host, whose type later
     * picks the fragment container.
     */
    public ContactAdapter(ContactListActivity contactListActivity, List<Babbler> contacts, FragmentManager supportFragmentManager) {
        this.context = contactListActivity;
        if (contacts != null) {
            this.displayedContacts = contacts;
        }
        this.fragmentManager = supportFragmentManager;
        this.session = RealmDataStore.getInstance();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        final Babbler babblingUser = displayedContacts.get(position);
        // A non-empty profilePic hides the initial. Invitable contacts carry a local file path,
        // turned into a file URI; others pass the value straight through as a URI string.
        if (!TextUtils.isEmpty(babblingUser.getProfilePic())) {
            holder.binding.tvUsername.setVisibility(View.GONE);
            if (babblingUser.isInvitable())
                holder.binding.profilePhoto.setImageURI(Uri.fromFile(new File(babblingUser.getProfilePic())));
            else
                holder.binding.profilePhoto.setImageURI(babblingUser.getProfilePic());
        } else {
            holder.binding.tvUsername.setVisibility(View.VISIBLE);
            // Initial shown when there is no photo; blank when the full name is empty.
            String fullName = babblingUser.getFullName();
            holder.binding.tvUsername.setText(TextUtils.isEmpty(fullName) ? "" : fullName.substring(0, 1));
            holder.binding.profilePhoto.setImageURI("");
        }

        holder.binding.tvFullname.setText(babblingUser.getFullName());

        holder.binding.tvPlaceholder.setText(babblingUser.getPhoneNumber());
        // Made visible on every bind; invitable contacts get the Invite text and cyan background,
        // others get View and orange.
        holder.binding.btnInvite.setVisibility(View.VISIBLE);
        if (babblingUser.isInvitable()) {
            holder.binding.btnInvite.setText(context.getResources().getString(R.string.invite));
            holder.binding.btnInvite.setBackground(context.getResources().getDrawable(R.drawable.bg_cyan_babbler_btn));
        } else {
            holder.binding.btnInvite.setText(context.getResources().getString(R.string.view));
            holder.binding.btnInvite.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_orange));
        }


        // Only contacts that are not invitable respond to an avatar tap; the bundle tells
        // ProfileFragment to show this user's friend profile.
        holder.binding.rlAvatar.setOnClickListener(v -> {
            if (!babblingUser.isInvitable()) {
                AppUtils.hideKeyboard(context);
                final Fragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "friend_profile");
                bundle.putString("check_root_view", context.getString(R.string.select_contact));
                bundle.putBoolean("one_to_one_chat_activity", false);
                bundle.putString("user_id", String.valueOf(babblingUser.getUserId()));
                fragment.setArguments(bundle);
                FragmentTransaction ft;
                if (context instanceof ContactListActivity)
                    ft = fragmentManager.beginTransaction();
                else
                    ft = fragmentManager.beginTransaction();
                // Inside ContactListActivity the profile goes into rootViewSelectContact,
                // elsewhere into frame_container. add keeps the list beneath it, and
                // addToBackStack lets Back remove the profile and return to the list.
                if (context instanceof ContactListActivity)
                    ft.add(R.id.rootViewSelectContact, fragment, context.getResources().getString(R.string.profile));
                else
                    ft.add(R.id.frame_container, fragment, context.getResources().getString(R.string.profile));
                ft.addToBackStack(null);
                ft.commit();
            }
        });


        // Follows the same profile path as the avatar for contacts that are not invitable; for
        // invitable ones it starts an SMS invite instead.
        holder.binding.btnInvite.setOnClickListener(v -> {
            if (!babblingUser.isInvitable()) {
                AppUtils.hideKeyboard(context);
                final Fragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("check", "friend_profile");
                bundle.putString("check_root_view", context.getString(R.string.select_contact));
                bundle.putBoolean("one_to_one_chat_activity", false);
                bundle.putString("user_id", String.valueOf(babblingUser.getUserId()));
                fragment.setArguments(bundle);
                FragmentTransaction ft;
                if (context instanceof ContactListActivity)
                    ft = fragmentManager.beginTransaction();
                else
                    ft = fragmentManager.beginTransaction();
                if (context instanceof ContactListActivity)
                    ft.add(R.id.rootViewSelectContact, fragment, context.getResources().getString(R.string.profile));
                else
                    ft.add(R.id.frame_container, fragment, context.getResources().getString(R.string.profile));
                ft.addToBackStack(null);
                ft.commit();
            } else {
                AppUtils.hideKeyboard(context);
                // Sets the flag on ContactListActivity before handing off to the SMS app; other
                // hosts are left unchanged.
                if (context instanceof ContactListActivity)
                    ((ContactListActivity) context).backPressed = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_VIEW);
                // The smsto URI and the address extra both carry the number, and sms_body is the
                // current user's full name, a space, then the configured invite text.
                sendIntent.setData(Uri.parse("smsto:" + babblingUser.getPhoneNumber()));
                sendIntent.putExtra("address", babblingUser.getPhoneNumber());
                sendIntent.putExtra("sms_body", session.getCurrentUserData().getFullName() + " " + session.getCurrentUserData().getConfig().getInviteText());
                context.startActivity(sendIntent);

            }

        });


    }

    /**
     * Matching is a case-insensitive substring search on full name in the default locale. For
     * example, "an" keeps "Anna" and "Dana" but not "Bob", and an empty query restores the whole
     * set. Results keep the sorted order of allContacts.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        displayedContacts.clear();
        if (charText.length() == 0) {
            displayedContacts.addAll(allContacts);
        } else {
            for (Babbler profileData : allContacts) {
                if (profileData.getFullName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    displayedContacts.add(profileData);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts the given list itself by full name ignoring case, shows that same list, and copies it
     * into a fresh allContacts so later filtering cannot shrink the master set.
     */
    public void setContacts(List<Babbler> contacts) {
        Collections.sort(contacts, (h1, h2) -> h1.getFullName().compareToIgnoreCase(h2.getFullName()));
        if (contacts != null) {
            this.displayedContacts = contacts;
        }
        allContacts = new ArrayList<>();
        this.allContacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayedContacts.size();
    }

    /**
     * Relies on getSections having run first, which fills sectionPositions for the current shown
     * list.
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
     * Walks the shown list in order and opens a section at the first contact whose upper-cased
     * initial is new. For "Alex", "anna", "Bob" it returns A and B with positions 0 and 2. Because
     * setContacts sorts the list and filter keeps that order, each letter forms one run.
     */
    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        for (int i = 0, size = displayedContacts.size(); i < size; i++) {
            String section = String.valueOf(displayedContacts.get(i).getFullName().charAt(0)).toUpperCase();
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        InviteContactsBinding binding = InviteContactsBinding.inflate(inflater, parent, false);
        return new ContactViewHolder(binding);
    }

    /**
     * Keeps the inflated InviteContactsBinding so binding reaches each view directly.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private InviteContactsBinding binding;

        public ContactViewHolder(InviteContactsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
