/*
 * Maps the root and seven id-registered views of a layout onto the PinLockBinding base class, with
 * no variables or expressions. The constructor fills an eight-slot array and passes all eight
 * slots, root included, to the base class in its own parameter order, then schedules one pass.
 * executeBindings only clears the dirty flags, so afterwards hasPendingBindings is false until
 * invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

public class ReportIssueBindingImpl extends PinLockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7; slot 0 is the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirtyFlag
    private  long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.imgBtnBack, 2);
        sViewsWithIds.put(R.id.loaderView, 3);
        sViewsWithIds.put(R.id.tVIssue, 4);
        sViewsWithIds.put(R.id.eTIssue, 5);
        sViewsWithIds.put(R.id.eTComments, 6);
        sViewsWithIds.put(R.id.RLSubmitRequest, 7);
    }

    public ReportIssueBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count, 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReportIssueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order: RLSubmitRequest (7), eTComments (6), eTIssue (5), imgBtnBack (2), loaderView
        // (3), rlToolbar (1), root (0), tVIssue (4); the two EditTexts are adjacent, so swapping
        // them would compile.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[7]
                , (EditText) bindings[6]
                , (EditText) bindings[5]
                , (ImageButton) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
        );
        // rlSecondary is a base-class field; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.rlSecondary.setTag(null);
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
