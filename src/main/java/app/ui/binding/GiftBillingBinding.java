/*
 * Binds a layout made of a root RelativeLayout and one RecyclerView, with no data variables.
 * mapBindings fills a two-slot array; the RecyclerView goes to the superclass and the root is kept
 * here. invalidateAll marks the single dirty bit, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class GiftBillingBinding extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.recViewGiftBilling, 1);
    }
    // views
    private final RelativeLayout rootLayout;
    // variables
    private long dirtyFlags = -1;

    public GiftBillingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, located by its tag, and slot 1 is the list from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private GiftBillingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clear the root's lookup tag now that mapping is finished.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id by returning true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing depends on the flags here; clearing them makes hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    
}
