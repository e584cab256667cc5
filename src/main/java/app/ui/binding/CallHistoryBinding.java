/*
 * Binds a swipeable row whose root is a SwipeHorizontalMenuLayout holding two included layouts,
 * and keeps the three in step. The constructor maps the view tree into three slots, hands the two
 * included bindings and the swipe layout to the superclass, and schedules a first rebind. The
 * included bindings are observed as local fields 0 and 1, so a change in either sets a dirty bit
 * here. hasPendingBindings and executeBindings then fan out to both included bindings, so one pass
 * over this row also runs their pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class CallHistoryBinding extends SwipeMenuCallHistoryBinding {

    /**
     * Three binding slots; the static block places the two included layouts inside slot 0, the
     * root, at slots 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES.setIncludes(0, new String[]{"adapter_call_history", "swipe_menu_layout_chats_items"}, new int[]{1, 2}
                , new int[]{R.layout.adapter_call_history, R.layout.swipe_menu_layout_chats_items});
        // No views are looked up by id; every slot is filled by tag or by include.
        VIEWS_WITH_IDS = null;
    }

    /**
     * Dirty bits: 1 when local field 0 reports a change, 2 for local field 1, 4 for a full
     * invalidate; zero means nothing is pending. The -1 start value lasts only until invalidateAll
     * runs at the end of construction.
     */
    private long mDirtyFlags = -1L;

    public CallHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private CallHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AbstractProfileBinding) bindings[1]
                , (ListItemBinding) bindings[2]
                , (SwipeHorizontalMenuLayout) bindings[0]);
        // Clears the tag mapBindings used to find the root swipe layout, now that the view sits in
        // its slot.
        this.swipeMenu.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Included bindings are invalidated too, so a full rebind of the row also redraws their
        // content.
        this.contentBinding.invalidateAll();
        this.menuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs them.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.menuBinding.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onCallHistoryChanged((AbstractProfileBinding) object, fieldId);
            case 1 :
                return onSwipeMenuChanged((ListItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks bit 1; any other field id returns false, so no rebind is requested for
     * it.
     */
    private boolean onCallHistoryChanged(AbstractProfileBinding callHistory, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSwipeMenuChanged(ListItemBinding swipeMenu, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the included bindings run, so a change reported during that
            // run sets a bit again and is picked up by the next pass.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.menuBinding);
    }

}
