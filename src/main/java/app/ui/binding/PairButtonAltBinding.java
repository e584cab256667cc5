package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Same shape as PairButtonBinding but with Positive and Negative button names.
 */
public abstract class PairButtonAltBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNegative;
    @NonNull
    public final android.widget.Button btnPositive;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView txtAlertMsg;
    @NonNull
    public final android.widget.TextView txtAlertTitle;
    /**
     * As in PairButtonBinding, divider comes last in the parameter list, so subclasses must pass
     * it in that slot.
     */
    protected PairButtonAltBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnNegative, android.widget.Button btnPositive
    , android.widget.TextView txtAlertMsg, android.widget.TextView txtAlertTitle
    , android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.divider = divider;
        this.txtAlertMsg = txtAlertMsg;
        this.txtAlertTitle = txtAlertTitle;
    }
}
