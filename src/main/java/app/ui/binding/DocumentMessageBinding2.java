/*
 * Attaches a chat document row's inflated views to the sixteen view references of
 * ChatDocumentFriendBinding, binding no data and setting no listeners. The static table tells
 * mapBindings which slot of a bindings array each view ID goes in. The private constructor then
 * casts slots 1 to 16 into the base constructor's arguments in order and keeps slot 0 as the root.
 * The other methods keep the data-binding contract with one dirty bit: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

/**
 * Binding of layout chat_message_document_friend_layout to ChatDocumentFriendBinding's views.
 */
public class DocumentMessageBinding2 extends ChatDocumentFriendBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are positions in the bindings array. For example, R.id.imageDocument goes
        // to slot 6, which the private constructor casts to ImageView; slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowTop, 1);
        sViewsWithIds.put(R.id.rowMiddle, 2);
        sViewsWithIds.put(R.id.rowBottom, 3);
        sViewsWithIds.put(R.id.buttonMore, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.imageDocument, 6);
        sViewsWithIds.put(R.id.imageStatus, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.layoutMessage, 9);
        sViewsWithIds.put(R.id.layoutFile, 10);
        sViewsWithIds.put(R.id.dividerBottom, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.timeText, 13);
        sViewsWithIds.put(R.id.sizeText, 14);
        sViewsWithIds.put(R.id.fileText, 15);
        sViewsWithIds.put(R.id.statusText, 16);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DocumentMessageBinding2(DataBindingComponent bindingComponent, View root) {
        // The size 17 is one above the highest slot, 16. A new view ID needs a new slot in the
        // table and a matching argument in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DocumentMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Each slot's cast must match the type of the
        // base parameter in the same position.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (ImageButton) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[8]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (View) bindings[11]
            , (ProgressBar) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared and setRootTag stores this binding on it, so the binding can
        // be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the one defined bit.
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
        // Every variable id is accepted and true is returned, but the value is not kept.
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
            // Flags are read and cleared under the lock. No view is written, so the only effect is
            // that hasPendingBindings now returns false.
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
