/*
 * Binds a passcode layout to a PassCodeViewModel. It copies the view model's loader visibility and
 * message into views, wires three click listeners and a text watcher to the view model's handlers,
 * and re-runs only the steps whose inputs changed. That state is a bit mask guarded by this
 * object's lock: onFieldChange, setViewModel and invalidateAll set bits, and executeBindings takes
 * and clears the mask, then uses it to choose which updates to apply. Until a view model is set,
 * the listeners are cleared and typed text is ignored.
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

import com.weldatro.R;

import app.ui.listeners.TextChangeListener;
import app.viewmodel.PassCodeViewModel;
import com.weldatro.BR;

public class PincodeBinding extends SettingsBinding4 implements
        TextChangeListener.TextChangeHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * The table starts at slot 7. Slot 0 (the root) and slots 1 to 6 are the views whose tags the
     * constructor clears, giving 16 slots in all.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {

        viewsWithIds.put(R.id.rlToolbar, 7);
        viewsWithIds.put(R.id.tvWeldaTroLock, 8);
        viewsWithIds.put(R.id.rlPincode, 9);
        viewsWithIds.put(R.id.ivDot1, 10);
        viewsWithIds.put(R.id.ivDot2, 11);
        viewsWithIds.put(R.id.ivDot3, 12);
        viewsWithIds.put(R.id.ivDot4, 13);
        viewsWithIds.put(R.id.ivDot5, 14);
        viewsWithIds.put(R.id.ivDot6, 15);


    }

    /**
     * Bit 0x1 marks a loader visibility change, 0x2 a message change, 0x4 a new view model and 0x8
     * a full rebind. The constructor's invalidateAll replaces this initial value with 0x8.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    /**
     * Each listener object is created on the first pass that has a view model, then reused and
     * only retargeted when the view model changes.
     */
    private PincodeSecondClickListener secondClickListener;
    private PincodeFirstClickListener firstClickListener;
    private PincodeThirdClickListener thirdClickListener;
    /**
     * Created once in the constructor with sequence 1, and attached to messageInput only on passes
     * where the 0x8 bit is set.
     */
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;


    public PincodeBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, includes,
                viewsWithIds));
    }

    private PincodeBinding(DataBindingComponent component, View root,
                             Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which executeBindings uses for loaderVisibility
        // and pinMessage.
        super(component, root, 2, (ImageButton) bindings[1], (Button) bindings[6],
                (Button) bindings[4], (EditText) bindings[3],
                (ImageView) bindings[10], (ImageView) bindings[11],
                (ImageView) bindings[12], (ImageView) bindings[13],
                (ImageView) bindings[14], (ImageView) bindings[15],
                (ImageView) bindings[5], (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[7], (TextView) bindings[8],
                (TextView) bindings[2]);
        this.closeButton.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.messageInput.setTag(null);
        this.locationIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.textWatcher = new TextChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but each mask tested in executeBindings (0xd, 0xc, 0xe and 8)
            // contains it, so a full rebind still applies every step.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised. Any other id returns false, so the caller
        // knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((PassCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for loaderVisibility, 1 for
        // pinMessage. The cast in case 1 relies on that pairing.
        switch (localFieldId) {
            case 0:
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 1:
                return onTextFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(ObservableInt observableField,
                                    int fieldId) {
        // Field id 0 is what an observable reports when its whole value changes. Other ids return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextFieldChanged(ObservableField<String> observableField,
                                    int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(int sequence, Editable s) {
        // Reading the field once keeps the null check and the call on the same object. Text
        // changes made before a view model is set are dropped.
        PassCodeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPinTextChanged(s);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoaderVisibility = 0;
        PincodeSecondClickListener secondListener = null;
        PincodeFirstClickListener firstListener = null;
        PincodeThirdClickListener thirdListener = null;
        String viewModelPinMessageGet = null;
        synchronized (this) {
            // The mask is taken and cleared under the lock. A change that arrives during this pass
            // therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PassCodeViewModel viewModel = this.viewModel;
        // Example: a loader visibility change alone sets 0x1, which passes only the 0xd test, so
        // just the icon visibility is refreshed. A new view model sets 0x4, which passes 0xd, 0xc
        // and 0xe but not 8, so the text watcher is not re-attached.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt viewModelLoaderVisibility1 = null;
                if (viewModel != null) {
                    viewModelLoaderVisibility1 = viewModel.loaderVisibility;
                }
                // Registering null releases whatever observable slot 0 held before, so a replaced
                // view model's field stops marking this binding dirty.
                updateRegistration(0,
                        viewModelLoaderVisibility1);
                if (viewModelLoaderVisibility1 != null) {
                    viewModelLoaderVisibility = viewModelLoaderVisibility1.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model these three blocks are skipped and the locals stay null,
                // so the setOnClickListener calls below remove any earlier listeners.
                if (viewModel != null) {
                    if (this.secondClickListener == null) {
                        this.secondClickListener = new PincodeSecondClickListener();
                    }
                    secondListener = this.secondClickListener.setListener(viewModel);
                }
                if (viewModel != null) {
                    if (this.firstClickListener == null) {
                        this.firstClickListener = new PincodeFirstClickListener();
                    }
                    firstListener = this.firstClickListener.setListener(viewModel);
                }
                if (viewModel != null) {
                    if (this.thirdClickListener == null) {
                        this.thirdClickListener = new PincodeThirdClickListener();
                    }
                    thirdListener = this.thirdClickListener.setListener(viewModel);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> pinMessage = null;
                if (viewModel != null) {
                    pinMessage = viewModel.pinMessage;
                }
                updateRegistration(1, pinMessage);

                if (pinMessage != null) {
                    viewModelPinMessageGet = pinMessage.get();
                }
            }
        }
        // batch bindings
        if ((dirtyFlags & 0xcL) != 0) {
            this.closeButton.setOnClickListener(firstListener);
            this.primaryButton.setOnClickListener(secondListener);
            this.secondaryButton.setOnClickListener(thirdListener);
        }
        // Attached only on a full rebind, because the watcher looks up the current view model each
        // time text changes.
        if ((dirtyFlags & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageInput,
                    null, null, this.textWatcher, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The value is a View visibility constant. With no view model or observable it stays
            // 0, which is View.VISIBLE.
            this.locationIcon.setVisibility(viewModelLoaderVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelPinMessageGet);
        }
    }
    @Override
    public void setViewModel(PassCodeViewModel viewModel) {
        // The field is written outside the lock; only the dirty bit is set under it, before the
        // property change notice and the rebind request.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public static class PincodeFirstClickListener implements View.OnClickListener {
        private PassCodeViewModel listener;

        public PincodeFirstClickListener setListener(PassCodeViewModel value) {
            this.listener = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards to onBackClick. This needs setListener to have stored a non-null view
            // model, which holds whenever this object was returned and attached.
            this.listener.onBackClick(arg0);
        }
    }
    public static class PincodeSecondClickListener implements View.OnClickListener {
        private PassCodeViewModel objViewModel;

        public PincodeSecondClickListener setListener(PassCodeViewModel value) {
            this.objViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards clicks to onForgotPasswordClick with the clicked view.
            this.objViewModel.onForgotPasswordClick(arg0);
        }
    }
    public static class PincodeThirdClickListener implements View.OnClickListener{

        private PassCodeViewModel objViewModel;

        public PincodeThirdClickListener setListener(PassCodeViewModel viewModel) {
            this.objViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards clicks to onConfirmClick with the clicked view.
            objViewModel.onConfirmClick(view);
        }
    }
}
