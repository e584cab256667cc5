/*
 * Shows the phone numbers and then the e-mail addresses of one contact in the static
 * ContactSendFragment.selectedContacts list. groupIndex chooses the contact. A tick toggles each
 * entry's selected flag. Positions below contactCount map to phone entries, and the rest map to
 * e-mail entries offset by contactCount. The row count is the itemCount passed in. It must equal
 * the phone count plus the e-mail count, or binding indexes past the e-mail list. With
 * hideSelection the tick is hidden and no click listener is set, so rows are read-only.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListItemBinding2;
import app.chat.ui.ContactSendFragment;

import com.weldatro.R;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
    /**
     * Fixed at construction and not recomputed if the contact's lists change.
     */
    int itemCount = 0;
    /**
     * Number of phone rows. It marks where the e-mail rows begin.
     */
    int contactCount = 0;
    /**
     * Index into the static selectedContacts list of the contact shown.
     */
    int groupIndex = 0;
    boolean hideSelection = false;
    private Activity activity;

    public ParticipantAdapter(Activity activity, int itemCount, int contactCount, int groupIndex, boolean hideSelection) {
        this.activity = activity;
        this.hideSelection = hideSelection;
        this.itemCount = itemCount;
        this.contactCount = contactCount;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        // Phone rows use the position directly. The e-mail branch replaces it with the offset
        // index.
        int tempPosition = position;
        if (position < contactCount) {
            holder.binding.iconEnd.setImageResource(R.drawable.ic_contact_phone);
            holder.binding.subtitleText.setText(ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(position).getType());
            holder.binding.titleText.setText(ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(position).getMobileNo());
            if (hideSelection) holder.binding.iconStart.setVisibility(View.GONE);
            else {
                holder.binding.iconStart.setVisibility(View.VISIBLE);
                if (ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(position).isSelected()) {
                    holder.binding.iconStart.setImageResource(R.drawable.ic_tick_selected_participant);
                } else {
                    holder.binding.iconStart.setImageResource(R.drawable.ic_tick_unselected_participant);
                }
            }
        } else {
            // Positions after the phone entries index into the e-mail entries
            tempPosition = position - contactCount;
            holder.binding.iconEnd.setImageResource(R.drawable.ic_contact_email);
            // With contactCount 2, position 3 reads e-mail entry 1.
            holder.binding.titleText.setText(ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(tempPosition).getEmail());
            holder.binding.subtitleText.setText(ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(tempPosition).getType());
            if (hideSelection) holder.binding.iconStart.setVisibility(View.GONE);
            else if (ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(tempPosition).isSelected()) {
                holder.binding.iconStart.setImageResource(R.drawable.ic_tick_selected_participant);
            } else {
                holder.binding.iconStart.setImageResource(R.drawable.ic_tick_unselected_participant);
            }
        }
        if (!hideSelection) {
            // A copy is needed because tempPosition is reassigned and so cannot be captured by the
            // lambda.
            int finalPosition = tempPosition;
            holder.binding.iconStart.getRootView().setOnClickListener(v -> {
                // The bind position picks the phone or e-mail list, and finalPosition gives the
                // index within it.
                if (position < contactCount) {
                    // Selection is written onto the shared static entries themselves, so it is
                    // kept outside this adapter. Deselecting returns early after setting the
                    // unselected icon. Selecting falls through to the shared selected-icon line
                    // below.
                    if (ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(finalPosition).isSelected()) {
                        ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(finalPosition).setSelected(false);
                        holder.binding.iconStart.setImageResource(R.drawable.ic_tick_unselected_participant);
                        return;
                    } else {
                        ContactSendFragment.selectedContacts.get(groupIndex).getPhoneNoList().get(finalPosition).setSelected(true);
                    }
                } else {
                    if (ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(finalPosition).isSelected()) {
                        ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(finalPosition).setSelected(false);
                        holder.binding.iconStart.setImageResource(R.drawable.ic_tick_unselected_participant);
                        return;
                    } else {
                        ContactSendFragment.selectedContacts.get(groupIndex).getEmailList().get(finalPosition).setSelected(true);
                    }
                }
                holder.binding.iconStart.setImageResource(R.drawable.ic_tick_selected_participant);
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through data binding into the ListItemBinding2 held by the new holder.
        ListItemBinding2 adapterproduclist = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_contact_user_info, parent, false);
        return new ParticipantViewHolder(adapterproduclist);
    }

    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        ListItemBinding2 binding;

        public ParticipantViewHolder(ListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
