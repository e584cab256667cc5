/*
 * Holds typed references to the views of a chat card layout: a card, a content container, a Lottie
 * loader, a root container and seven text views. Subclasses pass the views to the constructor,
 * which forwards the binding component, root and observable slot count to ViewDataBinding and
 * keeps each view in a public final field for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ChatCardBinding extends ViewDataBinding {

    /**
     * Each of the eleven view arguments goes straight into its same-named field. The base
     * constructor runs first, as Java requires.
     */
    protected ChatCardBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView cardView,
            LinearLayout contentLayout,
            LottieAnimationView loaderView,
            RelativeLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            TextView timeText,
            TextView countText,
            TextView nameText,
            TextView statusText,
            TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.loaderView = loaderView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.nameText = nameText;
        this.statusText = statusText;
        this.messageText = messageText;

    }

    /**
     * Public and final, so callers use the views directly but cannot swap them.
     */
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final LottieAnimationView loaderView;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView messageText;

}
