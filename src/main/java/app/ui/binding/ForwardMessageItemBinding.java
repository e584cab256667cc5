package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldatro.R;

/**
 * Binding of layout chat_message_contact_friend_layout to ChatMessageContactFriendLayoutBinding's views.
 */
public class ForwardMessageItemBinding extends ChatMessageContactFriendLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 1);
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.imageAvatar, 4);
        sViewsWithIds.put(R.id.imageStatus, 5);
        sViewsWithIds.put(R.id.buttonMore, 6);
        sViewsWithIds.put(R.id.imageBadge, 7);
        sViewsWithIds.put(R.id.dividerTop, 8);
        sViewsWithIds.put(R.id.dividerBottom, 9);
        sViewsWithIds.put(R.id.layoutActions, 10);
        sViewsWithIds.put(R.id.containerLinear, 11);
        sViewsWithIds.put(R.id.layoutExtra, 12);
        sViewsWithIds.put(R.id.layoutFooter, 13);
        sViewsWithIds.put(R.id.layoutBubble, 14);
        sViewsWithIds.put(R.id.avatarView, 15);
        sViewsWithIds.put(R.id.nameText, 16);
        sViewsWithIds.put(R.id.timeText, 17);
        sViewsWithIds.put(R.id.messageText, 18);
        sViewsWithIds.put(R.id.statusText, 19);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ForwardMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ForwardMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (SimpleDraweeView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
