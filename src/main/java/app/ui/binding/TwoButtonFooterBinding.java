/*
 * Holds the views of a two-button footer: positive and negative buttons, a title, a message and a
 * divider. A concrete subclass passes them to the constructor, which only stores them. This class
 * tracks no observables or variables, so setting text and handling clicks is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonFooterBinding extends ViewDataBinding {

    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView titleText;
    public final TextView messageText;
    public final View divider;

    protected TwoButtonFooterBinding(Object bindingComponent, View view, int localFieldCount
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
