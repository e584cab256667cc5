/*
 * Holds seven views of a preview item: two SimpleDraweeViews, a VideoView, a play ImageView, two
 * TextViews and a RelativeLayout. All are public final fields set by the protected constructor.
 * Two static inflate helpers build the binding from R.layout.adapter_image_preview through
 * ViewDataBinding.inflateInternal. The three-argument helper supplies DataBindingUtil's default
 * component and defers to the four-argument one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class ImagePreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView playIcon;
    @NonNull
    public final android.widget.RelativeLayout videoContainer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView previewImage;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView thumbnail;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.VideoView videoView;
    /**
     * The parameter order is playIcon, videoContainer, previewImage, sizeText, thumbnail,
     * timeText, videoView, and VideoPreviewBindingImpl passes its slots in this order.
     */
    protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageView playIcon, android.widget.RelativeLayout videoContainer
    , com.facebook.drawee.view.SimpleDraweeView previewImage, android.widget.TextView sizeText
    , com.facebook.drawee.view.SimpleDraweeView thumbnail, android.widget.TextView timeText
    , android.widget.VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = playIcon;
        this.videoContainer = videoContainer;
        this.previewImage = previewImage;
        this.sizeText = sizeText;
        this.thumbnail = thumbnail;
        this.timeText = timeText;
        this.videoView = videoView;
    }
    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates so that both overloads share the same inflation path and layout id.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if the binding created for this layout is an ImagePreviewBinding;
        // any other type throws ClassCastException here.
        return (ImagePreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_image_preview, root, attachToRoot, component);
    }
}
