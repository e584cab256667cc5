/*
 * Shows purchase history rows: the coin count as title, a plan label and a dated line chosen by
 * store type, plus a name and description taken from the extra details when present.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BillingItemBinding;

import com.weldatro.R;
import com.weldatro.model.PurchaseTransaction;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanHistoryAdapter extends RecyclerView.Adapter<PlanHistoryAdapter.PlanViewHolder> {
    private List<PurchaseTransaction> plans = new ArrayList<>();
    private Context context;

    public PlanHistoryAdapter(List<PurchaseTransaction> plans, FragmentActivity activity) {
        this.context = activity;
        this.plans = plans;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanViewHolder(BillingItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        PurchaseTransaction item = plans.get(position);
        String priceText = "";
        String planText = "";
        // Type "3" labels translation characters with a plain date, and "4" labels the star plan
        // with a subscribed-on date. Any other type leaves both texts empty, so those rows show
        // blank plan and price lines.
        switch (item.getStoreType().toString()) {
            case "3":
                planText = context.getString(R.string.translation_character);
                priceText = context.getString(R.string.date) + " " + AppUtils.formatDateSlash(item.getCreatedAt());
                break;
            case "4":
                planText = context.getString(R.string.star_plan);
                priceText = context.getString(R.string.subscribed_on) + " " + AppUtils.formatDateSlash(item.getCreatedAt());
                break;
        }
        holder.binding.priceText.setText(priceText);
        // Name and description are set only when additional details exist; otherwise those two
        // labels are not touched on this bind.
        if (item.getAdditionalDetails() != null) {
            holder.binding.labelFive.setText(item.getAdditionalDetails().getName());
            holder.binding.labelThree.setText(item.getAdditionalDetails().getDescription());
        }
        // e.g. 500 coins shows "500 " followed by the coins string.
        holder.binding.titleText.setText(item.getCoins() + " " + context.getString(R.string.coins));
        holder.binding.labelFour.setText(planText);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setPlans(List<PurchaseTransaction> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        private BillingItemBinding binding;

        public PlanViewHolder(BillingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
