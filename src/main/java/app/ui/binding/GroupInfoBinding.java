/*
 * Binds a group setup layout, with a group image, group name area, member count and
 * selected-participant list, to its parent's view fields, and forwards text typed into searchInput
 * and clicks on three views to a ConversationCreator. Four listener objects are built in the
 * constructor, each tagged with a source id: 1 back, 2 submit, 3 clearIcon and 4 the text watcher.
 * invalidateAll sets dirty bit 0x2, which makes executeBindings attach all four; setViewModel sets
 * 0x1, which needs no view work, because each callback reads this.viewModel when it fires and
 * ignores the event while that is null.
 */
package app.ui.binding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.BR;
import com.weldatro.R;

import app.ui.listeners.ClickListener;
import app.ui.listeners.TextChangeListener;
import app.viewmodel.ConversationCreator;

public class GroupInfoBinding extends ContactSearchBinding implements
    TextChangeListener.TextChangeHandler,
    ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 5 to 14; slots 0 and 1 are the root and back button, which this class
        // casts and keeps itself.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.loaderView, 7);
        sViewsWithIds.put(R.id.groupImage, 8);
        sViewsWithIds.put(R.id.relativeLayoutGroupName, 9);
        sViewsWithIds.put(R.id.layoutGroupName, 10);
        sViewsWithIds.put(R.id.textViewGroupNameCount, 11);
        sViewsWithIds.put(R.id.viewGroupName, 12);
        sViewsWithIds.put(R.id.tvMembersCount, 13);
        sViewsWithIds.put(R.id.recViewSelectedParticipants, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    /**
     * Held by this class rather than passed to the parent; it receives the source-id-1 listener,
     * whose click calls close on the view model.
     */
    @NonNull
    private final android.widget.ImageButton backButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener buttonClickListener;
    /**
     * Source id 3, attached to clearIcon and routed to onAddImageClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * Source id 1, attached to backButton and routed to close.
     */
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Source id 4, installed as the after-text-changed hook on searchInput and routed to
     * setConversationName.
     */
    @Nullable
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;

    public GroupInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, because the highest index used is 14, for recViewSelectedParticipants.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, sViewsWithIds));
    }
    private GroupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        // Clears the tags left on the mapped views; root and backButton are cast here before
        // setRootTag stores this binding on the root.
        this.clearIcon.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);

        this.backButton = (android.widget.ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.searchInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        textWatcher = new TextChangeListener(this, 4);
        buttonClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 3);
        backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1 with 0x2; since 0x2 triggers all the
                // work executeBindings does, nothing is lost.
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
        // Any id other than viewModel is refused with false, and nothing is stored.
        if (BR.viewModel == variableId) {
            setViewModel((ConversationCreator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConversationCreator viewModel) {
        // If a view model is set after the first pass, the flags become 0x1 and hasPendingBindings
        // turns true. The next pass resets them to 0 without touching the views, and the listeners
        // already attached use the new object on the next event.
        this.viewModel = viewModel;
        synchronized(this) {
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
            // Snapshot and clear happen under one lock, so a bit set by a concurrent setViewModel
            // survives for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only once, on the invalidateAll pass; they read this.viewModel when
        // fired, so a later view model needs no rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.submitButton.setOnClickListener(buttonClickListener);
            // Only the after-change slot is filled; the before-change, on-change and
            // attribute-changed slots stay null, so no other text hooks are installed.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, textWatcher, null);
            this.clearIcon.setOnClickListener(secondClickListener);
            this.backButton.setOnClickListener(backClickListener);
        }
    }
    // callback impls
    @Override
    public final void onTextChanged(int sourceId, Editable s) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ConversationCreator viewModel = this.viewModel;


        // sourceId is not checked because 4 is the only text source. The Editable itself is passed
        // on, not converted to a String here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.setConversationName(s);
        }
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Ids match the listeners built in the constructor; an unknown id falls through with no
        // action.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ConversationCreator viewModel = this.viewModel;


                // Reading the field once into a local means the null check and the call see the
                // same reference even if setViewModel runs meanwhile.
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
                ConversationCreator viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSelectFriendsClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ConversationCreator viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 3 is wired to the icon on the group image, which offers camera or gallery.
                    viewModel.onAddImageClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
