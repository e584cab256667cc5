/*
 * Binds a member-options layout with three buttons and an outer RelativeLayout under a
 * RelativeLayout root. The constructor maps five slots and hands slots 1 to 4 to the superclass.
 * No data is bound, so the methods only keep a pending-rebind flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class GroupMemberOptionsBinding extends app.ui.binding.ButtonBarBinding3  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id gets its own slot from 1 to 4, leaving slot 0 for the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.relativeLayoutOuter, 1);
        viewsWithIds.put(R.id.btnCancel, 2);
        viewsWithIds.put(R.id.btnMakeGroupAdmin, 3);
        viewsWithIds.put(R.id.btnRemoveUser, 4);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public GroupMemberOptionsBinding(DataBindingComponent bindingComponent, View root) {
       // An array size of 5 is one root slot plus the four id slots.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private GroupMemberOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x1 and schedules a rebind, replacing the -1 start value.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flag, since there are no views to update.
            dirtyFlags = 0x0L;
        }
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

}
