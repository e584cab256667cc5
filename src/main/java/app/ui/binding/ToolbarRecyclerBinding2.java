/*
 * Binds a security-questions list screen (toolbar, title, loader animation, header, recycler and
 * bottom button) to a SecurityQuestionsPresenter. The title text follows the presenter's titleText
 * ObservableField, and two listeners forward clicks to onSaveClicked and onCloseClicked. Dirty
 * bits are 0x1 for a changed titleText, 0x2 for a replaced presenter and 0x4 for full
 * invalidation. executeBindings registers titleText as local field 0 so that its changes return
 * through onFieldChange.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ToolbarRecyclerBinding2 extends app.ui.binding.ListWithAnimationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 8 come from this map; slots 1 to 3 hold the back button, a text view and the
     * bottom button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlToolbar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.loaderView, 6);
        sViewsWithIds.put(R.id.tvHeader, 7);
        sViewsWithIds.put(R.id.recViewQuestions, 8);
    }
    // views
    private final android.widget.ImageButton backButton;
    // OnClickListeners for the handlers
    private SecondClickListener secondClickListener;
    private FirstClickListener firstClickListener;

    public ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Nine slots: the root, three unlisted views and five mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 reserves the slot used for titleText.
        super(_bindingComponent, _root, 1
                , (android.widget.Button) _bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) _bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[8]
                , (android.widget.RelativeLayout) _bindings[4]
                , (android.widget.RelativeLayout) _bindings[0]
                , (android.widget.TextView) _bindings[2]
                , (android.widget.TextView) _bindings[7]
                , (android.widget.TextView) _bindings[5]
        );
        this.button.setTag(null);
        // The back button is stored here because the superclass has no field for slot 1.
        this.backButton = (android.widget.ImageButton) _bindings[1];
        this.backButton.setTag(null);
        // Superclass fields bound by this class; their tags are cleared along with the button's.
        this.layoutBottom.setTag(null);
        this.titleText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sets the full-invalidation bit, so the first pass updates both the listeners and
            // the title.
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
            setViewModel((app.viewmodel.SecurityQuestionsPresenter) variable);
        }
        else {
            // Any id other than 2 returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.viewmodel.SecurityQuestionsPresenter ViewModel) {
        // The presenter is stored before bit 0x2 is set, so the scheduled pass re-reads titleText
        // and rebuilds both listeners from it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleText, registered in executeBindings; there are no other slots.
        switch (localFieldId) {
            case 0 :
                return onValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true to signal the binding is dirty; other ids return
     * false.
     */
    private boolean onValueChanged(androidx.databinding.ObservableField<java.lang.String> View, int fieldId) {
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
        // The flags are copied and cleared under the lock, so concurrent updates set bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        app.viewmodel.SecurityQuestionsPresenter viewModel = this.viewModel;
        // observable values
        java.lang.String titleTextValue = null;
        androidx.databinding.ObservableField<java.lang.String> titleText = null;
        // outhers
        SecondClickListener viewModelOnSaveClickedAndroidViewViewOnClickListener = null;
        FirstClickListener viewModelOnCloseClickedAndroidViewViewOnClickListener = null;


        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    titleText = viewModel.titleText;
                }
                // Registering even a null field keeps slot 0 pointing at the current presenter's
                // titleText, not at one from a replaced presenter.
                updateRegistration(0, titleText);
                // A title change alone (flags 0x1, 0x1 & 0x6 = 0) skips the listeners; flags 0x2
                // or 0x4 rebuild them.
                if ((dirtyFlags & 0x6L) != 0) {
                        if(viewModel != null) {
                            // read viewModel::onSaveClicked
                            viewModelOnSaveClickedAndroidViewViewOnClickListener = (((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener).setValue(viewModel));
                            // read viewModel::onCloseClicked
                            viewModelOnCloseClickedAndroidViewViewOnClickListener = (((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener).setValue(viewModel));
                        }
                }


                // The value is read on every pass that reaches this block, so bit 0x1 by itself is
                // enough to refresh the title.
                if (titleText != null) {
                    // read viewModel.titleText.get()
                    titleTextValue = titleText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The bottom button saves and the back button closes; null listeners remove any
            // earlier handlers.
            this.button.setOnClickListener(viewModelOnSaveClickedAndroidViewViewOnClickListener);
            this.backButton.setOnClickListener(viewModelOnCloseClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, e.g. flags 0x1 after titleText changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
    }
    // Listener Stub Implementations

    public static class SecondClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.SecurityQuestionsPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so a null presenter attaches
         * no listener.
         */
        public SecondClickListener setValue(app.viewmodel.SecurityQuestionsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onSaveClicked.
            this.value.onSaveClicked(arg0);
        }
    }
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private app.viewmodel.SecurityQuestionsPresenter value;
        /**
         * Same contract as the save listener's setValue.
         */
        public FirstClickListener setValue(app.viewmodel.SecurityQuestionsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onCloseClicked.
            this.value.onCloseClicked(arg0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
