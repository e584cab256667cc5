/*
 * Connects the attachment menu's views to a ChatViewModel through click listeners. The constructor
 * resolves 18 view slots from the inflated root and hands most of them to the superclass. It keeps
 * six row layouts itself and builds nine ClickListener objects, whose integer ids match the cases
 * in onItemClick. The mDirtyFlags bit mask, guarded by synchronizing on this, records pending
 * work. Bit 0x2 asks for a full rebind, in which executeBindings attaches the listeners. Bit 0x1
 * records a view model change, which needs no view update because each click looks up the model
 * when it happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.ui.listeners.ClickListener;
import com.weldatro.BR;

public class AttachmentMenuBinding extends CardItemBinding implements ClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 9 to 17 are located by view id here; slots 0 to 8 are not listed and are
        // filled by mapBindings from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCamera, 9);
        sViewsWithIds.put(R.id.ivPhotoVideoLibrary, 10);
        sViewsWithIds.put(R.id.ivDocument, 11);
        sViewsWithIds.put(R.id.ivLocation, 12);
        sViewsWithIds.put(R.id.ivContact, 13);
        sViewsWithIds.put(R.id.ivArchiveChat, 14);
        sViewsWithIds.put(R.id.tvArchiveChatInner, 15);
        sViewsWithIds.put(R.id.ivGiftingCoins, 16);
        sViewsWithIds.put(R.id.tvGiftingCoins, 17);
    }
    // views
    @NonNull
    private final RelativeLayout cameraLayout;
    @NonNull
    private final RelativeLayout photoVideoLayout;
    @NonNull
    private final RelativeLayout documentLayout;
    @NonNull
    private final RelativeLayout locationLayout;
    @NonNull
    private final RelativeLayout contactLayout;
    @NonNull
    private final RelativeLayout archiveChatLayout;

    // listeners
    private final android.view.View.OnClickListener documentClickListener;
    private final android.view.View.OnClickListener locationClickListener;
    private final android.view.View.OnClickListener cameraClickListener;
    private final android.view.View.OnClickListener photoVideoClickListener;
    private final android.view.View.OnClickListener giftingRowClickListener;
    private final android.view.View.OnClickListener closeClickListener;
    private final android.view.View.OnClickListener giftingTextClickListener;
    private final android.view.View.OnClickListener contactClickListener;
    private final android.view.View.OnClickListener archiveChatClickListener;

    public AttachmentMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object array of 18 slots, which must cover the highest index the
        // private constructor reads, 17, or it would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AttachmentMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order, and 0 is the
        // count of observed fields, which matches onFieldChange never reporting a change. Any cast
        // throws ClassCastException here if the layout has a different view type in that slot.
        super(bindingComponent, root, 0, (Button) bindings[1]
                , (ImageView) bindings[14], (ImageView) bindings[9]
                , (ImageView) bindings[13], (ImageView) bindings[11], (ImageView) bindings[16], (ImageView) bindings[12], (ImageView) bindings[10]
                , (RelativeLayout) bindings[0], (RelativeLayout) bindings[8], (TextView) bindings[15]
                , (TextView) bindings[17]);
        this.buttonAction.setTag(null);
        this.cameraLayout = (RelativeLayout) bindings[2];
        this.cameraLayout.setTag(null);
        this.photoVideoLayout = (RelativeLayout) bindings[3];
        this.photoVideoLayout.setTag(null);
        this.documentLayout = (RelativeLayout) bindings[4];
        this.documentLayout.setTag(null);
        this.locationLayout = (RelativeLayout) bindings[5];
        this.locationLayout.setTag(null);
        this.contactLayout = (RelativeLayout) bindings[6];
        this.contactLayout.setTag(null);
        this.archiveChatLayout = (RelativeLayout) bindings[7];
        this.archiveChatLayout.setTag(null);
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // Each listener carries this binding as handler plus an id that onItemClick switches on,
        // so changing an id here without changing the switch sends that tap to a different view
        // model method.
        documentClickListener = new ClickListener(this, 5);
        locationClickListener = new ClickListener(this, 6);
        cameraClickListener = new ClickListener(this, 3);
        photoVideoClickListener = new ClickListener(this, 4);
        giftingRowClickListener = new ClickListener(this, 1);
        closeClickListener = new ClickListener(this, 2);
        giftingTextClickListener = new ClickListener(this, 9);
        contactClickListener = new ClickListener(this, 7);
        archiveChatClickListener = new ClickListener(this, 8);

        // Sets the full-rebind bit and schedules the first executeBindings, without which no view
        // would get a click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any pending 0x1 bit, which a full rebind makes redundant.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.ChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so an earlier full-rebind request is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        app.viewmodel.ChatViewModel viewModel = this.viewModel;

        // Each case checks the model for null, so a tap before setViewModel does nothing, and
        // neither does an id outside 1 to 9. For example, cameraLayout carries id 3 and so calls
        // showFriendRequests, while buttonAction carries id 2 and calls refreshMessages.
        switch(callbackArg_0) {
            case 1: {
                if (viewModel != null) {
                    viewModel.showMediaGallery();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.refreshMessages();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.showFriendRequests();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.showSettingsPage();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.showFriendInvite();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.showBlockPrompt();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.showMessageMenu();
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.showGiftSheet();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.showContactList();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A null
        // variable passes the cast and clears the model, while an object of another type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((app.viewmodel.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset inside the lock, so a flag set by another thread after this
        // point starts a new rebind instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            // After setViewModel alone the copy is 0x1, 0x1 & 0x2 is 0, and this block is skipped.
            // Listeners attached earlier stay in place and use the new model on the next tap.
            this.buttonAction.setOnClickListener(closeClickListener);
            this.cameraLayout.setOnClickListener(cameraClickListener);
            this.photoVideoLayout.setOnClickListener(photoVideoClickListener);
            this.documentLayout.setOnClickListener(documentClickListener);
            this.locationLayout.setOnClickListener(locationClickListener);
            this.contactLayout.setOnClickListener(contactClickListener);
            this.archiveChatLayout.setOnClickListener(archiveChatClickListener);
            // layoutTop and layoutBottom carry ids 1 and 9, which call showMediaGallery and
            // showContactList.
            this.layoutTop.setOnClickListener(giftingRowClickListener);
            this.layoutBottom.setOnClickListener(giftingTextClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
