/*
 * Binds a search list layout to a TransactionsViewModel: two click listeners, a loader's
 * visibility and the text of tvEmpty. setViewModel stores the model and sets dirty bit 4, while
 * changes to the model's loadingVisibility and coinBalance observables arrive through
 * onFieldChange as local fields 0 and 1 and set bits 1 and 2. executeBindings takes and clears the
 * flags under the lock, reads only the values whose bits are set, re-registers the observables it
 * reads, and writes just the affected views. The two nested listener classes are cached per
 * binding and rebound to the current model on each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransactionsViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.weldatro.BR;

public class FollowersSearchBinding extends SearchListBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids map to slots 5 to 8; slots 0 to 4 are filled from view tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 5);
        VIEWS_WITH_IDS.put(R.id.toolbarUpper, 6);
        VIEWS_WITH_IDS.put(R.id.etSearch, 7);
        VIEWS_WITH_IDS.put(R.id.recViewFollowers, 8);
    }

    private final RelativeLayout rootLayout;
    /**
     * Cached listener instances, created on the first pass that has a model and reused after that.
     */
    private BackClickListener backClickListener;
    private SearchClickListener searchClickListener;
    /**
     * Dirty bits: 1 loadingVisibility changed, 2 coinBalance changed, 4 view model replaced, 8
     * full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FollowersSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private FollowersSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 for loadingVisibility and 1 for coinBalance, as registered in
        // executeBindings.
        super(bindingComponent, root, 2
                , (ImageButton) bindings[1]
                , (EditText) bindings[7]
                , (LottieAnimationView) bindings[2]
                , (RecyclerView) bindings[8]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[3]);
        // Clears the tags mapBindings used on the tagged child views and, below, on the root.
        this.btnClear.setTag(null);
        this.loaderView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlTop.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask executeBindings tests (12, 13 and 14), so a full invalidate
            // rewrites all bound views.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false so the caller
        // knows this layout does not use it.
        if (BR.viewModel == variableId) {
            setViewModel((TransactionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 1 :
                return onSearchTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 1, so the next pass rereads only the loader visibility; other field ids
     * are ignored.
     */
    private boolean onVisibilityChanged(ObservableInt visibility, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2, so the next pass rereads coinBalance and updates only tvEmpty.
     */
    private boolean onSearchTextChanged(ObservableField<String> searchText, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TransactionsViewModel viewModel) {
        // The model is stored before the bit is set, so a pass already scheduled reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed together under the lock, so a change landing after this
        // point sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String searchTextGet = null;
        int visibilityGet = 0;
        app.ui.binding.FollowersSearchBinding.BackClickListener viewModelOpenTransactionsAndroidViewViewOnClickListener = null;
        app.ui.binding.FollowersSearchBinding.SearchClickListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        TransactionsViewModel viewModel = this.viewModel;

        // Mask 15 covers all four bits; each inner mask is bit 4 plus bit 8 plus the bit of its
        // own value. Example: after setViewModel alone the flags are 4, which passes 12, 13 and
        // 14, so listeners, visibility and text are all refreshed; after only a coinBalance change
        // the flags are 2, which passes 14 alone.
        if ((dirtyFlags & 15) != 0) {


            if ((dirtyFlags & 12) != 0) {
                // With no model the listener locals stay null, so the views below get null click
                // listeners.
                if (viewModel != null) {
                    // read viewModel::openTransactions
                    {
                        app.ui.binding.FollowersSearchBinding.BackClickListener oldViewModelOpenTransactionsAndroidViewViewOnClickListener = backClickListener;
                        // Reuses the cached listener if one exists, so repeated passes do not
                        // allocate new listeners.
                        viewModelOpenTransactionsAndroidViewViewOnClickListener = oldViewModelOpenTransactionsAndroidViewViewOnClickListener == null ? new BackClickListener() : oldViewModelOpenTransactionsAndroidViewViewOnClickListener;
                        backClickListener = viewModelOpenTransactionsAndroidViewViewOnClickListener;
                    }
                    // bind stores the model in the listener and returns it; it returns null only
                    // for a null model, which this branch excludes.
                    viewModelOpenTransactionsAndroidViewViewOnClickListener = viewModelOpenTransactionsAndroidViewViewOnClickListener.bind(viewModel);
                    // read viewModel::onBackClick
                    {
                        app.ui.binding.FollowersSearchBinding.SearchClickListener oldViewModelOnBackClickAndroidViewViewOnClickListener = searchClickListener;
                        viewModelOnBackClickAndroidViewViewOnClickListener = oldViewModelOnBackClickAndroidViewViewOnClickListener == null ? new SearchClickListener() : oldViewModelOnBackClickAndroidViewViewOnClickListener;
                        searchClickListener = viewModelOnBackClickAndroidViewViewOnClickListener;
                    }
                    viewModelOnBackClickAndroidViewViewOnClickListener = viewModelOnBackClickAndroidViewViewOnClickListener.bind(viewModel);
                }
            }
            if ((dirtyFlags & 13) != 0) {


                    // read viewModel.loadingVisibility
                    {
                        ObservableInt viewModelLoadingVisibility = null;
                        if (viewModel != null) {
                            viewModelLoadingVisibility = viewModel.loadingVisibility;
                        }
                        // Observes the current observable under local id 0 in place of any earlier
                        // one, so the new model's visibility drives onVisibilityChanged; with no
                        // model nothing is observed under that id.
                        updateRegistration(0, viewModelLoadingVisibility);



                        if (viewModelLoadingVisibility != null) {
                            // read viewModel.loadingVisibility.get()
                            {
                                // If the model or observable is null, visibilityGet keeps 0, which
                                // is View.VISIBLE.
                                visibilityGet = viewModelLoadingVisibility.get();
                            }
                        }
                    }
            }
            if ((dirtyFlags & 14) != 0) {


                    // read viewModel.coinBalance
                    {
                        ObservableField<String> viewModelCoinBalance = null;
                        if (viewModel != null) {
                            viewModelCoinBalance = viewModel.coinBalance;
                        }
                        // Same registration under local id 1 for coinBalance, driving
                        // onSearchTextChanged.
                        updateRegistration(1, viewModelCoinBalance);



                        if (viewModelCoinBalance != null) {
                            // read viewModel.coinBalance.get()
                            {
                                searchTextGet = viewModelCoinBalance.get();
                            }
                        }
                    }
            }
        }
        if ((dirtyFlags & 12) != 0) {

            // btnClear gets the listener that calls onBackClick, and rlTop the one that calls
            // openTransactions.
            this.btnClear.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.rlTop.setOnClickListener(viewModelOpenTransactionsAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 13) != 0) {

            this.loaderView.setVisibility(visibilityGet);
        }
        if ((dirtyFlags & 14) != 0) {

            // The coinBalance value is written to tvEmpty; it is null when there is no model or no
            // value.
            TextViewBindingAdapter.setText(this.tvEmpty, searchTextGet);
        }
    }
    /**
     * Forwards a click to openTransactions on the model given to bind; bind must have stored a
     * non-null model before a click arrives.
     */
    public static class BackClickListener implements View.OnClickListener{
        private TransactionsViewModel mViewModel;
        public BackClickListener bind(TransactionsViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mViewModel.openTransactions(view);
        }
    }
    /**
     * Same pattern, forwarding clicks to onBackClick.
     */
    public static class SearchClickListener implements View.OnClickListener{
        private TransactionsViewModel mViewModel;
        public SearchClickListener bind(TransactionsViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mViewModel.onBackClick(view);
        }
    }
}
