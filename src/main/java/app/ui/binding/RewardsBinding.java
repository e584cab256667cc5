/*
 * Binds a screen layout to a ButtonBarState presenter by turning its three clickable areas into
 * click listeners that call the presenter. The constructor maps the inflated tree into a 32-slot
 * array, passes most views up to ProfileOptionsBinding, keeps the root and two cards itself and
 * schedules a first bind. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits under the object lock; if any relevant bit
 * was set, it attaches or detaches the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

import app.viewmodel.ButtonBarState;
import com.weldatro.BR;

public class RewardsBinding extends ProfileOptionsBinding {
    /**
     * There are no included layouts. sViewsWithIds maps each view id to its slot in the array that
     * mapBindings returns.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new presenter and bit 2 a full invalidation. The initial -1 sets every bit
     * until invalidateAll in the constructor replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mBoundView0;

    private final CardView mBoundView34;

    private final CardView mBoundView42;
    /**
     * Listener instances are created on the first pass with a presenter and reused afterwards;
     * each pass only swaps the presenter they forward to.
     */
    private OnThirdClickListener mCoinsClickListener;
    private OnSecondClickListener mSecondClickListener;
    private OnFirstClickListener mFirstClickListener;

    static {
        sViewsWithIds.put(R.id.lin_cards, 4);
        sViewsWithIds.put(R.id.lin_rewards_click, 5);
        sViewsWithIds.put(R.id.tv_complete_profile, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvProgress, 8);
        sViewsWithIds.put(R.id.iv_arrow, 9);
        sViewsWithIds.put(R.id.lin_contacts_sync, 10);
        sViewsWithIds.put(R.id.iv_arrow_, 11);
        sViewsWithIds.put(R.id.lin_private_acnt, 12);
        sViewsWithIds.put(R.id.cv_earn_coins, 13);
        sViewsWithIds.put(R.id.tvtitle, 14);
        sViewsWithIds.put(R.id.iva, 15);
        sViewsWithIds.put(R.id.lin_google_ads, 16);
        sViewsWithIds.put(R.id.iva_, 17);
        sViewsWithIds.put(R.id.tv_babblers_around_world, 18);
        sViewsWithIds.put(R.id.rec_around_world, 19);
        sViewsWithIds.put(R.id.cv_gift_coins, 20);
        sViewsWithIds.put(R.id.iv_ar2, 21);
        sViewsWithIds.put(R.id.cv_translate, 22);
        sViewsWithIds.put(R.id.iv_ar1, 23);
        sViewsWithIds.put(R.id.cv_star_chat, 24);
        sViewsWithIds.put(R.id.iv_ar, 25);
        sViewsWithIds.put(R.id.iv_sticker, 26);
        sViewsWithIds.put(R.id.rel_search, 27);
        sViewsWithIds.put(R.id.tv_message, 28);
        sViewsWithIds.put(R.id.iv_arrw, 29);
        sViewsWithIds.put(R.id.cv_settings, 30);
        sViewsWithIds.put(R.id.cv_feedback, 31);
    }

    public RewardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills 32 slots. Ids in sViewsWithIds land at their mapped
        // index, for example R.id.progressBar at slot 7. Slots 0 to 3 have no entry in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private RewardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, which matches onFieldChange always returning false. Each
        // cast assumes the layout puts a view of that type at that slot; a mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[22]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (ImageView) bindings[21]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[29]
                , (ImageView) bindings[26]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[19]
                , (RelativeLayout) bindings[27]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[28]
                , (TextView) bindings[8]
                , (TextView) bindings[14]
        );
        this.layoutMiddle.setTag(null);
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView34 = (CardView) bindings[1];
        this.mBoundView34.setTag(null);
        this.mBoundView42 = (CardView) bindings[2];
        this.mBoundView42.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 2, so the first executeBindings pass runs the listener step even
        // before a presenter is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside the mask 3 tested in executeBindings, so it forces the listener
            // step on the next pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the viewModel id is handled, and the cast throws ClassCastException for
            // anything that is not a ButtonBarState. Other ids return false.
            setViewModel((ButtonBarState) variable);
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
    public void setViewModel(ButtonBarState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is ORed in under the lock, so it joins any other pending bit until
            // executeBindings clears them together.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonBarState viewModel = this.viewModel;
        OnSecondClickListener viewModelOnClickCallback1Anddisplay;
        OnFirstClickListener viewModelOnClickCall10 = null;
        OnThirdClickListener viewModelOnFriend;

        // Example: after setViewModel the snapshot holds 1, and 1 & 3 = 1, so with a non-null
        // presenter each cached listener is created if needed and pointed at it. After
        // invalidateAll the snapshot is 2, and 2 & 3 = 2 takes the same path.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {

                viewModelOnFriend = mCoinsClickListener;
                if (viewModelOnFriend == null) {
                    viewModelOnFriend = new OnThirdClickListener();
                    mCoinsClickListener = viewModelOnFriend;
                }
                viewModelOnFriend = viewModelOnFriend.setThirdPresenter(viewModel);

                viewModelOnClickCallback1Anddisplay = mSecondClickListener;
                if (viewModelOnClickCallback1Anddisplay == null) {
                    viewModelOnClickCallback1Anddisplay = new OnSecondClickListener();
                    mSecondClickListener = viewModelOnClickCallback1Anddisplay;
                }
                viewModelOnClickCallback1Anddisplay = viewModelOnClickCallback1Anddisplay.setSecondPresenter(viewModel);

                viewModelOnClickCall10 = mFirstClickListener;
                if (viewModelOnClickCall10 == null) {
                    viewModelOnClickCall10 = new OnFirstClickListener();
                    mFirstClickListener = viewModelOnClickCall10;
                }
                viewModelOnClickCall10 = viewModelOnClickCall10.setFirstPresenter(viewModel);

        } else {
            // With no presenter, or no relevant bit, all three values are null;
            // viewModelOnClickCall10 already starts as null.
            viewModelOnFriend = null;
            viewModelOnClickCallback1Anddisplay = null;
        }
        // A null presenter therefore detaches all three listeners. layoutMiddle goes to
        // postRefreshEvent, the first card to openProfile and the second card to openSyncContacts.
        if ((dirtyFlags & 3L) != 0) {

            this.layoutMiddle.setOnClickListener(viewModelOnClickCall10);
            this.mBoundView34.setOnClickListener(viewModelOnFriend);
            this.mBoundView42.setOnClickListener(viewModelOnClickCallback1Anddisplay);
        }
    }
    public static class OnFirstClickListener implements View.OnClickListener{
        private ButtonBarState presenter;
        /**
         * Returns null for a null presenter, so the result can go straight to setOnClickListener
         * and detach the view. onClick depends on a presenter being set whenever this listener is
         * attached.
         */
        public OnFirstClickListener setFirstPresenter(ButtonBarState value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.postRefreshEvent(arg0);

        }
    }
    public static class OnSecondClickListener implements View.OnClickListener{
        private ButtonBarState presenter;
        public OnSecondClickListener setSecondPresenter(ButtonBarState value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.openSyncContacts(arg0);

        }
    }
    public static class OnThirdClickListener implements View.OnClickListener{
        private ButtonBarState presenter;
        public OnThirdClickListener setThirdPresenter(ButtonBarState value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.openProfile(arg0);

        }
    }
}
