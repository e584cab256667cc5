/*
 * Binds a congratulation screen with a toolbar, a close button, a Lottie animation view, a message
 * text and a store button, and has no variables or observables. The constructor maps six slots,
 * passes the typed views to LottieOverlayBinding and keeps the root here. executeBindings only
 * clears the dirty flag, so all content and click handling are set from outside the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

public class CongratulationBinding extends LottieOverlayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This lookup table fixes each view's slot. The casts in the private constructor read the same
     * numbers, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mRootLayout;

    /**
     * The value -1 marks everything dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnCross, 2);
        sViewsWithIds.put(R.id.congratulatioView, 3);
        sViewsWithIds.put(R.id.tvMessage, 4);
        sViewsWithIds.put(R.id.btnGotoStore, 5);
    }

    public CongratulationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CongratulationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (Button) bindings[5]
                , (LottieAnimationView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping. setRootTag then links this binding
        // to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // There are no variables, so any id returns true and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
