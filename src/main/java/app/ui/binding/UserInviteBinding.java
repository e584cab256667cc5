/*
 * Binds the user invite card layout: it finds the card's seven views, passes six of them to the
 * parent's fields and keeps the root layout itself. It registers no variables or observable
 * fields, so executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInviteBinding extends ProfileCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 1 to 6; slot 0, the root LinearLayout, is found by its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutImage, 1);
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        sViewsWithIds.put(R.id.tvFullname, 4);
        sViewsWithIds.put(R.id.tvUsername, 5);
        sViewsWithIds.put(R.id.btnInvite, 6);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public UserInviteBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is registered. The slots go in the parent
        // constructor's parameter order, not slot order, so slot 6 comes first.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (RelativeLayout) bindings[1]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout; setRootTag then stores this
        // binding on the root view so DataBindingUtil.getBinding can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            dirtyFlags = 0;
        }
    }
}
