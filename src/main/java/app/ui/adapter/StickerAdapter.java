/*
 * Feeds a grid of square sticker images. Each cell is sized to the given pixel size and loads its
 * sticker from the local file when that file exists, otherwise from its link. When the adapter is
 * clickable, tapping a cell sends that sticker as a message through the hosting BaseActivity,
 * along with the stored conversation info. Cells are recycled through a holder kept in the view's
 * tag.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.weldatro.R;
import com.weldatro.Realm.Sticker;
import com.weldatro.model.Conversation;
import com.weldatro.view.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends BaseAdapter {
    class StickerViewHolder {
        RelativeLayout rootView;
        SimpleDraweeView stickerImage;
    }
    private Context context;
    private int itemSize;
    private LayoutInflater inflater;
    private List<Sticker> items = new ArrayList<>();
    private boolean clickable = false;

    private Conversation giftInfo;

    public StickerAdapter(int imageSize, Activity context, List<Sticker> items, boolean clickable, Conversation info) {
        this.context = context;
        // Copies the given stickers into this adapter's own list, so later changes to the caller's
        // list do not show here.
        this.items.addAll(items);
        itemSize = imageSize;
        this.giftInfo = info;
        // The context is later cast to BaseActivity on click, so a clickable adapter must be
        // built from that activity.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickable = clickable;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the sticker.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerViewHolder holder ;

        // The square params are applied only when a cell is first inflated; recycled cells keep
        // the size they got then.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize,itemSize);
        View rowView;

        if (view == null) {
            holder = new StickerViewHolder();
            rowView = inflater.inflate(R.layout.adapter_sticker, null);

            holder.rootView = (RelativeLayout) rowView.findViewById(R.id.rlRootViewSticker);
            holder.stickerImage = (SimpleDraweeView) rowView.findViewById(R.id.ivSticker);

            View rLGif = rowView.findViewById(R.id.ivGif);
            // The GIF marker in the sticker layout is hidden on every newly inflated cell.
            rLGif.setVisibility(View.GONE);
            rowView.setTag(holder);
            holder.rootView.setLayoutParams(layoutParams);
        } else {
            rowView = view;
            holder = (StickerViewHolder) rowView.getTag();
        }
        File fileWithinMyDir = null;

        String filepath = items.get(i).getStickerLocalPath();
        if(filepath !=null)
            fileWithinMyDir = new File(filepath);
        // Prefer the locally stored sticker file, otherwise load it from its link
        (fileWithinMyDir!=null && !fileWithinMyDir.equals("") && fileWithinMyDir.exists()
                ? Glide.with(context).load(new File(items.get(i).getStickerLocalPath()))
                : Glide.with(context).load(items.get(i).getStickerLink())).into(holder.stickerImage);

        // The listener is set again on each call so that a recycled cell sends the sticker now at
        // position i.
        holder.rootView.setOnClickListener(v -> {


            // Sends the sticker's id, name, link and pack id; the remaining arguments are fixed
            // values.
            if(clickable)
            ((BaseActivity)context).sendTextMessage(giftInfo,String.valueOf(items.get(i).getId()),items.get(i).getName(),items.get(i).getStickerLink(),String.valueOf(items.get(i).getPackId()),"","0","","","","");
        });

        return rowView;
    }
}
