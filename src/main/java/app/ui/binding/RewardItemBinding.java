/*
 * Maps a nine-slot reward row layout (date, to-or-from label, username, coin icon and count, and a
 * reward image area) to typed references for its parent binding. Slot 0, the root layout, is found
 * by tag and kept here; slots 1 to 8 come from view ids. With no variables bound, each rebind only
 * clears the dirty flags that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class RewardItemBinding extends GiftBillingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 belongs to the root, which is matched by tag rather than
        // by id.
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvToFrom, 3);
        sViewsWithIds.put(R.id.tvUsername, 4);
        sViewsWithIds.put(R.id.ivCoin, 5);
        sViewsWithIds.put(R.id.tvCoinCount, 6);
        sViewsWithIds.put(R.id.rlReward, 7);
        sViewsWithIds.put(R.id.ivRewards, 8);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public RewardItemBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest slot in the table, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RewardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in parameter order: images first (slots 5 and 8), then layouts (1 and
        // 7), then the four text views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
