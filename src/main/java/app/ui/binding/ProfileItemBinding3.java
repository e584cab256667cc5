/*
 * Binds a profile row (image container, photo, placeholder letter, cross icon, username and full
 * name) to the views held by SearchAccountsBinding. Unlike the other item bindings here, the root
 * in slot 0 goes to the superclass instead of a field of this class. With no variables or
 * observables, executeBindings only clears the dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ProfileItemBinding3 extends app.ui.binding.SearchAccountsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 6; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutImage, 1);
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.ivCross, 4);
        sViewsWithIds.put(R.id.tvUsername, 5);
        sViewsWithIds.put(R.id.tvFullname, 6);
    }

    public ProfileItemBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Seven slots: the root and six mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private ProfileItemBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot 0, the root, is passed as one of the RelativeLayout arguments, so this class
        // declares no view fields of its own.
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) _bindings[4]
                , (android.widget.RelativeLayout) _bindings[1]
                , (com.facebook.drawee.view.SimpleDraweeView) _bindings[2]
                , (android.widget.RelativeLayout) _bindings[0]
                , (android.widget.TextView) _bindings[6]
                , (android.widget.TextView) _bindings[3]
                , (android.widget.TextView) _bindings[5]
        );
        // layoutExtra is a superclass field and is the only view whose tag is cleared here.
        this.layoutExtra.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; setting it makes hasPendingBindings true until the next pass.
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
        // Any id is accepted and reported as set, with nothing stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing is ever marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
