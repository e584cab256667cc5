/*
 * Binds a Participant's name into nameText for a profile item layout whose other views go to the
 * GroupParticipantBinding constructor. setItem stores the participant, sets bit 0x1, notifies
 * property id 1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings runs when
 * either bit is set, reads the name through getName and writes it to nameText with
 * TextViewBindingAdapter.setText.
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
import com.weldatro.model.Participant;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileItemBinding extends GroupParticipantBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slots 2 to 6 come from these ids. The root (0) and nameText (1) are absent and found by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutMain, 2);
        sViewsWithIds.put(R.id.layoutImage, 3);
        sViewsWithIds.put(R.id.profilePhoto, 4);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 5);
        sViewsWithIds.put(R.id.imageViewCross, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public ProfileItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, for indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (SimpleDraweeView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // nameText was found by its tag, so the tag is cleared now that the superclass holds the
        // view.
        this.nameText.setTag(null);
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
                // Assigning 0x2 marks a full rebind. The name is re-read even if setItem was never
                // called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is taken by id, so the participant can only be set through setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable Participant Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from a full invalidation still
            // waiting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setItem during the pass sets a new bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        Participant item = this.item;

        // Mask 0x3 covers both bits. After setItem the flags are 0x1 and after invalidateAll they
        // are 0x2, and either gives a nonzero AND, so the name is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemName null, and that null is what gets passed to setText.
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
