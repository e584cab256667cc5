/*
 * Holds typed references to every view of a form layout and binds no data to them. The constructor
 * maps the layout into 27 slots, the root at 0 and 26 views found by id, passes those 26 views to
 * the superclass and keeps the root itself. No variables or observables are used, so the dirty
 * flag only records whether a rebind was requested and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

public class SendCoinsBinding extends InputFormBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Each id gets its own slot from 1 to 26; slot 0 is the root, found by tag. Adding a view
        // needs a new id entry here, a larger slot count in the constructor below and a matching
        // argument to the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.loaderView, 1);
        VIEWS_WITH_IDS.put(R.id.imgBtnCross, 2);
        VIEWS_WITH_IDS.put(R.id.rlHeader, 3);
        VIEWS_WITH_IDS.put(R.id.tvTitle, 4);
        VIEWS_WITH_IDS.put(R.id.tvAvailableCoin, 5);
        VIEWS_WITH_IDS.put(R.id.tvCoinBalance, 6);
        VIEWS_WITH_IDS.put(R.id.tvSendingCoins, 7);
        VIEWS_WITH_IDS.put(R.id.llUserInfo, 8);
        VIEWS_WITH_IDS.put(R.id.rlUserView, 9);
        VIEWS_WITH_IDS.put(R.id.layoutImageUser, 10);
        VIEWS_WITH_IDS.put(R.id.profilePhotoUser, 11);
        VIEWS_WITH_IDS.put(R.id.tvPlaceholderLetterUser, 12);
        VIEWS_WITH_IDS.put(R.id.tvFullname, 13);
        VIEWS_WITH_IDS.put(R.id.tvWillReceive, 14);
        VIEWS_WITH_IDS.put(R.id.ivArrow, 15);
        VIEWS_WITH_IDS.put(R.id.rlFriendView, 16);
        VIEWS_WITH_IDS.put(R.id.layoutImageFrnd, 17);
        VIEWS_WITH_IDS.put(R.id.profilePhotoFrnd, 18);
        VIEWS_WITH_IDS.put(R.id.tvPlaceholderLetterFrnd, 19);
        VIEWS_WITH_IDS.put(R.id.tvFrndFullname, 20);
        VIEWS_WITH_IDS.put(R.id.tilNoOfCoins, 21);
        VIEWS_WITH_IDS.put(R.id.etNoOfCoins, 22);
        VIEWS_WITH_IDS.put(R.id.view1, 23);
        VIEWS_WITH_IDS.put(R.id.tvMessage, 24);
        VIEWS_WITH_IDS.put(R.id.tvWeldatroCoins, 25);
        VIEWS_WITH_IDS.put(R.id.btnGoAhead, 26);
    }

    private final RelativeLayout rootLayout;
    /**
     * Bit 1 marks a requested rebind; -1 lasts only until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SendCoinsBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is slot 0 plus the 26 id entries; the count must be at least one more than the
        // highest slot, 26, or that slot has no place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private SendCoinsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example the button
        // from slot 26 comes first and the edit text from slot 22 second, so each cast must match
        // the view at its slot.
        super(bindingComponent, root, 0
                , (Button) bindings[26]
                , (EditText) bindings[22]
                , (ImageButton) bindings[2]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (LottieAnimationView) bindings[1]
                , (SimpleDraweeView) bindings[18]
                , (SimpleDraweeView) bindings[11]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[9]
                , (TextInputLayout) bindings[21]
                , (TextView) bindings[5]
                , (TextView) bindings[25]
                , (TextView) bindings[6]
                , (TextView) bindings[20]
                , (TextView) bindings[13]
                , (TextView) bindings[24]
                , (TextView) bindings[19]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
                , (View) bindings[23]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields), so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0L;
        }
    }

}
