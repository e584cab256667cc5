/*
 * Binds a layout made of a single GridView inside a root RelativeLayout, passing the grid to the
 * parent class and keeping the root here. It declares no variables and no expressions, so its
 * rebinding cycle only sets and clears one dirty bit. invalidateAll sets it during construction
 * and requests a rebind, executeBindings clears it, and after that hasPendingBindings returns
 * false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class StickerGridBinding extends GridListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // gvSticker goes to slot 1, which the constructor casts to GridView and hands to the
        // parent.
        sViewsWithIds.put(R.id.gvSticker, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;

    public StickerGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout, 1 for the grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private StickerGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.GridView) bindings[1]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.root.setTag(null);
        setRootTag(root);
        // Called after the fields are set, so the rebind it requests sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The lock matches the one in invalidateAll and hasPendingBindings, so the cleared bit is
        // seen by the next check.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;
}
