/*
 * Keeps final references to an image screen's button, plain ImageView, container layout and a
 * TouchImageView. Nothing is bound from data, so callers load images into these views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.weldatro.utils.TouchImageView;

public abstract class ImageViewerBinding extends ViewDataBinding {

    public final ImageButton button;
    public final ImageView imageView;
    public final RelativeLayout layout;
    public final TouchImageView touchImage;

    /**
     * Views are passed in field order: button, imageView, layout, touchImage.
     */
    protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton button
        , ImageView imageView
        , RelativeLayout layout
        , TouchImageView touchImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.layout = layout;
        this.touchImage = touchImage;
    }

}
