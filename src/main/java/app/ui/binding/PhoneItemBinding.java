/*
 * Connects a phone list item layout's six views to the ListItemBinding2 base class and binds
 * nothing else. There are no variables or observables, so invalidateAll sets the one dirty bit and
 * executeBindings only clears it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class PhoneItemBinding
        extends ListItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to slots 1 to 5; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        PhoneItemBinding.sViewsWithIds.put(R.id.ivPhoneLogo, 1);
        PhoneItemBinding.sViewsWithIds.put(R.id.tvPhoneNo, 2);
        PhoneItemBinding.sViewsWithIds.put(R.id.tvType, 3);
        PhoneItemBinding.sViewsWithIds.put(R.id.icTick, 4);
        PhoneItemBinding.sViewsWithIds.put(R.id.view, 5);
    }

    /**
     * The root is not passed to the base constructor, so it is kept here.
     */
    private final RelativeLayout rootLayout;
    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public PhoneItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills six slots, indexes 0 to 5, for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhoneItemBinding(final DataBindingComponent bindingComponent,
                             final View root,
                             final Object[] variables) {
        // Zero local observable ids, since this binding registers no observables.
        super(bindingComponent, root, 0
                , (ImageView) variables[4]
                , (ImageView) variables[1]
                , (TextView) variables[2]
                , (TextView) variables[3]
                , (View) variables[5]
        );
        // Slot 0 is the root view; its binding tag is cleared right after it is taken.
        this.rootLayout = (RelativeLayout) variables[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks one pass as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, and true is returned for any variable id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending bit is cleared; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
