/*
 * Gives typed access to the six text views of a billing list item and creates that item from its
 * layout resource. The static inflate methods ask the data binding library for the layout's
 * binding. The library builds the concrete subclass, whose constructor hands the views to this one
 * in a fixed order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class BillingItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView priceText;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;

    protected BillingItemBinding(Object bindingComponent, View view, int localFieldCount
            , TextView titleText
            , TextView priceText
            , TextView labelThree
            , TextView labelFour
            , TextView labelFive
            , TextView labelSix
            ) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    /**
     * Uses the default binding component set through DataBindingUtil. As with LayoutInflater, root
     * supplies layout parameters, and when attachToRoot is true it also receives the inflated item
     * as a child.
     */
    public static BillingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns whatever binding the library has registered for the billing
        // layout, so the cast throws if that layout is bound to a different class.
        return (BillingItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_weldatro_mall_billing, root, attachToRoot, bindingComponent);
    }
}
