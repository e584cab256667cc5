/*
 * Maps the root and seven id-registered views of a user invite row onto the InviteContactsBinding
 * base class, with no variables or expressions. The constructor fills an eight-slot array, passes
 * slots 1 to 7 to the base class in its own parameter order, keeps slot 0 as the root layout and
 * schedules one pass. executeBindings just clears the dirty flags, so the class never binds data;
 * callers set texts and images on the exposed views directly.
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

public class InviteUserBindingImpl extends InviteContactsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirtyFlag
    private  long dirtyFlags = -1L;
    private final RelativeLayout rlRoot;

    static {
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.layoutImage, 2);
        sViewsWithIds.put(R.id.profilePhoto, 3);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        sViewsWithIds.put(R.id.tvFullname, 5);
        sViewsWithIds.put(R.id.tvUsername, 6);
        sViewsWithIds.put(R.id.btnInvite, 7);
    }

    public InviteUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count, 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InviteUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: btnInvite (7), layoutImage (2), layoutMain (1), profilePhoto (3), tvFullname
        // (5), tvPlaceholderLetter (4) and tvUsername (6); the three TextViews are adjacent, so
        // swapping them would compile silently.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (SimpleDraweeView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on that view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because no variables are tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Reports true for any id and stores nothing, because there are no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized(this) {
                    // Nothing is bound; the pass only clears the flags.
                    this.dirtyFlags = 0;
        }
    }
}
