/*
 * Binds the group participants layout. mapBindings fills 11 slots: slot 0 is the root, and slots 1
 * to 10 are the views listed by id, which are cast and passed to SearchLayoutBinding in its
 * parameter order. This class binds no expressions, so a rebind pass only clears the dirty flags.
 * invalidateAll and hasPendingBindings share those flags under a lock on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldatro.R;

public class GroupParticipantsBinding extends SearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 are found by view id; slot 0, the root, is not listed and comes from its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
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

    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public GroupParticipantsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private GroupParticipantsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the inflated view's class, or construction throws
        // ClassCastException. Same-typed arguments, such as the two ImageButtons or the two
        // RelativeLayouts, compile in either order, so the order must follow the superclass
        // parameters.
        super(bindingComponent, view, 0,
                (EditText) bindings[4],
                (ImageButton) bindings[6],
                (ImageButton) bindings[7],
                (RecyclerView) bindings[10],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[5],
                (TextView) bindings[9],
                (TextView) bindings[2],
                (View) bindings[3],
                (ViewPager) bindings[8]);
        // The root is kept here rather than passed up, and its binding tag is cleared once it has
        // been found.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns true for any id and keeps nothing; no field of this class holds the variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass only resets the flags, so hasPendingBindings turns false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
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

    /**
     * Sets 0x1, replacing the initial -1, and schedules a pass that will clear it again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
