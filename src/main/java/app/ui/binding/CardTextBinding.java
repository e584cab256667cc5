/*
 * Abstract base binding that exposes a card layout's CardView and title TextView as public final
 * fields; subclasses pass these views and their observable-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
    public final CardView cardView;

    public final TextView title;

    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.title = title;
    }
}
