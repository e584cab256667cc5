/*
 * Binds a SubscriptionViewModel to a subscription plan screen. Eighteen observable fields on the
 * view model drive visibilities, texts, a text color and an icon, and six click listeners send
 * taps back to view-model methods. Each change is recorded as a bit in dirtyFlags and followed by
 * a rebind request: bits 0 to 17 are the observables, 0x40000 marks a new view model, and 0x80000
 * marks a full invalidation. executeBindings later takes and clears those bits under the object's
 * lock. It then re-reads and re-registers only the observables whose bit, or either whole-binding
 * bit, is set, and updates only the matching views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.SubscriptionViewModel;
import com.weldatro.BR;

public class SubscriptionPlanBinding2 extends DetailScreenBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views located by resource id rather than by binding tag to array slots 20 to 26 of the
     * 27 returned by mapBindings; slots 0 to 19 are the tagged views. Moving a view to another
     * slot here also means changing its index in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.weldatro.R.id.rlToolbar, 20);
        sViewsWithIds.put(com.weldatro.R.id.tvTitle, 21);
        sViewsWithIds.put(com.weldatro.R.id.tvCurrentPlan, 22);
        sViewsWithIds.put(com.weldatro.R.id.tvFree, 23);
        sViewsWithIds.put(com.weldatro.R.id.rlPlanName, 24);
        sViewsWithIds.put(com.weldatro.R.id.tvNextMonthPlan, 25);
        sViewsWithIds.put(com.weldatro.R.id.rlNextMonthPlan, 26);
    }
    // views
    @NonNull
    private final ImageButton backButton;
    @NonNull
    private final View divider;
    @NonNull
    private final RelativeLayout feedbackLayout;
    @NonNull
    private final RelativeLayout nextMonthLayout;
    @NonNull
    private final TextView planNameText;
    @NonNull
    private final RelativeLayout planLayout;
    @NonNull
    private final RelativeLayout planNameLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout upgradeLayout;
    // listeners
    @Nullable
    private ManageClickListener manageListener;
    /**
     * Each of the six listener fields is created the first time a bind runs with a view model and
     * is then reused. Later binds only swap the view model it forwards to.
     */
    @Nullable
    private FeedbackClickListener feedbackListener;
    @Nullable
    private CancelClickListener cancelListener;
    @Nullable
    private RestoreClickListener restoreListener;
    @Nullable
    private UpgradeClickListener upgradeListener;
    @Nullable
    private CloseClickListener closeListener;
    // binding variable ids
    private static final int VIEW_MODEL_ID = 2;
    // observable field ids
    private static final int CANCEL_TITLE_ID = 16;
    /**
     * Each id serves as both the registration slot passed to updateRegistration and the bit
     * position in dirtyFlags. For example, cancelStatus has id 15, so its change sets 1L << 15 =
     * 0x8000. The ids must stay in step with the updateRegistration calls, or onFieldChange casts
     * an observable to the wrong type.
     */
    private static final int CANCEL_STATUS_ID = 15;
    private static final int CANCEL_VISIBILITY_ID = 0;
    private static final int CANCEL_INFO_VISIBILITY_ID = 4;
    private static final int STATUS_COLOR_ID = 14;
    private static final int STATUS_ICON_ID = 1;
    private static final int RENEW_NAME_ID = 11;
    private static final int RENEW_STATUS_ID = 10;
    private static final int RENEW_INFO_VISIBILITY_ID = 9;
    private static final int RENEW_END_VISIBILITY_ID = 13;
    private static final int ACTIVE_PLAN_VISIBILITY_ID = 6;
    private static final int PLAN_NAME_ID = 8;
    private static final int PLAN_STATUS_ID = 7;
    private static final int EXPIRED_VISIBILITY_ID = 12;
    private static final int SUBSCRIBE_VISIBILITY_ID = 5;
    private static final int PROGRESS_VISIBILITY_ID = 2;
    private static final int BUTTON_VISIBILITY_ID = 3;
    private static final int PRICE_VISIBILITY_ID = 17;
    // invalidate flag
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns 27 slots, filled from binding tags
     * and from sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public SubscriptionPlanBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to the superclass is the number of observable registration slots, ids 0 to 17.
     * The superclass receives and stores its own view fields from selected slots, and this class
     * keeps the remaining ones.
     */
    private SubscriptionPlanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (Button) bindings[18]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[6]
            , (LottieAnimationView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[25]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[21]
            );
        // Fields not assigned in this constructor, such as actionButton, are already stored by the
        // superclass. Each setTag(null) clears the tag that mapBindings used to find the view.
        this.actionButton.setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.divider = (View) bindings[12];
        this.divider.setTag(null);
        this.nextMonthLayout = (RelativeLayout) bindings[14];
        this.nextMonthLayout.setTag(null);
        this.feedbackLayout = (RelativeLayout) bindings[19];
        this.feedbackLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.iconView.setTag(null);
        this.menuButton.setTag(null);
        this.contentLayout.setTag(null);
        this.planLayout = (RelativeLayout) bindings[13];
        this.planLayout.setTag(null);
        this.planNameLayout = (RelativeLayout) bindings[9];
        this.planNameLayout.setTag(null);
        this.planNameText = (TextView) bindings[17];
        this.planNameText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.upgradeLayout = (RelativeLayout) bindings[15];
        this.upgradeLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.locationText.setTag(null);
        this.animationView.setTag(null);
        this.tagText.setTag(null);
        // setRootTag links root back to this binding. The final invalidateAll replaces the initial
        // -1L with 0x80000, so the first pass writes every view. Without a view model, that first
        // pass leaves visibilities at 0 (View.VISIBLE) and texts null.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites dirtyFlags instead of ORing into it. 0x80000 alone already falls inside every
     * block mask in executeBindings, so keeping older bits would change nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, whether it comes from an observable, a view-model change or
     * an invalidation. The flags are read under the same lock that executeBindings uses to clear
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40000 is part of every block mask. The next pass therefore re-reads all eighteen
     * observables from the new model and re-registers each slot, which drops the listeners on the
     * old model's observables. It also re-points all six click listeners. notifyPropertyChanged
     * tells observers of this binding that the variable changed.
     */
    @Override
    public void setViewModel(@Nullable SubscriptionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        super.requestRebind();
    }

    /**
     * Accepts only the viewModel variable id. Any other id returns false with no side effect,
     * meaning this layout has no such variable. An object that is not a SubscriptionViewModel
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Receives the slot an observable was registered under in executeBindings; the slot decides
     * which cast and which dirty bit apply. Unknown slots return false. The base class treats a
     * true result as the signal to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case CANCEL_VISIBILITY_ID :
                return onChangeViewModelCancelVisibility((ObservableInt) object, fieldId);
            case STATUS_ICON_ID :
                return onChangeViewModelStatusIcon((androidx.databinding.ObservableField<Drawable>) object, fieldId);
            case PROGRESS_VISIBILITY_ID :
                return onChangeViewModelProgressVisibility((ObservableInt) object, fieldId);
            case BUTTON_VISIBILITY_ID :
                return onChangeViewModelButtonVisibility((ObservableInt) object, fieldId);
            case CANCEL_INFO_VISIBILITY_ID :
                return onChangeViewModelCancelInfoVisibility((ObservableInt) object, fieldId);
            case SUBSCRIBE_VISIBILITY_ID :
                return onChangeViewModelSubscribeVisibility((ObservableInt) object, fieldId);
            case ACTIVE_PLAN_VISIBILITY_ID :
                return onChangeViewModelActivePlanVisibility((ObservableInt) object, fieldId);
            case PLAN_STATUS_ID :
                return onChangeViewModelPlanStatus((androidx.databinding.ObservableField<String>) object, fieldId);
            case PLAN_NAME_ID :
                return onChangeViewModelPlanName((androidx.databinding.ObservableField<String>) object, fieldId);
            case RENEW_INFO_VISIBILITY_ID :
                return onChangeViewModelRenewInfoVisibility((ObservableInt) object, fieldId);
            case RENEW_STATUS_ID :
                return onChangeViewModelRenewStatus((androidx.databinding.ObservableField<String>) object, fieldId);
            case RENEW_NAME_ID :
                return onChangeViewModelRenewName((androidx.databinding.ObservableField<String>) object, fieldId);
            case EXPIRED_VISIBILITY_ID :
                return onChangeViewModelExpiredVisibility((ObservableInt) object, fieldId);
            case RENEW_END_VISIBILITY_ID :
                return onChangeViewModelRenewEndVisibility((ObservableInt) object, fieldId);
            case STATUS_COLOR_ID :
                return onChangeViewModelStatusColor((ObservableInt) object, fieldId);
            case CANCEL_STATUS_ID :
                return onChangeViewModelCancelStatus((androidx.databinding.ObservableField<String>) object, fieldId);
            case CANCEL_TITLE_ID :
                return onChangeViewModelCancelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case PRICE_VISIBILITY_ID :
                return onChangeViewModelPriceVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableInt and ObservableField report when their whole value is set;
     * any other id is ignored and returns false. Every handler below follows this pattern and ORs
     * 1L << slot into dirtyFlags, so slot 0 sets 0x1.
     */
    private boolean onChangeViewModelCancelVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler watches an ObservableField of Drawable, but the bit logic is unchanged: slot 1
     * sets 0x2.
     */
    private boolean onChangeViewModelStatusIcon(androidx.databinding.ObservableField<Drawable> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelInfoVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscribeVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActivePlanVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlanStatus(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlanName(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewInfoVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewStatus(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewName(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiredVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewEndVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelStatus(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000. In executeBindings that bit joins 0xc0000 to form the mask 0xd0000,
     * unlike the 0xc0xxx masks of slots 0 to 15.
     */
    private boolean onChangeViewModelCancelTitle(androidx.databinding.ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000, giving the mask 0xe0000. It is the highest observable bit, so 0x40000
     * and 0x80000 are free for the view-model and invalidation bits.
     */
    private boolean onChangeViewModelPriceVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes dirtyFlags in one synchronized step. A change that arrives while views are
     * being updated therefore sets a fresh bit and causes another pass instead of being lost.
     * Worked case: planName changes and onFieldChange sets 0x100. Only the 0xc0100 block then
     * reads planName, re-registers slot 8 and sets tagText; every other block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay in place whenever viewModel or one of its fields is null. Texts and
        // the drawable become null, and visibility and color become 0. For visibility 0 is
        // View.VISIBLE, and for a color it is fully transparent.
        String cancelStatusValue = null;
        String cancelTitleValue = null;
        String renewNameValue = null;
        String renewStatusValue = null;
        String planNameValue = null;
        String planStatusValue = null;
        int buttonVisibilityValue = 0;
        int cancelInfoVisibilityValue = 0;
        int cancelVisibilityValue = 0;
        int expiredVisibilityValue = 0;
        int priceVisibilityValue = 0;
        int progressVisibilityValue = 0;
        int renewInfoVisibilityValue = 0;
        int renewEndVisibilityValue = 0;
        int subscribeVisibilityValue = 0;
        int statusColorValue = 0;
        int activePlanVisibilityValue = 0;
        Drawable statusIconValue = null;
        androidx.databinding.ObservableField<String> viewModelCancelStatus = null;
        androidx.databinding.ObservableField<String> viewModelCancelTitle = null;
        ObservableInt viewModelCancelVisibility = null;
        View.OnClickListener viewModelRestoreClick = null;
        androidx.databinding.ObservableField<Drawable> viewModelStatusIcon = null;
        androidx.databinding.ObservableField<String> viewModelRenewName = null;
        ObservableInt viewModelSubscribeVisibility = null;
        ObservableInt viewModelCancelInfoVisibility = null;
        View.OnClickListener viewModelFeedbackClick = null;
        androidx.databinding.ObservableField<String> viewModelPlanName = null;
        androidx.databinding.ObservableField<String> viewModelPlanStatus = null;
        ObservableInt viewModelRenewEndVisibility = null;
        ObservableInt viewModelStatusColor = null;
        ObservableInt viewModelActivePlanVisibility = null;
        androidx.databinding.ObservableField<String> viewModelRenewStatus = null;
        ObservableInt viewModelProgressVisibility = null;
        ObservableInt viewModelButtonVisibility = null;
        SubscriptionViewModel viewModel = this.mViewModel;
        View.OnClickListener viewModelManageClick = null;
        View.OnClickListener viewModelCloseClick = null;
        ObservableInt viewModelRenewInfoVisibility = null;
        View.OnClickListener viewModelCancelClick = null;
        View.OnClickListener viewModelUpgradeClick = null;
        ObservableInt viewModelPriceVisibility = null;
        ObservableInt viewModelExpiredVisibility = null;

        // 0xfffff spans all twenty bits in use, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0xfffffL) != 0) {
        // Each block fetches the observable from the view model, which is null when there is no
        // model. It then moves this binding's listener to it with updateRegistration under the
        // block's slot, and reads the current value. The mask 0xc0001 means bit 0 or either
        // whole-binding bit.
        if ((dirtyFlags & 0xc0001L) != 0) {
                if (viewModel != null) {
                    viewModelCancelVisibility = viewModel.cancelVisibility;
                }
                // Passing null unregisters whatever was in slot 0, so a removed view model stops
                // sending changes. The same holds for every slot below.
                updateRegistration(0, viewModelCancelVisibility);

                if (viewModelCancelVisibility != null) {
                    cancelVisibilityValue = viewModelCancelVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
                if (viewModel != null) {
                    viewModelStatusIcon = viewModel.statusIcon;
                }
                updateRegistration(1, viewModelStatusIcon);

                if (viewModelStatusIcon != null) {
                    statusIconValue = viewModelStatusIcon.get();
                }
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
                if (viewModel != null) {
                    viewModelProgressVisibility = viewModel.progressVisibility;
                }
                updateRegistration(2, viewModelProgressVisibility);

                if (viewModelProgressVisibility != null) {
                    progressVisibilityValue = viewModelProgressVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
                if (viewModel != null) {
                    viewModelButtonVisibility = viewModel.buttonVisibility;
                }
                updateRegistration(3, viewModelButtonVisibility);

                if (viewModelButtonVisibility != null) {
                    buttonVisibilityValue = viewModelButtonVisibility.get();
                }
        }
        // Listeners are rebound only on a view-model change or a full invalidation. When viewModel
        // is null these locals stay null, and the setOnClickListener calls below remove any
        // earlier listeners.
        if ((dirtyFlags & 0xc0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSubscribeClick
                    viewModelCancelClick = (((this.cancelListener == null) ? (this.cancelListener = new CancelClickListener()) : this.cancelListener).setViewModel(viewModel));
                    // read viewModel::onManageClick
                    viewModelUpgradeClick = (((this.upgradeListener == null) ? (this.upgradeListener = new UpgradeClickListener()) : this.upgradeListener).setViewModel(viewModel));
                    // read viewModel::onCancelClick
                    viewModelManageClick = (((this.manageListener == null) ? (this.manageListener = new ManageClickListener()) : this.manageListener).setViewModel(viewModel));
                    // read viewModel::onCloseClick
                    viewModelCloseClick = (((this.closeListener == null) ? (this.closeListener = new CloseClickListener()) : this.closeListener).setViewModel(viewModel));
                    // read viewModel::onInfoClick
                    viewModelRestoreClick = (((this.restoreListener == null) ? (this.restoreListener = new RestoreClickListener()) : this.restoreListener).setViewModel(viewModel));
                    // read viewModel::onStarClick
                    viewModelFeedbackClick = (((this.feedbackListener == null) ? (this.feedbackListener = new FeedbackClickListener()) : this.feedbackListener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
                if (viewModel != null) {
                    viewModelCancelInfoVisibility = viewModel.cancelInfoVisibility;
                }
                updateRegistration(4, viewModelCancelInfoVisibility);

                if (viewModelCancelInfoVisibility != null) {
                    cancelInfoVisibilityValue = viewModelCancelInfoVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
                if (viewModel != null) {
                    viewModelSubscribeVisibility = viewModel.subscribeVisibility;
                }
                updateRegistration(5, viewModelSubscribeVisibility);

                if (viewModelSubscribeVisibility != null) {
                    subscribeVisibilityValue = viewModelSubscribeVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
                if (viewModel != null) {
                    viewModelActivePlanVisibility = viewModel.activePlanVisibility;
                }
                updateRegistration(6, viewModelActivePlanVisibility);

                if (viewModelActivePlanVisibility != null) {
                    activePlanVisibilityValue = viewModelActivePlanVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
                if (viewModel != null) {
                    viewModelPlanStatus = viewModel.planStatus;
                }
                updateRegistration(7, viewModelPlanStatus);

                if (viewModelPlanStatus != null) {
                    planStatusValue = viewModelPlanStatus.get();
                }
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
                if (viewModel != null) {
                    viewModelPlanName = viewModel.planName;
                }
                updateRegistration(8, viewModelPlanName);

                if (viewModelPlanName != null) {
                    planNameValue = viewModelPlanName.get();
                }
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
                if (viewModel != null) {
                    viewModelRenewInfoVisibility = viewModel.renewInfoVisibility;
                }
                updateRegistration(9, viewModelRenewInfoVisibility);

                if (viewModelRenewInfoVisibility != null) {
                    renewInfoVisibilityValue = viewModelRenewInfoVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
                if (viewModel != null) {
                    viewModelRenewStatus = viewModel.renewStatus;
                }
                updateRegistration(10, viewModelRenewStatus);

                if (viewModelRenewStatus != null) {
                    renewStatusValue = viewModelRenewStatus.get();
                }
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
                if (viewModel != null) {
                    viewModelRenewName = viewModel.renewName;
                }
                updateRegistration(11, viewModelRenewName);

                if (viewModelRenewName != null) {
                    renewNameValue = viewModelRenewName.get();
                }
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
                if (viewModel != null) {
                    viewModelExpiredVisibility = viewModel.expiredVisibility;
                }
                updateRegistration(12, viewModelExpiredVisibility);

                if (viewModelExpiredVisibility != null) {
                    expiredVisibilityValue = viewModelExpiredVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
                if (viewModel != null) {
                    viewModelRenewEndVisibility = viewModel.renewEndVisibility;
                }
                updateRegistration(13, viewModelRenewEndVisibility);

                if (viewModelRenewEndVisibility != null) {
                    renewEndVisibilityValue = viewModelRenewEndVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
                if (viewModel != null) {
                    viewModelStatusColor = viewModel.statusColor;
                }
                updateRegistration(14, viewModelStatusColor);

                if (viewModelStatusColor != null) {
                    statusColorValue = viewModelStatusColor.get();
                }
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
                if (viewModel != null) {
                    viewModelCancelStatus = viewModel.cancelStatus;
                }
                updateRegistration(15, viewModelCancelStatus);

                if (viewModelCancelStatus != null) {
                    cancelStatusValue = viewModelCancelStatus.get();
                }
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
                if (viewModel != null) {
                    viewModelCancelTitle = viewModel.cancelTitle;
                }
                updateRegistration(16, viewModelCancelTitle);

                if (viewModelCancelTitle != null) {
                    cancelTitleValue = viewModelCancelTitle.get();
                }
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
                if (viewModel != null) {
                    viewModelPriceVisibility = viewModel.priceVisibility;
                }
                updateRegistration(17, viewModelPriceVisibility);

                if (viewModelPriceVisibility != null) {
                    priceVisibilityValue = viewModelPriceVisibility.get();
                }
        }
        }
        // View writes come after all reads and reuse the same masks, so a view is touched only
        // when its source bit or a whole-binding bit is set. actionButton's visibility comes from
        // cancelInfoVisibility.
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.actionButton.setVisibility(cancelInfoVisibilityValue);
        }
        // Taps are routed as the listener classes define: actionButton to onSubscribeClick,
        // backButton to onCloseClick, feedbackLayout to onStarClick, menuButton to onInfoClick,
        // upgradeLayout to onCancelClick and planLayout to onManageClick.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.actionButton.setOnClickListener(viewModelCancelClick);
            this.backButton.setOnClickListener(viewModelCloseClick);
            this.feedbackLayout.setOnClickListener(viewModelFeedbackClick);
            this.menuButton.setOnClickListener(viewModelRestoreClick);
            this.upgradeLayout.setOnClickListener(viewModelManageClick);
            this.planLayout.setOnClickListener(viewModelUpgradeClick);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            this.iconView.setImageDrawable(statusIconValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.animationView.setVisibility(progressVisibilityValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.divider.setVisibility(renewEndVisibilityValue);
        }
        // planLayout gets its click listener above and its visibility from priceVisibility here.
        // The two sit under different masks, so a priceVisibility change alone leaves the listener
        // as it was.
        if ((dirtyFlags & 0xe0000L) != 0) {
            this.planLayout.setVisibility(priceVisibilityValue);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.nextMonthLayout.setVisibility(buttonVisibilityValue);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {
            this.feedbackLayout.setVisibility(activePlanVisibilityValue);
        }
        // planNameText takes its visibility from cancelVisibility (0xc0001) and, just below, its
        // text from cancelStatus (0xc8000), so each updates independently.
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.planNameText.setVisibility(cancelVisibilityValue);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planNameText, cancelStatusValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.headerLayout.setVisibility(expiredVisibilityValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.contentLayout.setVisibility(subscribeVisibilityValue);
        }
        // titleText takes its text from cancelTitle (0xd0000) and its color from statusColor
        // (0xc4000), so either can change without rewriting the other.
        if ((dirtyFlags & 0xd0000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cancelTitleValue);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            this.planNameLayout.setVisibility(renewInfoVisibilityValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.titleText.setTextColor(statusColorValue);
        }
        // The four text views below each show one String observable: dateText shows renewName,
        // descriptionText renewStatus, locationText planStatus and tagText planName.
        // TextViewBindingAdapter.setText skips the write when the text already matches, or when it
        // is null and the view is empty.
        if ((dirtyFlags & 0xc0800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, renewNameValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, renewStatusValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, planStatusValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, planNameValue);
        }
    }
    // Listener Stub Implementations
    public static class ManageClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        /**
         * Returns null for a null model, so executeBindings attaches no listener in that case;
         * otherwise it returns this, which lets the same instance be reused. onClick passes the
         * tapped view to the model's onCancelClick, and this listener is attached to
         * upgradeLayout.
         */
        public ManageClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCancelClick(arg0);
        }
    }
    /**
     * Attached to feedbackLayout; it forwards taps to onStarClick and uses the same null-returning
     * setViewModel pattern.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        public FeedbackClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onStarClick(arg0);
        }
    }
    /**
     * Attached to actionButton; it forwards taps to onSubscribeClick.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        public CancelClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSubscribeClick(arg0);
        }
    }
    /**
     * Attached to menuButton; it forwards taps to onInfoClick.
     */
    public static class RestoreClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        public RestoreClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onInfoClick(arg0);
        }
    }
    /**
     * Attached to planLayout; it forwards taps to onManageClick.
     */
    public static class UpgradeClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        public UpgradeClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onManageClick(arg0);
        }
    }
    /**
     * Attached to backButton; it forwards taps to onCloseClick.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        @Nullable
        private SubscriptionViewModel value;
        public CloseClickListener setViewModel(@Nullable SubscriptionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCloseClick(arg0);
        }
    }
}
