/*
 * Binds a person card to the fields of BabbleRequestsItemBinding: a profile photo or placeholder
 * letter, username and full-name labels, and confirm and delete buttons. The views are mapped once
 * in the constructor. No variable or observed field feeds them, so the binding keeps only a
 * one-bit dirty flag, which invalidateAll sets and executeBindings clears.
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

public class PersonCardBinding extends BabbleRequestsItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids take slots 1 to 9. Slot 0 is the tagged root kept in mRoot, which gives the array
     * size 10 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.rlMain, 1);
        sViewsWithIds.put(R.id.layoutImage, 2);
        sViewsWithIds.put(R.id.profilePhoto, 3);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        sViewsWithIds.put(R.id.rlButton, 5);
        sViewsWithIds.put(R.id.btnConfirm, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
        sViewsWithIds.put(R.id.tvUsername, 8);
        sViewsWithIds.put(R.id.tvFullname, 9);
    }

    public PersonCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PersonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Confirm (slot 6) and delete (slot 7)
        // come first, and the full name (slot 9) comes before the placeholder (slot 4) and the
        // username (slot 8). The profile photo in slot 3 is a Fresco SimpleDraweeView.
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[7], (RelativeLayout) bindings[2], (SimpleDraweeView) bindings[3], (RelativeLayout) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[8]);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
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
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Any nonzero flag, including the 1 written by the constructor's invalidateAll,
                // means the first executeBindings has not yet run.
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
