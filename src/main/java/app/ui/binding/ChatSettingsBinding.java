/*
 * Binds the privacy settings screen to a PrivacySettings2 view model: row visibility, three tick
 * drawables and six click handlers all come from the model. Nine observable fields on the model
 * are registered as local fields 0 to 8. A change to one of them sets its own bit in dirtyFlags,
 * setting the model sets 0x200, and invalidateAll sets 0x400. executeBindings takes and clears the
 * flags, re-reads only the observables whose own bit or a shared bit is set, then writes those
 * values into the matching views. Click forwarders are cached per binding and rebound to the
 * current model on each full refresh.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.PrivacySettings2;
import com.weldatro.BR;

public class ChatSettingsBinding extends SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by a binding tag, with the array slots they land in; slots 0
     * to 12 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlToolbar, 13);
        sViewsWithIds.put(R.id.switchBtnAllStatus, 14);
        sViewsWithIds.put(R.id.ivChat, 15);
        sViewsWithIds.put(R.id.sbMessageNotification, 16);
        sViewsWithIds.put(R.id.sbGroupNotification, 17);
        sViewsWithIds.put(R.id.tvLiveTvVideo, 18);
        sViewsWithIds.put(R.id.ivLiveTvVideo, 19);
        sViewsWithIds.put(R.id.tvFromPeopleBaBBle, 20);
    }

    // views
    private final RelativeLayout rootLayout;
    private final ImageButton btnMenu;
    private final ImageView ivStatus;
    private final RelativeLayout layoutAction;
    private final ImageView ivAction;
    private final View viewDivider;
    private final RelativeLayout layoutCall;
    private final ImageView ivCall;
    private final RelativeLayout layoutMore;
    // cached click listeners, rebound to the current view model
    private SelectEveryoneClickForwarder selectEveryoneForwarder;
    private BackClickForwarder backClickForwarder;
    private SelectOffClickForwarder selectOffForwarder;
    private SelectPeopleClickForwarder selectPeopleForwarder;
    private FirstSectionClickForwarder firstSectionForwarder;
    private SecondSectionClickForwarder secondSectionForwarder;
    /**
     * Bits 0x1 to 0x100 mark local fields 0 to 8, 0x200 marks a new view model and 0x400 a full
     * invalidation; the value -1 holds only until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ChatSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 21 slots: the highest slot index used, 20, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ChatSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observables this binding registers through updateRegistration, with
        // ids 0 to 8.
        super(bindingComponent, root, 9
                , (ImageView) bindings[15]
                , (ImageView) bindings[19]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[13]
                , (SwitchCompat) bindings[17]
                , (SwitchCompat) bindings[16]
                , (SwitchCompat) bindings[14]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
        );
        // Clears the tags mapBindings used to find these views, leaving each view's tag free for
        // other code.
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnMenu = (ImageButton) bindings[1];
        this.btnMenu.setTag(null);
        this.ivStatus = (ImageView) bindings[10];
        this.ivStatus.setTag(null);
        this.layoutAction = (RelativeLayout) bindings[11];
        this.layoutAction.setTag(null);
        this.ivAction = (ImageView) bindings[12];
        this.ivAction.setTag(null);
        this.viewDivider = (View) bindings[5];
        this.viewDivider.setTag(null);
        this.layoutCall = (RelativeLayout) bindings[7];
        this.layoutCall.setTag(null);
        this.ivCall = (ImageView) bindings[8];
        this.ivCall.setTag(null);
        this.layoutMore = (RelativeLayout) bindings[9];
        this.layoutMore.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so the views get model values, or the defaults while no
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x400 bit is enough, because every mask tested in executeBindings includes it.
            dirtyFlags = 0x400L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false, meaning the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PrivacySettings2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to a dirty bit of 1 shifted left by the id, so field 3 sets
        // 0x8. The ids follow updateRegistration in executeBindings: 0 friendsVisibility, 1
        // peopleCheckVisibility, 2 offTick, 3 everyoneTick, 4 sectionOneVisibility, 5
        // offCheckVisibility, 6 sectionTwoVisibility, 7 everyoneCheckVisibility, 8 peopleTick.
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableInt) object, fieldId);
            case 1:
                return onHeaderChanged((ObservableInt) object, fieldId);
            case 2:
                return onAvatarChanged((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onBadgeIconChanged((ObservableField<Drawable>) object, fieldId);
            case 4:
                return onCountChanged((ObservableInt) object, fieldId);
            case 5:
                return onCounterChanged((ObservableInt) object, fieldId);
            case 6:
                return onLabelChanged((ObservableInt) object, fieldId);
            case 7:
                return onBadgeCountChanged((ObservableInt) object, fieldId);
            case 8:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
        }
        // An unknown local field id marks nothing dirty and reports no change.
        return false;
    }

    private boolean onStateChanged(ObservableInt observableInt, int fieldId) {
        // fieldId 0 is the whole-object change an ObservableInt or ObservableField reports when
        // its value is set. It marks local field 0 (friendsVisibility) dirty and returns true so
        // the runtime schedules a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(ObservableInt observableInt, int fieldId) {
        // Local field 1, peopleCheckVisibility, which drives ivStatus visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAvatarChanged(ObservableField<Drawable> observableInt, int fieldId) {
        // Local field 2, offTick, the image of ivCall.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onBadgeIconChanged(ObservableField<Drawable> observableInt, int fieldId) {
        // Local field 3, everyoneTick, the image of ivAction.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observableInt, int fieldId) {
        // Local field 4, sectionOneVisibility, which drives firstRow.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onCounterChanged(ObservableInt observableInt, int fieldId) {
        // Local field 5, offCheckVisibility, which drives ivCall visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableInt observableInt, int fieldId) {
        // Local field 6, sectionTwoVisibility, which drives secondRow.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onBadgeCountChanged(ObservableInt observableInt, int fieldId) {
        // Local field 7, everyoneCheckVisibility, which drives ivAction visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(ObservableField<Drawable> observableInt, int fieldId) {
        // Local field 8, peopleTick, the image of ivStatus.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PrivacySettings2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings contains 0x200, so the next rebind re-reads all nine
            // observables from the new model, moves each registration to them and rebinds all six
            // forwarders.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        // Only schedules executeBindings, so several setter calls in a row end in one rebind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivacySettings2 viewModel = this.viewModel;
        // Locals default to null or 0. When the model is null, these defaults reach the views
        // whose blocks run: visibility 0 (View.VISIBLE) is applied, images are cleared and click
        // listeners are removed.
        ObservableInt viewModelFriendsVisibility = null;
        ObservableInt viewModelPeopleCheckVisibility = null;
        ObservableField<Drawable> viewModelOffTick = null;
        ObservableField<Drawable> viewModelEveryoneTick = null;
        ObservableInt viewModelSectionOneVisibility = null;
        ObservableInt viewModelOffCheckVisibility = null;
        ObservableInt viewModelSectionTwoVisibility = null;
        ObservableInt viewModelEveryoneCheckVisibility = null;
        ObservableField<Drawable> viewModelPeopleTick = null;
        int viewModelFriendsVisibilityGet = 0;
        int viewModelPeopleCheckVisibilityGet = 0;
        Drawable viewModelOffTickGet = null;
        Drawable viewModelEveryoneTickGet = null;
        int viewModelSectionOneVisibilityGet = 0;
        int viewModelOffCheckVisibilityGet = 0;
        int viewModelSectionTwoVisibilityGet = 0;
        int viewModelEveryoneCheckVisibilityGet = 0;
        Drawable viewModelPeopleTickGet = null;
        SelectEveryoneClickForwarder viewModelOnSelectEveryone = null;
        BackClickForwarder viewModelOnBackClick = null;
        SelectOffClickForwarder viewModelOnSelectOff = null;
        SelectPeopleClickForwarder viewModelOnSelectPeople = null;
        FirstSectionClickForwarder viewModelOnToggleFirstSection = null;
        SecondSectionClickForwarder viewModelOnToggleSecondSection = null;
        // 0x7ff covers all eleven bits; nothing is read when no bit is set.
        if ((0x7ffL & dirtyFlags) != 0) {

            // Example: only peopleCheckVisibility changed, so dirtyFlags is 0x2. Then 0x2 & 0x601
            // is 0 and this block is skipped, while the 0x602 block below re-reads just that
            // field.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.friendsVisibility
                    viewModelFriendsVisibility = viewModel.friendsVisibility;
                }
                // updateRegistration moves the listener for local field 0 onto the current
                // observable and drops the one on a previous model's field; passing null removes
                // it, so a null model ends change callbacks for this field.
                updateRegistration(0, viewModelFriendsVisibility);


                if (viewModelFriendsVisibility != null) {
                    // read viewModel.friendsVisibility.get()
                    viewModelFriendsVisibilityGet = viewModelFriendsVisibility.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.peopleCheckVisibility
                    viewModelPeopleCheckVisibility = viewModel.peopleCheckVisibility;
                }
                updateRegistration(1, viewModelPeopleCheckVisibility);


                if (viewModelPeopleCheckVisibility != null) {
                    // read viewModel.peopleCheckVisibility.get()
                    viewModelPeopleCheckVisibilityGet = viewModelPeopleCheckVisibility.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.offTick
                    viewModelOffTick = viewModel.offTick;
                }
                updateRegistration(2, viewModelOffTick);


                if (viewModelOffTick != null) {
                    // read viewModel.offTick.get()
                    viewModelOffTickGet = viewModelOffTick.get();
                }
            }
            // Forwarders depend only on the model, so this mask has no observable bit, only the
            // model and full-invalidation bits.
            if ((dirtyFlags & 0x600L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onSelectEveryone
                    viewModelOnSelectEveryone = ((selectEveryoneForwarder == null) ? (selectEveryoneForwarder = new SelectEveryoneClickForwarder()) : (selectEveryoneForwarder)).bind(viewModel);
                    // read viewModel::onBackClick
                    viewModelOnBackClick = ((backClickForwarder == null) ? (backClickForwarder = new BackClickForwarder()) : (backClickForwarder)).bind(viewModel);
                    // read viewModel::onSelectOff
                    viewModelOnSelectOff = ((selectOffForwarder == null) ? (selectOffForwarder = new SelectOffClickForwarder()) : (selectOffForwarder)).bind(viewModel);
                    // read viewModel::onSelectPeople
                    viewModelOnSelectPeople = ((selectPeopleForwarder == null) ? (selectPeopleForwarder = new SelectPeopleClickForwarder()) : (selectPeopleForwarder)).bind(viewModel);
                    // read viewModel::onToggleFirstSection
                    viewModelOnToggleFirstSection = ((firstSectionForwarder == null) ? (firstSectionForwarder = new FirstSectionClickForwarder()) : (firstSectionForwarder)).bind(viewModel);
                    // read viewModel::onToggleSecondSection
                    viewModelOnToggleSecondSection = ((secondSectionForwarder == null) ? (secondSectionForwarder = new SecondSectionClickForwarder()) : (secondSectionForwarder)).bind(viewModel);
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.everyoneTick
                    viewModelEveryoneTick = viewModel.everyoneTick;
                }
                updateRegistration(3, viewModelEveryoneTick);


                if (viewModelEveryoneTick != null) {
                    // read viewModel.everyoneTick.get()
                    viewModelEveryoneTickGet = viewModelEveryoneTick.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionOneVisibility
                    viewModelSectionOneVisibility = viewModel.sectionOneVisibility;
                }
                updateRegistration(4, viewModelSectionOneVisibility);


                if (viewModelSectionOneVisibility != null) {
                    // read viewModel.sectionOneVisibility.get()
                    viewModelSectionOneVisibilityGet = viewModelSectionOneVisibility.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.offCheckVisibility
                    viewModelOffCheckVisibility = viewModel.offCheckVisibility;
                }
                updateRegistration(5, viewModelOffCheckVisibility);


                if (viewModelOffCheckVisibility != null) {
                    // read viewModel.offCheckVisibility.get()
                    viewModelOffCheckVisibilityGet = viewModelOffCheckVisibility.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionTwoVisibility
                    viewModelSectionTwoVisibility = viewModel.sectionTwoVisibility;
                }
                updateRegistration(6, viewModelSectionTwoVisibility);


                if (viewModelSectionTwoVisibility != null) {
                    // read viewModel.sectionTwoVisibility.get()
                    viewModelSectionTwoVisibilityGet = viewModelSectionTwoVisibility.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.everyoneCheckVisibility
                    viewModelEveryoneCheckVisibility = viewModel.everyoneCheckVisibility;
                }
                updateRegistration(7, viewModelEveryoneCheckVisibility);


                if (viewModelEveryoneCheckVisibility != null) {
                    // read viewModel.everyoneCheckVisibility.get()
                    viewModelEveryoneCheckVisibilityGet = viewModelEveryoneCheckVisibility.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.peopleTick
                    viewModelPeopleTick = viewModel.peopleTick;
                }
                updateRegistration(8, viewModelPeopleTick);


                if (viewModelPeopleTick != null) {
                    // read viewModel.peopleTick.get()
                    viewModelPeopleTickGet = viewModelPeopleTick.get();
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when the
        // value it shows was re-read.
        if ((dirtyFlags & 0x610L) != 0) {
            this.firstRow.setVisibility(viewModelSectionOneVisibilityGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.secondRow.setVisibility(viewModelSectionTwoVisibilityGet);
        }
        // The back button, the three choice rows and the two section toggles; thirdRow toggles the
        // first section and fourthRow the second.
        if ((dirtyFlags & 0x600L) != 0) {
            this.btnMenu.setOnClickListener(viewModelOnBackClick);
            this.layoutAction.setOnClickListener(viewModelOnSelectEveryone);
            this.layoutCall.setOnClickListener(viewModelOnSelectOff);
            this.layoutMore.setOnClickListener(viewModelOnSelectPeople);
            this.thirdRow.setOnClickListener(viewModelOnToggleFirstSection);
            this.fourthRow.setOnClickListener(viewModelOnToggleSecondSection);
        }
        // ivStatus and ivCall, like ivAction below, take image and visibility from separate
        // observables with separate bits, so a change to one updates only that property.
        if ((dirtyFlags & 0x700L) != 0) {
            this.ivStatus.setImageDrawable(viewModelPeopleTickGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.ivStatus.setVisibility(viewModelPeopleCheckVisibilityGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // ivAction's image comes from everyoneTick while its visibility comes from
            // everyoneCheckVisibility.
            this.ivAction.setImageDrawable(viewModelEveryoneTickGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.ivAction.setVisibility(viewModelEveryoneCheckVisibilityGet);
        }
        // viewDivider's visibility follows friendsVisibility, local field 0.
        if ((dirtyFlags & 0x601L) != 0) {
            this.viewDivider.setVisibility(viewModelFriendsVisibilityGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.ivCall.setImageDrawable(viewModelOffTickGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.ivCall.setVisibility(viewModelOffCheckVisibilityGet);
        }
    }

    /**
     * Forwards a click on fourthRow to the bound model's onToggleSecondSection. bind stores the
     * model and returns null for a null model, so executeBindings then sets a null listener.
     */
    public static class SecondSectionClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public SecondSectionClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onToggleSecondSection(p0);
        }
    }

    /**
     * Same pattern for thirdRow, calling onToggleFirstSection.
     */
    public static class FirstSectionClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public FirstSectionClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onToggleFirstSection(p0);
        }
    }

    /**
     * Same pattern for layoutMore, calling onSelectPeople.
     */
    public static class SelectPeopleClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public SelectPeopleClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onSelectPeople(p0);
        }
    }

    /**
     * Same pattern for layoutCall, calling onSelectOff.
     */
    public static class SelectOffClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public SelectOffClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onSelectOff(p0);
        }
    }

    /**
     * Same pattern for btnMenu, calling onBackClick.
     */
    public static class BackClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public BackClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onBackClick(p0);
        }
    }

    /**
     * Same pattern for layoutAction, calling onSelectEveryone.
     */
    public static class SelectEveryoneClickForwarder implements View.OnClickListener {
        private PrivacySettings2 item;

        public SelectEveryoneClickForwarder bind(PrivacySettings2 listener) {
            this.item = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View p0) {
            item.onSelectEveryone(p0);
        }
    }
}
