/*
 * Builds the connected-users search screen binding from four mapped views and accepts one
 * variable, a ProgressState view model. setVariable sends the matching id to setViewModel, which
 * stores the model in the base class's field; any other id is rejected. Flag 0 is reserved for
 * that variable in the mapping, but nothing here sets it, so storing a model does not schedule a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.BR;
import com.weldatro.R;

import app.viewmodel.ProgressState;

/**
 * Binding of layout fragment_connected to SearchScreenBinding's views.
 */
public class ConnectedSearchBinding extends SearchScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are the input field, clear button, result list and empty layout, in the
        // base constructor's order.
        sViewsWithIds.put(R.id.inputField, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.resultList, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ConnectedSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConnectedSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageButton) bindings[2]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[4]
            );
        // The root must be a RelativeLayout; its tag is replaced by this binding through
        // setRootTag.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the catch-all bit in the mapping. Bit 0 belongs to viewModel and
                // is not set here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // For example, a call with BR.viewModel and a ProgressState stores the model and returns
        // true. Any other id returns false and stores nothing. A non-ProgressState object passed
        // with the matching id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProgressState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ProgressState viewModel) {
        // This only assigns the field. No dirty flag is set and requestRebind is not called, so
        // hasPendingBindings is unaffected.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the same lock that invalidateAll takes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
