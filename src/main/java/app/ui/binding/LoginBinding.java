/*
 * Binds a login screen layout to a LoginPresenter. The constructor maps a 36-slot view array,
 * passes most slots to SignUpBinding3, and creates nine listeners, each built with this object as
 * handler and a flag number. executeBindings attaches those listeners to their views after a full
 * invalidation. The two handler methods switch on the flag and forward the click or text edit to
 * whichever presenter is current at that moment. setViewModel, executeBindings, hasPendingBindings
 * and invalidateAll share mDirtyFlags under the instance lock: bit 0x2 means the listeners must be
 * attached and bit 0x1 records a presenter change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;
import app.viewmodel.LoginPresenter;
import com.weldatro.BR;

public class LoginBinding extends SignUpBinding3 implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Registered ids take slots 10 to 35; slots 0 to 9 have no id entry here, and slot 0
        // becomes the scrollView field.
        sViewsWithIds.put(com.weldatro.R.id.rootViewLogin, 10);
        sViewsWithIds.put(com.weldatro.R.id.layoutAppName, 11);
        sViewsWithIds.put(com.weldatro.R.id.tvTagLine, 12);
        sViewsWithIds.put(com.weldatro.R.id.layoutEmailUsernameMobileNo, 13);
        sViewsWithIds.put(com.weldatro.R.id.layoutLeft, 14);
        sViewsWithIds.put(com.weldatro.R.id.layoutEmail, 15);
        sViewsWithIds.put(com.weldatro.R.id.layoutMobileNo, 16);
        sViewsWithIds.put(com.weldatro.R.id.ccPicker, 17);
        sViewsWithIds.put(com.weldatro.R.id.viewCCPicker, 18);
        sViewsWithIds.put(com.weldatro.R.id.layoutMobileNumber, 19);
        sViewsWithIds.put(com.weldatro.R.id.viewMobileNo, 20);
        sViewsWithIds.put(com.weldatro.R.id.viewEmail, 21);
        sViewsWithIds.put(com.weldatro.R.id.btn_email, 22);
        sViewsWithIds.put(com.weldatro.R.id.layoutPassword, 23);
        sViewsWithIds.put(com.weldatro.R.id.viewPassword, 24);
        sViewsWithIds.put(com.weldatro.R.id.tvAlmostThere, 25);
        sViewsWithIds.put(com.weldatro.R.id.loaderView, 26);
        sViewsWithIds.put(com.weldatro.R.id.layoutOr, 27);
        sViewsWithIds.put(com.weldatro.R.id.viewLeft, 28);
        sViewsWithIds.put(com.weldatro.R.id.spaceLeft, 29);
        sViewsWithIds.put(com.weldatro.R.id.tvOr, 30);
        sViewsWithIds.put(com.weldatro.R.id.spaceRight, 31);
        sViewsWithIds.put(com.weldatro.R.id.viewRight, 32);
        sViewsWithIds.put(com.weldatro.R.id.layoutBottom, 33);
        sViewsWithIds.put(com.weldatro.R.id.tvHaveAccount, 34);
        sViewsWithIds.put(com.weldatro.R.id.imageViewLogo, 35);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // listeners
    private final View.OnClickListener headerLayoutClickListener;
    private final View.OnClickListener backButtonClickListener;
    private final View.OnClickListener signupTextClickListener;
    /**
     * The three AfterTextChanged fields are installed as after-change callbacks only, so each
     * fires after every change to its field's text.
     */
    private final TextViewBindingAdapter.AfterTextChanged nameInputTextListener;
    private final View.OnClickListener emailInputClickListener;
    private final TextViewBindingAdapter.AfterTextChanged passwordInputTextListener;
    private final View.OnClickListener nameLayoutClickListener;
    private final TextViewBindingAdapter.AfterTextChanged phoneInputTextListener;
    private final View.OnClickListener subtitleTextClickListener;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 36 is one more than the highest registered slot, 35.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the SignUpBinding3 constructor, not slot order, so moving a
        // view means updating both the slot map and this list.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.hbb20.CountryCodePicker) bindings[17]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[33]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[27]
                , (com.google.android.material.textfield.TextInputLayout) bindings[23]
                , (com.airbnb.lottie.LottieAnimationView) bindings[26]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.Space) bindings[29]
                , (android.widget.Space) bindings[31]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[21]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[32]
        );
        // Clears the layout tags that mapBindings read on each view that this class later wires to
        // a listener.
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.etPhone.setTag(null);
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        this.etName.setTag(null);
        this.nameLayout.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvPhoneExplanation.setTag(null);
        this.tvOrSignUpUsing.setTag(null);
        setRootTag(root);
        // listeners
        headerLayoutClickListener = new ClickListener(this, 8);
        backButtonClickListener = new ClickListener(this, 3);
        signupTextClickListener = new ClickListener(this, 9);
        nameInputTextListener = new TextChangeListener(this, 6);
        emailInputClickListener = new ClickListener(this, 2);
        passwordInputTextListener = new TextChangeListener(this, 5);
        nameLayoutClickListener = new ClickListener(this, 1);
        subtitleTextClickListener = new ClickListener(this, 7);
        phoneInputTextListener = new TextChangeListener(this, 4);
        // Sets bit 0x2 and schedules a rebind, which attaches the listeners created just above;
        // those listeners have to exist before that rebind runs.
        invalidateAll();
    }

    /**
     * Flag 6 comes from nameInputTextListener, which executeBindings attaches to etName, and its
     * edits go to setEmail. Flag 5 comes from etPassword and goes to setPassword; flag 4 comes
     * from etPhone and goes to setPhone. Any other flag falls through the switch and is ignored.
     */
    @Override
    public final void onTextChanged(int flag, android.text.Editable text) {
        switch (flag) {
            case 6: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.setEmail(text);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.setPassword(text);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.setPhone(text);
                }
                break;
            }
        }
    }
    /**
     * The pairing of flags with views is set in executeBindings: 8 headerLayout goes to openHelp,
     * 3 backButton to navigateBack, 9 tvOrSignUpUsing to openTerms, 2 etEmail to openPrivacy, 7
     * tvPhoneExplanation to openForgotPassword and 1 nameLayout to openSignUp. The view argument
     * is not used.
     */
    @Override
    public final void onItemClick(int flag, android.view.View view) {
        switch (flag) {
            case 8: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                // A click that arrives before setViewModel, or after it was given null, does
                // nothing.
                if (viewModelJavaLangObjectNull) {



                    val.openHelp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.navigateBack();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.openTerms();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.openPrivacy();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.openForgotPassword();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                LoginPresenter val = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (val) != (null);
                if (viewModelJavaLangObjectNull) {



                    val.openSignUp();
                }
                break;
            }
        }
    }

    /**
     * The handlers read mViewModel on every event, so no listener needs reattaching; the next
     * click or edit already reaches the new presenter. Bit 0x1 is ORed in, which keeps a pending
     * 0x2, but executeBindings has no view work for 0x1 alone.
     */
    @Override
    public void setViewModel(@Nullable LoginPresenter ViewModel) {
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
        // Only the viewModel id is applied; any other id returns false. A value that is not a
        // LoginPresenter under that id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((LoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset together under the lock, so an invalidation that arrives
        // while views are being updated is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners are attached only after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, after only setViewModel the flags are 0x1, and 0x1 & 0x2 is 0, so
            // nothing is reattached; after invalidateAll the flags are 0x2 and all nine listeners
            // are set again.
            this.backButton.setOnClickListener(backButtonClickListener);
            this.headerLayout.setOnClickListener(headerLayoutClickListener);
            // Null is passed for the before-change, on-change and inverse-binding slots, so only
            // the after-change callback is installed on the field.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, phoneInputTextListener, null);
            this.etEmail.setOnClickListener(emailInputClickListener);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, passwordInputTextListener, null);
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, nameInputTextListener, null);
            this.nameLayout.setOnClickListener(nameLayoutClickListener);
            this.tvPhoneExplanation.setOnClickListener(subtitleTextClickListener);
            this.tvOrSignUpUsing.setOnClickListener(signupTextClickListener);
        }
    }
    /**
     * Returns true if this binding has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including a lone 0x1 from setViewModel, even though executeBindings
        // then changes no view.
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
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings ignores that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
