/*
 * Binds a contacts screen to a ContactSyncHelper view model: the send button passes clicks to the
 * model, and the text input passes each edit to it. Setting the model through setVariable or
 * setViewModel registers it for change notices, marks a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object lock and reapplies only what
 * they select. The click listener is reapplied on either bit 0x1 or 0x2, while the text watcher is
 * attached only on bit 0x2.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

import app.ui.listeners.TextChangeListener;
import app.viewmodel.ContactSyncHelper;
import com.weldatro.BR;

public class AddContactsBindingImpl extends ChatInputBinding2 implements TextChangeListener.TextChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; the three views in slots 0 to 2 are not
     * listed here and are matched by mapBindings another way.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTool, 3);
        sViewsWithIds.put(R.id.loaderView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvSelected, 6);
        sViewsWithIds.put(R.id.recyAddedContact, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.recyContacts, 9);
        sViewsWithIds.put(R.id.imgBtnNext, 10);
    }

    /**
     * Created on first need and reused across rebinds, repointed at the current view model each
     * time.
     */
    private ClickHandler mClickHandler;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;
    private final TextViewBindingAdapter.AfterTextChanged mCallback;

    public AddContactsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 11 slots, one more than the highest index used below, 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
         , (ImageButton) bindings[1]
         , (EditText) bindings[2]
         , (ImageButton) bindings[10]
         , (LottieAnimationView) bindings[4]
         , (RecyclerView) bindings[7]
         , (RecyclerView) bindings[9]
         , (RelativeLayout) bindings[0]
         , (RelativeLayout) bindings[3]
         , (TextView) bindings[6]
         , (TextView) bindings[5]
         , (View) bindings[8]
        );
        // Clears the tags on the three views matched without an id, and setRootTag then tags the
        // root with this binding.
        this.sendButton.setTag(null);
        this.inputText.setTag(null);
        this.layoutInput.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll schedules the first rebind, which attaches it to
        // inputText; onTextChanged does not read the 1 passed here.
        this.mCallback = new TextChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Field id 0 marks bit 0x1 and returns true so a rebind follows; any other property id returns
     * false and schedules nothing.
     */
    private boolean onChangeViewModel(ContactSyncHelper viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onTextChanged(int code, Editable editable) {
        boolean viewModelJavaLangObjectNull = false;
        ContactSyncHelper viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.afterTextChanged(editable);
        }
    }

    @Override
    public void setViewModel(ContactSyncHelper ViewModel) {
        // Slot 0 here must match case 0 in onFieldChange, or change notices from the model would
        // not reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContactSyncHelper) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int dirtyFlag, Object viewModel, int flags) {
        switch (dirtyFlag) {
            case 0 :
                return onChangeViewModel((ContactSyncHelper) viewModel, flags);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactSyncHelper viewModel = this.viewModel;
        ClickHandler setter1 = null;

        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            if (mClickHandler == null) {
                mClickHandler = new ClickHandler();
            }
            setter1 = mClickHandler.withViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.sendButton.setOnClickListener(setter1);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, mCallback, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class ClickHandler implements android.view.View.OnClickListener{
        private ContactSyncHelper viewModel;
        public ClickHandler withViewModel(ContactSyncHelper viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model leaves the button with no listener instead of one
            // with no model to call.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onButtonClick(view);
        }
    }

}
