/*
 * Exposes the views of an overlay as public final fields: a LottieAnimationView, a message
 * TextView, an ImageButton and a Button inside a RelativeLayout. A subclass supplies them once
 * through the protected constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LottieOverlayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimationView;
    @NonNull
    public final android.widget.RelativeLayout overlayContent;
    @NonNull
    public final android.widget.TextView messageText;
    /**
     * closeButton precedes actionButton here, unlike the field order, so subclasses must
     * pass arguments in this parameter order.
     */
    protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton closeButton, android.widget.Button actionButton
    , com.airbnb.lottie.LottieAnimationView lottieAnimationView
    , android.widget.RelativeLayout overlayContent, android.widget.TextView messageText) {
        // Each argument lands in the field of the same name. ImageButton and Button are unrelated
        // view types, so passing closeButton and actionButton in the wrong order fails to compile
        // rather than silently swapping them.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.lottieAnimationView = lottieAnimationView;
        this.overlayContent = overlayContent;
        this.messageText = messageText;
    }
}
