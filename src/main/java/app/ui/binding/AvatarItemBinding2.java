/*
 * Holds typed references to the views of one avatar list item: an image, its container, a drawee
 * avatar and two text lines. A concrete subclass finds these views in the inflated layout and
 * passes them to the constructor, which stores them unchanged so callers can read the public
 * fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AvatarItemBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout container;
    public final SimpleDraweeView avatarView;
    public final TextView nameText;
    public final TextView detailText;

    protected AvatarItemBinding2(Object bindingComponent, View view, int localFieldCount
            , ImageView imageView
            , RelativeLayout container
            , SimpleDraweeView avatarView
            , TextView nameText
            , TextView detailText
            ) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
