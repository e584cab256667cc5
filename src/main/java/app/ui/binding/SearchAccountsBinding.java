/*
 * Gives typed access to the views of one search result row: an image, a container, a drawee
 * avatar, an extra layout and three text lines. The static inflate methods create the row from its
 * layout resource and return the concrete subclass, whose constructor passes the views to this one
 * in a fixed order.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SearchAccountsBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout container;
    public final SimpleDraweeView avatarView;
    public final RelativeLayout layoutExtra;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;

    protected SearchAccountsBinding(Object bindingComponent, View view, int localFieldCount
            , ImageView imageView
            , RelativeLayout container
            , SimpleDraweeView avatarView
            , RelativeLayout layoutExtra
            , TextView titleText
            , TextView subtitleText
            , TextView timeText
            ) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.avatarView = avatarView;
        this.layoutExtra = layoutExtra;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    /**
     * Uses the default binding component set through DataBindingUtil. With attachToRoot true, root
     * receives the row as a child; otherwise it only supplies layout parameters.
     */
    public static SearchAccountsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchAccountsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Returns the binding the library registers for the search accounts layout; the cast
        // throws if that layout is bound to a different class.
        return (SearchAccountsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_search_accounts, root, attachToRoot, bindingComponent);
    }
}
