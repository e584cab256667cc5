/*
 * Maps a group participant screen onto ChatBinding2's constructor. The views are a search field,
 * audio and video call buttons, a ViewPager of selected participants, a member count and a
 * RecyclerView. There are no variables or observed fields, so each rebind only clears the single
 * dirty bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldatro.R;

public class GroupParticipantsBinding2 extends ChatBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 10 come from this table and slot 0 is the root, which is why mapBindings is
        // asked for 11 slots.
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.rlSelectedParticipants, 5);
        sViewsWithIds.put(R.id.ibGroupAudioCall, 6);
        sViewsWithIds.put(R.id.ibGroupVideoCall, 7);
        sViewsWithIds.put(R.id.viewPagerSelectedParticipants, 8);
        sViewsWithIds.put(R.id.tvMembersCount, 9);
        sViewsWithIds.put(R.id.recViewGroupParticipants, 10);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public GroupParticipantsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GroupParticipantsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the superclass in its parameter order, so slot 4 (etSearch) is passed
        // first and slot 8 (viewPagerSelectedParticipants) last.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[7]
                , (RecyclerView) bindings[10]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[3]
                , (ViewPager) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Every construction ends with the binding dirty and a rebind scheduled. Until
        // executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    /**
     * Every variable id is reported as set, though nothing is stored or bound.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
