/*
 * Binds a layout made of a Button, a root RelativeLayout and a TextView, with no data variables:
 * mapBindings fills a three-slot array, the constructor hands the three views to the superclass,
 * and later rebinds only reset the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class DisableFriendBinding extends ButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.btnCancel, 1);
        viewsWithIds.put(R.id.tvDisable, 2);
    }
    // variables
    private long dirtyFlags = -1;

    public DisableFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at index 0, located by its tag, and the two id-table views at 1
        // and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private DisableFriendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                );
        this.containerLayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    
}
