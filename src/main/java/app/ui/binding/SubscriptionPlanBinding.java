/*
 * Ties the views of the star-chat subscription dialog layout to the fields of ListScreenBinding
 * and runs the data-binding cycle for them. No layout variables exist, so the one dirty flag only
 * marks a pending full rebind, and the pass clears it without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

/**
 * Binding of layout dialog_star_chat_subscription to ListScreenBinding's views.
 */
public class SubscriptionPlanBinding extends ListScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for the eleven views that have ids, with the root at slot 0. The constructor
     * casts each slot to the type the parent expects, so a view whose class changes in the layout
     * needs the matching cast changed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.badgeView, 3);
        sViewsWithIds.put(R.id.animationView, 4);
        sViewsWithIds.put(R.id.listView, 5);
        sViewsWithIds.put(R.id.layout1, 6);
        sViewsWithIds.put(R.id.layout2, 7);
        sViewsWithIds.put(R.id.layout3, 8);
        sViewsWithIds.put(R.id.layout4, 9);
        sViewsWithIds.put(R.id.label1, 10);
        sViewsWithIds.put(R.id.label2, 11);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SubscriptionPlanBinding(DataBindingComponent bindingComponent, View root) {
        // The size 12 is the root plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SubscriptionPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[4]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once it is held in mboundView0, and setRootTag then links the
        // root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating sets only flag 0, the full-rebind flag; requestRebind then
                // schedules a pass that will clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, every id is accepted as set while nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so a concurrent invalidateAll is either
        // seen by this pass or left pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
