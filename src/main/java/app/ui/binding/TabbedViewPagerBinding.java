/*
 * Binds a toolbar, tabs and pager layout to a BabblersConnectedPresenter: the title TextView shows
 * the presenter's observable searchQuery, and the back button calls its onCloseClicked. Changes
 * reach executeBindings through three dirty bits: 0x1 when searchQuery notifies, 0x2 when
 * setViewModel installs a presenter, and 0x4 from invalidateAll. Each pass rebuilds only what its
 * bits require. It also re-registers the observed field, so a replaced presenter's old field no
 * longer triggers rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.google.android.material.tabs.TabLayout;
import com.weldatro.BR;

public class TabbedViewPagerBinding extends TabsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rlToolbar, 3);
        viewsWithIds.put(R.id.loaderView, 4);
        viewsWithIds.put(R.id.tabLayout, 5);
        viewsWithIds.put(R.id.viewPager, 6);
    }
    // variables
    private long dirtyFlags = -1;

    // OnClickListeners for views
    private ToolbarClickListener clickListener;
    public TabbedViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 2 (the root, an ImageButton and a TextView) are located by layout tags, and
        // slots 3 to 6 through the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private TabbedViewPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable fields this binding may register.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[1]
                , (RelativeLayout) bindings[0]
                , (LottieAnimationView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TabLayout) bindings[5]
                , (TextView) bindings[2]
                , (ViewPager) bindings[6]
                );
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.BabblersConnectedPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the searchQuery registration made in executeBindings; other ids are not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<String> ViewModelSearchQuery, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(app.viewmodel.BabblersConnectedPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        app.viewmodel.BabblersConnectedPresenter viewModelLocal = viewModel;
        ToolbarClickListener ViewModelOnCloseClickedAndroidViewViewC = null;
        String viewModelSearchQueryGet = null;
        // ObservableField<String> searchQuery of the presenter
        ObservableField<String> viewModelSearchQuery = null;
        // Example: after only a query change the flags are 0x1, so 0x1 & 0x7 refreshes the text,
        // while 0x1 & 0x6 is zero and the click listener is left as it was.
        if ((dirtyFlagsLocal & 0x7L) != 0) {
        

            if (viewModelLocal != null) {
                // read searchQuery
                viewModelSearchQuery = viewModelLocal.searchQuery;
            }
            // Called even with null, so a previous presenter's field is unregistered when the
            // presenter is cleared or replaced.
            updateRegistration(0, viewModelSearchQuery);


            if (viewModelSearchQuery != null) {
                // read searchQuery.get()
                viewModelSearchQueryGet = viewModelSearchQuery.get();
            }
            // listener that calls onCloseClicked(View)
            if ((dirtyFlagsLocal & 0x6L) != 0) {
            

                // Reuses one listener instance, repointed at the current presenter; a null
                // presenter leaves the local null.
                if (viewModelLocal != null) {
                    if (clickListener == null) {
                        clickListener = new ToolbarClickListener();
                    }
                    ViewModelOnCloseClickedAndroidViewViewC = clickListener.setListener(viewModelLocal);
                }
            }
        }
        // A null listener here removes the back button's click handler.
        if ((dirtyFlagsLocal & 0x6L) != 0) {

            this.backButton.setOnClickListener(ViewModelOnCloseClickedAndroidViewViewC);
        }
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            // With no presenter or an unset field, null is passed and the title is cleared.
            TextViewBindingAdapter.setText(this.titleText, viewModelSearchQueryGet);
        }
    }
    public static class ToolbarClickListener implements View.OnClickListener {
        private app.viewmodel.BabblersConnectedPresenter value;
        public ToolbarClickListener setListener(app.viewmodel.BabblersConnectedPresenter value) {
            this.value = value;
            // Null for a null presenter, so the button gets no listener instead of one holding
            // null.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.onCloseClicked(view);
        }
    }

    
}
