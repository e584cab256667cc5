/*
 * Connects an inflated card form to the view fields declared in AddCardBinding. The static table
 * gives each view id a slot number, and the public constructor has mapBindings walk the view tree
 * into an array of that size. The private constructor then casts each slot into the matching
 * base-constructor parameter. No variables or observables are declared, so the rebind cycle only
 * sets and clears one dirty bit and changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.weldatro.R;

/**
 * Binding of layout fragment_add_card to AddCardBinding's views.
 */
public class CardPaymentBinding extends AddCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 21 and must match the bindings[] index each cast below reads;
        // slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.layoutBottom, 2);
        sViewsWithIds.put(R.id.btnPaymentTerms, 3);
        sViewsWithIds.put(R.id.layoutExpiry, 4);
        sViewsWithIds.put(R.id.layoutCvc, 5);
        sViewsWithIds.put(R.id.RLAdd, 6);
        sViewsWithIds.put(R.id.inputName, 7);
        sViewsWithIds.put(R.id.inputPostal, 8);
        sViewsWithIds.put(R.id.inputCardNumber, 9);
        sViewsWithIds.put(R.id.inputExpiry, 10);
        sViewsWithIds.put(R.id.imgBtnBack, 11);
        sViewsWithIds.put(R.id.animationLoader, 12);
        sViewsWithIds.put(R.id.recyclerCards, 13);
        sViewsWithIds.put(R.id.layoutLoader, 14);
        sViewsWithIds.put(R.id.layoutContent, 15);
        sViewsWithIds.put(R.id.labelCardNumber, 16);
        sViewsWithIds.put(R.id.labelExpiry, 17);
        sViewsWithIds.put(R.id.labelCvc, 18);
        sViewsWithIds.put(R.id.labelName, 19);
        sViewsWithIds.put(R.id.labelPostal, 20);
        sViewsWithIds.put(R.id.labelTitle, 21);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CardPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 22 is the root slot plus the 21 mapped ids. An id added to the table
        // without raising this count would point past the array end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view class used in the layout; a mismatch throws ClassCastException
     * while the binding is being built.
     */
    private CardPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (Button) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (CardNumberEditText) bindings[9]
            , (ExpiryDateEditText) bindings[10]
            , (ImageButton) bindings[11]
            , (LottieAnimationView) bindings[12]
            , (RecyclerView) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            );
        // The root must be a RelativeLayout for this cast to succeed. Its tag is cleared, and
        // setRootTag then records this binding on the root, so the binding can later be found from
        // the view.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in the mapping below; setting it marks the layout stale
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. The check uses the same lock as
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so every id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means a concurrent invalidateAll is
        // never lost. If it comes before the swap it is consumed now; if it comes after, it stays
        // pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
