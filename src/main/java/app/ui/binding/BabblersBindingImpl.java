/*
 * Binds a screen of contact lists whose one active part is an included item_cards layout, held as
 * headerView; the screen has no variables of its own. Rebinding, pending checks and invalidation
 * each pass through to headerView, so this binding works as a wrapper around the inner one. A
 * whole-object change reported for slot 0 sets bit 0x1, and invalidateAll sets 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class BabblersBindingImpl extends ListScreenBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares 14 slots and places the item_cards include inside the view in slot 1, with its
        // binding stored in slot 2, which the constructor casts to ProfileOptionsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"item_cards"},
            new int[] {2},
            new int[] {R.layout.item_cards});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_babblers_you_know, 3);
        sViewsWithIds.put(R.id.rv_registered_contacts, 4);
        sViewsWithIds.put(R.id.tv_babblers_near_you, 5);
        sViewsWithIds.put(R.id.lin_near_you, 6);
        sViewsWithIds.put(R.id.tv_complete_profile, 7);
        sViewsWithIds.put(R.id.iv_arrow, 8);
        sViewsWithIds.put(R.id.rec_near_you, 9);
        sViewsWithIds.put(R.id.tv_babblers_around_world, 10);
        sViewsWithIds.put(R.id.rec_around_world, 11);
        sViewsWithIds.put(R.id.tv_mutual_babblers, 12);
        sViewsWithIds.put(R.id.rec_mutual_babblers, 13);
    }

    private final NestedScrollView nestedScrollRoot;
    private long mDirtyFlags = -1L;

    public BabblersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private BabblersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the NestedScrollView root, is not passed up but kept in the private field below.
        super(bindingComponent, root, 1
         , (ImageView) bindings[8]
         , (ProfileOptionsBinding) bindings[2]
         , (LinearLayout) bindings[6]
         , (RecyclerView) bindings[11]
         , (RecyclerView) bindings[13]
         , (RecyclerView) bindings[9]
         , (RelativeLayout) bindings[1]
         , (RecyclerView) bindings[4]
         , (TextView) bindings[10]
         , (TextView) bindings[5]
         , (TextView) bindings[3]
         , (TextView) bindings[7]
         , (TextView) bindings[12]
        );
        this.nestedScrollRoot = (NestedScrollView) bindings[0];
        this.nestedScrollRoot.setTag(null);
        this.layoutEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 marks bit 0x1 and returns true to request a rebind; other ids return false.
     */
    private boolean onChangeItemCards(ProfileOptionsBinding ItemCards, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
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
    protected boolean onFieldChange(int dirtyFlag, Object viewModel, int flags) {
        switch (dirtyFlag) {
            case 0 :
                return onChangeItemCards((ProfileOptionsBinding) viewModel, flags);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after the lock is released, so this binding's monitor is not held while the
        // included binding is asked; either side being dirty counts as pending.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so a full rebind here also refreshes the
        // header.
        headerView.invalidateAll();

        requestRebind();
    }
}
