/*
 * Binds a swipe-menu list row whose root is a SwipeHorizontalMenuLayout that includes two other
 * layouts, each with its own binding. The row binds no views of its own: its flags only record
 * that a pass is due. Each pass runs the pending bindings of the two included bindings, and
 * invalidating or checking this binding reaches into both of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.BR;
import com.weldatro.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class ChatsListBinding extends SwipeMenuItemBinding {

    /**
     * Three binding slots: index 0 is the root, and the include entry places adapter_chats at
     * index 1 and swipe_menu_layout_chats_items at index 2, matching the casts in the private
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray VIEW_ID_MAP = null;

    static {
        INCLUDES.setIncludes(
                0,
                new String[]{"adapter_chats", "swipe_menu_layout_chats_items"},
                new int[]{1, 2},
                new int[]{
                        R.layout.adapter_chats,
                        R.layout.swipe_menu_layout_chats_items
                }
        );
    }

    /**
     * Bit 0x1 marks slot 0 changed, 0x2 marks slot 1 and 0x4 marks a full invalidation. The start
     * value -1 sets every bit, so pending work is reported before the first pass.
     */
    private long pendingFlags = -1L;

    public ChatsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                3,
                INCLUDES,
                VIEW_ID_MAP
        ));
    }

    private ChatsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
                bindingComponent,
                view,
                2,
                (ChatsAdapterBinding) bindings[1],
                (ListItemBinding) bindings[2],
                (SwipeHorizontalMenuLayout) bindings[0]
        );

        this.swipeMenu.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Also invalidates both included bindings, so the next pass finds work in each of them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }

        this.header.invalidateAll();
        this.content.invalidateAll();

        this.requestRebind();
    }

    /**
     * Returns true if this binding or either included binding has work waiting. The lock covers
     * only this object's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }

        if (this.header.hasPendingBindings()) {
            return true;
        }

        if (this.content.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    private boolean onChangeAdapter(ListItemBinding adapterSwipeContentItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeSwipeMenu(ChatsAdapterBinding swipeMenuSwipeHeaderItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Reports every variable id as accepted but stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSwipeMenu((ChatsAdapterBinding) object, fieldId);
            case 1:
                return onChangeAdapter((ListItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Clears the flags without reading them, because every pass only forwards to the two included
     * bindings, whose own flags decide what they rebind.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }

        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.content);
    }
}
