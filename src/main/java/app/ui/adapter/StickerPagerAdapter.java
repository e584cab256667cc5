/*
 * Pages through sticker packs, each page being a grid of one pack's stickers at five per row
 * across the screen width. Each page view is inflated on request and added to the pager. It also
 * serves as the page's key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldatro.R;
import com.weldatro.Realm.StickerPack;
import com.weldatro.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class StickerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Taken from the pack list size at construction and not updated if that list changes later.
     */
    private int count;
    private List<StickerPack> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Conversation stickerSelector;

    public StickerPagerAdapter(Context context, List<StickerPack> stickerPacks, Conversation stickerSelector) {
        this.context = context;
        count = stickerPacks.size();
        items = stickerPacks;
        this.stickerSelector = stickerSelector;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        View view = (View) object;
        pager.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.fragment_dynamic_sticker, container, false);
        GridView gridView = view.findViewById(R.id.gvSticker);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        // On a screen 1080 pixels wide each cell is 1080 / 5 = 216 pixels. The sticker adapter
        // receives 212 after four pixels are taken off.
        int screenWidth = Math.round(displaymetrics.widthPixels);
        // Five stickers per row
        int width = screenWidth / 5;
        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context.
        gridView.setAdapter(new StickerAdapter(width - 4, (Activity) context, items.get(position).getStickers(), true, stickerSelector));
        container.addView(view);
        return view;
    }
}
