/*
 * Binds a search layout whose only expression sets the visibility of rlMsgInput from the
 * LoadingViewModel's visibility field. Setting the view model, or a change in that ObservableInt,
 * sets a dirty bit and schedules a rebind. executeBindings snapshots and clears the bits,
 * re-registers the observer on the current field and copies its value onto the view. Bit 1 is the
 * visibility field, bit 2 the view model and bit 4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LoadingViewModel;

import com.weldatro.R;
import com.weldatro.BR;

public class BabblersSearchBinding extends ChatInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Slots 0 and 1 are not in this table; the constructor casts them directly as RLChatInput
        // and rlMsgInput, and slots 2 to 4 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibCross, 2);
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.recViewBabblers, 4);
    }

    public BabblersSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BabblersSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observer slot 0, which executeBindings fills with
        // viewModel.visibility.
        super(bindingComponent, root, 1

                , (RelativeLayout) bindings[0]
                , (EditText) bindings[3]
                , (ImageButton) bindings[2]
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[1]
        );
        this.RLChatInput.setTag(null);
        this.rlMsgInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0, the whole-value change an ObservableInt reports, marks bit 1. Returning
     * true lets the base class schedule the rebind.
     */
    private boolean onChangeVisibility(ObservableInt visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LoadingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4. executeBindings tests the mask 7 (1|2|4), so any one of the three
            // bits is enough to rerun the visibility binding.
            mDirtyFlags = 4;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change that arrives mid-bind then
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelVisibility = null;
        LoadingViewModel viewModel = mViewModel;
        int viewModelVisibilityGet = 0;
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelVisibility = viewModel.visibility;
            }
            // Moves observer slot 0 onto the current field. With a null view model or field, the
            // slot is cleared and no change events arrive.
            updateRegistration(0, viewModelVisibility);
            if (viewModelVisibility != null) {
                viewModelVisibilityGet = viewModelVisibility.get();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // Without a view model the value stays 0, which is View.VISIBLE, so the row shows. For
            // example, if the field holds 8 (View.GONE), the row is hidden.
            this.rlMsgInput.setVisibility(viewModelVisibilityGet);
        }
    }

}
