/*
 * Concrete binding for a list item whose root RelativeLayout holds an ImageButton and two
 * TextViews. mapBindings fills a four-slot array. The private constructor keeps slot 0 as
 * layoutContainer and passes the other three to CoinsItemBinding. It finishes with invalidateAll
 * so a first rebind is scheduled. Nothing is bound, so each rebind just resets the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class CoinsBindingImpl extends CoinsItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tVNumberOfCoins goes to slot 1, tVCoinsDescription to 2 and imgBtnCost to 3; with the
        // root at 0, the array needs 4 entries.
        sViewsWithIds.put(R.id.tVNumberOfCoins, 1);
        sViewsWithIds.put(R.id.tVCoinsDescription, 2);
        sViewsWithIds.put(R.id.imgBtnCost, 3);
    }
    // views
        @NonNull
        private final android.widget.RelativeLayout layoutContainer;
    private long dirtyFlags = -1L;
    public CoinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes run 3, 2, 1 because the superclass parameters are imgBtnCost,
        // tVCoinsDescription, tVNumberOfCoins, the reverse of the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutContainer = (android.widget.RelativeLayout) bindings[0];
        this.layoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x1L;
            }
            requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id and stores nothing, since this binding has no variables to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
