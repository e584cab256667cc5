/*
 * Shows local media files in a RecyclerView and picks the image or inline video layout from the
 * file path's extension. Images show the final file. Videos show a thumbnail, a play icon, the
 * duration and the file size, play inside a VideoView on tap, and return to the thumbnail when
 * they finish. setItems swaps the whole list.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImagePreviewBinding;

import com.weldatro.model.MediaFileInfo;
import com.weldatro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    private List<MediaFileInfo> items = new ArrayList<>();
    private Context context;

    public MediaAdapter(FragmentActivity context, List<MediaFileInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(ImagePreviewBinding.inflate(
                LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // The extension test is case-sensitive and checks getFilePath, but an image is shown from
        // getFinalFile. A path matching neither branch changes no views.
        if (items.get(position).getFilePath().endsWith(".jpeg") ||
                items.get(position).getFilePath().endsWith(".jpg") ||
                items.get(position).getFilePath().endsWith(".png")) {
            holder.binding.videoContainer.setVisibility(View.GONE);
            holder.binding.previewImage.setVisibility(View.VISIBLE);
            holder.binding.previewImage.setImageURI(Uri.fromFile(items.get(position).getFinalFile()));
        } else if (items.get(position).getFilePath().endsWith(".mp4")) {
            holder.binding.previewImage.setVisibility(View.GONE);
            holder.binding.videoContainer.setVisibility(View.VISIBLE);
            holder.binding.thumbnail.setImageURI(Uri.fromFile(items.get(position).getVideoThumbnailFile()));
            holder.binding.thumbnail.setVisibility(View.VISIBLE);
            holder.binding.playIcon.setVisibility(View.VISIBLE);
            // The path is set while binding, so tapping play can start playback at once.
            holder.binding.videoView.setVideoPath(items.get(position).getFilePath());
            // A MediaPlayer is opened on every bind just to read the length.
            holder.binding.timeText.setText(getVideoDuration(items.get(position).getFilePath()));
            holder.binding.sizeText.setText(AppUtils.formatFileSize(items.get(position).getFinalFile()));
            holder.binding.playIcon.setOnClickListener(view -> {
                holder.binding.videoView.start();
                holder.binding.playIcon.setVisibility(View.GONE);
                holder.binding.thumbnail.setVisibility(View.GONE);
            });
            holder.binding.videoView.setOnClickListener(view -> {
                // A tap toggles playback. When paused, the play icon comes back but the thumbnail
                // stays hidden, so the paused frame remains visible.
                if (holder.binding.videoView.isPlaying()) {
                    holder.binding.videoView.pause();
                    holder.binding.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.videoView.start();
                    holder.binding.playIcon.setVisibility(View.GONE);
                    holder.binding.thumbnail.setVisibility(View.GONE);
                }
            });
            holder.binding.videoView.setOnCompletionListener(mediaPlayer -> {
                // stopPlayback leaves the view unable to restart, so the path is set again. The
                // play icon and thumbnail then return as before the first tap.
                holder.binding.videoView.stopPlayback();
                holder.binding.videoView.setVideoPath(items.get(position).getFilePath());
                holder.binding.playIcon.setVisibility(View.VISIBLE);
                holder.binding.thumbnail.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Replaces the list reference and redraws every item.
     */
    public void setItems(List<MediaFileInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("DefaultLocale")
    private String getVideoDuration(String videoPath) {
        String videoDuration = "";
        final MediaPlayer mp = MediaPlayer.create(context, Uri.parse(videoPath));
        if (mp == null) {
            return videoDuration;
        }
        int duration = mp.getDuration();
        // The player is released right after the length is read, because it is only needed for
        // that value.
        mp.release();
        videoDuration = String.format("%02d : %02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        return videoDuration;
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImagePreviewBinding binding;

        public MediaViewHolder(ImagePreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
