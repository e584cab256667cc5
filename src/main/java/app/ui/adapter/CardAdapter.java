/*
 * Lists the user's saved payment cards with brand icon, last four digits and brand name, and marks
 * the default card. Row taps and the options button call back into the hosting activity, which
 * must be a PaymentActivity because of the casts, passing the card's Stripe id. setCards swaps the
 * list and redraws every row.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AdapterCardBinding;

import com.weldatro.model.Card2;
import com.weldatro.view.activity.PaymentActivity;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private Activity activity;
    private Context context;
    private List<Card2> cards;

    public CardAdapter(Activity activity, List<Card2> cards) {
        this.activity = activity;
        this.context = activity;
        this.cards = cards;
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        final Card2 card = cards.get(position);
        holder.binding.cardImage.setImageResource(com.stripe.android.model.Card.getBrandIcon(card.getBrand()));
        holder.binding.cardTitle.setText(card.getLast4());
        holder.binding.cardSubtitle.setText(card.getBrand());
        // Only the value "1" marks the default card: it shows the marker icon and hides the
        // options button, while other cards show the reverse; getDefaultCard() must not be null.
        if (card.getDefaultCard().equals("1")) {
            holder.binding.iconButton.setVisibility(View.GONE);
            holder.binding.cardIcon.setVisibility(View.VISIBLE);

        } else {
            holder.binding.iconButton.setVisibility(View.VISIBLE);
            holder.binding.cardIcon.setVisibility(View.GONE);

        }
        holder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping does nothing while fewer than two cards exist, for example a single
                // card; with two or more, the tapped card's id goes to showPaymentStatus.
                if (2 > cards.size()) {
                    return;
                }
                ((PaymentActivity) activity).showPaymentStatus(card.getStripeCardId());

            }
        });
        holder.binding.iconButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((PaymentActivity) activity).showCardOptions(card.getStripeCardId());

            }
        });
    }

    /**
     * Replaces the list reference and rebinds all rows, since no per-item change information is
     * kept.
     */
    public void setCards(List<Card2> cards) {
        this.cards = cards;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        AdapterCardBinding binding = AdapterCardBinding.inflate(inflater, parent, false);
        return new CardViewHolder(binding);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private AdapterCardBinding binding;

        public CardViewHolder(AdapterCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
