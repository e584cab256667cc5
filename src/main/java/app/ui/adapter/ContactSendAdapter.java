/*
 * Shows contacts to send, each row with an avatar from a local image file or the name's uppercase
 * initial, the name, and a nested ParticipantAdapter sized from the contact's emails and phone
 * numbers. When enabled at construction, each row's button exports that contact through AppUtils.
 */
package app.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerLayoutBinding;

import com.weldatro.R;
import com.weldatro.model.Contact;
import com.weldatro.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactSendAdapter extends RecyclerView.Adapter<ContactSendAdapter.ContactSendViewHolder> {

    List<Contact> contacts = new ArrayList<>();
    /**
     * Read by each view holder's constructor, so the button's visibility is fixed when a row view
     * is created.
     */
    boolean showButton = false;
    private Activity activity;

    public ContactSendAdapter(Activity a, List<Contact> contactModels, boolean b) {
        activity = a;
        showButton = b;
        contacts = contactModels;
    }

    @Override
    public ContactSendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerLayoutBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_contact_send, parent, false);
        return new ContactSendViewHolder(b);
    }

    @Override
    public void onBindViewHolder(ContactSendViewHolder holder, final int position) {

        // An empty image path falls back to the initial; an empty name hides the initial as well.
        if (TextUtils.isEmpty(contacts.get(position).getImage())) {
            holder.binding.avatarImage.setImageURI("");
            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                holder.binding.subtitleText.setVisibility(View.VISIBLE);
                holder.binding.subtitleText.setText(contacts.get(position).getName().substring(0, 1).toUpperCase());
            } else {
                holder.binding.subtitleText.setVisibility(View.GONE);
                holder.binding.subtitleText.setText("");

            }

        } else {
            holder.binding.subtitleText.setVisibility(View.GONE);
            holder.binding.avatarImage.setImageURI("");
            holder.binding.avatarImage.setImageURI(Uri.fromFile(new File(contacts.get(position).getImage())));
        }

        if (TextUtils.isEmpty(contacts.get(position).getName())) {
            holder.binding.titleText.setText("");
        } else {
            holder.binding.titleText.setText(contacts.get(position).getName());
        }

        // The nested list gets one slot per email and phone number together, plus the phone count
        // and the row position. For example, 2 emails and 1 phone give 3 slots with a phone count
        // of 1.
        int listSize = contacts.get(position).getEmailList().size() + contacts.get(position).getPhoneNoList().size();
        ParticipantAdapter adapter = new ParticipantAdapter(activity, listSize, contacts.get(position).getPhoneNoList().size(), position, showButton);
        holder.binding.recyclerView.setAdapter(adapter);

        // Exports the contact at the position this row was bound with.
        holder.binding.actionButton.setOnClickListener(view -> AppUtils.exportContacts(activity, contacts.get(position)));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public class ContactSendViewHolder extends RecyclerView.ViewHolder {
        RecyclerLayoutBinding binding;

        public ContactSendViewHolder(RecyclerLayoutBinding b) {
            super(b.getRoot());
            this.binding = b;
            // Visibility comes from the adapter's showButton value at the time the view is
            // created.
            binding.actionButton.setVisibility(showButton == true ? View.VISIBLE : View.GONE);
        }

    }

}
