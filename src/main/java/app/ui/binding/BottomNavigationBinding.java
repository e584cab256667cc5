/*
 * Binds the bottom-navigation screen to a DashboardPresenter. setViewModel stores the presenter,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings wraps the
 * presenter in two reusable listener objects and attaches them to the left and right buttons. No
 * observables are registered, so onFieldChange never marks anything dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class BottomNavigationBinding extends app.ui.binding.BottomNavBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 to 6 are listed; slots 1 and 2 hold the two buttons, which this class keeps in
     * its own fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rel_sub_container, 3);
        sViewsWithIds.put(R.id.bottomNavigation, 4);
        sViewsWithIds.put(R.id.frame_container, 5);
        sViewsWithIds.put(R.id.rel_verify, 6);
    }
    // views
    private final android.widget.Button leftButton;
    private final android.widget.Button rightButton;
    // OnClickListeners for the handlers
    private FirstClickListener firstClickListener;
    private SecondClickListener secondClickListener;

    public BottomNavigationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Seven slots: the root, the two buttons and the four mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private BottomNavigationBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The superclass receives the navigation view, the root, the frame, the sub-container and
        // the verify layout; rootLayout is a superclass field, as its use below shows.
        super(_bindingComponent, _root, 0
                , (com.google.android.material.bottomnavigation.BottomNavigationView) _bindings[4]
                , (android.widget.RelativeLayout) _bindings[0]
                , (android.widget.FrameLayout) _bindings[5]
                , (android.widget.RelativeLayout) _bindings[3]
                , (android.widget.RelativeLayout) _bindings[6]
        );
        this.rootLayout.setTag(null);
        // The buttons are kept here rather than in the superclass because only this class attaches
        // their listeners.
        this.leftButton = (android.widget.Button) _bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (android.widget.Button) _bindings[2];
        this.rightButton.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, kept apart from the view-model bit 0x1 so that the
            // mask 0x3 in executeBindings covers both.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 2 is the binding id of the view model
        if (2 == variableId) {
            setViewModel((app.viewmodel.DashboardPresenter) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.viewmodel.DashboardPresenter ViewModel) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules sees the new presenter; notifyPropertyChanged(2) tells observers of this
        // binding that variable id 2 changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        app.viewmodel.DashboardPresenter viewModel = this.viewModel;
        // outhers
        SecondClickListener viewModelOnVerifyMobileClickAndroidViewViewOnClickListener = null;
        FirstClickListener viewModelOnVerifyEmailClickAndroidViewViewOnClickListener = null;


        // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first pass runs this
        // block; with a null presenter both listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onVerifyMobileClick
                    viewModelOnVerifyMobileClickAndroidViewViewOnClickListener = (((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener).setValue(viewModel));
                    // read viewModel::onVerifyEmailClick
                    viewModelOnVerifyEmailClickAndroidViewViewOnClickListener = (((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null clears any earlier handler, so a null presenter leaves both buttons
            // without click handling. The left button goes to email verification and the right
            // button to mobile verification.
            this.leftButton.setOnClickListener(viewModelOnVerifyEmailClickAndroidViewViewOnClickListener);
            this.rightButton.setOnClickListener(viewModelOnVerifyMobileClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.DashboardPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so the result can be given
         * straight to setOnClickListener.
         */
        public FirstClickListener setValue(app.viewmodel.DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's email-verification handler.
            this.value.onVerifyEmailClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.DashboardPresenter value;
        /**
         * Same contract as FirstClickListener.setValue: returns null for a null presenter.
         */
        public SecondClickListener setValue(app.viewmodel.DashboardPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's mobile-verification handler.
            this.value.onVerifyMobileClick(arg0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
