/*
 * Wraps a swipeable call-history row: a SwipeHorizontalMenuLayout together with an included
 * content binding and an included menu binding. The constructor registers both included bindings
 * with this one, and inflate builds the row from swipe_menu_layout_call_history.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

/**
 * Swipe menu binding for items in Call History.
 */
public abstract class SwipeMenuCallHistoryBinding extends ViewDataBinding {
    public final AbstractProfileBinding contentBinding;
    public final ListItemBinding menuBinding;
    public final SwipeHorizontalMenuLayout swipeMenu;

    protected SwipeMenuCallHistoryBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, AbstractProfileBinding contentBinding,
                                          ListItemBinding menuBinding,
                                          SwipeHorizontalMenuLayout swipeMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
        // Registers the included binding with this one so its pending bindings run as part of this
        // binding's pass; it follows the field assignment so the stored reference is the one
        // registered.
        setContainedBinding(this.contentBinding);
        this.menuBinding = menuBinding;
        setContainedBinding(this.menuBinding);
        this.swipeMenu = swipeMenu;
    }

    public static SwipeMenuCallHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwipeMenuCallHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.swipe_menu_layout_call_history, parent, attachToParent, _bindingComponent);
    }
}
