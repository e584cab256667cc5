/*
 * Supplies grid cells for a list of GIF stickers at a given width and a fixed height, loading each
 * GIF's URL into its cell with Glide. Tapping a cell wraps that GIF in a one-item MediaItem list
 * serialised as JSON. It then sets DashboardActivity.forwardPending and opens MediaPreviewActivity
 * in custom GIF send mode. addStickers appends more stickers to the list given to the constructor.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldatro.R;
import com.weldatro.model.ResponseItem;
import com.weldatro.model.MediaItem;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.MediaPreviewActivity;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter2 extends BaseAdapter {
    private Context context;
    private List<ResponseItem> stickers = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Cell width in pixels, paired with a fixed height of 350 pixels in getView.
     */
    private int itemWidth;

    public StickerAdapter2(Context context, int itemWidth, List<ResponseItem> responseItems) {
        this.context = context;
        this.itemWidth = itemWidth;
        stickers = responseItems;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addStickers(List<ResponseItem> newStickers) {
        // Appends into the same list object received in the constructor, so the caller's list
        // grows too.
        stickers.addAll(newStickers);

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the sticker at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, 350);
        StickerViewHolder holder;
        View view;
        // A new view builds its holder and sets the cell size once. A recycled view reuses its
        // tagged holder and keeps the size it was given when first built.
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_sticker, null);
            holder = new StickerViewHolder();
            holder.root = (RelativeLayout) view.findViewById(R.id.rlRootViewSticker);
            holder.sticker = (SimpleDraweeView) view.findViewById(R.id.ivSticker);
            holder.gifBadge = (ImageView) view.findViewById(R.id.ivGif);
            view.setTag(holder);
            holder.root.setLayoutParams(params);
        } else {
            view = convertView;
            holder = (StickerViewHolder) view.getTag();
        }
        // The drawee view is hidden on every bind; the GIF shows through the ImageView that Glide
        // loads into.
        holder.sticker.setVisibility(View.GONE);
        Glide.with(context).load(stickers.get(position).getImages().getGif().getUrl()).into(holder.gifBadge);
        holder.root.setOnClickListener(v -> {
            // A fresh one-item list is built on each tap from the sticker at the bound position
            // and sent as the data extra.
            ArrayList<MediaItem> items = new ArrayList<>();
            MediaItem item = new MediaItem();
            item.setImage(stickers.get(position).getImages().getGif().getUrl());
            item.setMediaType(3);
            items.add(item);
            String data = new Gson().toJson(items);

            DashboardActivity.forwardPending = true;
            Intent intent = new Intent(context, MediaPreviewActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("check", "custom_giphy_send");
            context.startActivity(intent);
        });
        return view;
    }

    class StickerViewHolder {

        SimpleDraweeView sticker;

        ImageView gifBadge;
        RelativeLayout root;
    }


}
