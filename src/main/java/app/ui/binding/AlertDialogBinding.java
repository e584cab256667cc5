/*
 * Binds a dialog layout with a title, a message, a plain view and two buttons to its parent
 * class's view fields, with no variables and no expressions to evaluate. The public constructor
 * maps the inflated hierarchy into a six-slot array, hands slots 1 to 5 to the parent and keeps
 * slot 0 as the root. Rebinding tracks one dirty bit: invalidateAll sets it and executeBindings
 * clears it, so hasPendingBindings reports true from construction until the first executeBindings
 * pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class AlertDialogBinding extends DeleteDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers decide where mapBindings puts each view, and the private
        // constructor's casts depend on them; for example btnYes lands in slot 4 and is passed as
        // the second Button argument.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
        sViewsWithIds.put(R.id.btnNo, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;

    public AlertDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the highest slot listed in sViewsWithIds plus one, with slot 0 holding the
        // root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once it has been mapped; setRootTag then stores this binding on
        // the root view so it can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
        // There is nothing to apply, so the pass only clears the bit under the same lock
        // invalidateAll uses.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = -1L;
}
