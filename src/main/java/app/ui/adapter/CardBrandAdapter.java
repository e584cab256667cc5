/*
 * Shows accepted card brands as icons, one per brand name string, mapping each name to its
 * drawable through Stripe's Card.getBrandIcon.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTypeBinding;

import com.stripe.android.model.Card;

import java.util.List;

public class CardBrandAdapter extends RecyclerView.Adapter<CardBrandAdapter.BrandViewHolder> {
    private Activity activity;
    private Context context;
    private List<String> brands;

    public CardBrandAdapter(Activity activity, List<String> brands) {
        this.activity=activity;
        this.context=activity;
        this.brands = brands;
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        // Only the image is set, so each bind fully overwrites whatever a recycled holder showed.
        holder.binding.imageView.setImageResource(Card.getBrandIcon(brands.get(position)));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CardTypeBinding binding = CardTypeBinding.inflate(inflater, parent, false);
        return new BrandViewHolder(binding);
    }

    /**
     * Keeps the inflated CardTypeBinding so binding reaches the image view directly.
     */
    public class BrandViewHolder extends RecyclerView.ViewHolder {

        private CardTypeBinding binding;

        public BrandViewHolder(CardTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
