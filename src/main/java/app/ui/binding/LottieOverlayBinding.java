package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Overlay holder with a Lottie animation, message and two buttons.
 */
public abstract class LottieOverlayBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnOverlayAction;
    @NonNull
    public final android.widget.ImageButton btnOverlayClose;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieAnimationView;
    @NonNull
    public final android.widget.RelativeLayout overlayContent;
    @NonNull
    public final android.widget.TextView tvOverlayMessage;
    /**
     * btnOverlayClose precedes btnOverlayAction here, unlike the field order, so subclasses must
     * pass arguments in this parameter order.
     */
    protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton btnOverlayClose, android.widget.Button btnOverlayAction
    , com.airbnb.lottie.LottieAnimationView lottieAnimationView
    , android.widget.RelativeLayout overlayContent, android.widget.TextView tvOverlayMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOverlayClose = btnOverlayClose;
        this.btnOverlayAction = btnOverlayAction;
        this.lottieAnimationView = lottieAnimationView;
        this.overlayContent = overlayContent;
        this.tvOverlayMessage = tvOverlayMessage;
    }
}
