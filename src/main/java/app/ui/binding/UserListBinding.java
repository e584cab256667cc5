/*
 * Binds a DismissClickHandler to a page holding a toolbar, a title and a RecyclerView, and wires
 * only the back button's click listener. Bit 0x1 of dirtyFlags stands for the handler, set by
 * setItem or by a change reported on the handler itself, and bit 0x2 for invalidateAll.
 * executeBindings clears both bits and rebuilds the listener when either one was set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.DismissClickHandler;

public class UserListBinding extends RecyclerPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 2 to 4 of the five-entry bindings array to views looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlTool, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.recyUsers, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // cached click listener
    private UserClickListener userClickListener;

    public UserListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single local field id, 0, which the handler itself uses.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
		this.backButton.setTag(null);
		// Slot 0 is the layout root.
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x2, replacing the all-ones starting value, so the first pass
        // installs the listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(DismissClickHandler Item) {
        // The handler itself is registered as an observable under local id 0, so a whole-object
        // change on it also sets 0x1 through onUserChanged.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserChanged((DismissClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onUserChanged(DismissClickHandler User, int fieldId) {
        // Only field id 0 marks the binding dirty; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DismissClickHandler item = this.item;
        UserClickListener itemUserClickListener = null;

        // 0x3 matches either bit; a null item leaves the listener local null, which clears the
        // button's listener below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemUserClickListener = (userClickListener == null) ? (userClickListener = new UserClickListener()) : userClickListener;
                itemUserClickListener = itemUserClickListener.setValue(item);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(itemUserClickListener);
        }
    }
    // Listener Stub Implementations
    public static class UserClickListener implements android.view.View.OnClickListener{
        private DismissClickHandler handler;
        public UserClickListener setValue(DismissClickHandler handler) {
            this.handler = handler;
            // A null handler gives back null, so the button has no listener instead of one that
            // would call onDismiss on null.
            return handler == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked back button to onDismiss.
            this.handler.onDismiss(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
