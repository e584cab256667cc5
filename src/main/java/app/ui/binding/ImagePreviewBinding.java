package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

/**
 * Abstract view holder for the adapter_image_preview layout; each final field is one view with an
 * id, and subclasses supply them from the mapped bindings array.
 */
public abstract class ImagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivVideoPlay;
    @NonNull
    public final android.widget.RelativeLayout rlVideoView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView showImage;
    @NonNull
    public final android.widget.TextView videoSize;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView videoThumbnail;
    @NonNull
    public final android.widget.TextView videoTime;
    @NonNull
    public final android.widget.VideoView videoView;
    /**
     * Parameters arrive in alphabetical field order, so subclasses must pass views in exactly this
     * sequence or the casts assign the wrong widget.
     */
    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView ivVideoPlay, android.widget.RelativeLayout rlVideoView
    , com.facebook.drawee.view.SimpleDraweeView showImage, android.widget.TextView videoSize
    , com.facebook.drawee.view.SimpleDraweeView videoThumbnail, android.widget.TextView videoTime
    , android.widget.VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVideoPlay = ivVideoPlay;
        this.rlVideoView = rlVideoView;
        this.showImage = showImage;
        this.videoSize = videoSize;
        this.videoThumbnail = videoThumbnail;
        this.videoTime = videoTime;
        this.videoView = videoView;
    }
    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while adapter_image_preview is inflated through data binding; a
        // plain inflate yields no binding of this type.
        return (ImagePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_image_preview, root, attachToRoot, component);
    }
}
