/*
 * Video trimming view: a TextureView showing the player, with a range seek bar along the bottom.
 * The bar's thumbs work in percent of the video's duration, while trimStart and trimEnd hold
 * milliseconds; updateThumbs turns the millisecond values into percent, and onSeekEnd turns
 * percent back into milliseconds. When a drag ends, the range is clamped to maxDuration, playback
 * restarts at the start and the range goes to the preview adapter. getTrimmedPath either returns
 * the source path or starts a background thread that cuts the range into a new MP4 with
 * MediaExtractor and MediaMuxer, then reports the result on the main thread.
 */
package com.weldatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.weldatro.utils.player.ExoVideoPlayer;
import com.weldatro.utils.player.listener.RangeSeekListener;
import com.weldatro.utils.player.listener.VideoTrimListener;
import com.weldatro.utils.trimmer.view.RangeSeekBarView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.ui.adapter.MediaPreviewAdapter;

/**
 * Video preview with a trim bar: plays the video and lets the user pick the part to send, at most
 * maxDuration seconds long. The trim range is kept in milliseconds; a change is reported to the
 * preview pager (MediaPreviewAdapter.instance) with the item's position. getTrimmedPath cuts the
 * chosen range into a new file in the background and reports it to the trim listener.
 */
public class ExoKlPlayer extends FrameLayout implements RangeSeekListener {

    /**
     * Callback for the moment playback starts; setVideoUri points it at updateThumbs.
     */
    public interface PlaybackStartListener {
        void onPlaybackStarted();
    }

    /**
     * Static, so it is shared by all instances and the last setVideoUri call wins.
     */
    public static PlaybackStartListener playbackStartListener;

    private final TextureView textureView;
    private final RangeSeekBarView rangeSeekBar;
    private final ExoVideoPlayer videoPlayer = new ExoVideoPlayer();
    /**
     * The trim thread posts its listener callbacks through this handler, so they run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VideoTrimListener trimListener;
    private Uri videoUri;
    private int position;
    /**
     * In seconds; 0 or less means there is no length limit.
     */
    private int maxDuration;
    private int trimStart;
    /**
     * In milliseconds. 0 means not set yet, and updateThumbs then fills it in from the duration.
     */
    private int trimEnd;
    /**
     * Not used in any calculation here; it is only stored and passed on to the adapter.
     */
    private int trimValue;

    public ExoKlPlayer(Context context) {
        this(context, null);
    }

