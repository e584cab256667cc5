/*
 * Binds a plan list item with no data variables. Ten views are found by id and handed to the
 * superclass, and the root layout's tag is cleared. A single dirty flag records only whether a
 * binding pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class PlanItemBinding extends StarChatSubscriptionPlanBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Ten ids plus the root at slot 0 give the 11 entries requested from mapBindings in the
     * constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {

        viewsWithIds.put(R.id.rlMain, 1);
        viewsWithIds.put(R.id.rlPlanPrice, 2);
        viewsWithIds.put(R.id.ivStarPlanFirst, 3);
        viewsWithIds.put(R.id.tvPrice, 4);
        viewsWithIds.put(R.id.tvmonth, 5);
        viewsWithIds.put(R.id.tvDescription, 6);
        viewsWithIds.put(R.id.tvDiscount, 7);
        viewsWithIds.put(R.id.tvFreeOnlineStatus, 8);
        viewsWithIds.put(R.id.tvPlanName, 9);
        viewsWithIds.put(R.id.rlMostPopular, 10);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, and executeBindings later
     * clears it to 0.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout4;

    public PlanItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11,
                includes, viewsWithIds));
    }

    private PlanItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not slot order, and zero
        // observable slots are reserved. Each cast throws at construction if the layout's view
        // type differs.
        super(component, root, 0, (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[2], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[4],
                (TextView) bindings[5]);

        this.rootLayout4 = (RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
        boolean variableSet = true;
        // Reports any variable id as accepted while storing nothing, since this binding has no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
