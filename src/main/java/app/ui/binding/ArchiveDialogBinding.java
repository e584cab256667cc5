/*
 * Binds a dialog layout with a cancel button and two rows, each an icon with a label, to the
 * fields of ActionRowBinding. It has no variables or observed fields. The constructor maps the
 * views once, and the dirty flag only records whether a rebind is pending, because executeBindings
 * has nothing to push into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ArchiveDialogBinding extends ActionRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the tagged root
     * layout, so the ids take slots 1 through 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.rlWholeApp, 2);
        sViewsWithIds.put(R.id.tvWholeApp, 3);
        sViewsWithIds.put(R.id.ivWholeApp, 4);
        sViewsWithIds.put(R.id.rlArchive, 5);
        sViewsWithIds.put(R.id.tvArchive, 6);
        sViewsWithIds.put(R.id.ivArchive, 7);
    }

    public ArchiveDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 8 is one past the highest slot in sViewsWithIds. Adding a view id needs a
        // new entry there and a larger size here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ArchiveDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each view is picked by its slot number, so
        // changing a slot in sViewsWithIds changes which view lands in which superclass field.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[0], (RelativeLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[3]);
        this.middleLayout.setTag((Object) null);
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
