/*
 * Binds a chat audio message row to the fields of ChatAudioUserItemBinding: a play button, seek
 * bar, progress bar, timer, status icons and a resend button. No variables or observed fields are
 * bound. The constructor maps the views and clears their tags. After that, the class only keeps a
 * one-bit dirty flag, so the library knows whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChatAudioMessageBinding extends ChatAudioUserItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids start at slot 2 because slots 0 and 1 hold the two tagged layouts. Those are kept in
     * mRlBase and mRlForward and are not found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 1 before
     * any rebind runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Only its tag is cleared; nothing else in this class reads it.
     */
    private final RelativeLayout mRlBase;

    private final RelativeLayout mRlForward;

    static {
        sViewsWithIds.put(com.weldatro.R.id.layoutDate, 2);
        sViewsWithIds.put(com.weldatro.R.id.layoutReply, 3);
        sViewsWithIds.put(com.weldatro.R.id.RLBase, 4);
        sViewsWithIds.put(com.weldatro.R.id.layoutAudioUser, 5);
        sViewsWithIds.put(com.weldatro.R.id.RLForward, 6);
        sViewsWithIds.put(com.weldatro.R.id.imgViewForward, 7);
        sViewsWithIds.put(com.weldatro.R.id.ivAudio, 8);
        sViewsWithIds.put(com.weldatro.R.id.llAudioPlay, 9);
        sViewsWithIds.put(com.weldatro.R.id.ibPlayAudio, 10);
        sViewsWithIds.put(com.weldatro.R.id.seekBarUser, 11);
        sViewsWithIds.put(com.weldatro.R.id.progressBarAudio, 12);
        sViewsWithIds.put(com.weldatro.R.id.layoutStatus, 13);
        sViewsWithIds.put(com.weldatro.R.id.ivMsgDelivered, 14);
        sViewsWithIds.put(com.weldatro.R.id.ivMsgSend, 15);
        sViewsWithIds.put(com.weldatro.R.id.tvAudioTimer, 16);
        sViewsWithIds.put(com.weldatro.R.id.imgBtnResend, 17);
        sViewsWithIds.put(com.weldatro.R.id.userMsgTime, 18);
    }

    public ChatAudioMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest slot, 18, which holds userMsgTime.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ChatAudioMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are taken by slot, but the arguments follow the superclass parameter order, not
        // the slot numbers. For example, the seek bar comes from slot 11 but is the fifteenth view
        // argument.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (RelativeLayout) bindings[6], (ImageButton) bindings[10], (ImageButton) bindings[17], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[14], (ImageView) bindings[15], (RelativeLayout) bindings[5], (View) bindings[2], (View) bindings[3], (RelativeLayout) bindings[13], (RelativeLayout) bindings[9], (ProgressBar) bindings[12], (SeekBar) bindings[11], (TextView) bindings[16], (TextView) bindings[18]);
        this.mRlBase = (RelativeLayout) bindings[0];
        this.mRlBase.setTag((Object) null);
        this.mRlForward = (RelativeLayout) bindings[1];
        this.mRlForward.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag; with no bound expressions there is nothing to apply to the
        // views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
