/*
 * Binds a ProfileEditViewModel to a form layout by mapping 21 view slots, watching ten observable
 * fields of the model and pushing their values into views when a rebind runs. Each observable owns
 * one bit of dirtyFlags, from 0x1 to 0x200; setItem owns 0x400 and invalidateAll owns 0x800.
 * onFieldChange and setItem only set bits and request a rebind, and executeBindings later takes
 * and clears the bits under the lock and refreshes only the views whose masks match. Three cached
 * click listeners forward clicks from the back button, the clear button and the root layout to the
 * model's done, submit and cancel handlers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.R;

import app.viewmodel.ProfileEditViewModel;

/**
 * Fills the view fields and the item field declared in EditTextFormBinding, and reads them back in
 * executeBindings.
 */
public class PhoneEntryBinding extends EditTextFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 11 to 20 of the 21-entry bindings array to views looked up by id; mapBindings
     * fills the lower slots from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarGD, 11);
        sViewsWithIds.put(R.id.loaderView, 12);
        sViewsWithIds.put(R.id.groupImage, 13);
        sViewsWithIds.put(R.id.lin_code, 14);
        sViewsWithIds.put(R.id.tv_country, 15);
        sViewsWithIds.put(R.id.tv_country_code, 16);
        sViewsWithIds.put(R.id.viewCCPicker, 17);
        sViewsWithIds.put(R.id.layoutMobileNumber, 18);
        sViewsWithIds.put(R.id.etMobileNo, 19);
        sViewsWithIds.put(R.id.viewMobileNo, 20);
    }
    // views
    private final RelativeLayout rootLayout;
    // cached click listeners
    private BackClickListener backClickListener;
    /**
     * Each listener is created on the first bind with a non-null item and then reused; later binds
     * only re-point its model through setValue.
     */
    private ActionClickListener actionClickListener;
    private CcpPickerClickListener ccpPickerClickListener;

    public PhoneEntryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root once and returns 21 views indexed by slot; the
        // private constructor casts each slot to the type the base class expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PhoneEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observable local field ids, matching cases 0 to 9 in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 10
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[19]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[14]
                , (com.airbnb.lottie.LottieAnimationView) bindings[12]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[20]
                );
		// Resets the tag on each view that executeBindings writes to.
		this.backButton.setTag(null);
		this.clearButton.setTag(null);
		this.editText.setTag(null);
		this.firstInputLayout.setTag(null);
		this.firstRow.setTag(null);
		// Slot 0 is the layout root; this field hides the base class's rootLayout, so
		// this.rootLayout and super.rootLayout are two different views.
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		super.rootLayout.setTag(null);
		this.countryPicker.setTag(null);
		this.counterText.setTag(null);
		this.emailField.setTag(null);
		this.divider2.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then marks everything
        // dirty so the first rebind fills every view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x800 bit, and every mask in executeBindings includes it, so the
                // next pass re-reads all ten observables and rewires all listeners; it also
                // replaces the all-ones starting value of dirtyFlags.
                this.dirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change is waiting for executeBindings, which is the only place the
            // bits are cleared.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ProfileEditViewModel Item) {
        // The model itself is not registered for change callbacks; its observable fields are
        // registered one by one in executeBindings. Bit 0x400 is in every mask, so a new item
        // refreshes all views.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        // Tells this binding's property listeners that property id 2 changed, then schedules a
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for every variable id, so the model can only be supplied through setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; for example, a
        // change to the model's hint field arrives as id 5 and sets bit 0x20.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLabelVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onCountryVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onLoaderVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onPhoneTextChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onFormVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onPhoneTextVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onEmptyVisibilityChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        // Only field id 0 counts as a change here, and every handler below follows the same
        // pattern with its own bit; any other id returns false and leaves dirtyFlags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelVisibilityChanged(androidx.databinding.ObservableInt LabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChanged(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountryVisibilityChanged(androidx.databinding.ObservableInt CountryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoaderVisibilityChanged(androidx.databinding.ObservableInt LoaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneTextChanged(ObservableField<String> PhoneText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onFormVisibilityChanged(androidx.databinding.ObservableInt FormVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneTextVisibilityChanged(androidx.databinding.ObservableInt PhoneTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyVisibilityChanged(androidx.databinding.ObservableInt EmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so changes that arrive during this pass
        // set fresh bits and are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts as null or 0; with a null item each int stays 0, which is
        // View.VISIBLE, and each text stays null.
        ProfileEditViewModel item = this.item;
        int itemEmptyVisibilityGet = 0;
        java.lang.String itemTitleGet = null;
        int itemLabelVisibilityGet = 0;
        int itemCountryVisibilityGet = 0;
        ObservableField<String> itemTitle = null;
        int itemPhoneTextVisibilityGet = 0;
        BackClickListener itemBackClickListener = null;
        java.lang.String itemHintGet = null;
        int itemFormVisibilityGet = 0;
        java.lang.String itemCodeGet = null;
        ObservableInt itemLoaderVisibility = null;
        ObservableInt itemFormVisibility = null;
        java.lang.String itemPhoneTextGet = null;
        int itemLoaderVisibilityGet = 0;
        ObservableField<String> itemHint = null;
        CcpPickerClickListener itemCcpPickerClickListener = null;
        ObservableInt itemLabelVisibility = null;
        ActionClickListener itemActionClickListener = null;
        ObservableField<String> itemPhoneText = null;
        ObservableInt itemCountryVisibility = null;
        ObservableInt itemEmptyVisibility = null;
        ObservableInt itemPhoneTextVisibility = null;
        ObservableField<String> itemCode = null;

        // 0xfff covers all twelve bits, and each inner block tests its own bit together with 0xc00
        // (setItem or invalidateAll). Example: a phone text change sets 0x40, so only the 0xc40
        // blocks run and only counterText's text is rewritten.
        if ((dirtyFlags & 0xfffL) != 0) {
        if ((dirtyFlags & 0xc01L) != 0) {
            itemTitle = item != null ? item.title : null;
            // updateRegistration points the listener for local id 0 at the current observable, or
            // drops it when the item or field is null, so later changes come back through
            // onFieldChange.
            updateRegistration(0, itemTitle);
            if (itemTitle != null) {
                itemTitleGet = itemTitle.get();
            }
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            itemLabelVisibility = item != null ? item.limitVisibility : null;
            updateRegistration(1, itemLabelVisibility);
            itemLabelVisibilityGet = itemLabelVisibility != null ? itemLabelVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            itemCode = item != null ? item.text : null;
            updateRegistration(2, itemCode);
            if (itemCode != null) {
                itemCodeGet = itemCode.get();
            }
        }
        // Listeners depend only on the item, so they are rebuilt only for bits 0x400 and 0x800;
        // with a null item the locals stay null and the views below lose their listeners.
        if ((dirtyFlags & 0xc00L) != 0) {
            if (item != null) {
                // Keeps the same instance across binds; setValue swaps its model and returns it.
                itemBackClickListener = (backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener;
                itemBackClickListener = itemBackClickListener.setValue(item);
                itemActionClickListener = (actionClickListener == null) ? (actionClickListener = new ActionClickListener()) : actionClickListener;
                itemActionClickListener = itemActionClickListener.setValue(item);
                itemCcpPickerClickListener = (ccpPickerClickListener == null) ? (ccpPickerClickListener = new CcpPickerClickListener()) : ccpPickerClickListener;
                itemCcpPickerClickListener = itemCcpPickerClickListener.setValue(item);
            }
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            itemCountryVisibility = item != null ? item.actionVisibility : null;
            updateRegistration(3, itemCountryVisibility);
            itemCountryVisibilityGet = itemCountryVisibility != null ? itemCountryVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            itemLoaderVisibility = item != null ? item.progressVisibility : null;
            updateRegistration(4, itemLoaderVisibility);
            itemLoaderVisibilityGet = itemLoaderVisibility != null ? itemLoaderVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            itemHint = item != null ? item.hint : null;
            updateRegistration(5, itemHint);
            if (itemHint != null) {
                itemHintGet = itemHint.get();
            }
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            itemPhoneText = item != null ? item.counter : null;
            updateRegistration(6, itemPhoneText);
            if (itemPhoneText != null) {
                itemPhoneTextGet = itemPhoneText.get();
            }
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            itemFormVisibility = item != null ? item.secondaryVisibility : null;
            updateRegistration(7, itemFormVisibility);
            itemFormVisibilityGet = itemFormVisibility != null ? itemFormVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            itemPhoneTextVisibility = item != null ? item.extraVisibility : null;
            updateRegistration(8, itemPhoneTextVisibility);
            itemPhoneTextVisibilityGet = itemPhoneTextVisibility != null ? itemPhoneTextVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            itemEmptyVisibility = item != null ? item.rightVisibility : null;
            updateRegistration(9, itemEmptyVisibility);
            itemEmptyVisibilityGet = itemEmptyVisibility != null ? itemEmptyVisibility.get() : 0;
        }
        }
        // The three listener assignments run together because they share the 0xc00 mask.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.backButton.setOnClickListener(itemBackClickListener);
            this.clearButton.setOnClickListener(itemActionClickListener);
            // A click on this binding's root layout reaches the cancel handler through
            // CcpPickerClickListener.
            this.rootLayout.setOnClickListener(itemCcpPickerClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // clearButton's visibility follows the model's progressVisibility field, local id 4.
            this.clearButton.setVisibility(itemLoaderVisibilityGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            // editText shows the model's text field, local id 2; TextViewBindingAdapter.setText
            // skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.editText, itemCodeGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.firstInputLayout.setHint(itemHintGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.firstRow.setVisibility(itemFormVisibilityGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The limit row of slot 5 (the base class's rootLayout), not this binding's root.
            super.rootLayout.setVisibility(itemLabelVisibilityGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.countryPicker.setVisibility(itemCountryVisibilityGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // counterText takes its text from bit 0x40 and its visibility from bit 0x100, so
            // either change updates only that part.
            TextViewBindingAdapter.setText(this.counterText, itemPhoneTextGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.counterText.setVisibility(itemPhoneTextVisibilityGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // emailField displays the model's title field.
            TextViewBindingAdapter.setText(this.emailField, itemTitleGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // divider2's visibility comes from rightVisibility, local id 9, bit 0x200.
            this.divider2.setVisibility(itemEmptyVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private ProfileEditViewModel viewModel;
        /**
         * Returns null for a null model, so setOnClickListener would receive null rather than a
         * listener that calls onDoneClicked on null.
         */
        public BackClickListener setValue(ProfileEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A back-button click runs the model's onDoneClicked with the clicked view.
            this.viewModel.onDoneClicked(arg0);
        }
    }
    public static class CcpPickerClickListener implements android.view.View.OnClickListener{
        private ProfileEditViewModel viewModel;
        public CcpPickerClickListener setValue(ProfileEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to the root layout rather than the country picker view; a click runs
            // onCancelClicked.
            this.viewModel.onCancelClicked(arg0);
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private ProfileEditViewModel viewModel;
        public ActionClickListener setValue(ProfileEditViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to clearButton; a click runs onSubmitClicked.
            this.viewModel.onSubmitClicked(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
