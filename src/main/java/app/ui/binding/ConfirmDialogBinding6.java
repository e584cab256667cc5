/*
 * Binds a confirmation-dialog layout (title, message, divider, yes and no buttons) to the views
 * held by TwoButtonPanelBinding. Without variables or observables, the constructor only
 * distributes the mapped views and keeps the root. The dirty bit exists only so that
 * hasPendingBindings reports one pending pass after construction or invalidation.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ConfirmDialogBinding6 extends app.ui.binding.TwoButtonPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5; the root takes slot 0 without an entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
        sViewsWithIds.put(R.id.btnNo, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ConfirmDialogBinding6(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Six slots are allocated: the root plus five mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding6(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments go in alphabetical id order (btnNo, btnYes, tvMessage, tvTitle, view); the
        // casts must match the superclass parameter types in that order.
        super(_bindingComponent, _root, 0
                , (android.widget.Button) _bindings[5]
                , (android.widget.Button) _bindings[4]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[1]
                , (android.view.View) _bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true whatever the id, storing nothing.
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
            // Resets the flags so the binding no longer reports pending work.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
