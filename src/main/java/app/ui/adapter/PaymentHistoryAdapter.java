/*
 * Lists billing records, each showing the card brand icon, a slash-formatted date, a name, a
 * formatted coin count, the dollar amount and the card's last four digits. Tapping a row's action
 * button sets DashboardActivity.forwardPending and opens PaymentTermsActivity with that record's
 * receipt URL. The list is held by reference and replaced through setItems, which redraws every
 * row.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BillingDetailsBinding;

import com.weldatro.R;
import com.weldatro.model.Billing;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.PaymentTermsActivity;
import com.stripe.android.model.Card;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentViewHolder> {
    private android.content.Context context;
    private List<Billing> items;

    public PaymentHistoryAdapter(FragmentActivity context, List<Billing> list) {
        this.context = context;
        this.items = list;
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        private BillingDetailsBinding binding;

        public PaymentViewHolder(BillingDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        Billing billing = this.items.get(position);
        String formatDateSlash = AppUtils.formatDateSlash(billing.getBillingDatetime());
        int brandIcon = Card.getBrandIcon(billing.getStripeCardBrand());
        holder.binding.imageIcon.setImageResource(brandIcon);
        TextView textView = holder.binding.dateText;
        textView.setText(context.getString(R.string.date) + " " + formatDateSlash);
        holder.binding.valueText.setText(billing.getName());
        // The coin count is turned into text and parsed as a long before formatting, so a value
        // whose text is not a whole number throws NumberFormatException.
        holder.binding.statusText.setText(AppUtils.formatCount(Long.parseLong(billing.getCoinsCount().toString())));
        TextView textView2 = holder.binding.titleText;
        // The amount is shown as stored after a dollar sign, e.g. 4.99 gives "$4.99"; no currency
        // formatting or rounding is applied.
        StringBuilder sb = new StringBuilder();
        sb.append("$");
        sb.append(billing.getAmount());
        textView2.setText(sb.toString());
        holder.binding.amountText.setText(billing.getStripeCardLast4());
        holder.binding.avatar.setImageResource(2131232714);
        holder.binding.buttonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is static on DashboardActivity, not on an instance, so it is set for
                // the dashboard wherever it is read, and this call never clears it.
                DashboardActivity.forwardPending = true;
                Intent intent = new Intent(context, PaymentTermsActivity.class);
                // check carries the localized payment invoice label, and intent_url carries the
                // record's Stripe receipt address for the opened page.
                intent.putExtra("check", context.getString(R.string.payment_invoice));
                intent.putExtra("intent_url", billing.getStripeReceiptUrl());
                context.startActivity(intent);
            }
        });
    }

    public void setItems(List<Billing> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaymentViewHolder(BillingDetailsBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
    }
}
