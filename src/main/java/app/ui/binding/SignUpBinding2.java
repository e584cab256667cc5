/*
 * Wires a form's four edit texts and four clickable views to an ImageChooserListener view model.
 * Eight small listener objects are created with ids 1 to 8, and each reports back to this binding,
 * which implements both handler interfaces: onTextChanged and onItemClick switch on that id and
 * forward the event to the matching view-model method. The view model is read at the moment of
 * each event rather than observed. executeBindings attaches the listeners only when a full
 * invalidate is pending, while replacing the view model just sets a dirty bit.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;
import app.viewmodel.ImageChooserListener;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.weldatro.BR;

public class SignUpBinding2 extends ProfileEditBinding2 implements TextChangeListener.TextChangeHandler, ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Ids map to slots 9 to 22; slots 0 to 8 come from view tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvAddProfilePhoto, 9);
        VIEWS_WITH_IDS.put(R.id.tvAddProfilePhotoDesc, 10);
        VIEWS_WITH_IDS.put(R.id.layoutFullName, 11);
        VIEWS_WITH_IDS.put(R.id.viewFullName, 12);
        VIEWS_WITH_IDS.put(R.id.btn_loader, 13);
        VIEWS_WITH_IDS.put(R.id.layoutBabbleUsername, 14);
        VIEWS_WITH_IDS.put(R.id.viewBabbleUsername, 15);
        VIEWS_WITH_IDS.put(R.id.layoutEmail, 16);
        VIEWS_WITH_IDS.put(R.id.viewEmail, 17);
        VIEWS_WITH_IDS.put(R.id.layoutPassword, 18);
        VIEWS_WITH_IDS.put(R.id.viewPassword, 19);
        VIEWS_WITH_IDS.put(R.id.tvAlmostThere, 20);
        VIEWS_WITH_IDS.put(R.id.imageViewArrow, 21);
        VIEWS_WITH_IDS.put(R.id.loaderView, 22);
    }

    private final ScrollView rootLayout;
    private final RelativeLayout innerLayout;
    /**
     * Click listeners report ids 1, 8, 4 and 2 and the text listeners below report 3, 6, 7 and 5,
     * as set in the constructor.
     */
    private final View.OnClickListener innerLayoutClickListener;
    private final View.OnClickListener rootLayoutClickListener;
    private final View.OnClickListener loaderClickListener;
    private final View.OnClickListener coverClickListener;
    private final TextViewBindingAdapter.AfterTextChanged emailTextListener;
    private final TextViewBindingAdapter.AfterTextChanged lastNameTextListener;
    private final TextViewBindingAdapter.AfterTextChanged phoneTextListener;
    private final TextViewBindingAdapter.AfterTextChanged firstNameTextListener;
    /**
     * Dirty bits: 1 view model replaced, 2 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public SignUpBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private SignUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the view model is read on each event instead of observed.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[13]
                , (LottieAnimationView) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[3]
                , (EditText) bindings[7]
                , (ImageView) bindings[21]
                , (TextInputLayout) bindings[14]
                , (TextInputLayout) bindings[16]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[18]
                , (LottieAnimationView) bindings[22]
                , (SimpleDraweeView) bindings[2]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[20]
                , (View) bindings[15]
                , (View) bindings[17]
                , (View) bindings[12]
                , (View) bindings[19]);
        // Clears the tags mapBindings used for each tagged view, including the root and inner
        // layout below.
        this.suggestionAnimation.setTag(null);
        this.etBabbleUsername.setTag(null);
        this.etEmail.setTag(null);
        this.etFullName.setTag(null);
        this.etPassword.setTag(null);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (RelativeLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.ivProfilePhoto.setTag(null);
        this.btnSignUp.setTag(null);
        setRootTag(root);

        // Each listener gets this binding as handler and an id that the switch in onTextChanged or
        // onItemClick uses to pick the target. They are built before invalidateAll so the first
        // full pass attaches non-null listeners.
        this.emailTextListener = new TextChangeListener(this, 3);
        this.innerLayoutClickListener = new ClickListener(this, 1);
        this.rootLayoutClickListener = new ClickListener(this, 8);
        this.lastNameTextListener = new TextChangeListener(this, 6);
        this.loaderClickListener = new ClickListener(this, 4);
        this.coverClickListener = new ClickListener(this, 2);
        this.phoneTextListener = new TextChangeListener(this, 7);
        this.firstNameTextListener = new TextChangeListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the bit executeBindings tests, so every full invalidate reattaches
            // all listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTextChanged(int textChangedField, Editable editable) {

        // Routing: 3 calls onEmailTextChanged (attached to etEmail), 5 onFirstNameTextChanged
        // (etFullName), 6 onLastNameTextChanged (etBabbleUsername), 7 onPhoneTextChanged
        // (etPassword); any other id is ignored.
        switch (textChangedField) {
            case 3 : {
                boolean viewModelNonnull = false;
                // Each case reads the field at event time, so a model set after the listeners were
                // attached still receives edits; with no model the edit is dropped.
                ImageChooserListener viewModel = this.viewModel;

                viewModelNonnull = viewModel != null;
                if (viewModelNonnull) {
                    viewModel.onEmailTextChanged(editable);
                }

                break;
            }
            case 5 : {
                boolean viewModelNonnull = false;
                ImageChooserListener viewModel = this.viewModel;

                viewModelNonnull = viewModel != null;
                if (viewModelNonnull) {
                    viewModel.onFirstNameTextChanged(editable);
                }

                break;
            }
            case 6 : {
                boolean viewModelNonnull = false;
                ImageChooserListener viewModel = this.viewModel;

                viewModelNonnull = viewModel != null;
                if (viewModelNonnull) {
                    viewModel.onLastNameTextChanged(editable);
                }

                break;
            }
            case 7 : {
                boolean viewModelNonnull = false;
                ImageChooserListener viewModel = this.viewModel;

                viewModelNonnull = viewModel != null;
                if (viewModelNonnull) {
                    viewModel.onPhoneTextChanged(editable);
                }

                break;
            }
        }
    }
    @Override
    public final void onItemClick(int clickField, View view) {
        boolean viewModelNonnull = false;
        // Read once before the switch so the null check and the call use the same model.
        ImageChooserListener viewModel = this.viewModel;

        viewModelNonnull = viewModel != null;

        // Routing: 1 innerLayout to onInnerLayoutClick, 2 ivProfilePhoto to onCoverClick, 4
        // suggestionAnimation to onLoaderOverlayClick, 8 btnSignUp to onRootLayoutClick; the text
        // ids 3, 5, 6 and 7 do nothing here.
        switch (clickField) {
            case 1 : {

                if (viewModelNonnull) {
                    viewModel.onInnerLayoutClick();
                }
                break;
            }
            case 2 : {

                if (viewModelNonnull) {
                    viewModel.onCoverClick();
                }

                break;
            }
            case 4 : {

                if (viewModelNonnull) {
                    viewModel.onLoaderOverlayClick();
                }
                break;
            }
            case 8 : {

                if (viewModelNonnull) {
                    viewModel.onRootLayoutClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ImageChooserListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }


    @Override
    public void setViewModel(ImageChooserListener viewModel) {
        // Storing the field is enough for events to reach the new model; bit 1 only marks a
        // pending pass, which clears it without touching any view.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock so a bit set after this point
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // listeners dispatch to the current view model at event time, so they are only attached on a full rebind
        if ((dirtyFlags & 2) != 0) {

            this.suggestionAnimation.setOnClickListener(this.loaderClickListener);
            // setTextWatcher installs only the after-text-changed callback and replaces any
            // watcher it installed earlier on the same view, so repeated full passes do not stack
            // watchers.
            TextViewBindingAdapter.setTextWatcher(this.etFullName, null, null, this.firstNameTextListener, null);
            TextViewBindingAdapter.setTextWatcher(this.etBabbleUsername, null, null, this.lastNameTextListener, null);
            TextViewBindingAdapter.setTextWatcher(this.etEmail, null, null, this.emailTextListener, null);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, this.phoneTextListener, null);
            this.innerLayout.setOnClickListener(this.innerLayoutClickListener);
            this.ivProfilePhoto.setOnClickListener(this.coverClickListener);
            this.btnSignUp.setOnClickListener(this.rootLayoutClickListener);
        }
    }
}
