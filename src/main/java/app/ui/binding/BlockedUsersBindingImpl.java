/*
 * Connects the blocked-users layout to a BlockedUsersPresenter so that tapping the back button
 * calls the presenter's onBackClicked. Construction maps the layout's views into a five-slot
 * array, hands them to the base class and schedules a first pass. setViewModel, or setVariable
 * with BR.viewModel, marks a dirty bit and requests a rebind. executeBindings then takes and
 * clears the dirty bits under the object's lock and, if either tracked bit was set, attaches or
 * removes the reusable click listener on btnBack.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BlockedUsersPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.BR;

public class BlockedUsersBindingImpl extends BlockedUsersBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 2 to 4; slots 0 and 1 are not listed here, and the
     * constructor clears the tags on exactly those two views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created on the first pass that has a non-null presenter and reused afterwards, re-pointed at
     * whichever presenter is current.
     */
    private BlockedUserClickListener clickListener;
    // dirtyFlag
    private  long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlToolbar, 2);
        sViewsWithIds.put(R.id.loaderView, 3);
        sViewsWithIds.put(R.id.recViewBlockedUser, 4);
    }

    public BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array, slots 0 through 4, which matches the highest
        // index registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BlockedUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (LottieAnimationView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
        );
        this.btnBack.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit, so the first executeBindings pass runs even if no presenter is ever
        // set, and btnBack is then given a null listener.
        invalidateAll();
    }

    @Override
    public void setViewModel(BlockedUsersPresenter viewModel) {
        // The field is assigned before the bit is set, so any pass that sees the 0x1 bit reads
        // this presenter.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings instead of running it now, so several setters called in a row
        // collapse into one pass.
        super.requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to 0; because the constructor
            // calls invalidateAll, a fresh binding always reports pending work.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an earlier 0x1 bit is replaced; the mask of 3 in
            // executeBindings still covers 0x2, so the listener is refreshed either way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; the cast throws ClassCastException if another type is
        // passed under that id, and any other id returns false with nothing stored.
        if (BR.viewModel == variableId) {
            setViewModel((BlockedUsersPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the base constructor is given 0 local fields), so
        // change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setViewModel that arrives
        // during the pass sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BlockedUsersPresenter viewModel = this.viewModel;
        BlockedUserClickListener clickListenerOnBackClickedAndroidViewViewOnClickListener = null;
        // Keeps only bits 0x1 and 0x2; for example, flags of 0x1 after setViewModel give 1, and
        // 0x2 after invalidateAll give 2, and both are non-zero.
        long dirtyFlagsOrVal = dirtyFlags & 3;
        // True only when a tracked bit is set and a presenter exists; with a null presenter the
        // listener variable stays null.
        boolean viewModelNull = dirtyFlagsOrVal != 0 && viewModel != null;

        if (viewModelNull) {


                if (clickListener == null) {
                    clickListener = new BlockedUserClickListener();
                }
                // bindViewModel returns the same listener instance, so repeated passes reuse one
                // object while its presenter reference is updated.
                clickListenerOnBackClickedAndroidViewViewOnClickListener = clickListener.bindViewModel(viewModel);
        }
        if ((dirtyFlagsOrVal) != 0) {

            // Runs whenever a tracked bit was set, so binding a null presenter removes the
            // previous click listener from btnBack.
            this.btnBack.setOnClickListener(clickListenerOnBackClickedAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    // callbacks implemented. Used to create listeners.
    public static class BlockedUserClickListener implements View.OnClickListener{
        /**
         * Overwritten on each bindViewModel call, so the single listener always forwards to the
         * most recently bound presenter.
         */
        private BlockedUsersPresenter viewModel;

        public BlockedUserClickListener bindViewModel(BlockedUsersPresenter viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null presenter leaves btnBack without this listener, so onClick
            // only runs when a presenter was stored.
            return viewModel==null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged to the presenter.
            this.viewModel.onBackClicked(view);
        }
    }
}
