/*
 * Exposes a layout's RecyclerView as rvList so callers can set its adapter and layout manager
 * directly; subclasses pass the view in.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding class for a screen containing a RecyclerView list.
 */
public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView rvList;

    protected RecyclerListBinding2(Object _bindingComponent, View _root,
                                   int _localFieldCount, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
    }
}
