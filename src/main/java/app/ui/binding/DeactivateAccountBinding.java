/*
 * Binds the account deactivation screen's views to an AccountDeactivationPresenter. Eight of the
 * presenter's observable fields drive the header text, the footer button text, two tick icons and
 * four visibilities. Eight click listeners and two text watchers send user actions back to the
 * presenter. Each observable change, setViewModel call or invalidateAll sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and touches only the
 * views whose bits are set, while the listener objects are created once and re-pointed at the
 * current presenter.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.TextChangeListener;
import app.viewmodel.AccountDeactivationPresenter;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatro.BR;

public class DeactivateAccountBinding
        extends DeactivateAccountBindingBase
        implements TextChangeListener.TextChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no binding expressions to their slots in the array mapBindings
     * builds. These are slots 18 to 51; slots 0 to 17 are the views the layout marks for binding.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlToolbar, 18);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlSelectOption, 19);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvHeader, 20);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDescription, 21);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDeactivationAccount, 22);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDeletionAccount, 23);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.btnCancel, 24);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlDeactivation, 25);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvHeaderDeactivation, 26);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDescriptionDeactivation, 27);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvPleaseLetUsKnow, 28);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlInner, 29);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlThisTemporary, 30);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.ivThisTemporary, 31);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvThisTemporary, 32);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlPrivacyConcern, 33);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.ivPrivacyConcern, 34);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvPrivacyConcern, 35);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlSpendTooMuch, 36);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.ivSpendTooMuch, 37);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvSpendTooMuch, 38);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlDontFind, 39);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.ivDontFind, 40);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDontFind, 41);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.rlOther, 42);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.ivOther, 43);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvOther, 44);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.btnCancelDeactivate, 45);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvHeaderDeletion, 46);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvDeletion, 47);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.btnCancelDeletion, 48);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tvPassword, 49);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.tilPassword, 50);
        DeactivateAccountBinding.sViewsWithIds.put(R.id.viewPassword, 51);
    }

    /**
     * Slot 1 is not passed to the base constructor, so the back button is kept here.
     * executeBindings gives it the DoneClickListener.
     */
    private final ImageButton backButton;
    /**
     * TextChangeListener with callback id 1, attached to passwordEditText; its changes arrive in
     * onTextChanged as case 1.
     */
    private final TextViewBindingAdapter.AfterTextChanged afterPasswordChanged;
    /**
     * TextChangeListener with callback id 2, attached to passwordInput; its changes arrive in
     * onTextChanged as case 2.
     */
    private final TextViewBindingAdapter.AfterTextChanged afterConfirmPasswordChanged;
    /**
     * The eight listener fields start null, are created on the first pass that binds a non-null
     * presenter, and are then reused for every later presenter.
     */
    private DeleteOptionClickListener deleteOptionClickListener;
    private DoneClickListener doneClickListener;
    private DeleteSelectedClickListener deleteSelectedClickListener;
    private DeactivateSelectedClickListener deactivateSelectedClickListener;
    private ContinueClickListener continueClickListener;
    private SubmitClickListener submitClickListener;
    private FaqsClickListener faqsClickListener;
    private DeactivateOptionClickListener deactivateOptionClickListener;

    /**
     * Slot 2 is also not passed to the base constructor; it receives the presenter's titleText on
     * each pass with bit 0x1, 0x100 or 0x200.
     */
    private final TextView headerView;
    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public DeactivateAccountBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the root once and fills a 52-slot array, indexes 0 to 51, which the
        // private constructor hands out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private DeactivateAccountBinding(final DataBindingComponent bindingComponent,
                                     final View root,
                                     final Object[] variables) {
        // The 8 is the number of local observable ids, matching ids 0 to 7 used by
        // updateRegistration and onFieldChange. Each slot is cast to the widget type expected at
        // that argument position, so a slot that does not match its layout view fails with a
        // ClassCastException here.
        super(bindingComponent, root, 8
                , (Button) variables[24]
                , (Button) variables[45]
                , (Button) variables[48]
                , (Button) variables[8]
                , (Button) variables[17]
                , (Button) variables[11]
                , (Button) variables[14]
                , (EditText) variables[10]
                , (EditText) variables[16]
                , (ImageView) variables[5]
                , (ImageView) variables[7]
                , (ImageView) variables[40]
                , (ImageView) variables[43]
                , (ImageView) variables[34]
                , (ImageView) variables[37]
                , (ImageView) variables[31]
                , (LottieAnimationView) variables[3]
                , (RelativeLayout) variables[25]
                , (RelativeLayout) variables[4]
                , (RelativeLayout) variables[12]
                , (RelativeLayout) variables[6]
                , (RelativeLayout) variables[39]
                , (RelativeLayout) variables[29]
                , (RelativeLayout) variables[42]
                , (RelativeLayout) variables[33]
                , (RelativeLayout) variables[19]
                , (RelativeLayout) variables[36]
                , (RelativeLayout) variables[30]
                , (RelativeLayout) variables[18]
                , (RelativeLayout) variables[15]
                , (RelativeLayout) variables[0]
                , (ScrollView) variables[9]
                , (TextInputLayout) variables[50]
                , (TextView) variables[22]
                , (TextView) variables[47]
                , (TextView) variables[23]
                , (TextView) variables[21]
                , (TextView) variables[27]
                , (TextView) variables[41]
                , (TextView) variables[20]
                , (TextView) variables[26]
                , (TextView) variables[46]
                , (TextView) variables[13]
                , (TextView) variables[44]
                , (TextView) variables[49]
                , (TextView) variables[28]
                , (TextView) variables[35]
                , (TextView) variables[38]
                , (TextView) variables[32]
                , (View) variables[51]
        );
        // Clears the tag each bound view carried for mapBindings, so those tags are not left on
        // the views once mapping is done.
        this.continueButton.setTag(null);
        this.submitButton.setTag(null);
        this.deactivateSelectedButton.setTag(null);
        this.deleteSelectedButton.setTag(null);
        this.passwordEditText.setTag(null);
        this.passwordInput.setTag(null);
        this.tickSelectedView.setTag(null);
        this.tickUnselectedView.setTag(null);
        this.progressView.setTag(null);
        this.backButton = (ImageButton) variables[1];
        this.backButton.setTag(null);
        this.headerView = (TextView) variables[2];
        this.headerView.setTag(null);
        this.deactivateOptionRow.setTag(null);
        this.deleteRow.setTag(null);
        this.deleteOptionRow.setTag(null);
        this.confirmView.setTag(null);
        this.cancelRow.setTag(null);
        this.deactivateRow.setTag(null);
        this.faqsButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // The ids 1 and 2 given here are the only callbackId values onTextChanged handles.
        this.afterPasswordChanged = new TextChangeListener(this, 1);
        this.afterConfirmPasswordChanged = new TextChangeListener(this, 2);
        // Runs after both text watchers exist, because the 0x200 bit set here is what attaches
        // them on the first pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The read takes the same lock the writers use, so a bit
        // set by an observable callback on another thread is seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Bits 0x1 to 0x80 stand for local fields 0 to 7, 0x100 for setViewModel and 0x200 for
            // a full invalidation. 0x200 lies inside every mask executeBindings tests, so the next
            // pass rebinds everything. It is also the only bit that attaches the text watchers.
            this.mDirtyFlags = 512L;
        }
        // Schedules a binding pass instead of running executeBindings at once, so several changes
        // in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountDeactivationPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the id this binding passed to updateRegistration for that observable. A
        // true result means a bit was set and a rebind is needed; unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelHeaderText((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelDeactivateOptionIcon((ObservableField<Drawable>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
            }
            case 3: {
                return onChangeViewModelConfirmVisibility((ObservableInt) object, fieldId);
            }
            case 4: {
                return onChangeViewModelFooterButtonText((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelDeactivateVisibility((ObservableInt) object, fieldId);
            }
            case 6: {
                return onChangeViewModelDeleteOptionIcon((ObservableField<Drawable>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelDeleteVisibility((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeaderText(final ObservableField<String> object, final int fieldId) {
        // Only fieldId 0 marks the bit; a change reported with any other field id is ignored. The
        // same rule holds for the seven handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read titleText and set it on headerView.
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelDeactivateOptionIcon(final ObservableField<Drawable> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read tickSelectedIcon, whose drawable goes to
            // tickUnselectedView.
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelProgressVisibility(final ObservableInt object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 makes the next pass re-read progressVisibility and apply it to progressView.
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelConfirmVisibility(final ObservableInt object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read confirmVisibility and apply it to confirmView.
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelFooterButtonText(final ObservableField<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 makes the next pass re-read continueText and set it as continueButton's
            // text.
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelDeactivateVisibility(final ObservableInt object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x20 makes the next pass re-read deactivateVisibility and apply it to
            // deactivateRow.
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelDeleteOptionIcon(final ObservableField<Drawable> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x40 makes the next pass re-read tickUnselectedIcon, whose drawable goes to
            // tickSelectedView.
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeViewModelDeleteVisibility(final ObservableInt object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x80 makes the next pass re-read deleteVisibility and apply it to deleteRow.
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public void setViewModel(final AccountDeactivationPresenter viewModel) {
        // The field is stored before the bit is set, so a pass triggered by the bit always sees
        // the new presenter. Bit 0x100 lies in all eight field masks and in 0x300. The next pass
        // therefore re-reads every field, moves every registration to the new presenter's
        // observables and re-points all listeners. The text watchers are left alone.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being updated then sets a fresh bit and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String viewModelHeaderTextTypeString = null;
        Drawable viewModelDeactivateOptionIconDrawable = null;
        Drawable viewModelDeleteOptionIconDrawable = null;
        // Visibility defaults are 0, which equals View.VISIBLE. With no presenter, a pass that
        // reaches the visibility setters shows those views.
        int viewModelProgressVisibility = 0;
        int viewModelDeleteVisibility = 0;
        int viewModelDeactivateVisibility = 0;
        String viewModelFooterButtonTypeString = null;
        int viewModelConfirmVisibility = 0;
        DeleteOptionClickListener mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener = null;
        DoneClickListener mViewModelOnDoneClickAndroidViewViewOnClickListener = null;
        DeleteSelectedClickListener mViewModelOnDeleteSelectedAndroidViewViewOnClickListener = null;
        DeactivateSelectedClickListener mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener = null;
        ContinueClickListener mViewModelOnContinueClickAndroidViewViewOnClickListener = null;
        SubmitClickListener mViewModelOnSubmitClickAndroidViewViewOnClickListener = null;
        FaqsClickListener mViewModelOnFaqsClickAndroidViewViewOnClickListener = null;
        DeactivateOptionClickListener mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener = null;
        // One local copy is read for the whole pass, so every field and listener in it comes from
        // the same presenter even if setViewModel runs meanwhile.
        final AccountDeactivationPresenter viewModel = this.mViewModel;
        // 0x3ff covers all ten bits. A pass with no bits set skips reading the presenter entirely.
        if ((0x3ffL & dirtyFlags) != 0L) {
            // 0x301 is the header bit plus the presenter and full-invalidation bits. For example,
            // setViewModel alone gives 0x100; 0x100 & 0x301 = 0x100, so the header is re-read. A
            // change to continueText alone gives 0x10; 0x10 & 0x301 = 0, so this block is skipped.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<String> viewModelHeaderText = null;
                if (viewModel != null) {
                    viewModelHeaderText = viewModel.titleText;
                }
                // Passing a different observable moves local id 0 to it, and passing null when
                // there is no presenter unregisters it. After that, the old presenter's titleText
                // no longer reaches onFieldChange.
                updateRegistration(0, viewModelHeaderText);
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextTypeString = viewModelHeaderText.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<Drawable> viewModelDeactivateOptionIcon = null;
                if (viewModel != null) {
                    viewModelDeactivateOptionIcon = viewModel.tickSelectedIcon;
                }
                // Local id 1 is registered to tickSelectedIcon, which is why onFieldChange case 1
                // sets bit 0x2.
                updateRegistration(1, viewModelDeactivateOptionIcon);
                if (viewModelDeactivateOptionIcon != null) {
                    viewModelDeactivateOptionIconDrawable = viewModelDeactivateOptionIcon.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableInt viewModelProgress = null;
                if (viewModel != null) {
                    viewModelProgress = viewModel.progressVisibility;
                }
                // Each later block follows the same pattern: local ids 2 to 7 register the
                // observable whose change sets bits 0x4 to 0x80.
                updateRegistration(2, viewModelProgress);
                if (viewModelProgress != null) {
                    viewModelProgressVisibility = viewModelProgress.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableInt viewModelConfirm = null;
                if (viewModel != null) {
                    viewModelConfirm = viewModel.confirmVisibility;
                }
                updateRegistration(3, viewModelConfirm);
                if (viewModelConfirm != null) {
                    viewModelConfirmVisibility = viewModelConfirm.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<String> viewModelFooterButtonText = null;
                if (viewModel != null) {
                    viewModelFooterButtonText = viewModel.continueText;
                }
                updateRegistration(4, viewModelFooterButtonText);
                if (viewModelFooterButtonText != null) {
                    viewModelFooterButtonTypeString = viewModelFooterButtonText.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableInt viewModelDeactivate = null;
                if (viewModel != null) {
                    viewModelDeactivate = viewModel.deactivateVisibility;
                }
                updateRegistration(5, viewModelDeactivate);
                if (viewModelDeactivate != null) {
                    viewModelDeactivateVisibility = viewModelDeactivate.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                ObservableField<Drawable> viewModelDeleteOptionIcon = null;
                if (viewModel != null) {
                    viewModelDeleteOptionIcon = viewModel.tickUnselectedIcon;
                }
                updateRegistration(6, viewModelDeleteOptionIcon);
                if (viewModelDeleteOptionIcon != null) {
                    viewModelDeleteOptionIconDrawable = viewModelDeleteOptionIcon.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                ObservableInt viewModelDelete = null;
                if (viewModel != null) {
                    viewModelDelete = viewModel.deleteVisibility;
                }
                updateRegistration(7, viewModelDelete);
                if (viewModelDelete != null) {
                    viewModelDeleteVisibility = viewModelDelete.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x310L) != 0L) {
            TextViewBindingAdapter.setText(this.continueButton, viewModelFooterButtonTypeString);
        }
        // Listeners are rebound only on 0x100 or 0x200. With a null presenter, all eight locals
        // stay null and the setOnClickListener calls below remove every click listener.
        if ((dirtyFlags & 0x300L) != 0L) {
            if (viewModel != null) {
                // The same listener instance is kept across passes and presenters; only the
                // presenter it forwards to is replaced through setValue.
                if (this.deleteOptionClickListener == null) {
                    mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener = (this.deleteOptionClickListener = new DeleteOptionClickListener());
                } else {
                    mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener = this.deleteOptionClickListener;
                }
                // setValue returns the listener itself here, because this branch runs only with a
                // non-null presenter.
                mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener = mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.doneClickListener == null) {
                    mViewModelOnDoneClickAndroidViewViewOnClickListener = (this.doneClickListener = new DoneClickListener());
                } else {
                    mViewModelOnDoneClickAndroidViewViewOnClickListener = this.doneClickListener;
                }
                mViewModelOnDoneClickAndroidViewViewOnClickListener = mViewModelOnDoneClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.deleteSelectedClickListener == null) {
                    mViewModelOnDeleteSelectedAndroidViewViewOnClickListener = (this.deleteSelectedClickListener = new DeleteSelectedClickListener());
                } else {
                    mViewModelOnDeleteSelectedAndroidViewViewOnClickListener = this.deleteSelectedClickListener;
                }
                mViewModelOnDeleteSelectedAndroidViewViewOnClickListener = mViewModelOnDeleteSelectedAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.deactivateSelectedClickListener == null) {
                    mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener = (this.deactivateSelectedClickListener = new DeactivateSelectedClickListener());
                } else {
                    mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener = this.deactivateSelectedClickListener;
                }
                mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener = mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.continueClickListener == null) {
                    mViewModelOnContinueClickAndroidViewViewOnClickListener = (this.continueClickListener = new ContinueClickListener());
                } else {
                    mViewModelOnContinueClickAndroidViewViewOnClickListener = this.continueClickListener;
                }
                mViewModelOnContinueClickAndroidViewViewOnClickListener = mViewModelOnContinueClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.submitClickListener == null) {
                    mViewModelOnSubmitClickAndroidViewViewOnClickListener = (this.submitClickListener = new SubmitClickListener());
                } else {
                    mViewModelOnSubmitClickAndroidViewViewOnClickListener = this.submitClickListener;
                }
                mViewModelOnSubmitClickAndroidViewViewOnClickListener = mViewModelOnSubmitClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.faqsClickListener == null) {
                    mViewModelOnFaqsClickAndroidViewViewOnClickListener = (this.faqsClickListener = new FaqsClickListener());
                } else {
                    mViewModelOnFaqsClickAndroidViewViewOnClickListener = this.faqsClickListener;
                }
                mViewModelOnFaqsClickAndroidViewViewOnClickListener = mViewModelOnFaqsClickAndroidViewViewOnClickListener.setValue(viewModel);
                if (this.deactivateOptionClickListener == null) {
                    mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener = (this.deactivateOptionClickListener = new DeactivateOptionClickListener());
                } else {
                    mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener = this.deactivateOptionClickListener;
                }
                mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener = mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // The view-to-action pairs are: submitButton to onSubmitClick, the two selected
            // buttons to their handlers, backButton to onDoneClick, the two option rows to their
            // option handlers, faqsButton to onFaqsClick and continueButton to onContinueClick.
            this.submitButton.setOnClickListener(mViewModelOnSubmitClickAndroidViewViewOnClickListener);
            this.deactivateSelectedButton.setOnClickListener(mViewModelOnDeactivateSelectedAndroidViewViewOnClickListener);
            this.deleteSelectedButton.setOnClickListener(mViewModelOnDeleteSelectedAndroidViewViewOnClickListener);
            this.backButton.setOnClickListener(mViewModelOnDoneClickAndroidViewViewOnClickListener);
            this.deactivateOptionRow.setOnClickListener(mViewModelOnDeactivateOptionClickAndroidViewViewOnClickListener);
            this.deleteOptionRow.setOnClickListener(mViewModelOnDeleteOptionClickAndroidViewViewOnClickListener);
            this.faqsButton.setOnClickListener(mViewModelOnFaqsClickAndroidViewViewOnClickListener);
            this.continueButton.setOnClickListener(mViewModelOnContinueClickAndroidViewViewOnClickListener);
        }
        // The watchers are attached only on full invalidation and not on a presenter change.
        // onTextChanged reads mViewModel at each callback, so the watchers never hold a presenter.
        if ((dirtyFlags & 0x200L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, this.afterPasswordChanged, null);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, this.afterConfirmPasswordChanged, null);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // tickSelectedView takes the drawable read from tickUnselectedIcon, under bit 0x40.
            this.tickSelectedView.setImageDrawable(viewModelDeleteOptionIconDrawable);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // tickUnselectedView takes the drawable read from tickSelectedIcon, under bit 0x2.
            this.tickUnselectedView.setImageDrawable(viewModelDeactivateOptionIconDrawable);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.progressView.setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            TextViewBindingAdapter.setText(this.headerView, viewModelHeaderTextTypeString);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            this.deleteRow.setVisibility(viewModelDeleteVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.confirmView.setVisibility(viewModelConfirmVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.deactivateRow.setVisibility(viewModelDeactivateVisibility);
        }
    }

    // Called by the text watchers; the id tells which edit text changed.
    @Override
    public final void onTextChanged(final int callbackId, final Editable s) {
        // The presenter is read at the moment of each text change. If none is set, the edited text
        // is dropped without error.
        AccountDeactivationPresenter accountDeactivationPresenter;
        switch (callbackId) {
            // callbackId 2 comes from passwordInput but sets the password. callbackId 1
            // comes from passwordEditText but sets the description. The mapping follows the ids
            // given to the TextChangeListener instances in the constructor.
            case 2: {
                accountDeactivationPresenter = this.mViewModel;
                if (accountDeactivationPresenter != null) {

                    accountDeactivationPresenter.setPassword(s);
                }
            }
            // The break keeps a password change from also reaching setDescription.
            break;
            case 1: {
                accountDeactivationPresenter = this.mViewModel;
                if (accountDeactivationPresenter != null) {

                    accountDeactivationPresenter.setDescription(s);
                }
            }
            break;
        }
    }

    /**
     * Forwards a click on backButton to the presenter's onDoneClick. onClick uses the stored
     * presenter without a null check. executeBindings attaches an instance to a view only after
     * calling setValue with a non-null presenter.
     */
    public static class DoneClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        /**
         * Returning null for a null presenter lets a caller attach the result directly and end up
         * with no listener. Returning this otherwise allows assigning and re-pointing in one
         * expression.
         */
        public DoneClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onDoneClick(view);
        }
    }

    /**
     * Forwards a click on deleteSelectedButton to onDeleteSelected, under the same setValue rule
     * as DoneClickListener.
     */
    public static class DeleteSelectedClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public DeleteSelectedClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onDeleteSelected(view);
        }
    }

    /**
     * Forwards a click on deactivateSelectedButton to onDeactivateSelected, under the same
     * setValue rule as DoneClickListener.
     */
    public static class DeactivateSelectedClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public DeactivateSelectedClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onDeactivateSelected(view);
        }
    }

    /**
     * Forwards a click on continueButton to onContinueClick, under the same setValue rule as
     * DoneClickListener.
     */
    public static class ContinueClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public ContinueClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onContinueClick(view);
        }
    }

    /**
     * Forwards a click on submitButton to onSubmitClick, under the same setValue rule as
     * DoneClickListener.
     */
    public static class SubmitClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public SubmitClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onSubmitClick(view);
        }
    }

    /**
     * Forwards a click on faqsButton to onFaqsClick, under the same setValue rule as
     * DoneClickListener.
     */
    public static class FaqsClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public FaqsClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onFaqsClick(view);
        }
    }

    /**
     * Forwards a click on deactivateOptionRow to onDeactivateOptionClick, under the same setValue
     * rule as DoneClickListener.
     */
    public static class DeactivateOptionClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public DeactivateOptionClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onDeactivateOptionClick(view);
        }
    }

    /**
     * Forwards a click on deleteOptionRow to onDeleteOptionClick, under the same setValue rule as
     * DoneClickListener.
     */
    public static class DeleteOptionClickListener implements View.OnClickListener {
        private AccountDeactivationPresenter viewModel;

        public DeleteOptionClickListener setValue(final AccountDeactivationPresenter viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            this.viewModel.onDeleteOptionClick(view);
        }
    }
}
