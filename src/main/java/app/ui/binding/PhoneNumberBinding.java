/*
 * Binds a phone number entry screen to a PhoneVerificationPresenter through three listeners built
 * once in the constructor: an after-text watcher on the input field and two click listeners for
 * continue and back. The listeners call back into this object with a source id. onItemClick and
 * onTextChanged read the current presenter at event time, so a new presenter takes effect without
 * rewiring, and no observable fields are watched.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.R;

import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;
import app.viewmodel.PhoneVerificationPresenter;

public class PhoneNumberBinding extends InputFormBinding2 implements ClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Views found by id fill indices 4 to 15 of the 16-entry bindings array. The constructor
        // clears the tags of the remaining tagged views.
        VIEW_ID_MAP.put(R.id.tvEnterPhoneNo, 4);
        VIEW_ID_MAP.put(R.id.layoutPhoneNo, 5);
        VIEW_ID_MAP.put(R.id.lin_code, 6);
        VIEW_ID_MAP.put(R.id.tv_country, 7);
        VIEW_ID_MAP.put(R.id.tv_country_code, 8);
        VIEW_ID_MAP.put(R.id.viewCCPicker, 9);
        VIEW_ID_MAP.put(R.id.layoutMobileNumber, 10);
        VIEW_ID_MAP.put(R.id.viewMobileNo, 11);
        VIEW_ID_MAP.put(R.id.tvTermsConditions, 12);
        VIEW_ID_MAP.put(R.id.tvVerify, 13);
        VIEW_ID_MAP.put(R.id.imageViewArrow, 14);
        VIEW_ID_MAP.put(R.id.loaderView, 15);
    }

    private final RelativeLayout layoutRoot;
    private final TextView backButton;

    private final TextViewBindingAdapter.AfterTextChanged phoneTextWatcher;
    private final android.view.View.OnClickListener continueClickListener;
    private final View.OnClickListener backClickListener;

    /**
     * Bit 0x1 records a new presenter and 0x2 a full invalidation, and only 0x2 rewires views. The
     * start value -1 leaves every bit set until the first pass.
     */
    private long pendingFlags = -1L;

    public PhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view, 16,
                INCLUDES,
                VIEW_ID_MAP
        ));
    }

    private PhoneNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A slot count of 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(
                bindingComponent,
                view,
                0,
                (android.widget.EditText) bindings[1],
                (android.widget.ImageView) bindings[14],
                (com.google.android.material.textfield.TextInputLayout) bindings[10],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.RelativeLayout) bindings[2],
                (android.widget.LinearLayout) bindings[6],
                (com.airbnb.lottie.LottieAnimationView) bindings[15],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.view.View) bindings[9],
                (android.view.View) bindings[11]
        );

        this.inputField.setTag(null);
        this.rootLayout.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.backButton = (TextView) bindings[3];
        this.backButton.setTag(null);

        this.setRootTag(view);

        // Ids 2 and 3 are the cases onItemClick switches on, and 1 identifies the text watcher.
        // All three listeners must exist before invalidateAll schedules the pass that attaches
        // them.
        this.backClickListener = new ClickListener(this, 3);
        this.phoneTextWatcher = new TextChangeListener(this, 1);
        this.continueClickListener = new ClickListener(this, 2);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (this.pendingFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;

        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        // Only a full invalidation attaches listeners. They look up the presenter per event, so a
        // presenter change (0x1) needs no rewiring.
        if ((flags & 0x2L) != 0) {
            // Only the after-text-changed slot is used; the before, on and inverse-binding
            // callbacks stay null.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, this.phoneTextWatcher, null);
            this.rootLayout.setOnClickListener(this.continueClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
    }

    /**
     * Sets 0x1 and requests a pass. That pass changes no view, because executeBindings acts only
     * on 0x2.
     */
    @Override
    public void setPresenter(PhoneVerificationPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Example: the continue listener was built with id 2 and is attached to rootLayout, so a tap
     * there calls openNextScreen. The back listener has id 3 and calls onBack. Any other id, or a
     * null presenter, does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 2:
                boolean presenterJavaLangObjectNull2 = (this.presenter) != (null);

                if (presenterJavaLangObjectNull2) {
                    this.presenter.openNextScreen();
                }
                break;
            case 3:
                boolean presenterJavaLangObjectNull3 = (this.presenter) != (null);
                if (presenterJavaLangObjectNull3) {
                    this.presenter.onBack();
                }
                break;
        }
    }

    /**
     * sourceId is not checked, since the watcher with id 1 is the only text source. The Editable
     * is passed on as is, and edits are dropped while no presenter is set.
     */
    @Override
    public final void onTextChanged(int sourceId, Editable arg1) {
        boolean presenterJavaLangObjectNull1 = (this.presenter) != (null);

        if (presenterJavaLangObjectNull1) {
            this.presenter.setPhone(arg1);
        }
    }
}
