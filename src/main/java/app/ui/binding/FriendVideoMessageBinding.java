/*
 * Binds a friend's video message row with a RelativeLayout root. mapBindings fills a 15-slot
 * array, with slots 2 to 14 found by id, and the constructor passes 14 of those views to the
 * superclass. No data is bound, so the dirty flag only records that invalidateAll requested a
 * rebind until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class FriendVideoMessageBinding extends app.ui.binding.ChatMessageVideoFriendBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 2 through 14. Slot 0 is the root, and slot 1 is filled by mapBindings from
     * a view's binding tag, since it has no id entry.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutDate, 2);
        viewsWithIds.put(R.id.layoutReply, 3);
        viewsWithIds.put(R.id.RLBase, 4);
        viewsWithIds.put(R.id.RLForward, 5);
        viewsWithIds.put(R.id.imgViewForward, 6);
        viewsWithIds.put(R.id.tvFriendName, 7);
        viewsWithIds.put(R.id.videoThumbnailFriend, 8);
        viewsWithIds.put(R.id.ivVideoPlayfriend, 9);
        viewsWithIds.put(R.id.progressBarDownload, 10);
        viewsWithIds.put(R.id.llVideoSize, 11);
        viewsWithIds.put(R.id.tvVideoSize, 12);
        viewsWithIds.put(R.id.tvVideoCaptionFriend, 13);
        viewsWithIds.put(R.id.frndMsgTime, 14);
    }
    /**
     * Overwritten with 0x1 by the constructor's invalidateAll call before any binding runs.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FriendVideoMessageBinding(DataBindingComponent bindingComponent, View root) {
       // 15 covers slots 0 to 14.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private FriendVideoMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags left on the root and on overlayLayout once mapping is done.
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without keeping the value, so setVariable never reports a
        // failure.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so this never gives a reason to rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pending rebind exactly while dirtyFlags is non-zero: true after
            // invalidateAll and false after executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
