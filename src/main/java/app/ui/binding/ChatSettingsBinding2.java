/*
 * Binds a privacy settings screen to a PrivacySettingsViewModel. Six observable fields of the view
 * model set the visibility of a loading animation, two text views and a title, and also the text
 * of those two views. Nine cached listeners forward clicks and switch changes back to the view
 * model. A long bitmask records what needs rebinding: the field callbacks and setPresenter add
 * bits, and invalidateAll sets a bit that every section tests. executeBindings takes a snapshot of
 * the mask, re-registers and reads only the fields whose bits are set, then pushes just those
 * values to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.BR;
import com.weldatro.R;

import app.viewmodel.PrivacySettingsViewModel;

public class ChatSettingsBinding2 extends SettingsSwitchBinding {

    /**
     * There are no included layouts, so mapBindings fills the array from binding tags and the id
     * map alone.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views found by id land at indices 14 to 17 of the bindings array. Indices 0 to 13 are the
     * tagged views, and the constructor clears each of their tags.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.rlToolbar, 14);
        VIEW_ID_MAP.put(R.id.ivArrowPrivacy, 15);
        VIEW_ID_MAP.put(R.id.ivArrowBlockedUser, 16);
        VIEW_ID_MAP.put(R.id.ivArrowKickedOutUser, 17);
    }

    /**
     * Each listener is created on the first pass that has a view model. Later passes keep it and
     * only re-point it at the current view model.
     */
    private BlockedSwitchListener blockedSwitchListener;
    private PrivacyItemClickListener privacyItemClickListener;
    private ClearClickListener clearClickListener;
    private BlockedClickListener blockedClickListener;
    private PrivacyClickListener privacyClickListener;
    private KickedOutClickListener kickedOutClickListener;
    private KickedOutSwitchListener kickedOutSwitchListener;
    private BlockUserClickListener blockUserClickListener;
    private ArrowClickListener arrowClickListener;

    private final RelativeLayout rootLayout;
    private final ImageButton backButton;
    private final RelativeLayout privacyLayout;
    private final RelativeLayout blockedLayout;
    private final RelativeLayout kickedOutLayout;
    private final TextView privacyText;
    private final TextView blockedText;

    /**
     * Bits 0x1 to 0x20 stand for observable slots 0 to 5, 0x40 for a new view model and 0x80 for a
     * full invalidation. The start value -1 has every bit set, so hasPendingBindings is true until
     * the first pass.
     */
    private long pendingFlags = -1L;

    public ChatSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The array has 18 entries, covering indices 0 to 17 as read by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDES, VIEW_ID_MAP));
    }

    private ChatSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot count of 6 matches the six updateRegistration slots used in executeBindings.
        // Views are picked from the array by index, so each index must stay paired with its cast
        // and with the superclass parameter order.
        super(
                bindingComponent,
                view,
                6,
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[17],
                (android.widget.ImageView) bindings[15],
                (com.airbnb.lottie.LottieAnimationView) bindings[2],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[14],
                (androidx.appcompat.widget.SwitchCompat) bindings[10],
                (androidx.appcompat.widget.SwitchCompat) bindings[12],
                (android.widget.TextView) bindings[5]
        );

        // Clearing the tag removes the binding marker from each mapped view, covering both the
        // superclass fields and the ones kept here.
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.loadingAnimation.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.privacyLayout = (RelativeLayout) bindings[3];
        this.privacyLayout.setTag(null);
        this.blockedLayout = (RelativeLayout) bindings[6];
        this.blockedLayout.setTag(null);
        this.kickedOutLayout = (RelativeLayout) bindings[7];
        this.kickedOutLayout.setTag(null);
        this.privacyText = (TextView) bindings[8];
        this.privacyText.setTag(null);
        this.blockedText = (TextView) bindings[9];
        this.blockedText.setTag(null);
        this.switchLayout.setTag(null);
        this.toggleOne.setTag(null);
        this.toggleTwo.setTag(null);
        this.titleText.setTag(null);

        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Assigns 0x80 rather than OR-ing it in. Because 0x80 is in every mask tested by
     * executeBindings, one full pass re-reads all six fields and re-attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work is waiting, including the start value -1 before the first pass.
        synchronized (this) {
            return (this.pendingFlags != 0);
        }
    }

    /**
     * Each of the six change callbacks accepts a change only when fieldId is BR._all, setting its
     * slot's bit and returning true. Any other field id returns false and leaves the flags
     * untouched.
     */
    private boolean onPhoneVisibilityChanged(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x20L;
            }
            return true;
        }

        return false;
    }

    private boolean onInviteStatusChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x10L;
            }
            return true;
        }

        return false;
    }

    private boolean onContactsVisibilityChanged(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Example: syncStatus changes and bit 0x8 is set. In the next pass 0x8 meets only the 0xc8
     * tests, so syncStatus is re-registered, re-read and written to blockedText while every other
     * view keeps its value.
     */
    private boolean onSyncStatusChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x8L;
            }
            return true;
        }

        return false;
    }

    private boolean onProgressChanged(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    private boolean onPrivacyVisibilityChanged(ObservableInt observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Returns false for every id, because the view model can only be set through setPresenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 contactsVisibility, 1
     * privacyVisibility, 2 progressVisibility, 3 syncStatus, 4 inviteStatus, 5 phoneVisibility.
     * Any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContactsVisibilityChanged((ObservableInt) object, fieldId);
            case 1:
                return onPrivacyVisibilityChanged((ObservableInt) object, fieldId);
            case 2:
                return onProgressChanged((ObservableInt) object, fieldId);
            case 3:
                return onSyncStatusChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onInviteStatusChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onPhoneVisibilityChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;

        // Reads and clears the flags under one lock. A change that arrives while views are being
        // updated then sets new bits and is handled by a later pass instead of being wiped.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        // A null view model is allowed. Each updateRegistration then receives null, visibilities
        // fall back to 0, which is View.VISIBLE, and texts fall back to null.
        final PrivacySettingsViewModel viewModel = this.presenter;

        int contactsVisibility_b2 = 0;
        int privacyVisibility_b2 = 0;
        int progressVisibility_b2 = 0;
        String syncData_b2 = null;
        String inviteData_b2 = null;
        int phoneVisibility_b2 = 0;

        BlockedSwitchListener blockedSwitchListener_b2 = null;
        PrivacyItemClickListener privacyItemClickListener_b2 = null;
        ClearClickListener clearClickListener_b2 = null;
        BlockedClickListener blockedClickListener_b2 = null;
        PrivacyClickListener privacyClickListener_b2 = null;
        KickedOutSwitchListener kickedOutSwitchListener_b2 = null;
        KickedOutClickListener kickedOutClickListener_b2 = null;
        BlockUserClickListener blockUserClickListener_b2 = null;
        ArrowClickListener arrowClickListener_b2 = null;

        // Mask 0xc1 is slot 0's bit plus the 0x40 and 0x80 bits, and each field section below
        // follows the same pattern. updateRegistration moves slot 0's listener onto the current
        // observable, so a replaced view model's field no longer triggers rebinds here.
        if ((flags & 0xc1L) != 0) {
            ObservableInt contactsVisibility = viewModel != null ? viewModel.contactsVisibility : null;
            updateRegistration(0, contactsVisibility);
            contactsVisibility_b2 = contactsVisibility != null ? contactsVisibility.get() : 0;
        }

        if ((flags & 0xc2L) != 0) {
            ObservableInt privacyVisibility = viewModel != null ? viewModel.privacyVisibility : null;
            updateRegistration(1, privacyVisibility);
            privacyVisibility_b2 = privacyVisibility != null ? privacyVisibility.get() : 0;
        }

        // Listeners change only on a new view model or a full invalidation. With a null view model
        // every listener variable stays null, so the views below are given null listeners and lose
        // their handlers.
        if ((flags & 0xc0L) != 0) {
            if (viewModel != null) {
                // setPresenter hands back the listener itself here, since this branch runs only
                // with a non-null view model.
                blockedSwitchListener_b2 = ((this.blockedSwitchListener == null) ?
                        (this.blockedSwitchListener = new BlockedSwitchListener()) : this.blockedSwitchListener).setPresenter(viewModel);

                privacyItemClickListener_b2 = ((this.privacyItemClickListener == null) ?
                        (this.privacyItemClickListener = new PrivacyItemClickListener()) : this.privacyItemClickListener).setPresenter(viewModel);

                clearClickListener_b2 = ((this.clearClickListener == null) ?
                        (this.clearClickListener = new ClearClickListener()) : this.clearClickListener).setPresenter(viewModel);

                blockedClickListener_b2 = ((this.blockedClickListener == null) ?
                        (this.blockedClickListener = new BlockedClickListener()) : this.blockedClickListener).setPresenter(viewModel);

                privacyClickListener_b2 = ((this.privacyClickListener == null) ?
                        (this.privacyClickListener = new PrivacyClickListener()) : this.privacyClickListener).setPresenter(viewModel);

                kickedOutSwitchListener_b2 = ((this.kickedOutSwitchListener == null) ?
                        (this.kickedOutSwitchListener = new KickedOutSwitchListener()) : this.kickedOutSwitchListener).setPresenter(viewModel);

                kickedOutClickListener_b2 = ((this.kickedOutClickListener == null) ?
                        (this.kickedOutClickListener = new KickedOutClickListener()) : this.kickedOutClickListener).setPresenter(viewModel);

                blockUserClickListener_b2 = ((this.blockUserClickListener == null) ?
                        (this.blockUserClickListener = new BlockUserClickListener()) : this.blockUserClickListener).setPresenter(viewModel);

                arrowClickListener_b2 = ((this.arrowClickListener == null) ?
                        (this.arrowClickListener = new ArrowClickListener()) : this.arrowClickListener).setPresenter(viewModel);
            }
        }

        if ((flags & 0xc4L) != 0) {
            ObservableInt progressVisibility = viewModel != null ? viewModel.progressVisibility : null;
            updateRegistration(2, progressVisibility);
            progressVisibility_b2 = progressVisibility != null ? progressVisibility.get() : 0;
        }

        if ((flags & 0xc8L) != 0) {
            ObservableField<String> syncData = viewModel != null ? viewModel.syncStatus : null;
            updateRegistration(3, syncData);
            syncData_b2 = syncData != null ? syncData.get() : null;
        }

        if ((flags & 0xd0L) != 0) {
            ObservableField<String> inviteData = viewModel != null ? viewModel.inviteStatus : null;
            updateRegistration(4, inviteData);
            inviteData_b2 = inviteData != null ? inviteData.get() : null;
        }

        if ((flags & 0xe0L) != 0) {
            ObservableInt phoneVisibility = viewModel != null ? viewModel.phoneVisibility : null;
            updateRegistration(5, phoneVisibility);
            phoneVisibility_b2 = phoneVisibility != null ? phoneVisibility.get() : 0;
        }

        // Views get the listeners built above, or null when there is no view model. Each listener
        // class notes which view it is attached to and which view model method it calls.
        if ((flags & 0xc0L) != 0) {
            this.iconOne.setOnClickListener(privacyClickListener_b2);
            this.iconTwo.setOnClickListener(kickedOutClickListener_b2);
            this.backButton.setOnClickListener(clearClickListener_b2);
            this.privacyLayout.setOnClickListener(blockedClickListener_b2);
            this.blockedLayout.setOnClickListener(blockUserClickListener_b2);
            this.kickedOutLayout.setOnClickListener(privacyItemClickListener_b2);
            this.switchLayout.setOnClickListener(arrowClickListener_b2);
            // The null third argument leaves no inverse-binding listener on the checked state.
            CompoundButtonBindingAdapter.setListeners(this.toggleOne, kickedOutSwitchListener_b2, null);
            CompoundButtonBindingAdapter.setListeners(this.toggleTwo, blockedSwitchListener_b2, null);
        }

        // Each view changes only when a source bit is in the snapshot, using the value read above.
        // privacyText shows inviteStatus and takes phoneVisibility as its visibility, blockedText
        // shows syncStatus with contactsVisibility, and titleText follows privacyVisibility.
        if ((flags & 0xc4L) != 0) this.loadingAnimation.setVisibility(progressVisibility_b2);
        if ((flags & 0xd0L) != 0) TextViewBindingAdapter.setText(this.privacyText, inviteData_b2);
        if ((flags & 0xe0L) != 0) this.privacyText.setVisibility(phoneVisibility_b2);
        if ((flags & 0xc8L) != 0) TextViewBindingAdapter.setText(this.blockedText, syncData_b2);
        if ((flags & 0xc1L) != 0) this.blockedText.setVisibility(contactsVisibility_b2);
        if ((flags & 0xc2L) != 0) this.titleText.setVisibility(privacyVisibility_b2);
    }

    /**
     * Stores the view model and sets 0x40, which every mask in executeBindings includes, so the
     * next pass re-registers all six fields and rebuilds the listeners. It then requests that
     * pass.
     */
    @Override
    public void setPresenter(PrivacySettingsViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.pendingFlags |= 0x40L;
        }

        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Each nested listener keeps the view model handed to setPresenter and forwards its event with
     * the same arguments. setPresenter returns null for a null view model, so the binding attaches
     * no handler in that case. An instance is attached only on passes that have a non-null view
     * model. This one is attached to privacyLayout and calls openLockScreen.
     */
    public static class BlockedClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public BlockedClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.openLockScreen(arg0);
        }
    }

    /**
     * Attached to toggleOne, it passes the button and its new checked state to onInviteToggled.
     */
    public static class KickedOutSwitchListener
            implements android.widget.CompoundButton.OnCheckedChangeListener {

        private PrivacySettingsViewModel presenter;

        public KickedOutSwitchListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.presenter.onInviteToggled(arg0, arg1);
        }
    }

    /**
     * Attached to switchLayout, it calls openPrivacy with the clicked view.
     */
    public static class ArrowClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public ArrowClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.openPrivacy(arg0);
        }
    }

    /**
     * Attached to kickedOutLayout, it calls openBlockedUsers.
     */
    public static class PrivacyItemClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public PrivacyItemClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.openBlockedUsers(arg0);
        }
    }

    /**
     * Attached to blockedLayout, it calls openChangePassword.
     */
    public static class BlockUserClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public BlockUserClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.openChangePassword(arg0);
        }
    }

    /**
     * Attached to iconTwo, it calls showSyncPopup.
     */
    public static class KickedOutClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public KickedOutClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.showSyncPopup(arg0);
        }
    }

    /**
     * Attached to toggleTwo, it passes the button and its new checked state to onSyncToggled.
     */
    public static class BlockedSwitchListener
            implements android.widget.CompoundButton.OnCheckedChangeListener {

        private PrivacySettingsViewModel presenter;

        public BlockedSwitchListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.presenter.onSyncToggled(arg0, arg1);
        }
    }

    /**
     * Attached to iconOne, it calls showPrivacyPopup.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public PrivacyClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.showPrivacyPopup(arg0);
        }
    }

    /**
     * Attached to backButton, it calls goBack with the clicked view.
     */
    public static class ClearClickListener implements android.view.View.OnClickListener {

        private PrivacySettingsViewModel presenter;

        public ClearClickListener setPresenter(PrivacySettingsViewModel value) {
            this.presenter = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.goBack(arg0);
        }
    }
}
