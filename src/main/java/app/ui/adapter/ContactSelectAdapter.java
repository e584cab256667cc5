/*
 * Binds contacts into rows that show an avatar or an initial, a name, and a tick for whether the
 * contact is selected. The shown list and the selected list are separate and are replaced through
 * setItems and setSelectedItems, each of which redraws every row. Selection is matched by id
 * rather than by object identity, so a selected list built from other Contact instances still
 * marks the right rows. Both lists start empty, so no row is drawn until setItems is called.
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

import app.ui.binding.AvatarItemBinding2;

import com.weldatro.R;
import com.weldatro.model.Contact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.ContactViewHolder> {
    List<Contact> items = new ArrayList<>();
    private Context context;
    List<Contact> selectedItems=new ArrayList<>();

    public ContactSelectAdapter(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public ContactSelectAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactSelectAdapter.ContactViewHolder((AvatarItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_contact_user, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ContactSelectAdapter.ContactViewHolder holder, int position) {
        // With no image path, any image left from a recycled row is cleared and the first letter
        // of the name is shown upper-cased, e.g. "maria" gives "M"; with no name as well, the
        // letter view is hidden.
        if (TextUtils.isEmpty(items.get(position).getImage())) {
            holder.binding.avatarView.setImageURI("");
            if (!TextUtils.isEmpty(items.get(position).getName())) {
                holder.binding.detailText.setVisibility(View.VISIBLE);
                holder.binding.detailText.setText(items.get(position).getName().substring(0, 1).toUpperCase());
            } else {
                holder.binding.detailText.setVisibility(View.GONE);
                holder.binding.detailText.setText("");
            }
        } else {
            holder.binding.detailText.setVisibility(View.GONE);
            // The image is reset to an empty URI before the file URI built from the stored local
            // path is set.
            holder.binding.avatarView.setImageURI("");
            holder.binding.avatarView.setImageURI(Uri.fromFile(new File(items.get(position).getImage())));
        }
        if (TextUtils.isEmpty(items.get(position).getName())) {
            holder.binding.nameText.setText("");
        } else {
            holder.binding.nameText.setText(items.get(position).getName());
        }

        boolean isSelected = false;
        // Linear scan over the selected list for every bound row, comparing ids with equals, so
        // the cost grows with the selected count; a null id on the bound contact throws.
        for (int i = 0; i < selectedItems.size(); i++) {
            if (items.get(position).getId().equals(selectedItems.get(i).getId())) {
                isSelected = true;
                break;
            }
        }

        holder.binding.imageView.setImageResource(isSelected ? R.drawable.ic_tick_selected_participant : R.drawable.ic_tick_unselected_participant);
    }

    public void setItems(List<Contact> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public void setSelectedItems(List<Contact> list) {
        this.selectedItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        AvatarItemBinding2 binding;

        public ContactViewHolder(AvatarItemBinding2 avatarItemBinding2) {
            super(avatarItemBinding2.getRoot());
            this.binding = avatarItemBinding2;
        }
    }
}
