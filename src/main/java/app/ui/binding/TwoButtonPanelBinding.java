/*
 * Keeps the positive and negative buttons, title, message and divider of a two-button panel as
 * public final fields. A concrete subclass finds these views and hands them to the constructor,
 * which stores each one unchanged. No view model or observable is declared at this level.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonPanelBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView titleText;
    public final TextView messageText;
    public final View divider;

    protected TwoButtonPanelBinding(Object bindingComponent, View view, int localFieldCount
            , Button positiveButton
            , Button negativeButton
            , TextView titleText
            , TextView messageText
            , View divider
            ) {
        super(bindingComponent, view, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.divider = divider;
    }
}
