/*
 * Holds final references to the views of a billing details row: three row layouts, an action
 * button, two icons, an avatar, and text for title, amount, date, status and a label and value
 * pair. Its static inflate methods build the adapter_billing_details layout and return its binding
 * cast to this type. The class is abstract and has no variables, so callers fill the views
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BillingDetailsBinding extends ViewDataBinding {

    public final ImageButton buttonAction;
    public final ImageView imageArrow;
    public final ImageView imageIcon;
    public final SimpleDraweeView avatar;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView labelText;
    public final TextView valueText;
    public final RelativeLayout rowTop;
    public final RelativeLayout rowMiddle;
    public final RelativeLayout rowBottom;

    /**
     * Views arrive in a different order from the field declarations; a subclass must follow this
     * signature, and the many TextView parameters would still compile if swapped.
     */
    protected BillingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rowTop
        , RelativeLayout rowMiddle
        , RelativeLayout rowBottom
        , ImageButton buttonAction
        , ImageView imageIcon
        , ImageView imageArrow
        , SimpleDraweeView avatar
        , TextView titleText
        , TextView amountText
        , TextView dateText
        , TextView statusText
        , TextView labelText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowTop = rowTop;
        this.rowMiddle = rowMiddle;
        this.rowBottom = rowBottom;
        this.buttonAction = buttonAction;
        this.imageIcon = imageIcon;
        this.imageArrow = imageArrow;
        this.avatar = avatar;
        this.titleText = titleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * Uses the default binding component from DataBindingUtil and delegates to the four-argument
     * form.
     */
    public static BillingDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BillingDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BillingDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_billing_details, root, attachToRoot, bindingComponent);
    }
}
