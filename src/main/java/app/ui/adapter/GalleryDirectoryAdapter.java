/*
 * Fills a grid of media folders; each cell shows the folder's last path segment, its item count,
 * an icon picked from that name and a preview of its newest item. Cells are reused through the
 * view-holder tag pattern. Each bind sorts the folder's media list newest first and then loads the
 * preview with Glide.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatro.R;
import com.weldatro.model.MediaDirectory;
import com.weldatro.model.MediaItem;
import com.weldatro.view.activity.GalleryWithDirectoryActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryDirectoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Side length in pixels of the square cell, applied when a cell is first inflated.
     */
    private int imageWidth;
    private List<MediaDirectory> items = new ArrayList<>();

    @Override
    public int getCount() {
        return this.items.size();
    }


    /**
     * getItem and getItemId return fixed values, so callers read items through the list they
     * passed in.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }

    class GalleryHolder {

        RelativeLayout rootLayout;
        ImageView preview;
        ImageView mediaIcon;
        TextView directoryName;
        TextView filesCount;
    }


    public GalleryDirectoryAdapter(GalleryWithDirectoryActivity activity, List<MediaDirectory> mediaDirectoryList, int imageWidth) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = activity;
        items = mediaDirectoryList;
        this.imageWidth = imageWidth;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GalleryHolder galleryHolder;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);


        // Views are inflated and looked up only for new cells; recycled cells carry their holder
        // in the tag and keep the size set on creation.
        if (convertView == null) {
            galleryHolder = new GalleryHolder();
            convertView = this.inflater.inflate(R.layout.gallery_directory_view, null);
            galleryHolder.rootLayout = convertView.findViewById(R.id.rlRootView);
            galleryHolder.preview = convertView.findViewById(R.id.ivPreview);
            galleryHolder.mediaIcon = convertView.findViewById(R.id.ivMediaIcon);
            galleryHolder.directoryName = convertView.findViewById(R.id.tvDirectoryName);
            galleryHolder.filesCount = convertView.findViewById(R.id.tvFilesCount);
            convertView.setTag(galleryHolder);
            galleryHolder.rootLayout.setLayoutParams(layoutParams);

        } else {
            galleryHolder = (GalleryHolder) convertView.getTag();
        }

        MediaDirectory mediaDirectory = this.items.get(position);
        // Only the last path segment is shown, so "/storage/DCIM/Camera" gives "Camera".
        // String.split drops trailing empty parts, so a trailing slash still yields the name.
        String[] dirName = mediaDirectory.getDirectoryName().split("/");

        galleryHolder.directoryName.setText(dirName[dirName.length - 1]);
        galleryHolder.filesCount.setText(String.valueOf(mediaDirectory.getMediaList().size()));

        // The icon is chosen by case-insensitive substring match: camera first, then video,
        // otherwise a folder.
        if (dirName[dirName.length - 1].toLowerCase().contains("camera")) {
            galleryHolder.mediaIcon.setImageResource(R.drawable.ic_chat_gallery_camera);

        } else if (dirName[dirName.length - 1].toLowerCase().contains("video")) {

            galleryHolder.mediaIcon.setImageResource(R.drawable.ic_chat_gallery_videocall);

        } else {
            galleryHolder.mediaIcon.setImageResource(R.drawable.ic_chat_gallery_folder);

        }


        // Sorts the directory's own list in place by last-modified date, newest first, so get(0)
        // below is the newest item; this needs a non-empty list.
        Collections.sort(mediaDirectory.getMediaList(), (lhs, rhs) -> {

            return rhs.getLastModDate().compareTo(lhs.getLastModDate());

        });


        Uri uri = Uri.fromFile(new File(mediaDirectory.getMediaList().get(0).getImage()));

        // The placeholder is set first so a recycled cell does not show the previous folder's
        // preview while Glide loads.
        galleryHolder.preview.setImageResource(R.drawable.images_placeholders);
        Glide.with(context)
                .load(uri)
                .into(galleryHolder.preview);

        return convertView;


    }
}
