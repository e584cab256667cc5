/*
 * Binds a store layout with no data variables. The constructor finds twelve views by id plus the
 * root, passes all thirteen to the superclass, and schedules a binding pass that only clears the
 * pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.weldatro.R;

public class StoreBinding extends PagerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Twelve ids plus the root at slot 0 make the 13 entries requested from mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rlToolbar, 1);
        viewsWithIds.put(R.id.imgBtnBack, 2);
        viewsWithIds.put(R.id.tVTitle, 3);
        viewsWithIds.put(R.id.imgBtnStar, 4);
        viewsWithIds.put(R.id.tVBalanceCoins, 5);
        viewsWithIds.put(R.id.viewPagerStore, 6);
        viewsWithIds.put(R.id.RLBottom, 7);
        viewsWithIds.put(R.id.RLViewPagerDot1, 8);
        viewsWithIds.put(R.id.RLViewPagerDot2, 9);
        viewsWithIds.put(R.id.imgBtnCartoon, 10);
        viewsWithIds.put(R.id.imgBtnCoins, 11);
        viewsWithIds.put(R.id.imgViewCoins, 12);
    }

    /**
     * After construction it only holds 1 (pending after invalidateAll) or 0 (after
     * executeBindings); the constructor replaces the initial -1.
     */
    private long dirtyFlags = -1L;

    public StoreBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, includes,
                viewsWithIds));
    }

    private StoreBinding(DataBindingComponent component, View root,
                           Object[] bindings) {
        // The root at slot 0 is not kept in a field here but is passed to the superclass among its
        // RelativeLayout views. Each cast throws ClassCastException if the layout's view type
        // differs.
        super(component, root, 0, (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[8], (RelativeLayout) bindings[9],
                (ImageButton) bindings[2], (ImageButton) bindings[10],
                (RelativeLayout) bindings[11], (ImageButton) bindings[4],
                (ImageView) bindings[12], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[0], (TextView) bindings[5],
                (TextView) bindings[3], (ViewPager) bindings[6]);
        // Clears the binding tag on the superclass's rightLayout view; no other view's tag is
        // cleared here.
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is reported as set, though this binding keeps none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // The constructor reserved zero observable slots, so no field change reaches this method
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
