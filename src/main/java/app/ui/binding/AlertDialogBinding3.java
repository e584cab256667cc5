/*
 * Binds an alert-dialog layout with a title, a message, a divider view and two buttons. The layout
 * has no variables and no observables, so the constructor maps the views into a slot array and
 * passes five of them to the superclass. invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear a single dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class AlertDialogBinding3 extends app.ui.binding.TwoButtonFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, which
     * is not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.view, 3);
        sViewsWithIds.put(R.id.btnYes, 4);
        sViewsWithIds.put(R.id.btnNo, 5);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public AlertDialogBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Six slots: the root in slot 0 plus the five ids mapped to slots 1 to 5.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private AlertDialogBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Views are passed in alphabetical order of their ids (btnNo, btnYes, tvMessage, tvTitle,
        // view), not in slot order, so casting the wrong slot would hand the superclass the wrong
        // view. The count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0
                , (android.widget.Button) _bindings[5]
                , (android.widget.Button) _bindings[4]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[1]
                , (android.view.View) _bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this layout uses; it stays set until executeBindings
            // clears it, and hasPendingBindings reports true until then.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
