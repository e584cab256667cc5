/*
 * Binds a video call screen layout. mapBindings fills 13 slots, slot 0 being the root and slots 1
 * to 12 found by id, and all 13 views go to the superclass. No data is bound, and the dirty flag
 * only shows that a rebind is pending between invalidateAll and executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class VideoCallBinding extends app.ui.binding.VideoCallItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Twelve ids fill slots 1 to 12, and the array's slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.RLBase, 1);
        viewsWithIds.put(R.id.tVConnecting, 2);
        viewsWithIds.put(R.id.RLImage, 3);
        viewsWithIds.put(R.id.sdvImageBackgroud, 4);
        viewsWithIds.put(R.id.tvPlaceholderLetterBg, 5);
        viewsWithIds.put(R.id.tVRinging, 6);
        viewsWithIds.put(R.id.btnCancel, 7);
        viewsWithIds.put(R.id.RLCameraOff, 8);
        viewsWithIds.put(R.id.imgViewVideoOff, 9);
        viewsWithIds.put(R.id.textViewCameraOff, 10);
        viewsWithIds.put(R.id.RLReconnecting, 11);
        viewsWithIds.put(R.id.tVReconnecting, 12);
    }
    /**
     * Replaced with 0x1 by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;

    public VideoCallBinding(DataBindingComponent bindingComponent, View root) {
       // 13 is the length of the bindings array, one more than the highest slot.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private VideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears callerLayout's tag once the views are mapped.
        this.callerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id, returns true and discards the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no change ever needs a rebind.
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
            // Clearing the flag is all this pass does, and no view is changed.
            dirtyFlags = 0x0L;
        }
    }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a requested rebind has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
