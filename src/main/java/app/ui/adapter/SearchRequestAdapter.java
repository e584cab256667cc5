/*
 * Shows a language list whose first three rows are fixed entries and whose later rows can be
 * filtered by search text. setItems keeps a copy of the rows after the first three. filter
 * rebuilds the shown list from the three fixed rows plus the copied rows whose name contains the
 * text. While searching, the fixed rows are hidden rather than removed, so positions stay the
 * same.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChooseLanguageItemBinding;

import com.weldatro.R;
import com.weldatro.model.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchRequestAdapter extends RecyclerView.Adapter<SearchRequestAdapter.ItemViewHolder> {
    private List<LanguageItem> items = new ArrayList<>();
    private List<LanguageItem> filteredItems = new ArrayList<>();
    private android.content.Context context;
    private boolean searchActive = false;

    public SearchRequestAdapter(FragmentActivity context, List<LanguageItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        LanguageItem languageItem = this.items.get(position);
        holder.binding.titleText.setText(languageItem.getName());
        // Outside search, rows 0 and 2 get a gray background with hint-colored text, row 1 gets
        // red text, and every later row gets black text on off-white.
        if (!this.searchActive) {
            holder.binding.rowLayout.setVisibility(View.VISIBLE);
            if (position == 0 || position == 2) {
                holder.binding.rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.colorLightGray));
                holder.binding.titleText.setTextColor(this.context.getResources().getColor(R.color.colorHintText));
            } else {
                holder.binding.rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.colorOffWhite));
                holder.binding.titleText.setTextColor(this.context.getResources().getColor(position == 1 ? R.color.colorLightRed : R.color.colorBlackText));
            }
        }else{
            // The first three rows are fixed entries and stay hidden while searching
            if (position == 0 || position == 1 || position == 2)
                holder.binding.rowLayout.setVisibility(View.GONE);
            else
                holder.binding.rowLayout.setVisibility(View.VISIBLE);
        }
        // Row 1 never shows the tick, even when its item is selected.
        if (this.items.get(position).isSelected()&&position!=1) {
            holder.binding.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(ChooseLanguageItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ChooseLanguageItemBinding binding;

        public ItemViewHolder(ChooseLanguageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Needs setItems to have run first with at least three items, or subList throws. The list
     * given to setItems is edited in place: rows from index 3 on are cleared, then matches are
     * appended in the order of the saved copy. Matching is a case-insensitive substring test, so
     * "en" keeps "English" and "French", and an empty string restores every saved row.
     */
    public void filter(String str) {
        str = str.toLowerCase(Locale.getDefault());
        List<LanguageItem> list = this.items;
        list.subList(3, list.size()).clear();
        for (LanguageItem languageItem : this.filteredItems) {
            if (languageItem.getName().toLowerCase(Locale.getDefault()).contains(str)) {
                this.items.add(languageItem);
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<LanguageItem> list) {
        this.items = list;
        this.filteredItems.clear();
        List<LanguageItem> filtered = this.filteredItems;
        List<LanguageItem> source = this.items;
        // The copy is taken only here; filter reads from it and never changes it.
        filtered.addAll(source.subList(3, source.size()));
        notifyDataSetChanged();
    }
    public void setSearchActive(boolean isSearchActive) {
        // Only sets the flag without redrawing; rows pick it up on their next bind, e.g. after
        // filter calls notifyDataSetChanged.
        this.searchActive = isSearchActive;
    }
}
