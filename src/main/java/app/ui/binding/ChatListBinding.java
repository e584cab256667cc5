/*
 * Binds the chat list screen's five views and has no bindable variables or observable fields, so
 * its rebind step only clears the dirty state. The public constructor maps the inflated tree into
 * an array. The private constructor hands those slots to the parent's view fields, and
 * invalidateAll then schedules the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class ChatListBinding extends ConversationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is not listed because
     * mapBindings finds that view by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnArchiveChat, 1);
        sViewsWithIds.put(R.id.edt_search, 2);
        sViewsWithIds.put(R.id.rv_chats, 3);
        sViewsWithIds.put(R.id.rv_other_contacts, 4);
    }

    /**
     * The value -1 sets every bit until the constructor narrows it to 0x1 through invalidateAll;
     * any nonzero value makes hasPendingBindings report true.
     */
    private long dirtyFlags = -1;

    public ChatListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the tagged view at 0 plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
        );
        // Clears the tag mapBindings used to find this view, which leaves the view's tag free;
        // setRootTag then stores this binding on the root view so DataBindingUtil.getBinding can
        // find it.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a rebind, which here only resets dirtyFlags to
        // 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
