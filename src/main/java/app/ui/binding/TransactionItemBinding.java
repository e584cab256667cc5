/*
 * Binds a transaction row layout with six text views (date, package name, description, amount
 * paid, coins and name) to the fields of BillingItemBinding. No variables or observables exist, so
 * the constructor hands the views to the superclass and keeps the root. The binding pass only
 * clears the dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class TransactionItemBinding extends app.ui.binding.BillingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Text views fill slots 1 to 6; the root is slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDate, 1);
        sViewsWithIds.put(R.id.tvPackageName, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.tvPaid, 4);
        sViewsWithIds.put(R.id.tvCoins, 5);
        sViewsWithIds.put(R.id.tvName, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public TransactionItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Seven slots: the root plus six text views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // All six arguments are TextViews, so a swapped slot would compile and show data in the
        // wrong view; they follow alphabetical id order: tvCoins (5), tvDate (1), tvDescription
        // (3), tvName (6), tvPackageName (2), tvPaid (4).
        super(_bindingComponent, _root, 0
                , (android.widget.TextView) _bindings[5]
                , (android.widget.TextView) _bindings[1]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[6]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[4]
        );
        // The root is kept in this class's own field.
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit that marks one pending pass.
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
        // Every id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing is ever marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags so no work is reported pending.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
