/*
 * Maps the views of a friend's link-preview chat message into the FriendChatMessageBinding
 * constructor and keeps the root RelativeLayout in its own field. Nothing is bound from data.
 * setVariable keeps no value, onFieldChange reports no change and executeBindings only resets
 * mDirtyFlags. The constructor's invalidateAll therefore queues a single pass whose only effect is
 * to make hasPendingBindings return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatLinkMessageBinding extends FriendChatMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Resource id to slot index. Slots 2 to 22 are found by id, while the root in slot 0 and
        // the view in slot 1 are left out and located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.rlfrndMessage, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.tvFriendName, 8);
        sViewsWithIds.put(R.id.rlMessage, 9);
        sViewsWithIds.put(R.id.lin_preview, 10);
        sViewsWithIds.put(R.id.imgViewImage, 11);
        sViewsWithIds.put(R.id.txtViewTitle, 12);
        sViewsWithIds.put(R.id.txtViewSiteName, 13);
        sViewsWithIds.put(R.id.txtViewDescription, 14);
        sViewsWithIds.put(R.id.txtViewMessage, 15);
        sViewsWithIds.put(R.id.frndMessage, 16);
        sViewsWithIds.put(R.id.rlSpeechToSpeechfrnd, 17);
        sViewsWithIds.put(R.id.ivSpeechToSpeechfrnd, 18);
        sViewsWithIds.put(R.id.ivSpeechToSpeechface, 19);
        sViewsWithIds.put(R.id.ivSpeechToSpeechPins, 20);
        sViewsWithIds.put(R.id.ivTranslate, 21);
        sViewsWithIds.put(R.id.frndMsgTime, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public ChatLinkMessageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, which is the largest mapped index (22) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ChatLinkMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index and cast must match the superclass constructor's parameter order.
        // For example, slot 1, the one tag-found view besides the root, is passed as a
        // RelativeLayout in the fourteenth view position.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[20]
            , (ImageView) bindings[19]
            , (ImageView) bindings[18]
            , (ImageView) bindings[21]
            , (View) bindings[2]
            , (View) bindings[3]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // replyLayout is a superclass field filled from the arguments above. Its tag is cleared
        // here, as is done for views found by tag.
        this.replyLayout.setTag(null);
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
                // 0x1 is the single flag, set so the queued pass has something to clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and reported as set, but nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {
        // The pass only clears the flags under the lock. No view is written.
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
