/*
 * Connects a ProfileViewModel to the views of a profile screen through AndroidX data binding,
 * extending MainScreenBinding, which holds most of the view references. The constructor collects
 * 60 view slots, one of them an included card layout, passes them to the superclass and then calls
 * invalidateAll to schedule the first pass. setViewModel and the onChange methods only set bits in
 * dirtyFlags under a lock. executeBindings then takes and clears those bits, re-reads and
 * re-registers each observable whose own bit or a full-refresh bit is set, and pushes the value
 * into its view. Click listeners are cached handler objects, each forwarding to one view-model
 * method, and are reattached only when the view model is set or everything is invalidated.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

import app.viewmodel.ProfileViewModel;
import com.weldatro.BR;

public class ProfileBinding2 extends MainScreenBinding {

    /**
     * Holds the include table for mapBindings, sized for the same 60 slots that mapBindings fills;
     * the size must grow if a slot index above 59 is added.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(60);
    /**
     * Maps view resource ids to fixed slots 31 to 59, so mapBindings can place each of these views
     * at a known index in the bindings array the constructor reads.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Records that the view in slot 23 contains an item_cards include, whose binding
        // mapBindings stores in slot 30; the constructor casts that slot to ProfileOptionsBinding.
        INCLUDES.setIncludes(23,
                new String[]{"item_cards"},
                new int[]{30},
                new int[]{com.weldatro.R.layout.item_cards});
        // Slots 0 to 29 are not in this table: those are the views whose tags the constructor
        // clears, and slot 30 is the include, so id-mapped slots start at 31.
        VIEW_IDS.put(R.id.btnBack, 31);
        VIEW_IDS.put(R.id.rlProfile, 32);
        VIEW_IDS.put(R.id.layoutImage, 33);
        VIEW_IDS.put(R.id.ivVerified, 34);
        VIEW_IDS.put(R.id.rlCoins, 35);
        VIEW_IDS.put(R.id.loaderView, 36);
        VIEW_IDS.put(R.id.rlBaBBlersConnected, 37);
        VIEW_IDS.put(R.id.tvBaBBlers, 38);
        VIEW_IDS.put(R.id.tvConnected, 39);
        VIEW_IDS.put(R.id.viewCharacter, 40);
        VIEW_IDS.put(R.id.layoutCharactersCount, 41);
        VIEW_IDS.put(R.id.rlInnerView, 42);
        VIEW_IDS.put(R.id.ivTranslate, 43);
        VIEW_IDS.put(R.id.tvCharacters, 44);
        VIEW_IDS.put(R.id.rlAddBio, 45);
        VIEW_IDS.put(R.id.ivRewards, 46);
        VIEW_IDS.put(R.id.rlText, 47);
        VIEW_IDS.put(R.id.ivArrow, 48);
        VIEW_IDS.put(R.id.tvRewardText, 49);
        VIEW_IDS.put(R.id.progressBar, 50);
        VIEW_IDS.put(R.id.viewPager, 51);
        VIEW_IDS.put(R.id.llDots, 52);
        VIEW_IDS.put(R.id.RLViewPagerDot1, 53);
        VIEW_IDS.put(R.id.RLViewPagerDot2, 54);
        VIEW_IDS.put(R.id.RLViewPagerDot3, 55);
        VIEW_IDS.put(R.id.llTabLayout, 56);
        VIEW_IDS.put(R.id.progressBarMain, 57);
        VIEW_IDS.put(R.id.ib_star, 58);
        // Slot 59 is the highest index, which is why mapBindings and the include table are both
        // created with 60 slots.
        VIEW_IDS.put(R.id.ivPin, 59);
    }

    /**
     * The views from here to tvTitle are bound only by this class, so they are kept here rather
     * than passed to MainScreenBinding.
     */
    private final RelativeLayout rlBubble;
    /**
     * Listener target for PostsClickHandler; the view only gets that listener, no value binding.
     */
    private final RelativeLayout rlOuter;
    /**
     * Shows the postsIcon drawable, refreshed when bit 0x40000 or a full-refresh bit is set.
     */
    private final ImageButton btnAdd;
    /**
     * Listener target for SavedClickHandler, which calls onSavedClick on the view model.
     */
    private final RelativeLayout rlAddBioRow;
    /**
     * Shows the savedIcon drawable, refreshed when bit 0x100000 or a full-refresh bit is set.
     */
    private final ImageButton btnStar;
    /**
     * Shows the coinBalance text (bit 0x4), whatever its name suggests.
     */
    private final TextView tvTitle;
    /**
     * Each handler below is created the first time executeBindings runs with a non-null view
     * model, and it is then reused on every later pass. Only the view model it holds is replaced,
     * through setValue.
     */
    private UnfollowClickHandler unfollowClickHandler;
    private SavedClickHandler savedClickHandler;
    private AvatarClickHandler avatarClickHandler;
    private ActionClickHandler actionClickHandler;
    private GiftingClickHandler giftingClickHandler;
    private PostsClickHandler postsClickHandler;
    private AddBioClickHandler addBioClickHandler;
    private BabblersClickHandler babblersClickHandler;
    private EditProfileClickHandler editProfileClickHandler;
    private SearchClickHandler searchClickHandler;
    private MoreMenuClickHandler moreMenuClickHandler;
    private SettingsClickHandler settingsClickHandler;
    private ConnectedClickHandler connectedClickHandler;
    /**
     * Bits 0 to 25 mark which observable slot changed, bit 26 (0x4000000) marks a new view model
     * and bit 27 (0x8000000) asks for a full refresh. The field starts with every bit set, but the
     * constructor's invalidateAll replaces it with just bit 27 before any binding pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and fills a 60-entry array: tagged views by
     * their tag index, the included binding at slot 30 and the views in VIEW_IDS at their mapped
     * slots. That array then feeds the private constructor.
     */
    public ProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 60, INCLUDES, VIEW_IDS));
    }

    /**
     * The bindings array must already be filled by mapBindings; an empty slot becomes a null field
     * here, and the setTag(null) calls below would then throw a NullPointerException.
     */
    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 26 here is the number of observables this binding can track, IDs 0 to 25. It must
        // match the cases in onFieldChange and the IDs passed to updateRegistration. Each slot is
        // cast to the type MainScreenBinding expects in that position, so the casts must follow the
        // layout.
        super(bindingComponent,
                root,
                26
                , (RelativeLayout) bindings[53]
                , (RelativeLayout) bindings[54]
                , (RelativeLayout) bindings[55]
                , (Button) bindings[18]
                , (Button) bindings[10]
                , (ImageButton) bindings[31]
                , (ImageButton) bindings[7]
                , (ImageButton) bindings[28]
                , (ImageButton) bindings[29]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[58]
                , (ImageView) bindings[48]
                , (ImageView) bindings[4]
                , (ImageView) bindings[59]
                , (ImageView) bindings[46]
                , (ImageView) bindings[43]
                , (ImageView) bindings[34]
                , (RelativeLayout) bindings[12]
                , (ProfileOptionsBinding) bindings[30]
                , (RelativeLayout) bindings[41]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[33]
                , (LinearLayout) bindings[52]
                , (LinearLayout) bindings[56]
                , (LottieAnimationView) bindings[36]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[50]
                , (ProgressBar) bindings[57]
                , (RelativeLayout) bindings[45]
                , (LinearLayout) bindings[37]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[42]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[32]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[47]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[38]
                , (TextView) bindings[13]
                , (TextView) bindings[19]
                , (TextView) bindings[44]
                , (TextView) bindings[16]
                , (TextView) bindings[39]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[22]
                , (TextView) bindings[49]
                , (TextView) bindings[3]
                , (View) bindings[20]
                , (View) bindings[40]
                , (ViewPager) bindings[51]
        );
        // Clears the tag that mapBindings used to find each tagged view, so the tag is free again
        // once the view is resolved. The superclass fields set here correspond to slots 18, 10, 7,
        // 28, 29, 6, 11, 12, 14 and 9, as passed above.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.searchButton.setTag(null);
        this.menuButton.setTag(null);
        this.settingsImage.setTag(null);
        this.videoButton.setTag(null);
        this.attachButton.setTag(null);
        this.badgeView.setTag(null);
        this.contentLayout.setTag(null);
        this.errorLayout.setTag(null);
        // The six views from rlBubble to tvTitle take slots 23 to 27 and 8. rlBubble is the layout
        // that contains the item_cards include.
        this.rlBubble = (RelativeLayout) bindings[23];
        this.rlBubble.setTag(null);
        this.rlOuter = (RelativeLayout) bindings[24];
        this.rlOuter.setTag(null);
        this.btnAdd = (ImageButton) bindings[25];
        this.btnAdd.setTag(null);
        this.rlAddBioRow = (RelativeLayout) bindings[26];
        this.rlAddBioRow.setTag(null);
        this.btnStar = (ImageButton) bindings[27];
        this.btnStar.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvTitle.setTag(null);
        // The remaining tagged superclass views (slots 1, 5, 21, 13, 15, 2, 3, 16, 17, 19, 22 and
        // 20) have their tags cleared as well.
        this.logoView.setTag(null);
        this.sectionLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.dividerView.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up from the root
        // later.
        this.setRootTag(root);
        // Must come after every field is assigned, because it schedules the first executeBindings.
        // With only bit 27 set, that first pass refreshes every bound view and creates the click
        // handlers if a view model is present by then.
        this.invalidateAll();
    }

    /**
     * Slot 0 holds translationBalance, the text shown in phoneText. Only fieldId 0 marks it dirty
     * (bit 0x1) and returns true to request a rebind; any other id returns false and changes
     * nothing.
     */
    private boolean onChangeViewModelTranslationBalance(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds bioEmptyVisibility, which drives dividerView visibility through bit 0x2. The
     * pattern is the same in every method down to slot 25: OR one bit under the lock, then return
     * true.
     */
    private boolean onChangeViewModelBioEmptyVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds coinBalance, which sets the text of tvTitle. It marks bit 0x4, so the next pass
     * runs only the tvTitle text update unless other bits are also set.
     */
    private boolean onChangeViewModelCoinBalance(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is registered with the view model's coinsVisibility and sets badgeLayout visibility;
     * it marks bit 0x8.
     */
    private boolean onChangeViewModelBabblersVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds actionBackground, which is applied to secondaryButton through
     * ViewBindingAdapter.setBackground; it marks bit 0x10.
     */
    private boolean onChangeViewModelActionBackground(ObservableField<Drawable> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds bioLabelVisibility, which controls primaryButton visibility; it marks bit 0x20.
     */
    private boolean onChangeViewModelBioLabelVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds actionTextColor, passed straight to secondaryButton.setTextColor as an int
     * colour; it marks bit 0x40.
     */
    private boolean onChangeViewModelActionTextColor(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds blockButtonVisibility, which controls menuButton visibility; it marks bit 0x80.
     */
    private boolean onChangeViewModelBlockButtonVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds babblersCount, shown as subtitleText's text; it marks bit 0x100.
     */
    private boolean onChangeViewModelBabblersCount(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds userName, shown as hintText's text; it marks bit 0x200.
     */
    private boolean onChangeViewModelUserName(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 holds bioVisibility, which sets nameText visibility. The text of nameText comes
     * separately from slot 23, so the two can change on their own; this one marks bit 0x400.
     */
    private boolean onChangeViewModelBioVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 holds completionText, shown in statusText; it marks bit 0x800.
     */
    private boolean onChangeViewModelCompletionText(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 holds connectedCount, shown in timeText; it marks bit 0x1000.
     */
    private boolean onChangeViewModelConnectedCount(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 is registered with friendActionsVisibility, and one value drives both settingsImage
     * and secondaryButton visibility; it marks bit 0x2000.
     */
    private boolean onChangeViewModelCallButtonVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14 is registered with placeholderVisibility and sets countText visibility; it marks bit
     * 0x4000.
     */
    private boolean onChangeViewModelCountVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 is registered with verifiedVisibility and sets badgeView visibility; it marks bit
     * 0x8000.
     */
    private boolean onChangeViewModelBadgeVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 is registered with connectVisibility and sets infoLayout visibility; it marks bit
     * 0x10000.
     */
    private boolean onChangeViewModelInfoVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 holds fullName, shown in dateText; it marks bit 0x20000.
     */
    private boolean onChangeViewModelFullName(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18 holds postsIcon, the drawable shown in btnAdd; it marks bit 0x40000.
     */
    private boolean onChangeViewModelPostsIcon(ObservableField<Drawable> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19 holds actionLabel, the text of secondaryButton; it marks bit 0x80000.
     */
    private boolean onChangeViewModelActionLabel(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20 holds savedIcon, the drawable of btnStar; it marks bit 0x100000.
     */
    private boolean onChangeViewModelSavedIcon(ObservableField<Drawable> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 holds firstLetter, the text of countText, whose visibility comes from slot 14; it
     * marks bit 0x200000.
     */
    private boolean onChangeViewModelFirstLetter(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 holds settingsIcon, the drawable of settingsImage; it marks bit 0x400000.
     */
    private boolean onChangeViewModelSettingsIcon(ObservableField<Drawable> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23 holds bioText, the text of nameText; it marks bit 0x800000.
     */
    private boolean onChangeViewModelBioText(ObservableField<String> LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 24 is the included card binding. Its bit 0x1000000 is left out of every mask in
     * executeBindings, so a change here only leads to the executeBindingsOn(headerBinding) call at
     * the end of the pass.
     */
    private boolean onChangeCardsBinding(ProfileOptionsBinding LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25 holds requestVisibility, which sets attachButton visibility. It marks bit 0x2000000,
     * the only observable bit above 24, which is why its masks are 0xe000000 rather than
     * 0xc000000.
     */
    private boolean onChangeViewModelRequestVisibility(ObservableInt LocalFieldId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4000000L;
        }
        // Tells anything observing this binding that the property with id 2 changed, before the
        // rebind is scheduled.
        this.notifyPropertyChanged(2);
        // Only schedules executeBindings; the views do not change inside setViewModel itself.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTranslationBalance((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelBioEmptyVisibility((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelCoinBalance((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelBabblersVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelActionBackground((ObservableField<Drawable>) object, fieldId);
            case 5:
                return onChangeViewModelBioLabelVisibility((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelActionTextColor((ObservableInt) object, fieldId);
            case 7:
                return onChangeViewModelBlockButtonVisibility((ObservableInt) object, fieldId);
            case 8:
                return onChangeViewModelBabblersCount((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelBioVisibility((ObservableInt) object, fieldId);
            case 11:
                return onChangeViewModelCompletionText((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelConnectedCount((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeViewModelCallButtonVisibility((ObservableInt) object, fieldId);
            case 14:
                return onChangeViewModelCountVisibility((ObservableInt) object, fieldId);
            case 15:
                return onChangeViewModelBadgeVisibility((ObservableInt) object, fieldId);
            case 16:
                return onChangeViewModelInfoVisibility((ObservableInt) object, fieldId);
            case 17:
                return onChangeViewModelFullName((ObservableField<String>) object, fieldId);
            case 18:
                return onChangeViewModelPostsIcon((ObservableField<Drawable>) object, fieldId);
            case 19:
                return onChangeViewModelActionLabel((ObservableField<String>) object, fieldId);
            case 20:
                return onChangeViewModelSavedIcon((ObservableField<Drawable>) object, fieldId);
            case 21:
                return onChangeViewModelFirstLetter((ObservableField<String>) object, fieldId);
            case 22:
                return onChangeViewModelSettingsIcon((ObservableField<Drawable>) object, fieldId);
            case 23:
                return onChangeViewModelBioText((ObservableField<String>) object, fieldId);
            case 24:
                return onChangeCardsBinding((ProfileOptionsBinding) object, fieldId);
            case 25:
                return onChangeViewModelRequestVisibility((ObservableInt) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field: the whole binding pass works from this snapshot, so
        // bits set by other threads while it runs are kept for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock that the onChange methods use makes take-and-clear a
            // single step. A change that comes in after this line sets a fresh bit and triggers
            // another rebind.
            this.dirtyFlags = 0;
        }
        // Read once, so every step of this pass sees the same model even if setViewModel runs
        // meanwhile.
        ProfileViewModel viewModel = this.mViewModel;
        // Every value starts as null or 0. If the view model is null, texts become null and
        // visibilities become 0, which is View.VISIBLE, so with no model every visibility-bound
        // view is shown.
        java.lang.String translationBalanceText = null;
        ObservableField<String> translationBalance = null;
        int bioEmptyVisibilityValue = 0;
        ObservableInt bioEmptyVisibility = null;
        java.lang.String coinBalanceText = null;
        ObservableField<String> coinBalance = null;
        int babblersVisibilityValue = 0;
        ObservableInt babblersVisibility = null;
        Drawable actionBackgroundDrawable = null;
        ObservableField<Drawable> actionBackground = null;
        int bioLabelVisibilityValue = 0;
        ObservableInt bioLabelVisibility = null;
        int actionTextColorValue = 0;
        ObservableInt actionTextColor = null;
        int blockButtonVisibilityValue = 0;
        ObservableInt blockButtonVisibility = null;
        java.lang.String babblersCountText = null;
        ObservableField<String> babblersCount = null;
        java.lang.String userNameText = null;
        ObservableField<String> userName = null;
        int bioVisibilityValue = 0;
        ObservableInt bioVisibility = null;
        java.lang.String completionTextValue = null;
        ObservableField<String> completionText = null;
        java.lang.String connectedCountText = null;
        ObservableField<String> connectedCount = null;
        int callButtonVisibilityValue = 0;
        ObservableInt callButtonVisibility = null;
        int countVisibilityValue = 0;
        ObservableInt countVisibility = null;
        int badgeVisibilityValue = 0;
        ObservableInt badgeVisibility = null;
        int infoVisibilityValue = 0;
        ObservableInt infoVisibility = null;
        java.lang.String fullNameText = null;
        ObservableField<String> fullName = null;
        Drawable postsIconDrawable = null;
        ObservableField<Drawable> postsIcon = null;
        java.lang.String actionLabelText = null;
        ObservableField<String> actionLabel = null;
        Drawable savedIconDrawable = null;
        ObservableField<Drawable> savedIcon = null;
        java.lang.String firstLetterText = null;
        ObservableField<String> firstLetter = null;
        Drawable settingsIconDrawable = null;
        ObservableField<Drawable> settingsIcon = null;
        java.lang.String bioTextValue = null;
        ObservableField<String> bioText = null;
        int requestVisibilityValue = 0;
        ObservableInt requestVisibility = null;
        // Listener locals stay null unless the handler block below runs with a non-null model, and
        // a null local later clears that view's listener.
        PostsClickHandler mFragmentRlOuter_ClickAndroidViewViewOnClickListener = null;
        SavedClickHandler mFragmentRlAddBioRowAndroidViewViewOnClickListener = null;
        AvatarClickHandler mFragmentLogoViewAndroidViewViewOnClickListener = null;
        ActionClickHandler mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene = null;
        AddBioClickHandler mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene = null;
        EditProfileClickHandler mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen = null;
        MoreMenuClickHandler mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener = null;
        UnfollowClickHandler mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener = null;
        SettingsClickHandler mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener = null;
        GiftingClickHandler mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1 = null;
        SearchClickHandler mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene = null;
        BabblersClickHandler mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen = null;
        ConnectedClickHandler mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener = null;

        // 0xeffffff covers bits 0 to 27 except bit 24. For example, with only bit 0x1000000 set (a
        // card change) this whole read phase is skipped and no view update below matches, so only
        // the included binding is processed.
        if ((dirtyFlags & 0xeffffffL) != 0) {
            // Each mask pairs one observable bit with bits 26 and 27 (0xc000000). A new model or a
            // full refresh therefore re-reads everything, while a single change re-reads only its
            // own slot.
            if ((dirtyFlags & 0xc000001L) != 0) {
                if (viewModel != null) {
                    translationBalance = viewModel.translationBalance;
                }
                // Called even when the observable is null: this swaps or drops the listener for
                // slot 0, so an old model's field stops triggering this binding after the model
                // changes.
                updateRegistration(0, translationBalance);
                if (translationBalance != null) {
                    translationBalanceText = translationBalance.get();
                }
            }
            // Handlers depend only on the model reference, so they are rebuilt only on bit 26 or
            // 27, never on a field change.
            if ((dirtyFlags & 0xc000000L) != 0) {
                if (viewModel != null) {
                    // The first pass creates the handler and later passes reuse it. Because
                    // viewModel is non-null here, setValue below always returns the handler
                    // itself, never null.
                    if (unfollowClickHandler == null) {
                        unfollowClickHandler = new UnfollowClickHandler();
                        mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener = unfollowClickHandler;
                    } else {
                        mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener = unfollowClickHandler;
                    }
                    // setValue stores the current model in the shared handler, so a listener
                    // already attached to a view calls into the new model from now on.
                    mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener = mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener.setValue(viewModel);
                    if (savedClickHandler == null) {
                        savedClickHandler = new SavedClickHandler();
                        mFragmentRlAddBioRowAndroidViewViewOnClickListener = savedClickHandler;
                    } else {
                        mFragmentRlAddBioRowAndroidViewViewOnClickListener = savedClickHandler;
                    }
                    // SavedClickHandler is later attached to rlAddBioRow, not to an add-bio
                    // control.
                    mFragmentRlAddBioRowAndroidViewViewOnClickListener = mFragmentRlAddBioRowAndroidViewViewOnClickListener.setValue(viewModel);
                    if (avatarClickHandler == null) {
                        avatarClickHandler = new AvatarClickHandler();
                        mFragmentLogoViewAndroidViewViewOnClickListener = avatarClickHandler;
                    } else {
                        mFragmentLogoViewAndroidViewViewOnClickListener = avatarClickHandler;
                    }
                    // AvatarClickHandler is later attached to logoView.
                    mFragmentLogoViewAndroidViewViewOnClickListener = mFragmentLogoViewAndroidViewViewOnClickListener.setValue(viewModel);
                    if (actionClickHandler == null) {
                        actionClickHandler = new ActionClickHandler();
                        mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene = actionClickHandler;
                    } else {
                        mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene = actionClickHandler;
                    }
                    // ActionClickHandler goes to secondaryButton, which also takes its text,
                    // colour and background from the model.
                    mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene = mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene.setValue(viewModel);
                    if (giftingClickHandler == null) {
                        giftingClickHandler = new GiftingClickHandler();
                        mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1 = giftingClickHandler;
                    } else {
                        mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1 = giftingClickHandler;
                    }
                    // GiftingClickHandler goes to menuButton, whose visibility comes from
                    // blockButtonVisibility.
                    mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1 = mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1.setValue(viewModel);
                    if (postsClickHandler == null) {
                        postsClickHandler = new PostsClickHandler();
                        mFragmentRlOuter_ClickAndroidViewViewOnClickListener = postsClickHandler;
                    } else {
                        mFragmentRlOuter_ClickAndroidViewViewOnClickListener = postsClickHandler;
                    }
                    // PostsClickHandler goes to rlOuter.
                    mFragmentRlOuter_ClickAndroidViewViewOnClickListener = mFragmentRlOuter_ClickAndroidViewViewOnClickListener.setValue(viewModel);
                    if (addBioClickHandler == null) {
                        addBioClickHandler = new AddBioClickHandler();
                        mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene = addBioClickHandler;
                    } else {
                        mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene = addBioClickHandler;
                    }
                    // AddBioClickHandler goes to primaryButton, whose visibility comes from
                    // bioLabelVisibility.
                    mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene = mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene.setValue(viewModel);
                    if (babblersClickHandler == null) {
                        babblersClickHandler = new BabblersClickHandler();
                        mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen = babblersClickHandler;
                    } else {
                        mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen = babblersClickHandler;
                    }
                    // BabblersClickHandler goes to contentLayout.
                    mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen = mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen.setValue(viewModel);
                    if (editProfileClickHandler == null) {
                        editProfileClickHandler = new EditProfileClickHandler();
                        mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen = editProfileClickHandler;
                    } else {
                        mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen = editProfileClickHandler;
                    }
                    // EditProfileClickHandler goes to sectionLayout.
                    mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen = mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen.setValue(viewModel);
                    if (searchClickHandler == null) {
                        searchClickHandler = new SearchClickHandler();
                        mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene = searchClickHandler;
                    } else {
                        mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene = searchClickHandler;
                    }
                    // SearchClickHandler goes to searchButton and calls onRewardClick.
                    mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene = mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene.setValue(viewModel);
                    if (moreMenuClickHandler == null) {
                        moreMenuClickHandler = new MoreMenuClickHandler();
                        mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener = moreMenuClickHandler;
                    } else {
                        mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener = moreMenuClickHandler;
                    }
                    // MoreMenuClickHandler goes to videoButton and calls onDrawerClick.
                    mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener = mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener.setValue(viewModel);
                    if (settingsClickHandler == null) {
                        settingsClickHandler = new SettingsClickHandler();
                        mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener = settingsClickHandler;
                    } else {
                        mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener = settingsClickHandler;
                    }
                    // SettingsClickHandler goes to settingsImage.
                    mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener = mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener.setValue(viewModel);
                    if (connectedClickHandler == null) {
                        connectedClickHandler = new ConnectedClickHandler();
                        mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener = connectedClickHandler;
                    } else {
                        mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener = connectedClickHandler;
                    }
                    // ConnectedClickHandler goes to errorLayout.
                    mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener = mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0xc000002L) != 0) {
                if (viewModel != null) {
                    bioEmptyVisibility = viewModel.bioEmptyVisibility;
                }
                updateRegistration(1, bioEmptyVisibility);
                if (bioEmptyVisibility != null) {
                    bioEmptyVisibilityValue = bioEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                if (viewModel != null) {
                    coinBalance = viewModel.coinBalance;
                }
                updateRegistration(2, coinBalance);
                if (coinBalance != null) {
                    coinBalanceText = coinBalance.get();
                }
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                if (viewModel != null) {
                    // Slot 3 is registered with coinsVisibility, and that value ends up as
                    // badgeLayout visibility.
                    babblersVisibility = viewModel.coinsVisibility;
                }
                updateRegistration(3, babblersVisibility);
                if (babblersVisibility != null) {
                    babblersVisibilityValue = babblersVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                if (viewModel != null) {
                    actionBackground = viewModel.actionBackground;
                }
                updateRegistration(4, actionBackground);
                if (actionBackground != null) {
                    actionBackgroundDrawable = actionBackground.get();
                }
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                if (viewModel != null) {
                    bioLabelVisibility = viewModel.bioLabelVisibility;
                }
                updateRegistration(5, bioLabelVisibility);
                if (bioLabelVisibility != null) {
                    bioLabelVisibilityValue = bioLabelVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc000040L) != 0) {
                if (viewModel != null) {
                    actionTextColor = viewModel.actionTextColor;
                }
                updateRegistration(6, actionTextColor);
                if (actionTextColor != null) {
                    actionTextColorValue = actionTextColor.get();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0) {
                if (viewModel != null) {
                    blockButtonVisibility = viewModel.blockButtonVisibility;
                }
                updateRegistration(7, blockButtonVisibility);
                if (blockButtonVisibility != null) {
                    blockButtonVisibilityValue = blockButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                if (viewModel != null) {
                    babblersCount = viewModel.babblersCount;
                }
                updateRegistration(8, babblersCount);
                if (babblersCount != null) {
                    babblersCountText = babblersCount.get();
                }
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                if (viewModel != null) {
                    userName = viewModel.userName;
                }
                updateRegistration(9, userName);
                if (userName != null) {
                    userNameText = userName.get();
                }
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                if (viewModel != null) {
                    bioVisibility = viewModel.bioVisibility;
                }
                updateRegistration(10, bioVisibility);
                if (bioVisibility != null) {
                    bioVisibilityValue = bioVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc000800L) != 0) {
                if (viewModel != null) {
                    completionText = viewModel.completionText;
                }
                updateRegistration(11, completionText);
                if (completionText != null) {
                    completionTextValue = completionText.get();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                if (viewModel != null) {
                    connectedCount = viewModel.connectedCount;
                }
                updateRegistration(12, connectedCount);
                if (connectedCount != null) {
                    connectedCountText = connectedCount.get();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                if (viewModel != null) {
                    // Slot 13 is registered with friendActionsVisibility; its one value is later
                    // applied to two views.
                    callButtonVisibility = viewModel.friendActionsVisibility;
                }
                updateRegistration(13, callButtonVisibility);
                if (callButtonVisibility != null) {
                    callButtonVisibilityValue = callButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                if (viewModel != null) {
                    // Slot 14 is registered with placeholderVisibility and applied to countText.
                    countVisibility = viewModel.placeholderVisibility;
                }
                updateRegistration(14, countVisibility);
                if (countVisibility != null) {
                    countVisibilityValue = countVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                if (viewModel != null) {
                    // Slot 15 is registered with verifiedVisibility and applied to badgeView.
                    badgeVisibility = viewModel.verifiedVisibility;
                }
                updateRegistration(15, badgeVisibility);
                if (badgeVisibility != null) {
                    badgeVisibilityValue = badgeVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc010000L) != 0) {
                if (viewModel != null) {
                    // Slot 16 is registered with connectVisibility and applied to infoLayout.
                    infoVisibility = viewModel.connectVisibility;
                }
                updateRegistration(16, infoVisibility);
                if (infoVisibility != null) {
                    infoVisibilityValue = infoVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                if (viewModel != null) {
                    fullName = viewModel.fullName;
                }
                updateRegistration(17, fullName);
                if (fullName != null) {
                    fullNameText = fullName.get();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                if (viewModel != null) {
                    postsIcon = viewModel.postsIcon;
                }
                updateRegistration(18, postsIcon);
                if (postsIcon != null) {
                    postsIconDrawable = postsIcon.get();
                }
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                if (viewModel != null) {
                    actionLabel = viewModel.actionLabel;
                }
                updateRegistration(19, actionLabel);
                if (actionLabel != null) {
                    actionLabelText = actionLabel.get();
                }
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                if (viewModel != null) {
                    savedIcon = viewModel.savedIcon;
                }
                updateRegistration(20, savedIcon);
                if (savedIcon != null) {
                    savedIconDrawable = savedIcon.get();
                }
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                if (viewModel != null) {
                    firstLetter = viewModel.firstLetter;
                }
                updateRegistration(21, firstLetter);
                if (firstLetter != null) {
                    firstLetterText = firstLetter.get();
                }
            }
            if ((dirtyFlags & 0xc400000L) != 0) {
                if (viewModel != null) {
                    settingsIcon = viewModel.settingsIcon;
                }
                updateRegistration(22, settingsIcon);
                if (settingsIcon != null) {
                    settingsIconDrawable = settingsIcon.get();
                }
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                if (viewModel != null) {
                    bioText = viewModel.bioText;
                }
                updateRegistration(23, bioText);
                if (bioText != null) {
                    bioTextValue = bioText.get();
                }
            }
            // Slot 25 uses 0xe000000, which covers its own bit 25 plus bits 26 and 27.
            if ((dirtyFlags & 0xe000000L) != 0) {
                if (viewModel != null) {
                    requestVisibility = viewModel.requestVisibility;
                }
                // Slot 24 is skipped on purpose: the included card binding is handled through
                // headerBinding at the end of the pass.
                updateRegistration(25, requestVisibility);
                if (requestVisibility != null) {
                    requestVisibilityValue = requestVisibility.get();
                }
            }
        }

        // Uses the same mask as the handler block, so the listeners are set exactly when the
        // locals were just filled. With a null model all 13 locals are null and every listener is
        // removed.
        if ((dirtyFlags & 0xc000000L) != 0) {
            this.primaryButton.setOnClickListener((mFragmentOnAddBioClickAndroidViewViewAndroidViewViewOnClickListene));
            this.secondaryButton.setOnClickListener((mFragmentOnActionClickAndroidViewViewAndroidViewViewOnClickListene));
            this.searchButton.setOnClickListener((mFragmentOnSearchClickAndroidViewViewAndroidViewViewOnClickListene));
            this.menuButton.setOnClickListener((mFragmentOnGiftingClickAndroidViewViewAndroidViewViewOnClickListen1));
            this.settingsImage.setOnClickListener((mFragmentPopAddOptionsAndroidViewViewAndroidViewViewOnClickListener));
            this.videoButton.setOnClickListener((mFragmentOnMoreMenuAndroidViewViewAndroidViewViewOnClickListener));
            this.attachButton.setOnClickListener((mFragmentPopEditMenuAndroidViewViewAndroidViewViewOnClickListener));
            this.contentLayout.setOnClickListener((mFragmentOnBabblersClickAndroidViewViewAndroidViewViewOnClickListen));
            this.errorLayout.setOnClickListener((mFragmentErrorLayoutAndroidViewViewAndroidViewViewOnClickListener));
            this.rlOuter.setOnClickListener((mFragmentRlOuter_ClickAndroidViewViewOnClickListener));
            this.rlAddBioRow.setOnClickListener((mFragmentRlAddBioRowAndroidViewViewOnClickListener));
            this.logoView.setOnClickListener((mFragmentLogoViewAndroidViewViewOnClickListener));
            this.sectionLayout.setOnClickListener((mFragmentEditProfileClickAndroidViewViewAndroidViewViewOnClickListen));
        }
        // The write phase runs in a fixed order, but each view property depends on one bit only,
        // so the order has no effect on the result; the same view can take several properties in
        // one pass, as secondaryButton does.
        if ((dirtyFlags & 0xc000020L) != 0) {
            this.primaryButton.setVisibility(bioLabelVisibilityValue);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            // The binding adapter is used because it picks the right background call for the
            // platform level; a null drawable removes the background.
            ViewBindingAdapter.setBackground(this.secondaryButton, actionBackgroundDrawable);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids needless relayouts of the button.
            TextViewBindingAdapter.setText(this.secondaryButton, actionLabelText);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            this.secondaryButton.setTextColor(actionTextColorValue);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            this.menuButton.setVisibility(blockButtonVisibilityValue);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            // The friend actions: the three-dot menu and the Babble (Dm, Unblock) button, shown on
            // another user's profile only.
            this.settingsImage.setVisibility(callButtonVisibilityValue);
            // Hides or shows the whole action button, independently of the label, colour and
            // background set above.
            this.secondaryButton.setVisibility(callButtonVisibilityValue);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            // Bits 13 and 22 are separate, so the icon can be updated while the view is hidden.
            this.settingsImage.setImageDrawable(settingsIconDrawable);
        }
        if ((dirtyFlags & 0xe000000L) != 0) {
            this.attachButton.setVisibility(requestVisibilityValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            this.badgeView.setVisibility(badgeVisibilityValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            // btnAdd and btnStar are fields of this class, not of MainScreenBinding, so only this
            // binding updates them.
            this.btnAdd.setImageDrawable(postsIconDrawable);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            this.btnStar.setImageDrawable(savedIconDrawable);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            // tvTitle shows the coin balance; a null balance, or a null model, sets null text.
            TextViewBindingAdapter.setText(this.tvTitle, coinBalanceText);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            this.badgeLayout.setVisibility(babblersVisibilityValue);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            this.infoLayout.setVisibility(infoVisibilityValue);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, babblersCountText);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            // nameText shows bioText, and its visibility is handled by the separate bioVisibility
            // check that follows.
            TextViewBindingAdapter.setText(this.nameText, bioTextValue);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            this.nameText.setVisibility(bioVisibilityValue);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, translationBalanceText);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, connectedCountText);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, fullNameText);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            // countText takes its text from firstLetter and its visibility from
            // placeholderVisibility, so both bits must be considered when changing it.
            TextViewBindingAdapter.setText(this.countText, firstLetterText);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {
            this.countText.setVisibility(countVisibilityValue);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, completionTextValue);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, userNameText);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {
            this.dividerView.setVisibility(bioEmptyVisibilityValue);
        }
        // Runs any pending bindings on the included binding on every pass, whatever bits were set.
        // This is how a card change, which is skipped above, still reaches its views.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the same lock-guarded field that executeBindings clears, so a change that has
        // been marked but not yet bound still counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, matching how
        // executeBindings always processes it.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: earlier single bits are dropped, but bit 27 is in every
            // mask, so the next pass still refreshes all bound views and reattaches the listeners.
            dirtyFlags = 0x8000000L;
        }
        // The included binding is invalidated too, since its state is not tracked by this
        // binding's own flags.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Attached to attachButton and forwards clicks to onUnfollowClick. attachButton's visibility
     * follows requestVisibility.
     */
    public static class UnfollowClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        /**
         * Returns null for a null model so a caller can assign the result straight to a listener
         * and clear it. In executeBindings it is only called with a non-null model.
         */
        public UnfollowClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the latest setValue, so after setViewModel and a rebind,
            // clicks go to the new model.
            this.viewModel.onUnfollowClick(arg0);
        }
    }
    /**
     * Attached to rlAddBioRow; each click calls onSavedClick on the held model.
     */
    public static class SavedClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        /**
         * Same contract as the other setValue methods: it stores the model and returns this, or
         * null when the model is null.
         */
        public SavedClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSavedClick(arg0);
        }
    }
    /**
     * Attached to logoView; each click calls onAvatarClick.
     */
    public static class AvatarClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public AvatarClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onAvatarClick(arg0);
        }
    }
    /**
     * Attached to secondaryButton; each click calls onActionClick.
     */
    public static class ActionClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public ActionClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }

    /**
     * Attached to menuButton; each click calls onGiftingClick.
     */
    public static class GiftingClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public GiftingClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onGiftingClick(arg0);
        }
    }

    /**
     * Attached to rlOuter; each click calls onPostsClick.
     */
    public static class PostsClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public PostsClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onPostsClick(arg0);
        }
    }

    /**
     * Attached to primaryButton; each click calls onAddBioClick.
     */
    public static class AddBioClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public AddBioClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onAddBioClick(arg0);
        }
    }

    /**
     * Attached to contentLayout; each click calls onBabblersClick.
     */
    public static class BabblersClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public BabblersClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onBabblersClick(arg0);
        }
    }

    /**
     * Attached to sectionLayout; each click calls onEditProfileClick.
     */
    public static class EditProfileClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public EditProfileClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onEditProfileClick(arg0);
        }
    }

    /**
     * Attached to searchButton, but each click calls onRewardClick on the model.
     */
    public static class SearchClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public SearchClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onRewardClick(arg0);
        }
    }

    /**
     * Attached to videoButton; each click calls onDrawerClick on the model.
     */
    public static class MoreMenuClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public MoreMenuClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onDrawerClick(arg0);
        }
    }

    /**
     * Attached to settingsImage; each click calls onSettingsClick.
     */
    public static class SettingsClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public SettingsClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSettingsClick(arg0);
        }
    }

    /**
     * Attached to errorLayout; each click calls onConnectedClick.
     */
    public static class ConnectedClickHandler implements android.view.View.OnClickListener {
        private ProfileViewModel viewModel;

        public ConnectedClickHandler setValue(ProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onConnectedClick(arg0);
        }
    }



}
