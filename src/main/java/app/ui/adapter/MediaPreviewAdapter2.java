/*
 * Shows a strip of media previews and marks the row at selectedPosition by making its outer layout
 * visible. Items of media type 1 load from their file path through Glide. Other items show a
 * stored bitmap or, if none, get a video thumbnail built on a background pool and saved back onto
 * the MediaItem for later binds. boundPositions records the position each ImageView last showed,
 * so a finished task can tell whether its view still belongs to the same row.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;
import com.weldatro.model.MediaItem;
import com.weldatro.view.activity.MediaPreviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MediaPreviewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Compared to the bound position by unboxing, so it must be non-null once rows bind.
     */
    private Integer selectedPosition;
    /**
     * Weak keys let an entry go once its ImageView is no longer referenced elsewhere.
     */
    private final Map<ImageView, Integer> boundPositions = new WeakHashMap<>();

    public MediaPreviewAdapter2(Activity context, List<MediaItem> mediaItems, Integer selectedPosition) {
        this.activity = context;
        this.mediaItems = mediaItems;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Rebinds every row so the highlight moves to the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PreviewViewHolder holder11 = (PreviewViewHolder) holder;
        boundPositions.put(holder11.imageView, position);
        if (mediaItems.get(position).getMediaType() == 1) {
            Uri fileUri = Uri.fromFile(new File(mediaItems.get(position).getImage()));
            // The placeholder goes in first so a recycled view does not show the previous item
            // while Glide loads.
            holder11.imageView.setImageResource(R.drawable.images_placeholders);
            com.bumptech.glide.Glide.with(activity).load(fileUri).into(holder11.imageView);
        } else {
            holder11.imageView.setImageResource(R.drawable.images_placeholders);
            // A bitmap stored by an earlier thumbnail task is reused instead of being decoded
            // again.
            if (mediaItems.get(position).getBitmap() != null) {
                holder11.imageView.setImageBitmap(mediaItems.get(position).getBitmap());
            } else {
                try {
                    // Runs on the shared thread pool so several thumbnails load in parallel; if
                    // the holder is recycled, a late result is not shown on the reused view.
                    new VideoThumbnailTask(mediaItems.get(position).getImage(), holder11.imageView, position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (position == selectedPosition) {
            holder11.outerLayout.setVisibility(View.VISIBLE);
        } else {
            holder11.outerLayout.setVisibility(View.GONE);
        }
    }

    private class VideoThumbnailTask extends AsyncTask<Bitmap, Void, Bitmap> {
        String videoPath;
        ImageView imageView;
        int position;
        Bitmap thumbnail;

        public VideoThumbnailTask(String videoPath, ImageView imageView, int position) {
            this.videoPath = videoPath;
            this.imageView = imageView;
            this.position = position;
            imageView.setImageResource(R.drawable.images_placeholders);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
                // Returns null without work once MediaPreviewActivity.destroyed is set.
                if (MediaPreviewActivity.destroyed) return null;
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                // Runs on a worker thread and stores the thumbnail on the item, so the next bind
                // takes the cached branch.
                mediaItems.get(position).setBitmap(thumbnail);
                return thumbnail;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread. If the view has since been bound to another row, say
            // position 3 recycled to show 7, the map holds 7 and the result is dropped; a missing
            // entry is dropped as well.
            if (!Integer.valueOf(position).equals(boundPositions.get(imageView))) return;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(thumbnail);
        }
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout outerLayout;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivPreview);
            outerLayout = itemView.findViewById(R.id.relativeLayoutOuter);
        }
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bottom_preview, parent, false);
        return new PreviewViewHolder(itemView);
    }
}
