/*
 * Builds the chat options dialog binding: six view ids get slots, the inflated views are collected
 * into an array, and they are passed to ButtonBarBinding5's constructor in slot order. The dialog
 * declares no variables or observables, so the rebind cycle only sets and clears one dirty bit and
 * touches no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

/**
 * Binding of layout dialog_chat_more_options to ButtonBarBinding5's views.
 */
public class ChatOptionsBinding extends ButtonBarBinding5 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 line up with the base constructor's order: background, then archive, clear
        // chat, delete, info and cancel.
        sViewsWithIds.put(R.id.backgroundView, 1);
        sViewsWithIds.put(R.id.archiveButton, 2);
        sViewsWithIds.put(R.id.clearChatButton, 3);
        sViewsWithIds.put(R.id.deleteButton, 4);
        sViewsWithIds.put(R.id.infoButton, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ChatOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChatOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast only to View, so the background may be any view class in the layout;
        // the other five slots must hold Button or a subclass of it.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            );
        // Throws ClassCastException if the dialog's root is not a RelativeLayout. The tag is
        // cleared, then the binding is recorded on root. The invalidateAll that follows leaves the
        // binding pending until the first executeBindings.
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
        // Accepts every variable id and stores nothing, because the dialog has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change callback always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, and hasPendingBindings tests the
        // same value.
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
