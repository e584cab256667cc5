/*
 * Binds a settings list screen to an AccountSettingsClicks item. Thirteen click listener stubs
 * forward taps on the rows and the back button to that item, and one text view shows the item's
 * observable language string. setItem and the language field's change callback set bits in a
 * shared dirty mask under the instance lock. executeBindings snapshots and clears that mask, then
 * uses the bits to decide whether to rebind listeners, re-observe the language field and refresh
 * the text. Listener objects are created once and rebound to each new item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.AccountSettingsClicks;

public class SettingsBinding extends BaseSettingsListBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 15 to 25 are found by view id. Slots 0 to 14 come from binding tags in the layout,
     * with slot 0 as the root, giving 26 slots in all.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rlToolbar, 15);
        viewsWithIds.put(R.id.ivArrowStarLevel, 16);
        viewsWithIds.put(R.id.ivStarLevelIcon, 17);
        viewsWithIds.put(R.id.rlSavedPosts, 18);
        viewsWithIds.put(R.id.ivArrowSavedPost, 19);
        viewsWithIds.put(R.id.tvSavedPostCount, 20);
        viewsWithIds.put(R.id.rlMtStickers, 21);
        viewsWithIds.put(R.id.ivArrowLanguage, 22);
        viewsWithIds.put(R.id.rlRequestVerification, 23);
        viewsWithIds.put(R.id.ivRequestVerification, 24);
        viewsWithIds.put(R.id.tvRVStatus, 25);
    }
    // views
    private final android.widget.ImageButton mboundView1;
    // listeners
    private app.ui.binding.SettingsBinding.SettingsClickListener1 mItemOnStarSubscriptionClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily in executeBindings and kept for the life of the
     * binding; only the item it is bound to changes.
     */
    private app.ui.binding.SettingsBinding.SettingsClickListener2 mItemOnAboutClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener3 mItemOnSettingsClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener4 mItemOnDeactivateClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener5 mItemOnTransactionsClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener6 mItemOnGiftingClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener7 mItemOnSubscriptionClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener8 mItemOnFeedbackClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener9 mItemOnBackClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener10 mItemOnLogoutClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener11 mItemOnLanguageClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener12 mItemOnSecurityQuestionClickAndroidViewViewOnClickListener;
    private app.ui.binding.SettingsBinding.SettingsClickListener13 mItemOnTagsClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 item.language changed, 0x2 item changed, 0x4 everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the inflated root into 26 slots with no included layouts, then delegates to the private
     * constructor.
     */
    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }
    /**
     * The single local field (the 1 passed up) is the item's language ObservableField, which
     * executeBindings registers as local id 0.
     */
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            );
        // The back button is kept here rather than in the superclass, and executeBindings gives it
        // the back listener.
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        // Tags on mapped views are cleared so the binding tags from the layout do not stay on the
        // views.
        this.rowTransactions.setTag(null);
        this.rowDeactivate.setTag(null);
        this.rowLoginData.setTag(null);
        this.rowFeedback.setTag(null);
        this.rowGifting.setTag(null);
        this.rowLanguage.setTag(null);
        this.rowFragment.setTag(null);
        this.rowAbout.setTag(null);
        this.rowDivider1.setTag(null);
        this.rowLogout.setTag(null);
        this.rowStarSubscription.setTag(null);
        this.rowDivider2.setTag(null);
        this.rowDivider3.setTag(null);
        this.valueText.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass runs every branch even if setItem is
        // never called; listeners and text are then left null.
        invalidateAll();
    }

    /**
     * This replaces the mask instead of ORing into it, so a pending 0x1 or 0x2 bit is dropped.
     * That is harmless because 0x4 alone passes every test in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings here, so the mask alone decides the answer.
     */
    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called for local field 0. Field id 0 means the observable reported a change to its value.
     * Only the language bit is set, so the next pass refreshes the text without touching
     * listeners.
     */
    private boolean onStringChanged(androidx.databinding.ObservableField<String> Str, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    /**
     * No variable ids are handled; the item reaches this binding only through setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    /**
     * Local id 0 is the only registration, made in executeBindings; any other id is reported as
     * unchanged.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because local id 0 is only ever registered with an
                // ObservableField<String>.
                return onStringChanged((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }


    /**
     * For example, with 0x4 still pending from construction, setItem makes the mask 0x6. The next
     * pass then binds the listeners to the new item and re-reads its language.
     */
    @Override
    public void setItem(AccountSettingsClicks Item) {
        // this.item is written outside the lock. The dirty bit set under the lock is what makes the
        // next executeBindings read it.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own property observers that property id 2 changed; this does not
        // rebind any views.
        notifyPropertyChanged(2);
        // Schedules executeBindings. Without it, the dirty bit would wait for some other rebind
        // request.
        super.requestRebind();
    }





    /**
     * Bit tests used below: 0x7 means anything changed, and 0x6 means the item changed or
     * everything was invalidated. A language-only change (0x1) reaches just the text branch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock the setters use, so a bit set while
        // views are being updated is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null so that an absent item yields null listeners and null text, which then
        // clear the views.
        java.lang.String langStr = null;
        androidx.databinding.ObservableField<String> langCode = null;
        app.ui.binding.SettingsBinding.SettingsClickListener1 itemOnStarSubscriptionClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener2 itemOnAboutClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener3 itemOnSettingsClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener4 itemOnDeactivateClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener5 itemOnTransactionsClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener6 itemOnGiftingClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener7 itemOnSubscriptionClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener8 itemOnFeedbackClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener9 itemOnBackClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener10 itemOnLogoutClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener11 itemOnLanguageClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener12 itemOnSecurityQuestionClickAndroidViewViewOnClickListener = null;
        app.ui.binding.SettingsBinding.SettingsClickListener13 itemOnTagsClickAndroidViewViewOnClickListener = null;

        // Reading the field once gives the whole pass one consistent item, even if setItem runs
        // meanwhile.
        AccountSettingsClicks item = this.item;
        // Bit 0x1 alone enters this block, so a language change re-reads the string without
        // rebinding listeners.
        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners are rebound only when the item changed or everything was invalidated. On a
            // language-only pass (mask 0x1) these locals stay null but are never applied, because
            // the 0x6 block below is skipped as well.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                // the listener objects are created once and rebound to the current item
                if (mItemOnStarSubscriptionClickAndroidViewViewOnClickListener == null) {
                    // Created only the first time a pass reaches here with a non-null item; later
                    // items reuse the same object.
                    mItemOnStarSubscriptionClickAndroidViewViewOnClickListener = new SettingsClickListener1();
                }
                // bind stores the item and returns the listener itself, since item is non-null in
                // this branch.
                itemOnStarSubscriptionClickAndroidViewViewOnClickListener = mItemOnStarSubscriptionClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnAboutClickAndroidViewViewOnClickListener == null) {
                    mItemOnAboutClickAndroidViewViewOnClickListener = new SettingsClickListener2();
                }
                itemOnAboutClickAndroidViewViewOnClickListener = mItemOnAboutClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnSettingsClickAndroidViewViewOnClickListener == null) {
                    mItemOnSettingsClickAndroidViewViewOnClickListener = new SettingsClickListener3();
                }
                itemOnSettingsClickAndroidViewViewOnClickListener = mItemOnSettingsClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnDeactivateClickAndroidViewViewOnClickListener == null) {
                    mItemOnDeactivateClickAndroidViewViewOnClickListener = new SettingsClickListener4();
                }
                itemOnDeactivateClickAndroidViewViewOnClickListener = mItemOnDeactivateClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnTransactionsClickAndroidViewViewOnClickListener == null) {
                    mItemOnTransactionsClickAndroidViewViewOnClickListener = new SettingsClickListener5();
                }
                itemOnTransactionsClickAndroidViewViewOnClickListener = mItemOnTransactionsClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnGiftingClickAndroidViewViewOnClickListener == null) {
                    mItemOnGiftingClickAndroidViewViewOnClickListener = new SettingsClickListener6();
                }
                itemOnGiftingClickAndroidViewViewOnClickListener = mItemOnGiftingClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnSubscriptionClickAndroidViewViewOnClickListener == null) {
                    mItemOnSubscriptionClickAndroidViewViewOnClickListener = new SettingsClickListener7();
                }
                itemOnSubscriptionClickAndroidViewViewOnClickListener = mItemOnSubscriptionClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnFeedbackClickAndroidViewViewOnClickListener == null) {
                    mItemOnFeedbackClickAndroidViewViewOnClickListener = new SettingsClickListener8();
                }
                itemOnFeedbackClickAndroidViewViewOnClickListener = mItemOnFeedbackClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnBackClickAndroidViewViewOnClickListener == null) {
                    mItemOnBackClickAndroidViewViewOnClickListener = new SettingsClickListener9();
                }
                itemOnBackClickAndroidViewViewOnClickListener = mItemOnBackClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnLogoutClickAndroidViewViewOnClickListener == null) {
                    mItemOnLogoutClickAndroidViewViewOnClickListener = new SettingsClickListener10();
                }
                itemOnLogoutClickAndroidViewViewOnClickListener = mItemOnLogoutClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnLanguageClickAndroidViewViewOnClickListener == null) {
                    mItemOnLanguageClickAndroidViewViewOnClickListener = new SettingsClickListener11();
                }
                itemOnLanguageClickAndroidViewViewOnClickListener = mItemOnLanguageClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnSecurityQuestionClickAndroidViewViewOnClickListener == null) {
                    mItemOnSecurityQuestionClickAndroidViewViewOnClickListener = new SettingsClickListener12();
                }
                itemOnSecurityQuestionClickAndroidViewViewOnClickListener = mItemOnSecurityQuestionClickAndroidViewViewOnClickListener.bind(item);
                if (mItemOnTagsClickAndroidViewViewOnClickListener == null) {
                    mItemOnTagsClickAndroidViewViewOnClickListener = new SettingsClickListener13();
                }
                itemOnTagsClickAndroidViewViewOnClickListener = mItemOnTagsClickAndroidViewViewOnClickListener.bind(item);
            }

                // This read happens on every pass through the block, including language-only ones,
                // so the registration below always follows the current item's field.
                if (item != null) {
                    // read item.language
                    langCode = item.language;
                }
                // Observes langCode as local field 0, so its later changes arrive through
                // onFieldChange. A different field replaces the old observation, and null drops
                // it, as happens when the item is null.
                updateRegistration(0, langCode);


                // A null field leaves the string null, so the view shows no text.
                if (langCode != null) {
                    // read item.language.get()
                    langStr = langCode.get();
                }
        }
        // When item is null but bit 0x2 or 0x4 is set, every listener local is null. Each view
        // then loses its click listener instead of keeping one bound to a previous item.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(itemOnBackClickAndroidViewViewOnClickListener);
            this.rowTransactions.setOnClickListener(itemOnTransactionsClickAndroidViewViewOnClickListener);
            this.rowDeactivate.setOnClickListener(itemOnDeactivateClickAndroidViewViewOnClickListener);
            this.rowLoginData.setOnClickListener(itemOnSettingsClickAndroidViewViewOnClickListener);
            this.rowFeedback.setOnClickListener(itemOnFeedbackClickAndroidViewViewOnClickListener);
            this.rowGifting.setOnClickListener(itemOnGiftingClickAndroidViewViewOnClickListener);
            this.rowLanguage.setOnClickListener(itemOnLanguageClickAndroidViewViewOnClickListener);
            this.rowFragment.setOnClickListener(itemOnSubscriptionClickAndroidViewViewOnClickListener);
            this.rowAbout.setOnClickListener(itemOnAboutClickAndroidViewViewOnClickListener);
            this.rowDivider1.setOnClickListener(itemOnSecurityQuestionClickAndroidViewViewOnClickListener);
            this.rowLogout.setOnClickListener(itemOnLogoutClickAndroidViewViewOnClickListener);
            this.rowStarSubscription.setOnClickListener(itemOnStarSubscriptionClickAndroidViewViewOnClickListener);
            this.rowDivider2.setOnClickListener(itemOnTagsClickAndroidViewViewOnClickListener);
        }
        // This uses the same mask as the first block, so the text is written on every pass that
        // has any bit set. For example, mask 0x1 after a language change writes the new string
        // here without touching listeners.
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips the write when the text already matches, so repeated passes do not
            // reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, langStr);
        }
    }
    // Listener Stub Implementations
    public static class SettingsClickListener1 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        /**
         * Each stub holds one item. bind returns null for a null item, so the result can go
         * straight to setOnClickListener, and returns the stub itself otherwise.
         */
        public SettingsClickListener1 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Forwards the tap and the clicked view to the bound item's handler; the stub adds
                // no filtering of its own.
                this.value.onStarSubscriptionClick(arg0);
        }
    }
    /**
     * The remaining twelve stubs follow the same bind-and-forward pattern, each calling a
     * different handler on AccountSettingsClicks.
     */
    public static class SettingsClickListener2 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener2 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onAboutClick(arg0);
        }
    }
    public static class SettingsClickListener3 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener3 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onSettingsClick(arg0);
        }
    }
    public static class SettingsClickListener4 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener4 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onDeactivateClick(arg0);
        }
    }
    public static class SettingsClickListener5 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener5 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onTransactionsClick(arg0);
        }
    }
    public static class SettingsClickListener6 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener6 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onGiftingClick(arg0);
        }
    }
    public static class SettingsClickListener7 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener7 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onSubscriptionClick(arg0);
        }
    }
    public static class SettingsClickListener8 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener8 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onFeedbackClick(arg0);
        }
    }
    public static class SettingsClickListener9 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener9 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onBackClick(arg0);
        }
    }
    public static class SettingsClickListener10 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener10 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onLogoutClick(arg0);
        }
    }
    public static class SettingsClickListener11 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener11 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onLanguageClick(arg0);
        }
    }
    public static class SettingsClickListener12 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener12 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onSecurityQuestionClick(arg0);
        }
    }
    public static class SettingsClickListener13 implements android.view.View.OnClickListener{
        private AccountSettingsClicks value;
        public SettingsClickListener13 bind(AccountSettingsClicks value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.value.onTagsClick(arg0);
        }
    }
}
