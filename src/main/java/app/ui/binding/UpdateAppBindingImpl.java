/*
 * Maps the root and eight id-registered views of an app-update prompt layout onto the
 * PincodeDotsBinding base class, with no variables or expressions. The constructor fills a
 * nine-slot array, passes slots 1 to 8 to the base class in its parameter order, keeps slot 0 as
 * the root layout and schedules one pass. executeBindings only clears the dirty flags, so button
 * handlers and texts are set on the exposed views directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class UpdateAppBindingImpl extends PincodeDotsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 8; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirtyFlag
    private  long dirtyFlags = -1L;
    private final RelativeLayout rlRoot;

    static {
        sViewsWithIds.put(R.id.btnCross, 1);
        sViewsWithIds.put(R.id.rlLogo, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.layoutAppName, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvMessage, 6);
        sViewsWithIds.put(R.id.btnUpdateApp, 7);
        sViewsWithIds.put(R.id.btnNotNow, 8);
    }

    public UpdateAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is the slot count, 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UpdateAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: btnCross (1), btnNotNow (8), btnUpdateApp (7), ivLogo (3), layoutAppName
        // (4), rlLogo (2), tvMessage (6), tvTitle (5); slot 4 is cast to ImageView, so that view
        // must be an ImageView or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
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
        // Reports true for any id without storing anything.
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
