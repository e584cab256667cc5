/*
 * Renders store items as cards sized from the screen width. Each card has a gradient built from
 * the item's two colours, an optional highlight badge and a price. When the coupon carries a
 * discount, the shown amount is reduced by that percentage and the full price is shown struck
 * through. Items with store id "1" show a dollar price with two decimals. Other items show the
 * amount with at most one decimal beside a coin icon, plus a shield chosen by package name when
 * the item has no image. The highlight keys, labels and coupon are fixed at construction.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.StoreMoneyListBinding;

import com.weldatro.R;
import com.weldatro.model.Coupon;
import com.weldatro.model.StoreItem;

import java.text.DecimalFormat;
import java.util.List;

public class StoreAdapter2 extends RecyclerView.Adapter<StoreAdapter2.StoreViewHolder> {
    private Context context;
    private Activity activity;
    /**
     * selectedKey and otherSelectedKey are item ids. A matching row shows selectedLabel or
     * otherLabel in the badge, and selectedKey is checked first.
     */
    private String selectedKey , otherSelectedKey,selectedLabel , otherLabel;
    private List<StoreItem> storeItems;
    private Coupon discount;
    public StoreAdapter2(Activity activity, List<StoreItem> datalist, String selectedKey, String otherSelectedKey
            , String selectedLabel , String otherLabel  , Coupon discount) {
        this.activity = activity;
        this.context = activity;
        this.storeItems = datalist;
        this.selectedKey = selectedKey;
        this.otherSelectedKey = otherSelectedKey;
        this.selectedLabel = selectedLabel;
        this.otherLabel = otherLabel;
        this.discount = discount;


    }


    @Override
    public void onBindViewHolder(@NonNull StoreAdapter2.StoreViewHolder holder, int i) {
        StoreItem item = storeItems.get(i);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int wid=metrics.widthPixels;

        // The card is half the screen wide and the width divided by 1.6 tall. For example, 1080 px
        // gives a card 540 wide and 675 tall.
        holder.binding.rlRoot.getLayoutParams().height = (int) (wid / 1.6);
        holder.binding.rlRoot.getLayoutParams().width = (int) (wid / 2);

        holder.binding.tvActualPrice.setText(item.getPrice().toString());
        // The strike-through flag is added to the existing flags; the text is visible only when a
        // discount applies below.
        holder.binding.tvActualPrice.setPaintFlags(holder.binding.tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);



        // A null or empty key never matches, so with neither key matching the badge is hidden.
        if (selectedKey != null && !selectedKey.equals("") && selectedKey.equals(item.getItemId())){
            holder.binding.rlBestValue.setVisibility(View.VISIBLE);
            holder.binding.tvBestValue.setText(selectedLabel);
        }
        else
        if (otherSelectedKey != null && !otherSelectedKey.equals("") && otherSelectedKey.equals(item.getItemId())){
            holder.binding.tvBestValue.setText(otherLabel);
            holder.binding.rlBestValue.setVisibility(View.VISIBLE);
        }
        else
            holder.binding.rlBestValue.setVisibility(View.GONE);


        // Colours are expected as "first,second". Null colours leave strings null, and a bad
        // colour string makes parseColor throw; either error is caught here, and the default
        // background is applied further down when colours are null or empty.
        try{
            int colorOne=0,colorTwo=0;
            String[] strings = null;
            if(item.getColors()!=null) {
                strings = item.getColors().split(",");
            }
            colorOne = Color.parseColor(strings[0]);
            colorTwo = Color.parseColor(strings[1]);

            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[] {colorOne, colorTwo});
            // The corner radius is given in pixels.
            gd.setCornerRadius(8);

            holder.binding.rlBackground.setBackground(gd);

        }catch (Exception e){
            e.printStackTrace();
        }

        Double amount = item.getPrice();

        // The discount is a percentage. For example, a price of 10.0 with discount "20" gives a
        // factor of 0.8 and an amount of 8.0.
        if (discount != null && discount.getDiscount()!=null) {
            Double d = Double.valueOf(discount.getDiscount());
            Double discountPercentage = (100.0 - d) / 100.0;
            amount = amount * discountPercentage;


            holder.binding.tvActualPrice.setVisibility(View.VISIBLE);
        }
        else{
            holder.binding.tvActualPrice.setVisibility(View.GONE);
        }

        // Store id "1" gets the dollar layout; every other id gets the coin layout.
        if (item.getStoreId().equals("1")){
            if (item.getColors() == null || item.getColors().equals("")) {
                holder.binding.rlBackground.setBackground(activity.getDrawable(R.drawable.bg_money_store));
            }

            // Two decimals in the default locale; for example, 8.0 shows as "$ 8.00".
            holder.binding.tvCoins.setText("$ " + String.format("%.2f", amount));
            holder.binding.imgCoins.setVisibility(View.GONE);

            if (item.getImage() == null || item.getImage().equals(""))
                holder.binding.imgShield.setImageResource(2131232861);
            else
                holder.binding.imgShield.setImageURI(item.getImage());


        }else  {
            if (item.getColors() == null || item.getColors().equals("")) {
                holder.binding.rlBackground.setBackground(activity.getDrawable(R.drawable.bg_translation_store));
            }

            // Keeps at most one decimal and drops a trailing zero; for example, 8.0 shows as "8"
            // and 12.34 as "12.3".
            DecimalFormat format = new DecimalFormat("###.#");

            holder.binding.tvCoins.setText(String.valueOf(format.format(amount)));
            holder.binding.imgCoins.setVisibility(View.VISIBLE);


            if (item.getImage() == null || item.getImage().equals("")) {
                // A name not listed below sets no shield image.
                switch (item.getName()) {
                    case "Bronze Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_bronze_shield_new);
                        break;
                    case "Silver Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_silver_shield_new);

                        break;
                    case "Gold Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_gold_shield_new);

                        break;
                    case "Emerald Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_emerald_shield_new);

                        break;
                    case "Platinum Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_platinum_shield_new);

                        break;
                    case "Diamond Package":
                        holder.binding.imgShield.setImageResource(R.drawable.ic_diamond_shield_new);

                        break;
                }
            }
            else  holder.binding.imgShield.setImageURI(item.getImage());

        }

        holder.binding.tvTitle.setText(item.getName());
        holder.binding.tvDescription.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        return storeItems .size();
    }

    /**
     * Inflates the row binding without attaching it; RecyclerView attaches the view itself.
     */
    public StoreAdapter2.StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        StoreMoneyListBinding binding = StoreMoneyListBinding.inflate(LayoutInflater.from(context), viewGroup, false);

        return new StoreViewHolder(binding);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {

        private StoreMoneyListBinding binding;

        public StoreViewHolder(@NonNull StoreMoneyListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
