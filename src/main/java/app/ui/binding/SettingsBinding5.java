/*
 * Binds the settings layout to a SettingsPresenter. Nine clickable views, a back icon and eight
 * rows, get listeners that call the presenter's methods, and the remaining views are handed to
 * PlanSelectionBinding as typed references. The constructors fill a 28-slot array, pass its views
 * to the base, clear the tags of the nine clickable views and queue a first pass. setPresenter and
 * invalidateAll set bits 0x1 and 0x2, and executeBindings reapplies all nine listeners when either
 * bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.SettingsPresenter;

/**
 * Binding of layout activity_settings: the back icon and each settings row call the presenter
 * (slots 1 to 9 carry binding tags); the other views are found by id.
 */
public class SettingsBinding5 extends PlanSelectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 10 to 27; slot 0 is the root, and slots 1 to 9 are not in this table.
        sViewsWithIds.put(R.id.rlSettingsToolbar, 10);
        sViewsWithIds.put(R.id.tvSettingsTitle, 11);
        sViewsWithIds.put(R.id.tvSettingsFooter, 12);
        sViewsWithIds.put(R.id.rlSettingsBottom, 13);
        sViewsWithIds.put(R.id.rlSettingsContent, 14);
        sViewsWithIds.put(R.id.rlProfileCompletion, 15);
        sViewsWithIds.put(R.id.tvProfileCompletion, 16);
        sViewsWithIds.put(R.id.ivProfileCompletionArrow, 17);
        sViewsWithIds.put(R.id.pbSettings, 18);
        sViewsWithIds.put(R.id.rlSettingsRows, 19);
        sViewsWithIds.put(R.id.ivAccount, 20);
        sViewsWithIds.put(R.id.ivChats, 21);
        sViewsWithIds.put(R.id.ivNotifications, 22);
        sViewsWithIds.put(R.id.ivPrivacySecurity, 23);
        sViewsWithIds.put(R.id.ivRewards, 24);
        sViewsWithIds.put(R.id.ivHelp, 25);
        sViewsWithIds.put(R.id.ivTerms, 26);
        sViewsWithIds.put(R.id.ivLogout, 27);
    }
    // views
    private final RelativeLayout mboundView0;
    // dirty flags: 0x1 presenter changed, 0x2 everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsBinding5(DataBindingComponent bindingComponent, View root) {
        // 28 is one more than the highest slot, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * The slots passed to the base are not in numeric order, so moving a view means changing both
     * its slot and its position in the argument list; each slot from 1 to 27 appears exactly once.
     */
    private SettingsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In PlanSelectionBinding's parameter order: ten icons, the progress bar, thirteen
        // layouts (the eight rows are planOne to planEight, top to bottom), three texts.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[21]
                , (ImageView) bindings[27]
                , (ImageView) bindings[17]
                , (ImageView) bindings[26]
                , (ImageView) bindings[20]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (ImageView) bindings[22]
                , (ImageView) bindings[24]
                , (ProgressBar) bindings[18]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags of the back icon and the eight rows are cleared after mapping; these nine views are
        // the ones that get click listeners.
        this.backIcon.setTag(null);
        this.planOneLayout.setTag(null);
        this.planTwoLayout.setTag(null);
        this.planThreeLayout.setTag(null);
        this.planFourLayout.setTag(null);
        this.planFiveLayout.setTag(null);
        this.planSixLayout.setTag(null);
        this.planSevenLayout.setTag(null);
        this.planEightLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value of mDirtyFlags is replaced
        // by 0x2 before any pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is accepted, so generic setVariable calls leave the presenter unchanged.
        return false;
    }

    @Override
    public void setPresenter(@Nullable SettingsPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x1 records the new presenter, and the rebind request lets executeBindings swap
            // all nine listeners.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once so all nine listeners in this pass use the same presenter.
        SettingsPresenter presenter = this.presenter;
        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x3 is nonzero, so every
        // listener is rebound; a pass with neither bit set leaves the listeners as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a presenter the listeners are cleared rather than left on an old one.
            this.backIcon.setOnClickListener(presenter == null ? null : presenter::closeSettings);
            // Each method reference binds to the presenter captured above, so a later setPresenter
            // needs a new pass to take effect.
            this.planOneLayout.setOnClickListener(presenter == null ? null : presenter::openAccountSettings);
            this.planTwoLayout.setOnClickListener(presenter == null ? null : presenter::openChatSettings);
            this.planThreeLayout.setOnClickListener(presenter == null ? null : presenter::openNotificationSettings);
            this.planFourLayout.setOnClickListener(presenter == null ? null : presenter::openPrivacySecurity);
            this.planFiveLayout.setOnClickListener(presenter == null ? null : presenter::openRewards);
            this.planSixLayout.setOnClickListener(presenter == null ? null : presenter::openHelpAndSupport);
            this.planSevenLayout.setOnClickListener(presenter == null ? null : presenter::openTermsOfService);
            this.planEightLayout.setOnClickListener(presenter == null ? null : presenter::onLogoutClicked);
        }
    }
}
