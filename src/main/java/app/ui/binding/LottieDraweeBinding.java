/*
 * Holds typed references to a layout with two buttons, a Lottie animation view, a drawee photo
 * view, title, body and action texts, a divider, and two relative layouts. A concrete subclass
 * passes these views to the protected constructor. It has no inflate method of its own, so
 * instances come from code that creates the subclass directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class LottieDraweeBinding extends ViewDataBinding {
    public final Button leftButton;
    public final Button rightButton;
    public final RelativeLayout contentLayout;
    public final LottieAnimationView animationView;
    public final SimpleDraweeView photoView;
    public final RelativeLayout footerLayout;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView actionText;
    public final View dividerView;

    /**
     * Stores each view once; the fields are final, so they cannot be changed after construction.
     */
    protected LottieDraweeBinding(Object bindingComponent, View root, int localFieldCount,
            Button leftButton, Button rightButton, RelativeLayout contentLayout,
            LottieAnimationView animationView, SimpleDraweeView photoView,
            RelativeLayout footerLayout, TextView titleText, TextView bodyText,
            TextView actionText, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.photoView = photoView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.actionText = actionText;
        this.dividerView = dividerView;
    }
}
