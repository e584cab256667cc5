/*
 * Holds one final reference to a RecyclerView, set by a subclass constructor, for layouts whose
 * only bound view is that list.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView itemList;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
    }
}
