/*
 * Binds a chat message row that has no variables. The constructor resolves 24 view slots from the
 * inflated root. It passes the 22 views located by id, slots 2 to 23, to the superclass and keeps
 * slots 0 and 1 as its two root layouts. Nothing is ever bound, so executeBindings only clears the
 * flag set by the constructor's invalidateAll, and setVariable ignores whatever it receives.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageItemBinding extends ChatImageUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to one slot from 2 to 23; slots 0 and 1 are absent from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.rlMain, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.rlImageMessage, 8);
        sViewsWithIds.put(R.id.imageMessage, 9);
        sViewsWithIds.put(R.id.imageMessageWebp, 10);
        sViewsWithIds.put(R.id.progressBarUser, 11);
        sViewsWithIds.put(R.id.ivStatusShadow, 12);
        sViewsWithIds.put(R.id.rlStatusImage, 13);
        sViewsWithIds.put(R.id.ivMsgDelivered, 14);
        sViewsWithIds.put(R.id.ivMsgSend, 15);
        sViewsWithIds.put(R.id.llTextMessage, 16);
        sViewsWithIds.put(R.id.userMessage, 17);
        sViewsWithIds.put(R.id.rlStatus, 18);
        sViewsWithIds.put(R.id.imageMsgSend, 19);
        sViewsWithIds.put(R.id.imageMsgDelivered, 20);
        sViewsWithIds.put(R.id.ivTranslate, 21);
        sViewsWithIds.put(R.id.imgBtnResendImage, 22);
        sViewsWithIds.put(R.id.userMsgTime, 23);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout rootLayoutInner;

    public MessageItemBinding(DataBindingComponent bindingComponent,@NonNull View root) {
        // The 24 passed to mapBindings must exceed the highest slot read below, 23, or the private
        // constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent,@NonNull View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order rather than slot order, so slot 4
        // comes first and slot 23 last. A layout view whose type differs from its cast throws
        // ClassCastException here, for example if slot 10 is not a SimpleDraweeView.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6], (ImageView) bindings[9]
                , (SimpleDraweeView) bindings[10], (ImageView) bindings[20]
                , (ImageView) bindings[19], (ImageButton) bindings[22]
                , (ImageView) bindings[7], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[12], (ImageView) bindings[21], (View) bindings[2]
                , (View) bindings[3], (LinearLayout) bindings[16], (ProgressBar) bindings[11]
                , (RelativeLayout) bindings[8], (RelativeLayout) bindings[5], (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[13], (TextView) bindings[17]
                , (TextView) bindings[23]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The inner root sits in slot 1 and, like the outer one in slot 0, is held by this class
        // rather than by the superclass.
        this.rootLayoutInner = (RelativeLayout) bindings[1];
        this.rootLayoutInner.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag 0x1 stands for a full rebind; hasPendingBindings reports true from
            // here until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
