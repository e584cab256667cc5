/*
 * Binds a layout with a toolbar, a search field, a selected-participant list and an indexed
 * follower list to its parent's view fields, and routes back and save clicks to an
 * AddParticipantPresenter. Two dirty bits drive rebinding: setViewModel sets 0x1 and invalidateAll
 * sets 0x2, and executeBindings attaches the click listeners only when 0x2 is present. Each
 * listener carries a source id, 1 for back and 2 for save, that onItemClick switches on, reading
 * the current view model at click time and doing nothing while it is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.BR;
import com.weldatro.R;

import app.ui.listeners.ClickListener;
import app.viewmodel.AddParticipantPresenter;

public class ContactsBinding extends IndexedContactsBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 11, and the constructor's casts rely on these numbers; for example
        // etSearch in slot 7 is passed as the EditText argument.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnContact, 5);
        sViewsWithIds.put(R.id.loaderView, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.layoutNewGroup, 8);
        sViewsWithIds.put(R.id.tvNewGroup, 9);
        sViewsWithIds.put(R.id.recViewSelectedParticipants, 10);
        sViewsWithIds.put(R.id.recViewFollowers, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public ContactsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, because the highest index used is 11, for recViewFollowers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }
    private ContactsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags left on these views once they are mapped into the parent's fields.
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new ClickListener(this, 2);
        clickListener1 = new ClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1 bit, which loses nothing, since 0x2
                // already covers all the work executeBindings does.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (BR.viewModel == variableId) {
            setViewModel((AddParticipantPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddParticipantPresenter viewModel) {
        // Click handlers read this field directly, so the new view model takes effect on the next
        // click without waiting for executeBindings.
        this.viewModel = viewModel;
        synchronized(this) {
            // Right after construction the flags are 0x2; calling this then makes them 0x3, and
            // the next pass attaches the listeners once and resets to 0. A later call sets only
            // 0x1, which the next pass clears without touching any view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel that races with this
            // pass leaves a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model flag 0x1 alone causes no work, because the handlers read this.viewModel when
        // clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(clickListener1);
            this.saveButton.setOnClickListener(clickListener2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source ids come from the listeners built in the constructor, 1 for backButton and 2 for
        // saveButton; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddParticipantPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AddParticipantPresenter viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.notifyDone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
