/*
 * Binds a LanguageItem's name into labelText for a list row whose views go to the
 * AvatarItemBinding constructor. executeBindings reads the item field this class inherits and
 * writes its name with TextViewBindingAdapter.setText. The 0x3 mask accepts bit 0x1 or bit 0x2,
 * and invalidateAll sets 0x2, so each full invalidation re-reads the name.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.weldatro.model.LanguageItem;

public class TickItemBinding extends AvatarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Only slots 2 and 3 are found by id. The root (0) and labelText (1) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 2);
        sViewsWithIds.put(R.id.imageViewTick, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public TickItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, for indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TickItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // labelText was found by its tag, so the tag is cleared after mapping.
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 passes the 0x3 mask, which is what makes the next pass write the
                // label.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set without storing the value, so an item given this way is not
        // kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        // The field is read once into a local, so the null check and getName use the same object.
        LanguageItem item = this.item;

        // Worked case: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, which is
        // nonzero, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemName null, and that null is passed to setText.
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
