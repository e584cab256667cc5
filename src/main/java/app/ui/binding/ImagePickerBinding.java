/*
 * Binds a picker layout, with cancel, camera and gallery buttons inside a container, to the fields
 * of ButtonBarBinding4. It holds no variables or observed fields. After the constructor maps the
 * views, the binding only tracks a single dirty bit, which executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ImagePickerBinding extends ButtonBarBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the tagged container layout. The three buttons therefore take slots 1
     * to 3, and the array size passed to mapBindings is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btnCamera, 2);
        sViewsWithIds.put(R.id.btnGallery, 3);
    }

    public ImagePickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImagePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The camera button (slot 2) is the first view argument and cancel (slot 1) is the second.
        // The superclass parameter order decides the argument order, not the slot order.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1], (Button) bindings[3], (RelativeLayout) bindings[0]);
        this.containerLayout.setTag((Object) null);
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
