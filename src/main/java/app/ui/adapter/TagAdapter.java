/*
 * Shows selectable tags, each with decoded text, an add or tick icon, and a progress spinner while
 * the tag is uploading. Selected tags get a left-to-right gradient of two random colours with
 * white text; unselected ones get a grey outline with hint-coloured text. A new gradient is built
 * on every bind, so a selected tag's colours change whenever it is rebound. The spinner tint
 * follows selection, but only on API 21 and later.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;
import com.weldatro.model.Tag2;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private List<Tag2> tags = new ArrayList<>();
    private Context context;

    public TagAdapter(FragmentActivity activity, List<Tag2> tag2List) {
        context = activity;
        tags = tag2List;
    }

    /**
     * Returns an opaque colour with red and blue each from 0 to 255 but green only from 0 to 55,
     * so results lean toward reds, blues and purples. For example, 200, 30, 180 gives a magenta.
     */
    public static int randomColor() {
        Random rand = new Random();

        int R = rand.nextInt(256);
        int G = rand.nextInt(56);
        int B = rand.nextInt(256);

        return Color.argb(255, R, G, B);
    }

    /**
     * Each call pairs two independent random colours, so two selected tags almost never share a
     * gradient.
     */
    private GradientDrawable createTagBackground() {
        int color1 = randomColor();
        int color2 = randomColor();
        int[] colors = {color1, color2};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientRadius(360);
        // A corner radius of 80 pixels rounds the tag into a pill shape.
        gradientDrawable.setCornerRadius(80);
        return gradientDrawable;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_tags, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Tag2 tag = tags.get(position);

        // The tag value is passed through AppUtils.decodeString before it is shown.
        holder.title.setText(AppUtils.decodeString(tag.getTagValue()));

        // While uploading, the spinner replaces the icon; the icon comes back on the first bind
        // after the upload flag clears.
        if (tag.isUpload()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
            if (tag.isSelected()) {
                // setIndeterminateTintList exists only from API 21, so older devices keep the
                // default spinner colour.
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorWhiteText)));
                }
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.progressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorHintText)));
                }
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        // Background, text colour and icon follow selection regardless of upload state, so an
        // uploading tag still shows its selection colours.
        if (tag.isSelected()) {
            holder.background.setBackground(createTagBackground());
            holder.title.setTextColor(context.getResources().getColor(R.color.colorWhiteText));
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tag_tick));
        } else {
            holder.background.setBackground(context.getResources().getDrawable(R.drawable.bg_rounded_gray_outline));
            holder.title.setTextColor(context.getResources().getColor(R.color.colorHintText));
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add_tag));
        }

    }

    public void setTags(List<Tag2> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, since setTags stores whatever it is given.
        return tags != null ? tags.size() : 0;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;
        private RelativeLayout background;
        private ProgressBar progressBar;

        public TagViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTagName);
            icon = itemView.findViewById(R.id.ivTags);
            background = itemView.findViewById(R.id.rlTagsName);
            progressBar = itemView.findViewById(R.id.progressBarTags);
        }
    }
}
