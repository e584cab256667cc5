/*
 * Binds the privacy settings screen to a PrivacySettings view model. Three buttons forward clicks
 * to openPrivacyActivity, showBabblersPrivacyPopup and showAccountInfoPopup, and the animation
 * view's visibility follows the model's loadingVisibility ObservableInt. Dirty bits are 0x1 for a
 * changed loadingVisibility, 0x2 for a replaced view model and 0x4 for full invalidation.
 * setViewModel, onFieldChange and invalidateAll only set bits; executeBindings reads them to
 * choose which views to refresh, and it registers the observable so that later changes come back
 * through onFieldChange.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class PrivacySettingsBinding extends app.ui.binding.SettingsSwitchBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 7 are listed; slots 1 to 4 hold the buttons and the animation view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlToolbar, 5);
        sViewsWithIds.put(R.id.swbPrivateAccount, 6);
        sViewsWithIds.put(R.id.swbBabblerPrivacy, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageButton closeButton2;
    // OnClickListeners for the handlers
    private ThirdClickListener thirdClickListener;
    private FirstClickListener firstClickListener;
    private SecondClickListener secondClickListener;

    public PrivacySettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Eight slots: the root, four unlisted views and three mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }

    private PrivacySettingsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 reserves the single observable slot that executeBindings fills
        // with loadingVisibility.
        super(_bindingComponent, _root, 1
                , (android.widget.ImageButton) _bindings[3]
                , (android.widget.ImageButton) _bindings[4]
                , (com.airbnb.lottie.LottieAnimationView) _bindings[2]
                , (android.widget.RelativeLayout) _bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) _bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) _bindings[6]
        );
        // These three views are superclass fields; their tags are cleared before this class binds
        // them.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is kept here because the superclass has no field for this third button.
        this.closeButton2 = (android.widget.ImageButton) _bindings[1];
        this.closeButton2.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the highest of the three bits, so the first pass after construction refreshes
            // everything.
            mDirtyFlags = 0x4L;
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
            setViewModel((app.viewmodel.PrivacySettings) variable);
        }
        else {
            // Ids other than 2 are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.viewmodel.PrivacySettings ViewModel) {
        // The model is stored before bit 0x2 is set, so the scheduled pass rebinds the listeners
        // and re-reads loadingVisibility from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loadingVisibility slot registered in executeBindings; no other slot
        // is in use.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, telling the caller this binding became dirty;
     * any other id is ignored.
     */
    private boolean onVisibilityChanged(androidx.databinding.ObservableInt View, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during the pass sets
        // new bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        int androidxDatabindingViewDataBindingSafeUnboxVisibilityViewModelLoadingVisibilityGet = 0;
        app.viewmodel.PrivacySettings viewModel = this.viewModel;
        // observable values
        androidx.databinding.ObservableInt visibilityViewModelLoadingVisibility = null;
        // outhers
        ThirdClickListener viewModelShowAccountInfoPopupAndroidViewViewOnClickListener = null;
        FirstClickListener viewModelShowBabblersPrivacyPopupAndroidViewViewOnClickListener_1 = null;
        SecondClickListener viewModelOpenPrivacyActivityAndroidViewViewOnClickListener_2 = null;


        // 0x7 covers all three bits; each pass reaches this block because executeBindings only
        // runs when some bit is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    visibilityViewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // Registration runs even for null, so slot 0 always tracks the current model's
                // observable and changes from a replaced model no longer mark this binding dirty.
                updateRegistration(0, visibilityViewModelLoadingVisibility);


                if (visibilityViewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    androidxDatabindingViewDataBindingSafeUnboxVisibilityViewModelLoadingVisibilityGet = visibilityViewModelLoadingVisibility.get();
                }
                // Listeners are rebuilt only when the model changed or on invalidation: flags 0x1
                // give 0x1 & 0x6 = 0 and the block is skipped, while flags 0x2 give 2 and it runs.
                if ((dirtyFlags & 0x6L) != 0) {
                        if(viewModel != null) {
                            // read viewModel::openPrivacyActivity
                            viewModelOpenPrivacyActivityAndroidViewViewOnClickListener_2 = (((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener).setValue(viewModel));
                            // read viewModel::showBabblersPrivacyPopup
                            viewModelShowBabblersPrivacyPopupAndroidViewViewOnClickListener_1 = (((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener).setValue(viewModel));
                            // read viewModel::showAccountInfoPopup
                            viewModelShowAccountInfoPopupAndroidViewViewOnClickListener = (((thirdClickListener == null) ? (thirdClickListener = new ThirdClickListener()) : thirdClickListener).setValue(viewModel));
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // backButton opens the account info popup, closeButton the privacy popup and
            // closeButton2 the privacy activity; a null model passes null and removes all three
            // handlers.
            this.backButton.setOnClickListener(viewModelShowAccountInfoPopupAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(viewModelShowBabblersPrivacyPopupAndroidViewViewOnClickListener_1);
            this.closeButton2.setOnClickListener(viewModelOpenPrivacyActivityAndroidViewViewOnClickListener_2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, if loadingVisibility holds View.GONE, the animation view is hidden
            // until the observable changes and bit 0x1 triggers this line again.
            this.animationView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVisibilityViewModelLoadingVisibilityGet);
        }
    }
    // Listener Stub Implementations

    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.PrivacySettings value;
        /**
         * Returns null for a null model so no listener is attached; otherwise returns this.
         */
        public SecondClickListener setValue(app.viewmodel.PrivacySettings value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to openPrivacyActivity.
            this.value.openPrivacyActivity(arg0);
        }
    }
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.PrivacySettings value;
        /**
         * Same contract: yields this only for a non-null model.
         */
        public FirstClickListener setValue(app.viewmodel.PrivacySettings value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to showBabblersPrivacyPopup.
            this.value.showBabblersPrivacyPopup(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.PrivacySettings value;
        /**
         * Same contract: null in, null out.
         */
        public ThirdClickListener setValue(app.viewmodel.PrivacySettings value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to showAccountInfoPopup.
            this.value.showAccountInfoPopup(arg0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
