/*
 * Binds a bar of three buttons inside a root RelativeLayout to a ConversationCreator presenter,
 * sending taps through four numbered ClickListener callbacks. The constructor maps the views,
 * builds listeners with ids 1 to 4 and calls invalidateAll, whose bit makes the next
 * executeBindings attach them. onItemClick gets the id of the tapped callback and calls the
 * matching presenter method. The presenter is read at tap time, so setPresenter never needs the
 * listeners reattached. mDirtyFlags is guarded by synchronizing on this and records what changed
 * between a setter or invalidateAll and the next binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;
import app.viewmodel.ConversationCreator;

public class ActionButtonsBinding3 extends ButtonBarBinding2 implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;

    public ActionButtonsBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 is the root and slots 1 to 3 are the buttons. With no id map, every
        // view is located by its tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (Button) bindings[3]
            );
        // These views were found by their tags, so the tags are cleared once each view is held in
        // a field.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.closeButton.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 are the case numbers onItemClick switches on. The same four listener objects
        // serve for the life of the binding.
        mCallback1 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, including the all-ones start value that
            // stands until the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 is the only bit executeBindings tests before
                // attaching listeners, so a full invalidation reattaches all four.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is taken by id, so the presenter can only be given through setPresenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(@Nullable ConversationCreator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x1 alone fails the 0x2 test in executeBindings, so this schedules a pass that
            // attaches nothing. The new presenter takes effect because onItemClick reads the field
            // on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter that runs during the pass then sets a
            // fresh bit and gets another pass, and its change is not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Traced by id: confirmButton gets 3 and calls onCancelClicked, cancelButton gets 2
            // and calls onCreateClicked, closeButton gets 4 and calls onPhotoClicked, and the root
            // gets 1 and calls onDoneClicked.
            this.confirmButton.setOnClickListener(mCallback3);
            this.cancelButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(mCallback4);
            this.mRootLayout.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int i, android.view.View view) { // callbacks
        switch(i) {
            //case 1
            case 1: {

                // The copy to a local lets one null check cover the call even if setPresenter runs
                // meanwhile. A tap with no presenter set does nothing, and cases 2 to 4 follow the
                // same pattern.
                app.viewmodel.ConversationCreator presenter = this.presenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {

                    presenter.onDoneClicked();
                }
                break;
            }
            //case 3
            case 3: {

                app.viewmodel.ConversationCreator presenter = this.presenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {

                    presenter.onCancelClicked();
                }
                break;
            }
            //case 4
            case 4: {

                app.viewmodel.ConversationCreator presenter = this.presenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {

                    presenter.onPhotoClicked();
                }
                break;
            }
            //case 2
            case 2: {

                app.viewmodel.ConversationCreator presenter = this.presenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {

                    presenter.onCreateClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
