/*
 * Binds a message status screen with two lists, read-by and delivered-to, each with a heading and
 * a dots icon. It has no variables and observes nothing, so executeBindings only clears the dirty
 * flag. invalidateAll sets bit 0x1 and requests a rebind, and hasPendingBindings returns true
 * until that rebind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class MessageStatusBindingImpl extends TwoRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvReadBy, 1);
        sViewsWithIds.put(R.id.recViewReadBy, 2);
        sViewsWithIds.put(R.id.ivDots, 3);
        sViewsWithIds.put(R.id.tvDeliveredTo, 4);
        sViewsWithIds.put(R.id.recViewDeliveredTo, 5);
        sViewsWithIds.put(R.id.ivDotsDeliver, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MessageStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the RelativeLayout root at 0 and the six ids mapped above at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MessageStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, and onFieldChange returns false for every call.
        super(bindingComponent, root, 0
         , (ImageView) bindings[3]
         , (ImageView) bindings[6]
         , (RecyclerView) bindings[5]
         , (RecyclerView) bindings[2]
         , (TextView) bindings[4]
         , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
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
    protected boolean onFieldChange(int dirtyFlag, Object viewModel, int flags) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