    public ExoKlPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rangeSeekBar = new RangeSeekBarView(context);
        // 48 dp converted to pixels, e.g. 96 px at density 2.0.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        addView(rangeSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));
        rangeSeekBar.addOnRangeSeekBarListener(this);
        videoPlayer.setTextureView(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Attaches the view to the player again once the surface exists.
                videoPlayer.setTextureView(textureView);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Longest part that may be picked, in seconds.
     */
    public void setMaxDuration(int seconds) {
        this.maxDuration = seconds;
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.trimListener = listener;
    }

    public void setVideoUri(Uri uri, int position) {
        this.videoUri = uri;
        this.position = position;
        // The thumbs are placed again when playback starts, which is when the duration becomes
        // known.
        playbackStartListener = this::updateThumbs;
        videoPlayer.setSource(uri, null);
        videoPlayer.setPlayWhenReady(true);
    }

    public void setVideoSource(Uri uri, int position) {
        setVideoUri(uri, position);
    }

    /**
     * Restores a trim chosen before: start and end in milliseconds, and the value reported along
     * with them.
     */
    public void setTrimState(int start, int end, int value) {
        this.trimStart = start;
        this.trimEnd = end;
        this.trimValue = value;
        updateThumbs();
    }

    public void setTrimRange(int start, int end, int value) {
        setTrimState(start, end, value);
    }

    /**
     * Does nothing while the duration is unknown (0 or less). With duration 60000 ms, maxDuration
     * 15 and trimEnd unset, trimEnd becomes 15000 and the end thumb 25%.
     */
    private void updateThumbs() {
        long duration = videoPlayer.getDuration();
        if (duration <= 0) {
            return;
        }
        if (trimEnd <= 0 || trimEnd > duration) {
            trimEnd = (int) (maxDuration > 0 ? Math.min(duration, maxDuration * 1000L) : duration);
        }
        rangeSeekBar.setThumbValue(RangeSeekBarView.THUMB_START, trimStart * 100f / duration);
        rangeSeekBar.setThumbValue(RangeSeekBarView.THUMB_END, trimEnd * 100f / duration);
    }

    private String sourcePath() {
        if (videoUri == null) {
            return "";
        }
        // A file URI gives its path; otherwise the whole URI string is used.
        return videoUri.getPath() != null ? videoUri.getPath() : videoUri.toString();
    }

    /**
     * The file to send. When the whole video is kept that is the source file itself; otherwise ""
     * is returned and the trimmed file is reported to the trim listener when it is written.
     */
    public String getTrimmedPath() {
        long duration = videoPlayer.getDuration();
        // The whole video is kept when nothing is cut at the start and the end is unset, unknown
        // or at least the duration. Then no trim runs.
        if (trimStart <= 0 && (trimEnd <= 0 || duration <= 0 || trimEnd >= duration)) {
            return sourcePath();
        }
        final String source = sourcePath();
        // The output is written next to the source, named with the current time in milliseconds.
        final File output = new File(new File(source).getParentFile(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        // MediaExtractor works in microseconds, e.g. 2500 ms becomes 2,500,000 µs.
        final long startUs = trimStart * 1000L;
        final long endUs = trimEnd * 1000L;
        // Callback order: onStartTrim, then onFinishTrim with the new file or onCancel on failure,
        // each posted to the main thread.
        new Thread(() -> {
            mainHandler.post(() -> {
                if (trimListener != null) trimListener.onStartTrim();
            });
            try {
                trim(source, output.getAbsolutePath(), startUs, endUs);
                mainHandler.post(() -> {
                    if (trimListener != null) trimListener.onFinishTrim(Uri.parse(output.getAbsolutePath()));
                });
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A failed cut removes its partial output file.
                output.delete();
                mainHandler.post(() -> {
                    if (trimListener != null) trimListener.onCancel();
                });
            }
        }).start();
        return "";
    }

    /**
     * Copies the samples of every track between startUs and endUs into a new MP4 file, without
     * re-encoding.
     */
    @SuppressLint("WrongConstant")
    private static void trim(String source, String destination, long startUs, long endUs) throws IOException {
        // Every track is selected and added to the muxer with its own format, so audio and video
        // samples are copied together.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(destination, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] trackIndexes = new int[trackCount];
            // The buffer is 1 MiB, or larger if a track declares a bigger maximum sample size.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                trackIndexes[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Seeks back to the sync sample before the start, so the output begins at a decodable
            // frame.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            muxer.start();
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                // Stops at the end of the stream or at the first sample, in any track, whose time
                // is past endUs.
                if (info.size < 0 || extractor.getSampleTime() > endUs) {
                    break;
                }
                // Shifts timestamps so the output starts near 0. With startUs 2,000,000, a sample
                // at 2,040,000 becomes 40,000; samples before the start are clamped to 0.
                info.presentationTimeUs = Math.max(0, extractor.getSampleTime() - startUs);
                info.flags = extractor.getSampleFlags();
                // Extractor and muxer track indexes can differ, so the index array maps one to the
                // other.
                muxer.writeSampleData(trackIndexes[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            // stop finishes the file; finally releases the extractor and muxer even when an
            // exception is thrown.
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }

    public void release() {
        videoPlayer.release();
    }

    @Override
    public void onSeek(RangeSeekBarView rangeSeekBarView, int thumb, float value) {
    }

    @Override
    public void onRangeChanged(RangeSeekBarView rangeSeekBarView, int thumb, float value1, int value2, int value3) {
    }

    @Override
    public void onSeekStart(RangeSeekBarView tickSeekBar, int thumb, float value) {
        // Playback pauses while a thumb is dragged.
        videoPlayer.pause();
    }

    /**
     * Takes the new range, keeps it within maxDuration by moving the other thumb, seeks to the
     * start and reports the range.
     */
    @Override
    public void onSeekEnd(RangeSeekBarView tickSeekBar, int thumb, float value) {
        long duration = videoPlayer.getDuration();
        if (duration <= 0) {
            return;
        }
        // Percent back to milliseconds: with duration 60000 ms, a thumb at 25 gives 15000.
        trimStart = (int) (duration * tickSeekBar.getThumbValue(RangeSeekBarView.THUMB_START) / 100f);
        trimEnd = (int) (duration * tickSeekBar.getThumbValue(RangeSeekBarView.THUMB_END) / 100f);
        long maxMs = maxDuration * 1000L;
        // The thumb not being dragged moves to keep the limit. With maxDuration 15, start 10000
        // and end 40000, dragging the start sets end to 25000; dragging the end sets start to
        // 25000.
        if (maxDuration > 0 && trimEnd - trimStart > maxMs) {
            if (thumb == RangeSeekBarView.THUMB_START) {
                trimEnd = (int) (trimStart + maxMs);
            } else {
                trimStart = (int) (trimEnd - maxMs);
            }
            // Moves the thumbs on the bar to the clamped values.
            updateThumbs();
        }
        videoPlayer.seekTo(trimStart);
        videoPlayer.play();
        // The adapter is reached through a static field and may be null, in which case nothing is
        // reported.
        if (MediaPreviewAdapter.instance != null) {
            MediaPreviewAdapter.instance.onFrameSelected(position, trimStart, trimEnd, trimValue);
        }
    }
}
