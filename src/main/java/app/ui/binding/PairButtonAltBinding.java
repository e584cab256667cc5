/*
 * Exposes the views of a two-button alert as public final fields: negative and positive Buttons, a
 * title and a message TextView, and a divider View. A subclass sets them once through the
 * protected constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PairButtonAltBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button negativeButton;
    @NonNull
    public final android.widget.Button positiveButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView txtAlertMsg;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * divider is the last parameter although it is declared third among the fields; txtAlertMsg
     * and titleText come before it.
     */
    protected PairButtonAltBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button negativeButton, android.widget.Button positiveButton
    , android.widget.TextView txtAlertMsg, android.widget.TextView titleText
    , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.divider = divider;
        this.txtAlertMsg = txtAlertMsg;
        this.titleText = titleText;
    }
}
