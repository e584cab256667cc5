/*
 * Binds the invite member row. mapBindings fills 7 slots: slot 0 is the root, and slots 1 to 6 are
 * the views listed by id, which go to ProfileBinding cast to their view types. No expressions are
 * bound here, so executeBindings only resets the dirty flags that invalidateAll sets and
 * hasPendingBindings reads, all under a lock on this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteMemberBinding extends ProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutImage, 1);
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.tvFullname, 4);
        sViewsWithIds.put(R.id.tvUsername, 5);
        sViewsWithIds.put(R.id.btnInvite, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public InviteMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private InviteMemberBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows ProfileBinding's parameters, not slot order: slot 6, the
        // Button, comes first. Slots 4, 3 and 5 are three TextViews whose relative order the
        // compiler cannot check.
        super(bindingComponent, view, 0,
                (Button) bindings[6],
                (RelativeLayout) bindings[1],
                (CircleImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5]);
        // The root is kept locally with its binding tag cleared, and then this binding is stored
        // on the root view.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Returns true for any id and discards the variable.
     */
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
            mDirtyFlags = 0L;
        }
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

    /**
     * Starting at -1 makes the binding pending from creation; this narrows the flags to 0x1 until
     * the next pass clears them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
