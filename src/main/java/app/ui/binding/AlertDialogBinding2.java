/*
 * Binds a dialog layout with a title, a message, a divider and two buttons, and has no variables
 * or observables. The constructor maps the inflated tree into six slots, passes the typed views to
 * PairButtonAltBinding and schedules one rebind. executeBindings only clears the dirty flag,
 * because no view is driven by an expression.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class AlertDialogBinding2 extends PairButtonAltBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root layout, so
     * mapBindings needs 6 entries, and the casts in the private constructor must use the same
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mRootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 1, so
     * hasPendingBindings returns true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
        sViewsWithIds.put(R.id.btnNo, 5);
    }

    public AlertDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AlertDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the casts depend on the slot numbers set in the static block.
        // The negative (confirming) button is btnYes, as in the other dialogs with these ids.
        super(bindingComponent, root, 0

                , (Button) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
        );
        // The root is kept here and not passed to the superclass. The tag used to find it during
        // mapping is cleared once it is captured, and setRootTag then ties this binding to the
        // root view.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings, which sets the flag back to 0 and ends the pending state.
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
        // This binding has no variables, so any id leaves it unchanged and the call still returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
