/*
 * Binds a confirmation dialog layout that declares no variables. The constructor resolves five
 * view slots, passes the message text, a plain view and two buttons to the superclass, and keeps
 * the root layout. Because nothing is bound, executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ConfirmDialogBinding4 extends DialogButtonsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are located by view id; slot 0, the root layout, is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.btnYes, 3);
        sViewsWithIds.put(R.id.btnNo, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ConfirmDialogBinding4(DataBindingComponent bindingComponent,@NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 (btnNo) before slot 3 (btnYes), following its
        // constructor's parameter order; swapping them would hand each button to the other's
        // field.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[3], (TextView) bindings[1], (View) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id returns true and the value is dropped, since this binding has no variable to
        // store it in.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a rebind only clears the mask, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
