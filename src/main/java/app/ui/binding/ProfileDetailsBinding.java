/*
 * Binds a date-of-birth dialog layout to a DateOfBirthPresenter and wires six clickable views to
 * presenter calls through flag-numbered ClickListeners. The constructor maps fourteen view slots,
 * hands thirteen of them to DialogActionBinding and keeps slot 6 as its own tvDateOfBirth. It then
 * builds the listeners and schedules a full rebind. executeBindings attaches the listeners, and
 * onItemClick looks up the current presenter on each click. mDirtyFlags, guarded by the instance
 * lock, holds bit 0x2 for listener attachment and bit 0x1 for presenter changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;
import app.viewmodel.DateOfBirthPresenter;
import com.weldatro.BR;

public class ProfileDetailsBinding extends DialogActionBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Registered ids take slots 7 to 13; slots 0 to 6 have no id entry, and slot 6 becomes
        // tvDateOfBirth.
        sViewsWithIds.put(com.weldatro.R.id.tvGender, 7);
        sViewsWithIds.put(com.weldatro.R.id.layoutGender, 8);
        sViewsWithIds.put(com.weldatro.R.id.layoutDOB, 9);
        sViewsWithIds.put(com.weldatro.R.id.imageViewCalendar, 10);
        sViewsWithIds.put(com.weldatro.R.id.tvJustOneMoreStep, 11);
        sViewsWithIds.put(com.weldatro.R.id.imageViewArrow, 12);
        sViewsWithIds.put(com.weldatro.R.id.loaderView, 13);
    }

    /**
     * Begins with every bit set, then the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView tvDateOfBirth;
    // listeners
    private final View.OnClickListener cancelButtonClickListener;
    private final View.OnClickListener okButtonClickListener;
    private final View.OnClickListener dateOfBirthClickListener;
    private final View.OnClickListener retryButtonClickListener;
    private final View.OnClickListener inputTextClickListener;
    private final View.OnClickListener headerLayoutClickListener;

    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots cover indexes 0 to 13, one more than the highest registered slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the DialogActionBinding constructor, not slot order; slot
        // 0 is passed on as a RelativeLayout rather than kept here.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
        );
        this.okButton.setTag(null);
        this.cancelButton.setTag(null);
        this.retryButton.setTag(null);
        this.inputText.setTag(null);
        this.headerLayout.setTag(null);
        // The one clickable view held by this class itself rather than passed to the superclass.
        this.tvDateOfBirth = (android.widget.TextView) bindings[6];
        this.tvDateOfBirth.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        cancelButtonClickListener = new ClickListener(this, 1);
        okButtonClickListener = new ClickListener(this, 2);
        dateOfBirthClickListener = new ClickListener(this, 6);
        retryButtonClickListener = new ClickListener(this, 3);
        inputTextClickListener = new ClickListener(this, 4);
        headerLayoutClickListener = new ClickListener(this, 5);
        // Runs after all six listeners exist, because the rebind it schedules attaches them.
        invalidateAll();
    }
    /**
     * Routing by flag: 2 okButton goes to onNavigateNext, 1 cancelButton to
     * onVerificationRequired, 3 retryButton to onBack, 4 inputText to onValidationFailed, 5
     * headerLayout to onRetry and 6 tvDateOfBirth to onDatePickerShown. A flag outside 1 to 6 is
     * ignored, and so is the view argument.
     */
    @Override
    public final void onItemClick(int flag, android.view.View view) {
        switch(flag) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                // Each case reads the presenter field afresh, since it may change between clicks;
                // with no presenter the click is dropped silently.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNavigateNext();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onVerificationRequired();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBack();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onValidationFailed();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRetry();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                DateOfBirthPresenter viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDatePickerShown();
                }
                break;
            }
        }
    }

    /**
     * Handlers read mViewModel at click time, so the new presenter takes effect without
     * reattaching listeners. The 0x1 bit is ORed in so that a pending 0x2 survives, then observers
     * are notified and a rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable DateOfBirthPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the view model variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is applied; other ids return false. A value under that id that is
        // not a DateOfBirthPresenter throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DateOfBirthPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so an invalidation that arrives
        // during the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, flags of 0x1 from setViewModel alone skip this block, while flags of
            // 0x2 from invalidateAll reattach all six listeners.
            this.okButton.setOnClickListener(okButtonClickListener);
            this.cancelButton.setOnClickListener(cancelButtonClickListener);
            this.retryButton.setOnClickListener(retryButtonClickListener);
            this.inputText.setOnClickListener(inputTextClickListener);
            this.headerLayout.setOnClickListener(headerLayoutClickListener);
            this.tvDateOfBirth.setOnClickListener(dateOfBirthClickListener);
        }
    }
    /**
     * Returns true if this binding has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // A lone 0x1 still reports pending work, although executeBindings will change no view for
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, dropping any pending 0x1; executeBindings ignores
                // that bit, so no work is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
