/*
 * Binds a screen with a toolbar, a back button, a Lottie loader, a tab layout and a view pager to
 * MainTabsBinding2, with no variables or observables. The constructor maps six slots, passes every
 * typed view, including the root, to the superclass and requests one rebind. executeBindings only
 * clears the dirty flag, so the tabs and pager are wired up by whoever owns the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.google.android.material.tabs.TabLayout;

public class ToolbarTabsBinding extends MainTabsBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5 and the root takes slot 0. The casts in the private constructor depend
     * on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.loaderView, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public ToolbarTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable slots exist and onFieldChange returns false for
        // any slot.
        super(bindingComponent, root, 0

                , (RelativeLayout) bindings[0]
                , (ImageButton) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TabLayout) bindings[4]
                , (ViewPager) bindings[5]
        );
        // Clears the mapping tag on mainTabsContainer. setRootTag then links this binding to the
        // root view.
        this.mainTabsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // With no variables, any id returns true and nothing is stored.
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
