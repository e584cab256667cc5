/*
 * Binds a four-digit code entry screen to two objects: a message whose digits fill the four
 * EditTexts, and a presenter that receives each edited digit and three click actions. The
 * constructor creates four text watchers and three click listeners, each with a source id, and the
 * first executeBindings attaches them. Later events return through onTextChanged or onItemClick,
 * which forward them to whichever presenter is set at that moment. Setting the message marks a bit
 * so the next rebind rewrites the digits, while the presenter is read per event.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

public class VerifyOtpBinding extends ConversationEditBinding implements app.ui.listeners.TextChangeListener.TextChangeHandler, app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The table's ids start at slot 8. Slots 1 to 7 are absent, so mapBindings fills them from
        // binding tags in the layout.
        sViewsWithIds.put(R.id.btnBackVerify, 8);
        sViewsWithIds.put(R.id.tvVerifyMobileNo, 9);
        sViewsWithIds.put(R.id.tvSendOtpToNumber, 10);
        sViewsWithIds.put(R.id.tvExpiryTime, 11);
        sViewsWithIds.put(R.id.tvTimeCounter, 12);
        sViewsWithIds.put(R.id.layoutOTPView, 13);
        sViewsWithIds.put(R.id.tvGoAhead, 14);
        sViewsWithIds.put(R.id.imageViewArrow, 15);
        sViewsWithIds.put(R.id.loaderView, 16);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textWatcher2;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textWatcher1;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener5;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textWatcher3;
    private final android.view.View.OnClickListener clickListener6;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged textWatcher4;
    // 0x1: message changed, 0x2: conversation changed, 0x4: full rebind
    private long dirtyFlags = -1;

    public VerifyOtpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root in 0, seven tagged views in 1 to 7, and nine id-mapped views in 8 to
        // 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VerifyOtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[15]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[13]
                , (LottieAnimationView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
        );
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.etThird.setTag(null);
        this.etFourth.setTag(null);
        this.rlHeader.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 tie each watcher to one digit setter in onTextChanged, and ids 5 to 7
        // tie the click listeners to the cases in onItemClick.
        textWatcher4 = new app.ui.listeners.TextChangeListener(this, 4);
        textWatcher2 = new app.ui.listeners.TextChangeListener(this, 2);
        textWatcher1 = new app.ui.listeners.TextChangeListener(this, 1);
        clickListener7 = new app.ui.listeners.ClickListener(this, 7);
        clickListener5 = new app.ui.listeners.ClickListener(this, 5);
        textWatcher3 = new app.ui.listeners.TextChangeListener(this, 3);
        clickListener6 = new app.ui.listeners.ClickListener(this, 6);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x4 and drops any pending message or presenter
                // bits. Nothing is lost, because the 0x5 mask in executeBindings also rewrites the
                // digits whenever 0x4 is set.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setConversation(@Nullable app.viewmodel.PhoneVerificationPresenter2 conversation) {
        // The 0x2 bit set below is not tested in executeBindings. The presenter takes effect
        // through onTextChanged and onItemClick, which read it on each event.
        this.mConversation = conversation;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable com.weldatro.model.ContactModel message) {
        // Marks bit 0x1 so the next rebind copies the four digits from this message into the
        // fields.
        this.mMessage = message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Runs after each edit of a digit field, because the watchers are attached as
     * after-text-changed handlers. Ids 1 to 4 route etFirst through etFourth into setFirstDigit
     * through setFourthDigit, and an edit is dropped while no presenter is set.
     */
    @Override
    public final void onTextChanged(int sourceId, Editable callbackArg_0) {
        switch(sourceId) {
            case 1: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.setFirstDigit(callbackArg_0);
                }
                break;
            }
            case 2: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.setSecondDigit(callbackArg_0);
                }
                break;
            }
            case 3: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.setThirdDigit(callbackArg_0);
                }
                break;
            }
            case 4: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.setFourthDigit(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Click ids map as follows: 6 calls onBackPressed from rlHeader, 5 calls onSkip from tvLabel,
     * and 7 calls onComplete from tvHint, matching the listeners attached in executeBindings.
     * Clicks made before a presenter is set are ignored.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.onSkip();
                }
                break;
            }
            case 6: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.onBackPressed();
                }
                break;
            }
            case 7: {
                app.viewmodel.PhoneVerificationPresenter2 conversationValue = mConversation;
                boolean conditionNotNull = conversationValue != null;
                if (conditionNotNull) {
                    conversationValue.onComplete();
                }
                break;
            }
        }
    }

    /**
     * Returns false for every id, so the message and the presenter can only be set through their
     * typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear share one lock, so a setter that runs after this point leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.weldatro.model.ContactModel message = this.mMessage;
        java.lang.String charFirstMessage = null;
        java.lang.String charForthMessage = null;
        java.lang.String charSecondMessage = null;
        java.lang.String charThirdMessage = null;
        // 0x5 is the message bit 0x1 or the full-rebind bit 0x4. For example, after setMessage
        // alone dirty is 0x1, and 0x1 & 0x5 = 0x1, so the digits are rewritten while the 0x4 block
        // is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null message leaves all four strings null, so the fields are emptied rather
                // than keeping their old digits.
                if (message != null) {
                    charFirstMessage = message.getFirstDigit();
                    charSecondMessage = message.getSecondDigit();
                    charThirdMessage = message.getThirdDigit();
                    charForthMessage = message.getFourthDigit();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setText leaves a field alone when its contents already match, so writing back a
            // digit the user just typed does not fire that field's watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFirst, charFirstMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSecond, charSecondMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etThird, charThirdMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFourth, charForthMessage);
        }
        // Only a full rebind attaches the watchers and listeners. At construction dirty is 0x4, so
        // this block and the digit block each run once.
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher fills the after-text-changed slot of setTextWatcher; the before,
            // on-change and attribute-change slots stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFirst, null, null, textWatcher1, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSecond, null, null, textWatcher2, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etThird, null, null, textWatcher3, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFourth, null, null, textWatcher4, null);
            this.rlHeader.setOnClickListener(this.clickListener6);
            this.tvLabel.setOnClickListener(this.clickListener5);
            this.tvHint.setOnClickListener(this.clickListener7);
        }
    }
}
