/*
 * Binds a profile list row under a RelativeLayout root. The constructor maps eleven slots, passes
 * the ten id-marked views to the superclass in the order its constructor expects, and keeps only
 * the root itself. No variables are bound, so rebinding only moves a dirty flag between set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ProfileItemBinding2 extends app.ui.binding.AddParticipantBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 10 come from these ids, and slot 0 is the root that rootLayout holds.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutNameTitle, 1);
        viewsWithIds.put(R.id.layoutMain, 2);
        viewsWithIds.put(R.id.layoutImage, 3);
        viewsWithIds.put(R.id.profilePhoto, 4);
        viewsWithIds.put(R.id.tvPlaceholderLetter, 5);
        viewsWithIds.put(R.id.tvFullname, 6);
        viewsWithIds.put(R.id.tvUsername, 7);
        viewsWithIds.put(R.id.rlEndView, 8);
        viewsWithIds.put(R.id.btnBabble, 9);
        viewsWithIds.put(R.id.icTick, 10);
    }
    /**
     * Any non-zero value marks a pending rebind, and invalidateAll sets it to 0x1 at the end of
     * construction.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ProfileItemBinding2(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    private ProfileItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix each slot's view type, so a layout whose view at one of these ids has a
        // different class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's tag after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for every variable id and drops the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            dirtyFlags = 0x0L;
        }
    }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
