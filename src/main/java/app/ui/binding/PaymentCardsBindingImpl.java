/*
 * Concrete binding on ChatBaseBinding for a layout listing twenty-one ids, among them rlToolbar,
 * loaderView, recViewCards and RLContinue. mapBindings gathers twenty-two views, with the root in
 * slot 0 and the listed views in slots 1 to 21. The private constructor forwards all of them, root
 * included, to the superclass. The class declares no view fields of its own, and since nothing is
 * bound a rebind only resets the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class PaymentCardsBindingImpl extends ChatBaseBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.imgBtnBack, 2);
        sViewsWithIds.put(R.id.loaderView, 3);
        sViewsWithIds.put(R.id.RLAddCard, 4);
        sViewsWithIds.put(R.id.imgViewPlus, 5);
        sViewsWithIds.put(R.id.tVContactPaymentSupport, 6);
        sViewsWithIds.put(R.id.RLPurchaseSummary, 7);
        sViewsWithIds.put(R.id.imgViewLoads, 8);
        sViewsWithIds.put(R.id.tVLoadsOfCoins, 9);
        sViewsWithIds.put(R.id.tVNumberOfCoins, 10);
        sViewsWithIds.put(R.id.tVPrice, 11);
        sViewsWithIds.put(R.id.tVSavedCards, 12);
        sViewsWithIds.put(R.id.recViewCards, 13);
        sViewsWithIds.put(R.id.RLAuthentication, 14);
        sViewsWithIds.put(R.id.RLPCI, 15);
        sViewsWithIds.put(R.id.imgViewPCI, 16);
        sViewsWithIds.put(R.id.tVPciDss, 17);
        sViewsWithIds.put(R.id.RLPSD2, 18);
        sViewsWithIds.put(R.id.imgViewPsd2, 19);
        sViewsWithIds.put(R.id.tVPsd2, 20);
        // Slots 1 to 21 follow the order the ids are put here; with the root at slot 0, the size
        // passed to mapBindings is 22.
        sViewsWithIds.put(R.id.RLContinue, 21);
    }
    private long dirtyFlags = -1L;
    public PaymentCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PaymentCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 0 to 21 is passed exactly once, in the superclass parameter order.
        // bindings[0], the root RelativeLayout, is the fourteenth view argument, and the seven
        // TextViews come last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            );
        // layoutExtraOne is inherited from ChatBaseBinding, since this class declares no fields
        // besides dirtyFlags and the two static maps. Its tag is cleared before setRootTag links
        // root to this binding.
        this.layoutExtraOne.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind only once all views are in place.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Resetting to zero is the only work done here, which makes hasPendingBindings return
        // false once the scheduled rebind has run.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
