/*
 * Connects a transaction item layout's fourteen views to the BillingDetailsBinding base class and
 * binds no data. The root is kept privately and the other thirteen views go to the base
 * constructor. Because there are no variables or observable fields, invalidateAll sets one dirty
 * bit and executeBindings only clears it.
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

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TransactionItemBinding2
        extends BillingDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps thirteen view ids to slots 1 to 13, covering every non-root view of the item.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVDate, 1);
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVTitle, 2);
        TransactionItemBinding2.sViewsWithIds.put(R.id.imgViewItem, 3);
        TransactionItemBinding2.sViewsWithIds.put(R.id.RLCardDetails, 4);
        TransactionItemBinding2.sViewsWithIds.put(R.id.imgViewCard, 5);
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVCardNumber, 6);
        TransactionItemBinding2.sViewsWithIds.put(R.id.RLPayment, 7);
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVPay, 8);
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVAmount, 9);
        TransactionItemBinding2.sViewsWithIds.put(R.id.imgBtnReceipt, 10);
        TransactionItemBinding2.sViewsWithIds.put(R.id.RLCoins, 11);
        TransactionItemBinding2.sViewsWithIds.put(R.id.imgViewCoin, 12);
        TransactionItemBinding2.sViewsWithIds.put(R.id.tVNumberOfCoins, 13);
    }

    /**
     * The root is not passed to the base constructor, so it is kept here.
     */
    private final RelativeLayout rootLayout;
    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public TransactionItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills fourteen slots, indexes 0 to 13, which the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding2(final DataBindingComponent bindingComponent,
                                    final View root,
                                    final Object[] variables) {
        // Zero local observable ids. Each slot is cast to the widget type expected at its argument
        // position, and a slot that does not match the layout's view fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (RelativeLayout) variables[4]
                , (RelativeLayout) variables[11]
                , (RelativeLayout) variables[7]
                , (ImageButton) variables[10]
                , (ImageView) variables[5]
                , (ImageView) variables[12]
                , (SimpleDraweeView) variables[3]
                , (TextView) variables[9]
                , (TextView) variables[6]
                , (TextView) variables[1]
                , (TextView) variables[13]
                , (TextView) variables[8]
                , (TextView) variables[2]
        );
        // Slot 0 is the root view; its binding tag is cleared before setRootTag stores this
        // binding on it.
        this.rootLayout = (RelativeLayout) variables[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the single pending bit, so a first, empty binding pass is scheduled.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks one pass as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Nothing is stored, and true is returned for any variable id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending bit is cleared; none of the fourteen views is updated.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
