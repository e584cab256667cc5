/*
 * Maps the root and four id-registered views of a layout onto the ChatDateBinding base class, with
 * no variables or expressions to evaluate. The constructor fills a five-slot array, passes slots 1
 * to 4 to the base class, keeps slot 0 as the root layout and schedules a first pass.
 * executeBindings only clears the dirty flags, so after that pass hasPendingBindings reports false
 * until invalidateAll is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class DateAudioBindingImpl extends ChatDateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers ids for slots 1 to 4; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirtyFlag
    private  long dirtyFlags = -1L;
    /**
     * Kept here because the base constructor receives only the four id-registered views, not the
     * root.
     */
    private final RelativeLayout rlRoot;

    static {
        sViewsWithIds.put(R.id.layoutDate, 1);
        sViewsWithIds.put(R.id.RLBase, 2);
        sViewsWithIds.put(R.id.imgViewAudioVideo, 3);
        sViewsWithIds.put(R.id.textViewAlert, 4);
    }

    public DateAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count, 0 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DateAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not the slot numbers: slots 2, 3, 1 and then 4.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[1]
                , (TextView) bindings[4]
        );
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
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
            // A single dirty bit is enough because no variables are tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any id and stores nothing, because this layout declares no variables.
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
                    // Nothing is bound; clearing the flags is the whole pass.
                    this.dirtyFlags = 0;
        }
    }
}
