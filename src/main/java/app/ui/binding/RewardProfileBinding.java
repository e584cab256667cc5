/*
 * Binds a profile-completion screen to a ProfileCompletion model. Five observable fields drive an
 * animation's visibility, three icons and a title text, and six click targets forward to the
 * model's handlers. Observable changes and setModel set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose bits are set. Each observable has a registration slot from 0 to 4, and onFieldChange
 * maps a slot back to its dirty bit. The model field and several views come from
 * ProgressLottieBinding.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

import app.viewmodel.ProfileCompletion;

public class RewardProfileBinding extends ProgressLottieBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Each click listener is created once, on the first pass that has a model, and is then reused;
     * later passes only point it at the current model.
     */
    private SecurityClickListener securityClickListener;
    private PhoneClickListener phoneClickListener;
    private UpdateProfileClickListener updateProfileClickListener;

    private EmailClickListener emailClickListener;

    private EditProfileClickListener editProfileClickListener;

    private TagsClickListener tagsClickListener;
    // Bits 0x01-0x10 mark changed observables, 0x20 a new model, 0x40 a full rebind.
    private long dirtyFlags = -1L;
    private final ImageButton backButton;
    private final RelativeLayout layoutRewardOne;
    private final RelativeLayout layoutRewardTwo;
    private final RelativeLayout layoutRewardThree;
    private final ImageView imageRewardOne;
    private final RelativeLayout layoutRewardFour;
    private final ImageView imageRewardTwo;
    private final RelativeLayout layoutRewardFive;
    private final ImageView imageRewardThree;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 12 through 16 of the array that mapBindings fills. Slots 0 to 11
        // are found through the binding tags on the layout's views, which is why the constructor
        // clears those tags afterwards.
        sViewsWithIds.put(R.id.rlToolbar, 12);
        sViewsWithIds.put(R.id.tvRewardText, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.ivProfile, 15);
        sViewsWithIds.put(R.id.tvSecurityQuestion, 16);
    }

    public RewardProfileBinding(DataBindingComponent bindingComponent, View view) {
        // Sizes the view array at 17, one entry for each index 0 to 16 used by the private
        // constructor, and hands the filled array to it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private RewardProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observable slots, matching the five cases in onFieldChange. The order of the
        // views here must match the parameter order of ProgressLottieBinding's constructor.
        super(bindingComponent, root, 5
                , (ImageView) bindings[15]
                , (LottieAnimationView) bindings[2]
                , (ProgressBar) bindings[14]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
        );
        // Clearing each tag removes the binding marker used to find that view, so the view carries
        // no leftover tag.
        this.animationView.setTag(null);
        this.backButton = (ImageButton) bindings[1];
        this.backButton.setTag(null);
        this.layoutRewardOne = (RelativeLayout) bindings[10];
        this.layoutRewardOne.setTag(null);
        this.layoutRewardTwo = (RelativeLayout) bindings[11];
        this.layoutRewardTwo.setTag(null);
        this.layoutRewardThree = (RelativeLayout) bindings[4];
        this.layoutRewardThree.setTag(null);
        this.imageRewardOne = (ImageView) bindings[5];
        this.imageRewardOne.setTag(null);
        this.layoutRewardFour = (RelativeLayout) bindings[6];
        this.layoutRewardFour.setTag(null);
        this.imageRewardTwo = (ImageView) bindings[7];
        this.imageRewardTwo.setTag(null);
        this.layoutRewardFive = (RelativeLayout) bindings[8];
        this.layoutRewardFive.setTag(null);
        this.imageRewardThree = (ImageView) bindings[9];
        this.imageRewardThree.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 rather than OR-ing it in. Every mask in executeBindings includes that
            // bit, so the next pass reads the model and all five observables and sets every view.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts no variable id, so the model can only be supplied through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration in executeBindings: 0 emailIcon,
        // 1 loadingVisibility, 2 phoneIcon, 3 bioIcon, 4 progressText. Go by the slot and the bit
        // each handler sets; for example, onChangeAvatar handles slot 0, the email icon.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeCounter((ObservableInt) object, fieldId);
            case 2 :
                return onChangeBadge((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which an observable reports when its whole value changes, marks slot 1 dirty
     * with bit 0x02. Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeCounter(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the email icon, sets bit 0x01, which the 0x61 masks in executeBindings test.
     */
    private boolean onChangeAvatar(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the phone icon, sets bit 0x04, which the 0x64 masks test.
     */
    private boolean onChangeBadge(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the bio icon, sets bit 0x08, which the 0x68 masks test.
     */
    private boolean onChangeIcon(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the progress text, sets bit 0x10, which the 0x70 masks test.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ProfileCompletion dataModel) {
        // The model is stored before its bit is set, so the pass that requestRebind schedules sees
        // the new model. Bit 0x20 re-reads all five observables and reattaches all six listeners.
        this.model = dataModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // Notifies property-change listeners that property id 2 changed, before the views are
        // rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them in one locked step. A change that
            // arrives during this pass sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable emailIconGet = null;
        int loadingVisibilityGet = 0;
        Drawable phoneIconGet = null;
        Drawable bioIconGet = null;
        String progressTextGet = null;
        // Reads the model once, so the whole pass uses one instance even if setModel runs at the
        // same time.
        ProfileCompletion model = this.model;
        RewardProfileBinding.SecurityClickListener modelOnSecurityClickAndroi = null;
        RewardProfileBinding.PhoneClickListener modelOnPhoneClickAndroidVie = null;
        RewardProfileBinding.UpdateProfileClickListener modelOnUpdateProfileClickAn = null;
        RewardProfileBinding.TagsClickListener modelOnTagsClickAndroidView = null;
        RewardProfileBinding.EmailClickListener modelOnEmailClickAndroidVie = null;
        RewardProfileBinding.EditProfileClickListener modelOnEditProfileClickAndr = null;

        // 0x7f covers every dirty bit. With none set, the reads are skipped, and so are the view
        // updates below, because each of them tests a subset of these bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x60 means a new model or a full rebind. If the model is null, every listener local
            // stays null, and the setOnClickListener calls below then clear the click handlers.
            if ((dirtyFlags & 0x60L) != 0) {

                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        // Creates the listener only the first time and keeps it in the field, so
                        // later passes reuse one object per click target.
                        if ((modelOnSecurityClickAndroi = this.securityClickListener) == null) {
                            modelOnSecurityClickAndroi = new RewardProfileBinding.SecurityClickListener();
                            this.securityClickListener = modelOnSecurityClickAndroi;
                        }
                        // bind stores the model and returns the listener itself; its null result
                        // for a null model cannot occur here because of the check above.
                        modelOnSecurityClickAndroi = modelOnSecurityClickAndroi.bind(model);
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        if ((modelOnPhoneClickAndroidVie = this.phoneClickListener) == null) {
                            modelOnPhoneClickAndroidVie = new RewardProfileBinding.PhoneClickListener();
                            this.phoneClickListener = modelOnPhoneClickAndroidVie;
                        }
                        modelOnPhoneClickAndroidVie = modelOnPhoneClickAndroidVie.bind(model);
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        if ((modelOnUpdateProfileClickAn = this.updateProfileClickListener) == null) {
                            modelOnUpdateProfileClickAn = new RewardProfileBinding.UpdateProfileClickListener();
                            this.updateProfileClickListener = modelOnUpdateProfileClickAn;
                        }
                        modelOnUpdateProfileClickAn = modelOnUpdateProfileClickAn.bind(model);
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        if ((modelOnTagsClickAndroidView = this.tagsClickListener) == null) {
                            modelOnTagsClickAndroidView = new RewardProfileBinding.TagsClickListener();
                            this.tagsClickListener = modelOnTagsClickAndroidView;
                        }
                        modelOnTagsClickAndroidView = modelOnTagsClickAndroidView.bind(model);
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        if ((modelOnEmailClickAndroidVie = this.emailClickListener) == null) {
                            modelOnEmailClickAndroidVie = new RewardProfileBinding.EmailClickListener();
                            this.emailClickListener = modelOnEmailClickAndroidVie;
                        }
                        modelOnEmailClickAndroidVie = modelOnEmailClickAndroidVie.bind(model);
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (model != null) {
                        if ((modelOnEditProfileClickAndr = this.editProfileClickListener) == null) {
                            modelOnEditProfileClickAndr = new RewardProfileBinding.EditProfileClickListener();
                            this.editProfileClickListener = modelOnEditProfileClickAndr;
                        }
                        modelOnEditProfileClickAndr = modelOnEditProfileClickAndr.bind(model);
                    }
                }

            }

            // Mask 0x61 means the email icon slot changed (0x01) or the model changed.
            // updateRegistration moves slot 0's listener to the current model's observable, or
            // drops it when there is none, so later changes arrive through onFieldChange.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Drawable> emailIconObservable = (model != null) ? model.emailIcon : null;
                updateRegistration(0, emailIconObservable);
                emailIconGet = (emailIconObservable != null) ? emailIconObservable.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt loadingVisibilityObservable = (model != null) ? model.loadingVisibility : null;
                updateRegistration(1, loadingVisibilityObservable);
                // A null model or observable gives 0, which is View.VISIBLE, so the animation is
                // shown when no model is set.
                loadingVisibilityGet = (loadingVisibilityObservable != null) ? loadingVisibilityObservable.get() : 0;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Drawable> phoneIconObservable = (model != null) ? model.phoneIcon : null;
                updateRegistration(2, phoneIconObservable);
                phoneIconGet = (phoneIconObservable != null) ? phoneIconObservable.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Drawable> bioIconObservable = (model != null) ? model.bioIcon : null;
                updateRegistration(3, bioIconObservable);
                bioIconGet = (bioIconObservable != null) ? bioIconObservable.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> progressTextObservable = (model != null) ? model.progressText : null;
                updateRegistration(4, progressTextObservable);
                progressTextGet = (progressTextObservable != null) ? progressTextObservable.get() : null;
            }
        }

        // Example: if only the loading observable changes, dirtyFlags is 0x02. Then 0x02 & 0x62 is
        // non-zero and the animation's visibility is set. Its tests against 0x60, 0x68, 0x61, 0x64
        // and 0x70 are all zero, so those views keep their state.
        if ((dirtyFlags & 0x62L) != 0) {
            this.animationView.setVisibility(loadingVisibilityGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Each target gets the listener for one model handler. The back button calls
            // onUpdateProfileClick, and reward layouts one to five call onTagsClick,
            // onSecurityClick, onEditProfileClick, onEmailClick and onPhoneClick, in that order.
            this.backButton.setOnClickListener(modelOnUpdateProfileClickAn);
            this.layoutRewardOne.setOnClickListener(modelOnTagsClickAndroidView);
            this.layoutRewardTwo.setOnClickListener(modelOnSecurityClickAndroi);
            this.layoutRewardThree.setOnClickListener(modelOnEditProfileClickAndr);
            this.layoutRewardFour.setOnClickListener(modelOnEmailClickAndroidVie);
            this.layoutRewardFive.setOnClickListener(modelOnPhoneClickAndroidVie);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.imageRewardOne.setImageDrawable(bioIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.imageRewardTwo.setImageDrawable(emailIconGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.imageRewardThree.setImageDrawable(phoneIconGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Uses TextViewBindingAdapter.setText rather than a direct setText; the adapter skips
            // the call when the shown text already equals the new value.
            TextViewBindingAdapter.setText(this.titleText, progressTextGet);
        }
    }

    /**
     * Forwards clicks to the model's onSecurityClick. bind returns this listener only for a
     * non-null model, and a pass without a model attaches null instead, so an attached listener
     * holds the last non-null model it was bound to.
     */
    public static class SecurityClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.SecurityClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onSecurityClick(view);
        }
    }

    /**
     * Forwards clicks to onPhoneClick, with the same bind rule: non-null model gives this
     * listener, null gives null.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.PhoneClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onPhoneClick(view);
        }
    }

    /**
     * Forwards clicks to onUpdateProfileClick; it is the back button's handler.
     */
    public static class UpdateProfileClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.UpdateProfileClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onUpdateProfileClick(view);
        }
    }

    /**
     * Forwards clicks to onEmailClick; bind returns null for a null model.
     */
    public static class EmailClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.EmailClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onEmailClick(view);
        }
    }

    /**
     * Forwards clicks to onEditProfileClick; bind returns null for a null model.
     */
    public static class EditProfileClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.EditProfileClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onEditProfileClick(view);
        }
    }

    /**
     * Forwards clicks to onTagsClick; bind returns null for a null model.
     */
    public static class TagsClickListener implements View.OnClickListener {
        private ProfileCompletion profile;

        public RewardProfileBinding.TagsClickListener bind(ProfileCompletion profile) {
            this.profile = profile;
            return (profile == null) ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.profile.onTagsClick(view);
        }
    }
}
