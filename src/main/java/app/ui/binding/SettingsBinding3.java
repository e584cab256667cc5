/*
 * Binds a lock-settings screen to a WeldaTroLockViewModel through Android Data Binding. Eleven
 * observable slots are registered. Slots 0–9 are model fields: visibility booleans, an action
 * text, an action background drawable and an optionsVisibility int. Slot 10 is the model itself.
 * Each slot has its own bit in mDirtyFlags, from 1 to 1024, and bit 2048 marks invalidateAll.
 * Change callbacks and setViewModel set bits and request a rebind, while executeBindings consumes
 * the bits, rereads only the affected fields and pushes them to the matching views. Eight cached
 * click listeners route taps on rows and buttons to view-model methods.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.weldatro.R;

import app.viewmodel.WeldaTroLockViewModel;
import com.weldatro.BR;

/**
 * Data Binding class for a lock-settings layout. It tracks which WeldaTroLockViewModel observables changed
 * in the mDirtyFlags bit set and rebinds only the views that depend on them.
 */
public class SettingsBinding3 extends SettingsRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views with no binding expressions at indices 16–26 of the mapBindings array; indices
     * 0–15 are taken by views carrying binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlToolbar, 16);
        sViewsWithIds.put(R.id.rlWeldatroLock, 17);
        sViewsWithIds.put(R.id.ivLock, 18);
        sViewsWithIds.put(R.id.ivEdit, 19);
        sViewsWithIds.put(R.id.tvMessage, 20);
        sViewsWithIds.put(R.id.rlEnableDisable, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.view2, 23);
        sViewsWithIds.put(R.id.rlTouchId, 24);
        sViewsWithIds.put(R.id.tvTouchId, 25);
        sViewsWithIds.put(R.id.sbTouchId, 26);
    }

    private final ImageButton mImageButton;
    private final LinearLayout mLlHolder;
    private final RelativeLayout mRlFirst;
    private final RelativeLayout mRlLast;
    private final RelativeLayout mRlSecond;
    private final RelativeLayout mRlThird;
    private final Button mSaveButton;
    private ClickListenerC mClickListenerC;
    private ClickListenerD mClickListenerD;
    private ClickListenerE mClickListenerE;
    private ClickListenerF mClickListenerF;
    private ClickListenerG mClickListenerG;
    private ClickListenerH mClickListenerH;
    private ClickListenerI mClickListenerI;
    private ClickListenerJ mClickListenerJ;
    // Bit set of fields whose bindings are out of date.
    private long mDirtyFlags = -1L;

    public SettingsBinding3(DataBindingComponent bindingComponent, View view) {
        // 27 is the size of the view array that mapBindings fills, covering indices 0–26.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    private SettingsBinding3(DataBindingComponent bindingComponent, View view, Object[] os) {
        // 11 is the number of observable slots (0–10). Each cast index must match the view
        // actually at that position, or inflation fails with a ClassCastException.
        super(bindingComponent, view, 11, (ImageView) os[13], (ImageView) os[15], (ImageView) os[11], (ImageView) os[19],
                (ImageView) os[9], (ImageView) os[18], (LinearLayout) os[5], (RelativeLayout) os[17],
                (RelativeLayout) os[6], (RelativeLayout) os[2], (RelativeLayout) os[21], (RelativeLayout) os[16],
                (RelativeLayout) os[24], (RelativeLayout) os[0], (SwitchCompat) os[26], (TextView) os[20],
                (TextView) os[4], (TextView) os[25], (View) os[22], (View) os[23]);

        // Clears the binding tags that mapBindings matched on for the bound views.
        this.imageIcon.setTag(null);
        this.imageCover.setTag(null);
        this.imageBadge.setTag(null);
        this.imageArrow.setTag(null);
        this.layoutActions.setTag(null);
        this.mImageButton = (ImageButton) os[1];
        this.mImageButton.setTag(null);
        this.mRlFirst = (RelativeLayout) os[10];
        this.mRlFirst.setTag(null);
        this.mRlSecond = (RelativeLayout) os[12];
        this.mRlSecond.setTag(null);
        this.mRlThird = (RelativeLayout) os[14];
        this.mRlThird.setTag(null);
        this.mSaveButton = (Button) os[3];
        this.mSaveButton.setTag(null);
        this.mLlHolder = (LinearLayout) os[7];
        this.mLlHolder.setTag(null);
        this.mRlLast = (RelativeLayout) os[8];
        this.mRlLast.setTag(null);
        this.layoutDate.setTag(null);
        this.layoutTime.setTag(null);
        this.layoutFooter.setTag(null);
        this.textSubtitle.setTag(null);
        setRootTag(view);
        // Sets bit 2048, which every view mask contains, so the first pass fills all bound views.
        invalidateAll();
    }

    /**
     * Slot 0 is isDisableVisible. A change with id 0 sets bit 1, which drives layoutActions
     * visibility; any other id returns false and schedules nothing.
     */
    private boolean onChangeEditVisibility(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is optionsVisibility. A change with id 0 sets bit 256, which drives layoutTime
     * visibility.
     */
    private boolean onChangeProgress(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 4 is actionBackground. A change with id 0 sets bit 16, which drives the background of
     * mSaveButton.
     */
    private boolean onChangeIcon(ObservableField<Drawable> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 10 is the model itself. Bit 1024 is in every mask, so a whole-model change notice (id
     * 0) rereads all ten fields and rebinds the listeners. Notices for specific property ids are
     * ignored.
     */
    private boolean onChangeViewModel(WeldaTroLockViewModel lockViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 1 is option2Selected. A change with id 0 sets bit 2, which drives imageIcon visibility.
     */
    private boolean onChangeLockVisibility(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 7 is actionText. A change with id 0 sets bit 128, which drives the text of mSaveButton.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 5 is option3Selected. A change with id 0 sets bit 32, which drives imageCover
     * visibility.
     */
    private boolean onChangeTouchIdVisibility(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 2 is option1Selected. A change with id 0 sets bit 4, which drives imageBadge
     * visibility.
     */
    private boolean onChangeEnableVisibility(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is option0Selected. A change with id 0 sets bit 8, which drives imageArrow
     * visibility.
     */
    private boolean onChangeToolbarVisibility(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is showEnableOption. A change with id 0 sets bit 512, which drives textSubtitle
     * visibility.
     */
    private boolean onChangeTouchIdRowVisibility(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 6 is isLockEnabled. A change with id 0 sets bit 64, which drives mLlHolder visibility.
     */
    private boolean onChangeMessageVisibility(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public void setViewModel(WeldaTroLockViewModel lockViewModel) {
        // Moves slot 10 to the new model, so that the new model's change notices reach
        // onChangeViewModel.
        updateRegistration(10, lockViewModel);
        this.viewModel = lockViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        // Observers of property id 2 hear about the new model before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only known variable; other ids return false and leave the binding
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((WeldaTroLockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The case numbers are the slot ids given to updateRegistration in executeBindings and
        // setViewModel. Each cast assumes the slot holds the type registered there.
        switch (i) {
            case 0:
                return onChangeEditVisibility((ObservableBoolean) obj, i2);
            case 1:
                return onChangeLockVisibility((ObservableBoolean) obj, i2);
            case 2:
                return onChangeEnableVisibility((ObservableBoolean) obj, i2);
            case 3:
                return onChangeToolbarVisibility((ObservableBoolean) obj, i2);
            case 4:
                return onChangeIcon((ObservableField<Drawable>) obj, i2);
            case 5:
                return onChangeTouchIdVisibility((ObservableBoolean) obj, i2);
            case 6:
                return onChangeMessageVisibility((ObservableBoolean) obj, i2);
            case 7:
                return onChangeTitle((ObservableField<String>) obj, i2);
            case 8:
                return onChangeProgress((ObservableInt) obj, i2);
            case 9:
                return onChangeTouchIdRowVisibility((ObservableBoolean) obj, i2);
            case 10:
                return onChangeViewModel((WeldaTroLockViewModel) obj, i2);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        ClickListenerC clickListenerC;
        ClickListenerD clickListenerD;
        ClickListenerE clickListenerE;
        int i;
        ClickListenerF clickListenerF;
        ClickListenerG clickListenerG;
        String string;
        int i2;
        int i3;
        Drawable drawable;
        int i4;
        ClickListenerH clickListenerH;
        ClickListenerI clickListenerI;
        ClickListenerJ clickListenerJ;
        int i5;
        int i6;
        int i7;
        int i8;
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WeldaTroLockViewModel model = viewModel;
        // 4095 is bits 1 through 2048 together. When none is set, the defaults from the else
        // branch are never applied, because every setter guard below also fails.
        if ((4095 & j) != 0) {
            // Mask 3073 (2048|1024|1) recomputes on invalidateAll, a new or changed model, or an
            // isDisableVisible change.
            if ((j & 3073) != 0) {
                ObservableBoolean editVisible;
                if (model != null) {
                    editVisible = model.isDisableVisible;
                } else {
                    editVisible = null;
                }
                updateRegistration(0, editVisible);
                boolean b = editVisible != null ? editVisible.get() : false;
                if ((j & 3073) != 0) {
                    if (b) {
                        j |= 131072;
                    } else {
                        j |= 65536;
                    }
                }
                // true maps to 0 (View.VISIBLE); false or a missing field maps to 8 (View.GONE).
                i6 = b ? 0 : 8;
            } else {
                i6 = 0;
            }
            // The listeners depend only on the model, so only bits 1024 and 2048 (mask 3072)
            // rebuild them. Each listener is created once, cached and pointed at the current
            // model. With no model, all eight stay null and the views lose their click handlers.
            if ((j & 3072) == 0 || model == null) {
                clickListenerC = null;
                clickListenerD = null;
                clickListenerE = null;
                clickListenerF = null;
                clickListenerG = null;
                clickListenerH = null;
                clickListenerI = null;
                clickListenerJ = null;
            } else {
                if (this.mClickListenerC == null) {
                    clickListenerC = new ClickListenerC();
                    this.mClickListenerC = clickListenerC;
                } else {
                    clickListenerC = this.mClickListenerC;
                }
                clickListenerC =  clickListenerC.withViewModel(model);
                if (this.mClickListenerD == null) {
                    clickListenerD = new ClickListenerD();
                    this.mClickListenerD = clickListenerD;
                } else {
                    clickListenerD = this.mClickListenerD;
                }
                clickListenerD =  clickListenerD.withViewModel(model);
                if (this.mClickListenerE == null) {
                    clickListenerE = new ClickListenerE();
                    this.mClickListenerE = clickListenerE;
                } else {
                    clickListenerE = this.mClickListenerE;
                }
                clickListenerE =  clickListenerE.withViewModel(model);
                if (this.mClickListenerF == null) {
                    clickListenerF = new ClickListenerF();
                    this.mClickListenerF = clickListenerF;
                } else {
                    clickListenerF = this.mClickListenerF;
                }
                clickListenerF =  clickListenerF.withViewModel(model);
                if (this.mClickListenerG == null) {
                    clickListenerG = new ClickListenerG();
                    this.mClickListenerG = clickListenerG;
                } else {
                    clickListenerG = this.mClickListenerG;
                }
                clickListenerG =  clickListenerG.withViewModel(model);
                if (this.mClickListenerH == null) {
                    clickListenerH = new ClickListenerH();
                    this.mClickListenerH = clickListenerH;
                } else {
                    clickListenerH = this.mClickListenerH;
                }
                clickListenerH =  clickListenerH.withViewModel(model);
                if (this.mClickListenerI == null) {
                    clickListenerI = new ClickListenerI();
                    this.mClickListenerI = clickListenerI;
                } else {
                    clickListenerI = this.mClickListenerI;
                }
                clickListenerI =  clickListenerI.withViewModel(model);
                if (this.mClickListenerJ == null) {
                    clickListenerJ = new ClickListenerJ();
                    this.mClickListenerJ = clickListenerJ;
                } else {
                    clickListenerJ = this.mClickListenerJ;
                }
                clickListenerJ =  clickListenerJ.withViewModel(model);
            }
            // Mask 3074: option2Selected decides imageIcon's visibility.
            if ((j & 3074) != 0) {
                ObservableBoolean lockVisible;
                if (model != null) {
                    lockVisible = model.option2Selected;
                } else {
                    lockVisible = null;
                }
                updateRegistration(1, lockVisible);
                boolean b2 = lockVisible != null ? lockVisible.get() : false;
                if ((j & 3074) != 0) {
                    if (b2) {
                        j |= 8192;
                    } else {
                        j |= 4096;
                    }
                }
                i = b2 ? 0 : 8;
            } else {
                i = 0;
            }
            // Mask 3076: option1Selected decides imageBadge's visibility.
            if ((j & 3076) != 0) {
                ObservableBoolean enableVisible;
                if (model != null) {
                    enableVisible = model.option1Selected;
                } else {
                    enableVisible = null;
                }
                updateRegistration(2, enableVisible);
                boolean b3 = enableVisible != null ? enableVisible.get() : false;
                if ((j & 3076) != 0) {
                    if (b3) {
                        j |= 33554432;
                    } else {
                        j |= 16777216;
                    }
                }
                i4 = b3 ? 0 : 8;
            } else {
                i4 = 0;
            }
            // Mask 3080: option0Selected decides imageArrow's visibility.
            if ((j & 3080) != 0) {
                ObservableBoolean toolbarVisible;
                if (model != null) {
                    toolbarVisible = model.option0Selected;
                } else {
                    toolbarVisible = null;
                }
                updateRegistration(3, toolbarVisible);
                boolean b4 = toolbarVisible != null ? toolbarVisible.get() : false;
                if ((j & 3080) != 0) {
                    if (b4) {
                        j |= 524288;
                    } else {
                        j |= 262144;
                    }
                }
                i5 = b4 ? 0 : 8;
            } else {
                i5 = 0;
            }
            // Mask 3088: actionBackground supplies the save button's background; a missing field
            // gives a null drawable.
            if ((j & 3088) != 0) {
                ObservableField<Drawable> icon;
                if (model != null) {
                    icon = model.actionBackground;
                } else {
                    icon = null;
                }
                updateRegistration(4, icon);
                if (icon != null) {
                    drawable =  icon.get();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
            // Mask 3104: option3Selected decides imageCover's visibility.
            if ((j & 3104) != 0) {
                ObservableBoolean touchIdVisible;
                if (model != null) {
                    touchIdVisible = model.option3Selected;
                } else {
                    touchIdVisible = null;
                }
                updateRegistration(5, touchIdVisible);
                boolean b5 = touchIdVisible != null ? touchIdVisible.get() : false;
                if ((j & 3104) != 0) {
                    if (b5) {
                        j |= 2097152;
                    } else {
                        j |= 1048576;
                    }
                }
                i2 = b5 ? 0 : 8;
            } else {
                i2 = 0;
            }
            // Mask 3136: isLockEnabled decides mLlHolder's visibility.
            if ((j & 3136) != 0) {
                ObservableBoolean messageVisible;
                if (model != null) {
                    messageVisible = model.isLockEnabled;
                } else {
                    messageVisible = null;
                }
                updateRegistration(6, messageVisible);
                boolean b6 = messageVisible != null ? messageVisible.get() : false;
                if ((j & 3136) != 0) {
                    if (b6) {
                        j |= 8388608;
                    } else {
                        j |= 4194304;
                    }
                }
                i3 = b6 ? 0 : 8;
            } else {
                i3 = 0;
            }
            // Mask 3200: actionText supplies the save button's label, null when the field is
            // missing.
            if ((j & 3200) != 0) {
                ObservableField<String> title;
                if (model != null) {
                    title = model.actionText;
                } else {
                    title = null;
                }
                updateRegistration(7, title);
                if (title != null) {
                    string =  title.get();
                } else {
                    string = null;
                }
            } else {
                string = null;
            }
            // Mask 3328: the optionsVisibility value goes to setVisibility unchanged, so it must
            // already be a View visibility constant; it is 0 (VISIBLE) when missing.
            if ((j & 3328) != 0) {
                ObservableInt observableInt;
                if (model != null) {
                    observableInt = model.optionsVisibility;
                } else {
                    observableInt = null;
                }
                updateRegistration(8, observableInt);
                i7 = observableInt != null ?  observableInt.get() : 0;
            } else {
                i7 = 0;
            }
            // Mask 3584: showEnableOption decides textSubtitle's visibility.
            if ((j & 3584) != 0) {
                ObservableBoolean touchIdRowVisible;
                if (model != null) {
                    touchIdRowVisible = model.showEnableOption;
                } else {
                    touchIdRowVisible = null;
                }
                updateRegistration(9, touchIdRowVisible);
                boolean b7 = touchIdRowVisible != null ? touchIdRowVisible.get() : false;
                if ((j & 3584) != 0) {
                    if (b7) {
                        j |= 32768;
                    } else {
                        j |= 16384;
                    }
                }
                i8 = b7 ? 0 : 8;
            } else {
                i8 = 0;
            }
        } else {
            string = null;
            drawable = null;
            clickListenerH = null;
            clickListenerI = null;
            clickListenerJ = null;
            clickListenerF = null;
            clickListenerG = null;
            clickListenerD = null;
            clickListenerE = null;
            clickListenerC = null;
            i3 = 0;
            i7 = 0;
            i4 = 0;
            i5 = 0;
            i2 = 0;
            i = 0;
            i6 = 0;
            i8 = 0;
        }
        // Each update reuses the mask of the branch that computed its value. Example:
        // option1Selected turns false, so onFieldChange(2) sets bit 4 and j = 4. Only mask 3076
        // matches, b3 is false, i4 = 8, and only imageBadge becomes GONE.
        if ((j & 3074) != 0) {
            this.imageIcon.setVisibility(i);
        }
        if ((j & 3104) != 0) {
            this.imageCover.setVisibility(i2);
        }
        if ((j & 3076) != 0) {
            this.imageBadge.setVisibility(i4);
        }
        if ((j & 3080) != 0) {
            this.imageArrow.setVisibility(i5);
        }
        if ((j & 3073) != 0) {
            this.layoutActions.setVisibility(i6);
        }
        // Each frequency row (the one holding that option's tick) selects its option, the button
        // showing Enable/Disable toggles the lock and the back button closes the screen.
        if ((j & 3072) != 0) {
            this.mImageButton.setOnClickListener(clickListenerF);
            this.mRlFirst.setOnClickListener(clickListenerE);
            this.mRlSecond.setOnClickListener(clickListenerC);
            this.mRlThird.setOnClickListener(clickListenerD);
            this.mSaveButton.setOnClickListener(clickListenerI);
            this.mRlLast.setOnClickListener(clickListenerJ);
            this.layoutDate.setOnClickListener(clickListenerH);
            this.layoutTime.setOnClickListener(clickListenerG);
        }
        // Text and background are both on mSaveButton but sit under different bits (128 and 16),
        // so a text change leaves the background alone.
        if ((j & 3200) != 0) {
            TextViewBindingAdapter.setText(this.mSaveButton, string);
        }
        if ((j & 3088) != 0) {
            ViewBindingAdapter.setBackground(this.mSaveButton, drawable);
        }
        if ((j & 3136) != 0) {
            this.mLlHolder.setVisibility(i3);
        }
        if ((j & 3328) != 0) {
            this.layoutTime.setVisibility(i7);
        }
        if ((j & 3584) != 0) {
            this.textSubtitle.setVisibility(i8);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change or invalidateAll until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 2048, which every view mask includes.
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * Each listener forwards clicks to a single WeldaTroLockViewModel method. withViewModel returns null
     * for a null model, so the view ends up with no listener.
     */
    public static class ClickListenerC implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerC withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mRlSecond. The cached instance keeps its last model after the binding's
            // model becomes null, because executeBindings then skips withViewModel and installs
            // null instead.
            this.mViewModel.onOption2Click(view);
        }
    }

    public static class ClickListenerD implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerD withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mRlThird.
            this.mViewModel.onOption3Click(view);
        }
    }

    public static class ClickListenerE implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerE withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mRlFirst.
            this.mViewModel.onOption1Click(view);
        }
    }

    public static class ClickListenerF implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerF withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mImageButton.
            this.mViewModel.onCloseClick(view);
        }
    }

    public static class ClickListenerG implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerG withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on layoutTime, whose visibility follows optionsVisibility.
            this.mViewModel.onPassCodeOptionClick(view);
        }
    }

    public static class ClickListenerH implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerH withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on layoutDate.
            this.mViewModel.onAddSecurityClick(view);
        }
    }

    public static class ClickListenerI implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerI withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mSaveButton, whose text and background come from actionText and
            // actionBackground.
            this.mViewModel.onToggleClick(view);
        }
    }

    public static class ClickListenerJ implements View.OnClickListener {
        private WeldaTroLockViewModel mViewModel;

        public ClickListenerJ withViewModel(WeldaTroLockViewModel lockViewModel) {
            this.mViewModel = lockViewModel;
            return lockViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Installed on mRlLast.
            this.mViewModel.onOption0Click(view);
        }
    }
}
