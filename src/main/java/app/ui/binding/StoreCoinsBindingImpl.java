/*
 * Maps the root and ten id-registered views of a store coin-pack item layout onto
 * StoreMoneyListBinding, with no variables or expressions. The constructor fills an eleven-slot
 * array, passes every slot to the base class in its own parameter order (the root becomes rlRoot)
 * and schedules one pass. executeBindings only clears the dirty flags, so texts and images are set
 * on the exposed views by other code.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreCoinsBindingImpl extends StoreMoneyListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 10; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirtyFlag
    private  long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.RLBackground, 1);
        sViewsWithIds.put(R.id.tVDescription, 2);
        sViewsWithIds.put(R.id.RLBottom, 3);
        sViewsWithIds.put(R.id.imgViewCoins, 4);
        sViewsWithIds.put(R.id.tVCoins, 5);
        sViewsWithIds.put(R.id.tVActualPrice, 6);
        sViewsWithIds.put(R.id.RLBestValue, 7);
        sViewsWithIds.put(R.id.tVBestValue, 8);
        sViewsWithIds.put(R.id.tVTitle, 9);
        sViewsWithIds.put(R.id.imgViewShield, 10);
    }

    public StoreCoinsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 is the slot count, 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StoreCoinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slots: for example, slot 10 (imgViewShield)
        // becomes imgShield and slot 0 becomes rlRoot; four RelativeLayouts and five TextViews
        // form same-type runs, so a wrong order still compiles.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[4]
                , (SimpleDraweeView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[9]
        );
        // rlRoot holds slot 0, the root, so this clears the root's tag before setRootTag stores
        // the binding there.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no variables are tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Reports true for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
                    // Nothing is bound; the pass only clears the flags.
                    this.dirtyFlags = 0;
        }
    }
}
