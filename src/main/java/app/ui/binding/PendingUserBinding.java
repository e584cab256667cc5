/*
 * Maps a six-slot pending-user row layout (image area, profile photo, placeholder letter, cancel
 * button and name) to typed references for its parent binding. The root in slot 0 is found by tag,
 * and the rest are found by id through the static table. No variables are bound: invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings just clears the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PendingUserBinding extends UserAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutImage, 1);
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.tvName, 5);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public PendingUserBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 6 spans slot 0 and the five id slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PendingUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnCancel from slot 4 comes first, then slots 1, 2, 5 and 3, in the parent's parameter
        // order.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (RelativeLayout) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // -1 sets every bit, so the binding counts as pending even before invalidateAll sets the
        // flags to 1.
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing the flags is enough to end the pending state.
            mDirtyFlags = 0L;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
