/*
 * Shows the contacts picked so far as avatars with names, using an image file path or an uppercase
 * initial. The list starts empty and changes only through addContact and removeContact, which
 * notify just the affected row so the RecyclerView can animate it.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.UserAvatarBinding;

import com.weldatro.R;
import com.weldatro.model.Contact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectedContactAdapter extends RecyclerView.Adapter<SelectedContactAdapter.SelectedContactViewHolder> {

    /**
     * Owned by this adapter; callers change it only through the add and remove methods.
     */
    List<Contact> contacts = new ArrayList<>();
    private Context context;

    public SelectedContactAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public SelectedContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserAvatarBinding b = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_selected_contact_user, parent, false);
        return new SelectedContactViewHolder(b);
    }

    @Override
    public void onBindViewHolder(SelectedContactViewHolder holder, int position) {

        // An empty image path falls back to the name's initial, and an empty name hides the
        // initial too.
        if (TextUtils.isEmpty(contacts.get(position).getImage())) {
            holder.binding.avatarImage.setImageURI("");
            if (!TextUtils.isEmpty(contacts.get(position).getName())) {
                holder.binding.initialText.setVisibility(View.VISIBLE);
                holder.binding.initialText.setText(contacts.get(position).getName().substring(0, 1).toUpperCase());
            } else {
                holder.binding.initialText.setVisibility(View.GONE);
                holder.binding.initialText.setText("");

            }

        } else {
            holder.binding.initialText.setVisibility(View.GONE);
            holder.binding.avatarImage.setImageURI("");
            holder.binding.avatarImage.setImageURI(Uri.fromFile(new File(contacts.get(position).getImage())));
        }
        if (TextUtils.isEmpty(contacts.get(position).getName())) {
            holder.binding.nameText.setText("");
        } else {
            holder.binding.nameText.setText(contacts.get(position).getName());
        }


    }

    public class SelectedContactViewHolder extends RecyclerView.ViewHolder {
        UserAvatarBinding binding;

        public SelectedContactViewHolder(UserAvatarBinding b) {
            super(b.getRoot());
            this.binding = b;

        }
    }

    /**
     * Inserts at the given index, which must lie from 0 to the current size. For example, with 3
     * contacts, index 3 appends at the end and index 4 throws.
     */
    public void addContact(Contact contact, int position) {
        contacts.add(position, contact);
        notifyItemInserted(position);
    }

    /**
     * Removes the row at the given index, which must be below the current size.
     */
    public void removeContact(int position) {
        contacts.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
