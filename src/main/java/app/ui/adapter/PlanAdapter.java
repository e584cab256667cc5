/*
 * Shows purchasable plans as cards, each with a rounded price, a description and a name, styled as
 * selected or unselected from the item's own flag. setPlans swaps the list and redraws. Selection
 * state lives in the StoreItem objects, not in the adapter.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StarChatSubscriptionPlanBinding;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHolder> {

    private Context context;
    private List<StoreItem> plans = new ArrayList<>();

    public PlanAdapter(Activity context, List<StoreItem> items) {
        this.context = context;
        plans = items;
        RealmDataStore.getInstance();
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PlanHolder(StarChatSubscriptionPlanBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Sets the card background and applies one text colour to five of the text views; durationText
     * keeps its own colour.
     */
    private void applyStyle(StarChatSubscriptionPlanBinding binding, int backGroundId, int textColorId) {
        binding.rootLayout.setBackground(context.getResources().getDrawable(backGroundId));
        binding.buyText.setTextColor(context.getResources().getColor(textColorId));
        binding.discountText.setTextColor(context.getResources().getColor(textColorId));
        binding.featureText.setTextColor(context.getResources().getColor(textColorId));
        binding.titleText.setTextColor(context.getResources().getColor(textColorId));
        binding.priceText.setTextColor(context.getResources().getColor(textColorId));
    }

    @Override
    public void onBindViewHolder(final PlanHolder holder, int position) {
        final StoreItem item = plans.get(position);

        // Math.round rounds half up to a whole number, so 4.5 shows 5 and 4.49 shows 4.
        Long text = Math.round(item.getPrice().doubleValue());

        holder.binding.buyText.setText(String.valueOf(text));
        holder.binding.titleText.setText(item.getDescription());
        holder.binding.featureText.setText(item.getName());
        // Only the first plan hides the duration line; every other position shows it.
        if (position == 0) {
            holder.binding.durationText.setVisibility(View.GONE);
        } else {
            holder.binding.durationText.setVisibility(View.VISIBLE);
        }

        // Both branches restyle every coloured field, so a recycled card never keeps a previous
        // plan's look.
        if (item.getSelected()) {
            applyStyle(holder.binding, R.drawable.bg_gradiant_selected_subscription_plan,
                    R.color.colorWhiteText);
        } else {
            applyStyle(holder.binding, R.drawable.bg_gray_outline_button,
                    R.color.colorBlackText);
        }

    }


    /**
     * Keeps the given list by reference and redraws all rows.
     */
    public void setPlans(List<StoreItem> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class PlanHolder extends RecyclerView.ViewHolder {
        private StarChatSubscriptionPlanBinding binding;

        public PlanHolder(StarChatSubscriptionPlanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


        }
    }

}
