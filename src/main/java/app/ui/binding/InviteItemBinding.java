/*
 * Binds an invite row to AvatarCardBinding: an avatar container, a photo, a placeholder letter, a
 * name, a username and an invite button, with no variables or observables. The constructor maps
 * seven slots, passes the typed views on and requests one rebind. executeBindings only clears the
 * dirty flag, so the row's content is set by whoever holds the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InviteItemBinding extends AvatarCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids take slots 1 to 6 and the root takes slot 0, which is why mapBindings is sized 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutImage, 1);
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.tvFullname, 4);
        sViewsWithIds.put(R.id.tvUsername, 5);
        sViewsWithIds.put(R.id.btnInvite, 6);
    }

    public InviteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InviteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root RelativeLayout, goes to the superclass with the other views, so this
        // class keeps no separate root field.
        super(bindingComponent, root, 0

                , (Button) bindings[6]
                , (RelativeLayout) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        // Clears the mapping tag on middleLayout. setRootTag then links this binding to the root
        // view.
        this.middleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables here; any id returns true and leaves the binding unchanged.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
