/*
 * Binds store entries to banner cards. Each card's height comes from the screen width, and its
 * title joins the store name with a localized word. A price badge and footer appear only when
 * discount details exist. The banner image comes from the store's image or from built-in images
 * for the first two rows. The card background is a left-to-right gradient built from a
 * comma-separated colour string.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MallItemBinding;

import com.weldatro.R;
import com.weldatro.model.Store;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    private List<Store> items;
    private Context context;
    private Activity activity;

    public StoreAdapter(Activity activity, List<Store> items) {
        this.activity = activity;
        this.context = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {

        final Store item = items.get(position);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width is read here and used as the base for the banner height. For example,
        // 1080 px wide gives 1080 / 1.8 = 600 px.
        int height = displayMetrics.widthPixels;
        // banner height follows the screen width at a 1.8:1 ratio
        holder.binding.titleLayout.getLayoutParams().height = (int) (height / 1.8);

        holder.binding.titleText.setText(item.getName() + " " + activity.getString(R.string.store));
        try {

            // Missing discount details, or details without a discount value, hide both the price
            // and the footer.
            if (item.getDiscountDetails() == null || item.getDiscountDetails().getDiscount() == null) {

                holder.binding.priceLayout.setVisibility(View.GONE);
                holder.binding.footerLayout.setVisibility(View.GONE);

            } else {

                holder.binding.priceLayout.setVisibility(View.VISIBLE);
                holder.binding.footerLayout.setVisibility(View.VISIBLE);

                // A discount of 20 shows as "20%" with "Off" on the next line.
                holder.binding.priceText.setText(item.getDiscountDetails().getDiscount() + "%\nOff");
                holder.binding.countText.setText(item.getDiscountDetails().getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Items past position 1 with no image have their banner cleared, so they do not keep
        // whatever the recycled view last showed.
        if (item.getImage() == null || item.getImage().equals("")) {
            // built-in banners for the first two stores
            if (position == 0) {
                holder.binding.imageView.setImageResource(2131232887);

            } else if (1 == position) {
                holder.binding.imageView.setImageResource(2131233015);
            } else {
                holder.binding.imageView.setImageDrawable(null);
            }
        } else {
            holder.binding.imageView.setImageURI(item.getImage());
        }

        try {
            // A null colour string leaves colors null, so colors[0] throws and the catch below
            // skips the background. The recycled view then keeps its previous one.
            String[] colors = null;
            if (item.getColors() != null) {
                // For example, "#FF0000,#0000FF" gives a red-to-blue gradient. Only the first two
                // parts are used, and a single part throws on colors[1].
                colors = item.getColors().split(",");
            }
            int color1 = Color.parseColor(colors[0]);
            int color2 = Color.parseColor(colors[1]);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{color1, color2});
            // GradientDrawable takes this radius in pixels, not dp.
            gd.setCornerRadius(8f);

            holder.binding.rootLayout.setBackground(gd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list and redraws every row, without computing a diff.
     */
    public void setItems(List<Store> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as context, since context and activity are the same object.
        MallItemBinding binding = MallItemBinding.inflate(LayoutInflater.from(context), parent, false);

        return new StoreViewHolder(binding);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {

        private MallItemBinding binding;

        public StoreViewHolder(MallItemBinding view) {
            super(view.getRoot());
            this.binding = view;
        }

    }

}
