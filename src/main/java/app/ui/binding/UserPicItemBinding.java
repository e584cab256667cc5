/*
 * Binds a user-picture item (picture container, image view, placeholder letter, name and tick
 * icon) to the views of AvatarItemBinding2. With no variables or observables, the constructor
 * distributes the mapped views and keeps the root, and executeBindings only clears the dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class UserPicItemBinding extends app.ui.binding.AvatarItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 5; slot 0 is the root, with no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlUserPic, 1);
        sViewsWithIds.put(R.id.sdUserPic, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.icTick, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public UserPicItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Six slots: the root and the five mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private UserPicItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Arguments follow alphabetical id order: icTick (5), rlUserPic (1), sdUserPic (2), tvName
        // (4), tvPlaceholderLetter (3). The two TextViews could be swapped without any compile
        // error.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) _bindings[5]
                , (android.widget.RelativeLayout) _bindings[1]
                , (com.facebook.drawee.view.SimpleDraweeView) _bindings[2]
                , (android.widget.TextView) _bindings[4]
                , (android.widget.TextView) _bindings[3]
        );
        // The root is stored in this class's own field.
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the sole dirty bit.
            mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, field changes never make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags; no views are updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
