/*
 * Binds a pincode screen to a PassCodeViewModel: a visibility field, a message text, three click
 * handlers and a text watcher that forwards typed input to the view model. Changes to the view
 * model or to its two observables set dirty bits and schedule a rebind. executeBindings snapshots
 * the bits and uses masks to redo only the affected parts. Bit 1 is loaderVisibility, bit 2
 * pinMessage, bit 4 the view model and bit 8 a full invalidation. Click listeners are cached per
 * type and pointed at the current view model on each bind.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.TextChangeListener;
import app.viewmodel.PassCodeViewModel;

import com.weldatro.R;
import com.weldatro.BR;

public class PincodeBinding2 extends FormEditBinding implements TextChangeListener.TextChangeHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 15 are views found by id. Slots 0 to 6 are not in this table; the constructor
     * casts them directly, with slot 0 as the root, giving 16 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mRootLayout;
    /**
     * Created once in the constructor and attached only when bit 8 is set, so the same watcher
     * serves every bind.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback;

    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 7);
        sViewsWithIds.put(R.id.tvWeldaTroLock, 8);
        sViewsWithIds.put(R.id.rlPincode, 9);
        sViewsWithIds.put(R.id.ivDot1, 10);
        sViewsWithIds.put(R.id.ivDot2, 11);
        sViewsWithIds.put(R.id.ivDot3, 12);
        sViewsWithIds.put(R.id.ivDot4, 13);
        sViewsWithIds.put(R.id.ivDot5, 14);
        sViewsWithIds.put(R.id.ivDot6, 15);
    }

    public PincodeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PincodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves observer slot 0 for loaderVisibility and slot 1 for
        // pinMessage.
        super(bindingComponent, root, 2

                , (ImageButton) bindings[1]
                , (Button) bindings[6]
                , (Button) bindings[4]
                , (EditText) bindings[3]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.nameInput.setTag(null);
        this.ivPlus.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onTextChanged. The watcher is created once
        // and reused across binds.
        this.mCallback = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings, so a full invalidation reruns every
            // block. That includes attaching the text watcher, which no other bit reaches.
            mDirtyFlags = 8;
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

    /**
     * Field id 0 is the whole-value change an ObservableInt reports. It marks bit 1, and returning
     * true lets the base class schedule the rebind.
     */
    private boolean onChangeLockFlag(ObservableInt lockFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rule for pinMessage, but marks bit 2.
     */
    private boolean onChangePincode(ObservableField<String> pincode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 reruns every block except the text watcher one: masks 13, 12 and 14 all include 4, and
     * mask 8 does not.
     */
    @Override
    public void setViewModel(PassCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PassCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 for
        // loaderVisibility and 1 for pinMessage. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeLockFlag((ObservableInt) object, fieldId);
            case 1:
                return onChangePincode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change that arrives mid-bind
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgotPasswordClickListener viewModelForgotClickAndroid = null;
        BackClickListener viewModelBackClickAndroid = null;
        String passcodeLabel = null;
        ConfirmClickListener viewModelConfirmClickAndroid = null;
        PassCodeViewModel viewModel = mViewModel;
        int lockFlagVisibility = 0;
        ObservableField<String> pincodePin = null;
        // Example: if only pinMessage changed, the flags are 2. Both 2 & 13 and 2 & 12 are 0, so
        // visibility and listeners are skipped; 2 & 14 is 2, so only the title text is refreshed.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                ObservableInt isLockFlag =
                        (viewModel != null) ? viewModel.loaderVisibility : null;
                // Moves observer slot 0 to the current field. With no view model the slot is
                // cleared and the visibility falls back to 0.
                updateRegistration(0, isLockFlag);


                lockFlagVisibility = (isLockFlag != null ? isLockFlag.get() : 0);
            }
            if ((dirtyFlags & 12) != 0) {

                // With a null view model the three listener locals stay null, so the buttons lose
                // their click handlers further down.
                if (viewModel != null) {
                    // read viewModel::onForgotPasswordClick
                    viewModelForgotClickAndroid = mViewModelForgotClickViewV;
                    if (viewModelForgotClickAndroid == null) {
                        viewModelForgotClickAndroid = new ForgotPasswordClickListener();
                        mViewModelForgotClickViewV = viewModelForgotClickAndroid;
                    }
                    // Reuses the cached instance. setViewModel returns the listener only for a
                    // non-null model, and it is called only inside this check, so onClick reads
                    // the model it was last bound to.
                    viewModelForgotClickAndroid = viewModelForgotClickAndroid.setViewModel(viewModel);
                    // read viewModel::onBackClick
                    viewModelBackClickAndroid = mViewModelBackClickViewV;
                    if (viewModelBackClickAndroid == null) {
                        viewModelBackClickAndroid = new BackClickListener();
                        mViewModelBackClickViewV = viewModelBackClickAndroid;
                    }
                    viewModelBackClickAndroid = viewModelBackClickAndroid.setViewModel(viewModel);
                    // read viewModel::onConfirmClick
                    viewModelConfirmClickAndroid = mViewModelConfirmClickViewV;
                    if (viewModelConfirmClickAndroid == null) {
                        viewModelConfirmClickAndroid = new ConfirmClickListener();
                        mViewModelConfirmClickViewV = viewModelConfirmClickAndroid;
                    }
                    viewModelConfirmClickAndroid = viewModelConfirmClickAndroid.setViewModel(viewModel);
                }
            }
            if ((dirtyFlags & 14) != 0) {
                pincodePin = (viewModel != null) ? viewModel.pinMessage : null;
                // Observer slot 1 follows the current pinMessage. A null field or a null value
                // leaves passcodeLabel null for setText below.
                updateRegistration(1, pincodePin);


                if (pincodePin != null) {
                    // read viewModel.pinMessage.get()
                    passcodeLabel = pincodePin.get();
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {

            // backButton receives the back handler, saveButton the forgot-password handler and
            // cancelButton the confirm handler. A null listener clears the handler.
            this.backButton.setOnClickListener(viewModelBackClickAndroid);
            this.saveButton.setOnClickListener(viewModelForgotClickAndroid);
            this.cancelButton.setOnClickListener(viewModelConfirmClickAndroid);
        }
        if ((dirtyFlags & 8) != 0) {
            // Only the after-change slot of the adapter is used; the before-change and on-change
            // slots and the attribute listener are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, mCallback, null);
        }
        if ((dirtyFlags & 13) != 0) {

            // loaderVisibility holds a View visibility constant; the fallback 0 is View.VISIBLE.
            this.ivPlus.setVisibility(lockFlagVisibility);
        }
        if ((dirtyFlags & 14) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, passcodeLabel);
        }
    }

    @Override
    public final void onTextChanged(int sourceId, Editable editable) {
        PassCodeViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onPinTextChanged(editable);
        }
    }
    /**
     * One cached listener per type, created on the first bind with a non-null view model and
     * reused afterwards.
     */
    private ConfirmClickListener mViewModelConfirmClickViewV;
    private ForgotPasswordClickListener mViewModelForgotClickViewV;
    private BackClickListener mViewModelBackClickViewV;

    /**
     * Forwards a click to the view model's onBackClick. It must be bound through setViewModel with
     * a non-null model before it is attached.
     */
    public static class BackClickListener implements View.OnClickListener {
        private PassCodeViewModel viewModel;


        /**
         * Returns null for a null model, so the caller passes null to setOnClickListener instead
         * of a listener with no target.
         */
        public BackClickListener setViewModel(PassCodeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onBackClick(view);
        }
    }

    /**
     * Forwards a click to onForgotPasswordClick, under the same binding rule as BackClickListener.
     */
    public static class ForgotPasswordClickListener implements View.OnClickListener {
        private PassCodeViewModel viewModel;


        public ForgotPasswordClickListener setViewModel(PassCodeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onForgotPasswordClick(view);
        }
    }

    /**
     * Forwards a click to onConfirmClick. Like the other two listeners, it returns null from
     * setViewModel when the model is null.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private PassCodeViewModel viewModel;


        public ConfirmClickListener setViewModel(PassCodeViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onConfirmClick(view);
        }
    }
}
