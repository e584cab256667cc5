/*
 * Maps the eight views of an offer item layout, plus the root, into the MallItemBinding
 * constructor. It holds no field of its own for the root, because slot 0 goes straight to the
 * superclass as a RelativeLayout. No values are bound. invalidateAll queues a pass that only
 * resets mDirtyFlags, and setVariable accepts any id without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferItemBinding extends MallItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 1 to 8 come from these resource ids. Slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RLBackground, 1);
        sViewsWithIds.put(R.id.imgViewCenter, 2);
        sViewsWithIds.put(R.id.RLFooter, 3);
        sViewsWithIds.put(R.id.tVItemName, 4);
        sViewsWithIds.put(R.id.RLOffer, 5);
        sViewsWithIds.put(R.id.tVOfferAmount, 6);
        sViewsWithIds.put(R.id.RLOfferType, 7);
        sViewsWithIds.put(R.id.tVOfferType, 8);
    }

    public OfferItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OfferItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root (slot 0) is the third view argument, so the superclass holds it. Indexes and
        // casts must follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        // titleLayout is a superclass field. Its tag is cleared here after the views are mapped.
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // The only flag. It stays set until executeBindings runs, so hasPendingBindings is
                // true until then.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports success for every id, yet keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass is just the flag reset under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
