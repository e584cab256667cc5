/*
 * Binds a language-selection layout to a LanguageChangeViewModel. Two ClickListener instances,
 * created with handler ids 1 and 2, are set on sendButton and titleText, and onItemClick maps
 * those ids to showEmptyState and hideEmptyState on the view model. During executeBindings it
 * reads the view model's contentVisibility and loadingVisibility observables, registers them as
 * local fields 0 and 1, and applies their values as the visibility of titleText and
 * loadingAnimation. setViewModel, onFieldChange and invalidateAll set bits in dirtyFlags, and
 * executeBindings consumes them to decide which views to refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.weldatro.BR;

public class ChooseLanguageBinding extends app.ui.binding.ChatBinding implements app.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.rlInner, 5);
        viewsWithIds.put(R.id.tvChooseLanguage, 6);
        viewsWithIds.put(R.id.etSearch, 7);
        viewsWithIds.put(R.id.tvMessage, 8);
        viewsWithIds.put(R.id.recViewChooseLanguage, 9);
    }
    /**
     * The bits are 0x1 for a contentVisibility change, 0x2 for a loadingVisibility change, 0x4 for
     * a replaced view model and 0x8 for full invalidation. The mask 0xd therefore selects work
     * that depends on contentVisibility, and 0xe selects work that depends on loadingVisibility.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener itemClickListener;
    private final android.view.View.OnClickListener itemClick2;

    public ChooseLanguageBinding(DataBindingComponent bindingComponent, View root) {
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ChooseLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.sendButton.setTag(null);
        this.titleText.setTag(null);
        this.loadingAnimation.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new app.ui.listeners.ClickListener(this, 1);
        // The handler ids 1 and 2 given here are the case labels in onItemClick.
        itemClick2 = new app.ui.listeners.ClickListener(this, 2);
        invalidateAll();
    }
    /**
     * Handles local field 1, which executeBindings registers for loadingVisibility. Only fieldId
     * 0, the whole-value change an ObservableInt reports on set, marks bit 0x2 and returns true so
     * that a rebind is scheduled.
     */
    private boolean onProgressChanged(ObservableInt viewModelProgressEmptyVisibility, int fieldId) {
        if (fieldId == 0)  {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onProgressChanged but for local field 0, the contentVisibility observable, and
     * sets bit 0x1.
     */
    private boolean onCountChanged(ObservableInt viewModelContentEmptyVisibility, int fieldId) {
        if (fieldId == 0)  {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void onItemClick(int handlerId, View clickedView) {
        switch(handlerId) {
            case 1: {
                // viewModel
                app.viewmodel.LanguageChangeViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives before any view model is set does nothing.
                if (viewModelJavaLangObjectNull) {
                    viewModel.showEmptyState();
                }
                break;
            }
            case 2: {
                // viewModel
                app.viewmodel.LanguageChangeViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideEmptyState();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(app.viewmodel.LanguageChangeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next executeBindings re-read both observables from the new view
            // model and move the registrations to them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.LanguageChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // localFieldId is the id passed to updateRegistration: 0 for contentVisibility and 1 for
        // loadingVisibility.
        switch (localFieldId) {
            case 1 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 0 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

                app.viewmodel.LanguageChangeViewModel viewModel = this.mViewModel;
                // Both default to 0, which is View.VISIBLE, and that is what the views get when
                // the view model or its observable is null.
                int viewModelContentEmptyVisibility = 0;
                int viewModelProgressEmptyVisibility = 0;


        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableInt viewModelContentVisibility = null;

                        if (viewModel != null) {
                            // read viewModel.contentVisibility
                            viewModelContentVisibility = viewModel.contentVisibility;
                        }
                        // Registering even a null observable drops the listener on the previous
                        // one, so an old view model's fields stop triggering rebinds.
                        updateRegistration(0, viewModelContentVisibility);

                        if (viewModelContentVisibility != null) {
                            viewModelContentEmptyVisibility = viewModelContentVisibility.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableInt viewModelLoadingVisibility = null;

                        if (viewModel != null) {
                            // read viewModel.loadingVisibility
                            viewModelLoadingVisibility = viewModel.loadingVisibility;
                        }
                        updateRegistration(1, viewModelLoadingVisibility);

                        if (viewModelLoadingVisibility != null) {
                            viewModelProgressEmptyVisibility = viewModelLoadingVisibility.get();
                        }
                }
        }
        // Listeners are set only on full invalidation, such as the first bind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.sendButton.setOnClickListener(this.itemClickListener);
            this.titleText.setOnClickListener(this.itemClick2);
        }
        // Example: setting loadingVisibility to 8 (View.GONE) gives flags 0x2. Since 0x2 & 0xd is
        // 0, titleText is left alone even though its local still holds 0, while 0x2 & 0xe passes
        // and loadingAnimation gets 8.
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleText.setVisibility(viewModelContentEmptyVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.loadingAnimation.setVisibility(viewModelProgressEmptyVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

@Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone is enough, because every mask tested in executeBindings includes it, so
            // all values are recomputed and the listeners are re-attached.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
