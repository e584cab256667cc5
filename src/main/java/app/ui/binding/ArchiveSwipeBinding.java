/*
 * Binds a swipe row layout whose only dynamic behaviour is the dirty-flag bookkeeping that
 * ViewDataBinding expects: no variable is stored and executeBindings changes no view. The public
 * constructor maps the root's view tree into a six-slot array, keyed by the ids registered in the
 * static block. The private constructor then hands five of those slots to ListItemBinding and
 * keeps slot 0 as the root layout. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ArchiveSwipeBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is left for the root LinearLayout, so the registered ids take slots 1 to 5, which
        // fits the array size of 6 passed to mapBindings.
        sViewsWithIds.put(com.weldatro.R.id.btnMore, 1);
        sViewsWithIds.put(com.weldatro.R.id.imageViewMore, 2);
        sViewsWithIds.put(com.weldatro.R.id.btnArchive, 3);
        sViewsWithIds.put(com.weldatro.R.id.imageViewArchive, 4);
        sViewsWithIds.put(com.weldatro.R.id.tvArchiveSwipe, 5);
    }

    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ArchiveSwipeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ArchiveSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parameter order of the ListItemBinding constructor, not in slot
        // order: 3, 1, 4, 2, 5.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root, then setRootTag attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // With nothing to bind, a binding pass only clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns true if this binding has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

}
