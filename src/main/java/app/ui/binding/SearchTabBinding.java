/*
 * Binds a search layout to a SearchViewModel: the clear button's click goes to the view model, and
 * its visibility follows the view model's observable clearVisibility. setViewModel or
 * invalidateAll set a dirty bit and request a rebind. executeBindings then reads and clears the
 * bits, re-registers the observable and applies both values. A change to clearVisibility comes
 * back through onFieldChange as local field 0 and triggers another pass. The other id-mapped views
 * are handed to TabbedPagerBinding unchanged.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatro.BR;
import com.weldatro.R;

import app.viewmodel.SearchViewModel;

/**
 * Binding of layout fragment_search to TabbedPagerBinding's views.
 */
public class SearchTabBinding extends TabbedPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputSearch, 1);
        sViewsWithIds.put(R.id.buttonClear, 2);
        sViewsWithIds.put(R.id.layoutNearYou, 3);
        sViewsWithIds.put(R.id.layoutAroundWorld, 4);
        sViewsWithIds.put(R.id.layoutMutual, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the observed clearVisibility.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (ImageButton) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (TabLayout) bindings[6]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model, which makes the next pass rebind the click listener.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    // A change to clearVisibility sets 0x4, outside the 0x3 mask, so the next pass
                    // only refreshes visibility and keeps the listener.
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        // With no view model, the observable is null and the button falls back to GONE below.
        ObservableInt clearVisibility = viewModel != null ? viewModel.clearVisibility : null;
        // The clear button shows while there is text to clear, and clears it.
        updateRegistration(0, clearVisibility);
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener
        // is set; after a visibility change they are 0x4, and 0x4 & 0x3 is 0, so this is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonClear.setOnClickListener(viewModel == null ? null : viewModel::onClearClick);
        }
        // Runs on every pass whatever bits were set, so the button matches the current value after
        // each pass.
        this.buttonClear.setVisibility(clearVisibility != null ? clearVisibility.get() : View.GONE);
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
