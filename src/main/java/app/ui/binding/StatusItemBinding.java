/*
 * Binds a status row under a RelativeLayout root. mapBindings fills eleven slots, ten of them by
 * id, and the constructor passes those ten views to the superclass in its parameter order,
 * starting with slots 6 and 7. Nothing is observed or assigned, so the only state is a dirty flag
 * that invalidateAll raises and executeBindings lowers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class StatusItemBinding extends app.ui.binding.MessageReadStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers 1 to 10 index the bindings array, and 0 stays for the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rlMain, 1);
        viewsWithIds.put(R.id.layoutImage, 2);
        viewsWithIds.put(R.id.profilePhoto, 3);
        viewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        viewsWithIds.put(R.id.rlStatus, 5);
        viewsWithIds.put(R.id.ivFirstStar, 6);
        viewsWithIds.put(R.id.ivSecondStar, 7);
        viewsWithIds.put(R.id.tvFullname, 8);
        viewsWithIds.put(R.id.tvTime, 9);
        viewsWithIds.put(R.id.view, 10);
    }
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
       // 11 is the array size for slots 0 to 10.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the new binding is executed once.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there is no observable, so no rebind follows.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag so that hasPendingBindings turns false, and leaves the views
            // unchanged.
            dirtyFlags = 0x0L;
        }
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

}
