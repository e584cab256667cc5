/*
 * Fills a grid of square gallery thumbnails for photos and videos, with an overlay on selected
 * positions. Items of media type 1 load from their file path through Glide. Every other type is
 * treated as video: it shows a video badge and uses a thumbnail cached on the item, or starts a
 * background task that makes one, caches it on the item and refreshes the grid.
 * setSelectedPositions replaces the selection list as a whole.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldatro.R;
import com.weldatro.model.MediaItem;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {

    private List<MediaItem> items = new ArrayList<>();
    /**
     * Positions, not items, whose selection overlay is shown; getView checks the current index
     * against it.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private int thumbnailSize;


    public GalleryAdapter(Activity activity, List<MediaItem> items, int thumbnailSize) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.items = items;
        this.thumbnailSize = thumbnailSize;

    }

    public void setSelectedPositions(List<Integer> selectedPositions) {
        this.selectedPositions = selectedPositions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a media item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view1, ViewGroup viewGroup) {

        ItemViewRefs refs;
        View view;
        // The square size comes from the caller; it is applied to the root layout only when a view
        // is first inflated, and recycled views keep it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(thumbnailSize, thumbnailSize);
        if (view1 == null) {
            refs = new ItemViewRefs();
            view = inflater.inflate(R.layout.gallery_view, null);
            refs.iconView = (ImageView) view.findViewById(R.id.ivImage);
            refs.rootLayout = (RelativeLayout) view.findViewById(R.id.rlTopView);
            refs.contentLayout = (RelativeLayout) view.findViewById(R.id.rlSelected);
            refs.avatarView = (ImageView) view.findViewById(R.id.ivVideo);
            view.setTag(refs);
            refs.rootLayout.setLayoutParams(params);
        } else {
            refs = (ItemViewRefs) view1.getTag();
            view = view1;
        }
        // Reset to the placeholder first because a recycled view still holds the previous item's
        // picture.
        refs.iconView.setImageResource(R.drawable.images_placeholders);
        if (items.get(i).getMediaType() == 1) {
            refs.avatarView.setVisibility(View.GONE);
            Uri uri = Uri.fromFile(new File(items.get(i).getImage()));
            refs.iconView.setImageResource(R.drawable.images_placeholders);
            Glide.with(activity).load(uri)
                    .into(refs.iconView);
        } else {

            refs.avatarView.setVisibility(View.VISIBLE);
            refs.iconView.setImageResource(R.drawable.images_placeholders);
            // A thumbnail cached on the item by an earlier task is shown directly, with no new
            // decode.
            if (items.get(i).getBitmap() != null)
            {
                refs.iconView.setImageBitmap(items.get(i).getBitmap());
            }
            else
            {
                String fileName = new File(items.get(i).getImage()).getPath();
                refs.iconView.setImageResource(R.drawable.images_placeholders);

                // Using an AsyncTask to load the slow images in a background thread
                try {
                    // Runs on the thread pool so several thumbnails can decode in parallel instead
                    // of queueing on AsyncTask's serial default executor.
                    new VideoThumbnailTask(fileName, refs.iconView, i)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Overlay visibility is set both ways because views are recycled.
        if(selectedPositions.contains(i)){
            refs.contentLayout.setVisibility(View.VISIBLE);
        }else{
            refs.contentLayout.setVisibility(View.GONE);
        }
        return view;

    }

    /**
     * Decodes one video thumbnail off the main thread, stores it on the item at its position and
     * puts it into the given view when done.
     */
    private class VideoThumbnailTask extends AsyncTask<Bitmap, Void, Bitmap> {
        String path;
        ImageView imageView;
        int position;
        Bitmap bitmap =null;

        public VideoThumbnailTask(String path, ImageView imageView, int position) {
            this.path = path;
            this.imageView = imageView;
            this.position = position;
            imageView.setImageResource(R.drawable.images_placeholders);

        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // MINI_KIND asks for the smaller thumbnail size; the result can be null when the file
            // cannot be decoded, and it is stored on the item either way.
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            items.get(position).setBitmap(bitmap);
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result leaves the placeholder showing.
            if (bitmap == null) {
                return;
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
            // Refreshing the grid makes later getView calls pick up the cached bitmap.
            notifyDataSetChanged();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imageView.setImageResource(R.drawable.images_placeholders);

        }

    }

}
