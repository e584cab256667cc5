/*
 * Gives the superclass typed references to three buttons and an outer RelativeLayout, binding no
 * data to them. The five mapped slots are the root at 0, found by tag, and the views at 1 to 4,
 * found by id. The dirty flag only tracks whether a rebind was requested, and executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class FailedMessageBinding extends ThreeButtonBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids map to slots 1 to 4; only the root at slot 0 is found by tag.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.relativeLayoutOuter, 1);
        VIEWS_WITH_IDS.put(R.id.btnCancel, 2);
        VIEWS_WITH_IDS.put(R.id.btnSendAgain, 3);
        VIEWS_WITH_IDS.put(R.id.btnDelete, 4);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FailedMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private FailedMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons are passed from slots 2, 4 and 3 in that order; each cast must match the view at
        // its slot if the layout changes.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (RelativeLayout) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
