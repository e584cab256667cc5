/*
 * Maps an eight-slot blocked-user row layout to typed view references and has no variables of its
 * own, so its binding passes do no view work. Slot 0 is the root layout, found by tag, and slots 1
 * to 7 come from the view ids in the static table. The constructor hands seven slots to the parent
 * and keeps the root itself. invalidateAll then marks the binding dirty until executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BlockedUserBinding extends BlockedUserItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id with its slot in the bindings array; slot 0 is absent because
        // the root is matched by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.layoutImage, 2);
        sViewsWithIds.put(R.id.profilePhoto, 3);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        sViewsWithIds.put(R.id.btnUnblock, 5);
        sViewsWithIds.put(R.id.tvUsername, 6);
        sViewsWithIds.put(R.id.tvFullname, 7);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public BlockedUserBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 8 must be one more than the highest slot in the table, here 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BlockedUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order; for example, slot
        // 5, btnUnblock, is passed first.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (RelativeLayout) bindings[2]
                , (SimpleDraweeView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        // Called last so the flags drop from every bit set to 1 and a rebind is requested once all
        // views are in place.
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
        // This only resets the dirty flags, so hasPendingBindings reports false until the next
        // invalidateAll.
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
