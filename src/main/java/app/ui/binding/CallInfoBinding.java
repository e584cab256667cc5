/*
 * Holds typed references to the six views of the call-info row and inflates that layout through
 * the data binding runtime. The three-argument inflate fills in the default binding component and
 * delegates to the four-argument one, which inflates R.layout.adapter_call_info and casts the
 * binding the runtime returns. A concrete subclass passes views already found in the inflated tree
 * to the protected constructor, which only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class CallInfoBinding extends ViewDataBinding {

    // views
    public final RelativeLayout layoutTop;
    public final RelativeLayout layoutBottom;
    public final ImageView ivCallIcon;
    public final TextView tvCallTitle;
    public final TextView tvCallTime;
    public final TextView tvCallStatus;

    public static CallInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CallInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding the runtime creates for this layout is
        // not a CallInfoBinding.
        return (CallInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_call_info, root, attachToRoot, bindingComponent);
    }

    protected CallInfoBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout layoutTop
            , RelativeLayout layoutBottom
            , ImageView ivCallIcon
            , TextView tvCallTitle
            , TextView tvCallTime
            , TextView tvCallStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.ivCallIcon = ivCallIcon;
        this.tvCallTitle = tvCallTitle;
        this.tvCallTime = tvCallTime;
        this.tvCallStatus = tvCallStatus;
    }

}
