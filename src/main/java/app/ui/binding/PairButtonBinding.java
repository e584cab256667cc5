/*
 * Exposes the views of a two-button alert as public final fields: btnNo and btnYes Buttons,
 * txtAlertTitle and txtAlertMsg TextViews, and a divider View. A subclass stores them once through
 * the protected constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PairButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNo;
    @NonNull
    public final android.widget.Button btnYes;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView txtAlertMsg;
    @NonNull
    public final android.widget.TextView txtAlertTitle;
    /**
     * The order is btnNo, btnYes, txtAlertMsg, txtAlertTitle, divider, so divider is passed last
     * although it is declared third.
     */
    protected PairButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnNo, android.widget.Button btnYes
    , android.widget.TextView txtAlertMsg, android.widget.TextView txtAlertTitle, android.view.View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.divider = divider;
        this.txtAlertMsg = txtAlertMsg;
        this.txtAlertTitle = txtAlertTitle;
    }
}
