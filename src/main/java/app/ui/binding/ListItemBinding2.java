/*
 * Keeps final references to a list row's start and end icons, title and subtitle text and divider.
 * There are no variables, so a row's content is set directly on these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding2 extends ViewDataBinding {

    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View divider;

    /**
     * iconStart comes before iconEnd here, the reverse of the field order.
     */
    protected ListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconStart
        , ImageView iconEnd
        , TextView titleText
        , TextView subtitleText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

}
