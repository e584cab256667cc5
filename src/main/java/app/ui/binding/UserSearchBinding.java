/*
 * Data Binding class for a search layout with a progress row, two labels and a results list. The
 * layout has no variables or observables, so the binding only maps views and tracks a single
 * pending-rebind bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class UserSearchBinding extends ListLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlProgressSearching, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.tvSearching, 3);
        sViewsWithIds.put(R.id.tvRecent, 4);
        sViewsWithIds.put(R.id.recViewBabbler, 5);
    }

    // Bit set of fields whose bindings are out of date.
    private long mDirtyFlags = -1;

    public UserSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private UserSearchBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 0 observable slots. Indices 1–5 come from sViewsWithIds, and os[0] is the tagged root
        // content layout.
        super(bindingComponent, view, 0, (LinearLayout) os[0], (ProgressBar) os[2], (RecyclerView) os[5],
                (RelativeLayout) os[1], (TextView) os[4], (TextView) os[3]);

        this.layoutContent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag only makes hasPendingBindings return
            // false.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
