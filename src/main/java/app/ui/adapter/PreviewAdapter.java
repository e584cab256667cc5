/*
 * Shows a list of picked media in a RecyclerView, one row per item. Images are loaded into an
 * ImageView, and everything else gets a trimmable video timeline. The timeline reports trim
 * choices back through onFrameSelected, which writes them onto the shared MediaItem. The next bind
 * of that row passes these values back into the timeline, so a recycled row shows the saved trim.
 */
package app.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;
import com.weldatro.model.AdapterItemState;
import com.weldatro.model.Conversation;
import com.weldatro.model.MediaItem;
import com.weldatro.utils.ExoKlPlayer;
import com.weldatro.utils.player.listener.PreviewUpdateListener;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PreviewUpdateListener {

    private List<MediaItem> items = new ArrayList<>();
    /**
     * Gets one AdapterItemState per bind call, so a position that is bound three times has three
     * entries.
     */
    private List<AdapterItemState> holders = new ArrayList<>();
    private Activity activity;

    /**
     * Keeps the caller's list itself rather than a copy, so trim values written by onFrameSelected
     * are also seen through the caller's reference.
     */
    public PreviewAdapter(Activity activity, List<MediaItem> items, FragmentManager fragmentManager,
                          Conversation conversation) {
        this.activity = activity;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onFrameSelected(int index, int startThumb, int endThumb, int startTime) {
        this.items.get(index).setStartTime(startTime);
        this.items.get(index).setThumbStartPosition(startThumb);
        this.items.get(index).setThumbEndPosition(endThumb);
        this.items.get(index).setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PreviewViewHolder instances.
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;

        // media type 1 is a still image, anything else is shown as a video timeline
        if (items.get(position).getMediaType() == 1) {
            // For images, getImage is treated as a file path. For videos, the same field is parsed
            // directly as a Uri string.
            Uri uri = Uri.fromFile(new File(items.get(position).getImage()));
            // The placeholder replaces a recycled row's old picture while Glide loads the new one.
            viewHolder.image.setImageResource(R.drawable.background_agenda);
            Glide.with(activity).load(uri).into(viewHolder.image);

            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.timeline.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setImageResource(R.drawable.background_agenda);
            viewHolder.image.setImageBitmap(items.get(position).getBitmap());

            viewHolder.playButton.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.timeline.setVisibility(View.VISIBLE);

            // Restores the start and end thumbs and start time that onFrameSelected saved, so a
            // rebound row keeps its trim.
            viewHolder.timeline.setTrimRange(items.get(position).getThumbStartPosition(),
                    items.get(position).getThumbEndPosition(),
                    items.get(position).getStartTime());
            viewHolder.timeline.setVideoSource(Uri.parse(items.get(position).getImage()), position);
        }

        // Records which holder shows which position and its media type.
        AdapterItemState itemState = new AdapterItemState();
        itemState.setPosition(position);
        itemState.setViewHolderList(viewHolder);
        itemState.setType(items.get(position).getMediaType());

        holders.add(itemState);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_imge_preview, parent, false);
        return new PreviewViewHolder(itemView);
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageButton playButton;
        ExoKlPlayer timeline;

        public PreviewViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivPreview);
            playButton = (ImageButton) view.findViewById(R.id.imgBtnPlay);
            this.timeline = (ExoKlPlayer) view.findViewById(R.id.timeLine);
            // The maximum is set once per holder when it is created, not on each bind.
            this.timeline.setMaxDuration(100);
        }
    }

}
