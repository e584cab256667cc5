/*
 * Maps the views of a chat image-message layout into the UserStickerMessageBinding constructor and
 * keeps the root and one more RelativeLayout in fields of its own. It binds no data. setVariable
 * stores nothing and executeBindings only clears mDirtyFlags, so the constructor's invalidateAll
 * simply schedules one pass, after which hasPendingBindings returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatImageMessageBinding extends UserStickerMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Keys are view resource ids and values are the slot each view takes in the bindings
        // array. Slots 0 and 1 are absent, so the root and the view held in mForwardLayout are
        // found by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.rlMain, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.rlImageMessage, 8);
        sViewsWithIds.put(R.id.imageMessage, 9);
        sViewsWithIds.put(R.id.rlStatusImage, 10);
        sViewsWithIds.put(R.id.ivMsgDelivered, 11);
        sViewsWithIds.put(R.id.ivMsgSend, 12);
        sViewsWithIds.put(R.id.imgBtnResendImage, 13);
        sViewsWithIds.put(R.id.userMsgTime, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final RelativeLayout mForwardLayout;

    public ChatImageMessageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, which is the highest index used (14) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChatImageMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parameter order of the superclass constructor. A wrong
        // index either puts the wrong view in a field or, if the type differs, throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[9]
            , (ImageButton) bindings[13]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (View) bindings[2]
            , (View) bindings[3]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[14]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Slot 1 was located by its tag, so that tag is cleared once the view is stored.
        this.mForwardLayout = (RelativeLayout) bindings[1];
        this.mForwardLayout.setTag(null);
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
                // 0x1 is the only flag. Any nonzero value keeps hasPendingBindings true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value, so a caller sees success while
        // nothing is bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags under the lock is the whole
        // pass and ends the pending state.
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
