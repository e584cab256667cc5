/*
 * Ties the tags screen's views to LottieListBinding and wires its add-tag and save buttons to an
 * InterestTags view model. Setting the view model raises flag 0 and asks for a rebind. The next
 * pass copies the view model and, when flag 0 or the full-rebind flag 1 is set, attaches or
 * removes both click listeners. The two buttons are not in the id table and are held here rather
 * than in the parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.BR;
import com.weldatro.R;

import app.viewmodel.InterestTags;

/**
 * Binding of layout fragment_tags to LottieListBinding's views.
 */
public class TagListBinding extends LottieListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottieLoader, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.layoutContent, 4);
        sViewsWithIds.put(R.id.textEmpty, 5);
    }
    // views
    private final RelativeLayout mboundView0;
    private final Button addTagButton;
    private final Button saveButton;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public TagListBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: the root at 0, the five id-mapped views at 1 to 5, and the two
        // buttons at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addTagButton = (Button) bindings[6];
        this.addTagButton.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation uses bit 0x2; bit 0x1 belongs to the view model.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id returns false, so the caller knows
        // nothing was set.
        if (BR.viewModel == variableId) {
            // A value of another type fails here with a ClassCastException.
            setViewModel((InterestTags) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(InterestTags viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The field is written before the flag is raised, so the pass that the flag triggers
            // reads the new value.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 used below covers both a new view model and a full rebind. A null view
        // model removes both listeners, so the buttons then do nothing when tapped.
        InterestTags viewModel = this.viewModel;
        // The add and save buttons call the presenter's click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.addTagButton.setOnClickListener(viewModel == null ? null : viewModel::onAddTagClick);
            this.saveButton.setOnClickListener(viewModel == null ? null : viewModel::onSaveProfileClick);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
