/*
 * Binds a search layout (toolbar, loader, search box, cross button and list) to a
 * FollowResponsePresenter; the only thing bound is the cross button's click handler. The public
 * constructor maps the view tree into an eight-slot array, and the private one passes the typed
 * views to the superclass. setViewModel or invalidateAll mark dirty bits and request a rebind,
 * which executeBindings later consumes. One CrossClickListener is created lazily and reused,
 * repointed at whichever presenter is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.BR;

public class BabbleRequestSearchBinding extends RecyclerLottieBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots 2 to 7 for mapBindings; slots 0 and 1 are not listed, so the
     * root and the cross button are located through their layout tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rlToolbar, 2);
        viewsWithIds.put(R.id.loaderView, 3);
        viewsWithIds.put(R.id.rlSearch, 4);
        viewsWithIds.put(R.id.ibCross, 5);
        viewsWithIds.put(R.id.etSearch, 6);
        viewsWithIds.put(R.id.recViewBabbleRequest, 7);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageButton crossButton;
    // variables
    private long dirtyFlags = -1;

    // OnClickListeners for views
    private CrossClickListener clickListener;
    public BabbleRequestSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private BabbleRequestSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (ImageButton) bindings[5]
                , (LottieAnimationView) bindings[3]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                );
        // Clear the lookup tags on the two tag-located views once mapping is done.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.crossButton = (ImageButton) bindings[1];
        this.crossButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id makes this return false.
        if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.FollowResponsePresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(app.viewmodel.FollowResponsePresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so a change made while binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        app.viewmodel.FollowResponsePresenter viewModelLocal = viewModel;
        CrossClickListener ViewModelOnClickGoBackC = null;

        // Flags of 1 (presenter set) or 2 (invalidateAll) both give a nonzero result with mask
        // 0x3; with a null presenter the local listener stays null and the button loses its click
        // handler.
        if ((dirtyFlagsLocal & 0x3L) != 0) {
        

            if (viewModelLocal != null) {
                // listener that calls goBack(View)
                if (clickListener == null) {
                    clickListener = new CrossClickListener();
                }
                ViewModelOnClickGoBackC = clickListener.setListener(viewModelLocal);
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {

            this.crossButton.setOnClickListener(ViewModelOnClickGoBackC);
        }
    }
    public static class CrossClickListener implements View.OnClickListener {
        private app.viewmodel.FollowResponsePresenter value;
        public CrossClickListener setListener(app.viewmodel.FollowResponsePresenter value) {
            this.value = value;
            // Returning null for a null presenter makes the binding pass null to
            // setOnClickListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.goBack(view);
        }
    }

    
}
