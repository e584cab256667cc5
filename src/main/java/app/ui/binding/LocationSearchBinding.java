/*
 * Binds a location search screen to a LocationPresenter. The presenter's five observable values
 * drive two button drawables and three visibilities, and nine cached click listeners route view
 * clicks to presenter methods. setViewModel and onFieldChange only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and clears them,
 * re-registers the observables it reads, and updates only the views whose bits are set. Listeners
 * are created once, lazily, and are pointed at the current presenter whenever the presenter bit or
 * the full-rebind bit is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.LocationPresenter;
import com.weldatro.BR;

public class LocationSearchBinding extends ConversationScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 26 come from view ids. Slots 0 to 11 are filled from binding tags in the layout,
     * and several of those are also kept here or in superclass fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each listener is created on the first rebind that has a presenter and is reused afterwards.
     * Views keep the same listener object; only its presenter changes.
     */
    private LocationClickListener mLocationListener;
    private SearchClickListener mSearchListener;
    private MapClickListener mMapListener;
    private CurrentLocationClickListener mCurrentLocationListener;
    private BackClickListener mBackListener;
    private ConfirmClickListener mConfirmListener;
    private PinClickListener mPinListener;
    private RetryClickListener mRetryListener;
    private ClearClickListener mClearListener;

    // Bits 0-4: observable fields of the view model, bit 5: the view model itself, bit 6: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The map container from slot 4; its visibility follows searchVisibility.
     */
    private final RelativeLayout mRlMap;

    /**
     * A second back button from slot 1, wired to the presenter's onCancelClick.
     */
    private final ImageButton mBtnBack;

    static {
        sViewsWithIds.put(com.weldatro.R.id.rlToolbar, 12);
        sViewsWithIds.put(com.weldatro.R.id.etSearch, 13);
        sViewsWithIds.put(com.weldatro.R.id.llMain, 14);
        sViewsWithIds.put(com.weldatro.R.id.rlMap, 15);
        sViewsWithIds.put(com.weldatro.R.id.rippleView, 16);
        sViewsWithIds.put(com.weldatro.R.id.ivMapLocationPin, 17);
        sViewsWithIds.put(com.weldatro.R.id.rlLocPopup, 18);
        sViewsWithIds.put(com.weldatro.R.id.tvTitle, 19);
        sViewsWithIds.put(com.weldatro.R.id.tvLocationName, 20);
        sViewsWithIds.put(com.weldatro.R.id.tvLocationAddress, 21);
        sViewsWithIds.put(com.weldatro.R.id.ivPin, 22);
        sViewsWithIds.put(com.weldatro.R.id.rlBottomView, 23);
        sViewsWithIds.put(com.weldatro.R.id.ivLocation, 24);
        sViewsWithIds.put(com.weldatro.R.id.tvNearBy, 25);
        sViewsWithIds.put(com.weldatro.R.id.recViewNearyPlaces, 26);
    }

    public LocationSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 27 is one more than the highest slot, 26, which holds the nearby-places list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching registration ids 0 to 4 in
        // executeBindings. Views are passed in superclass order, so, for example, slot 11 is the
        // first button argument.
        super(bindingComponent, root, 5, (ImageButton) bindings[11], (ImageButton) bindings[3], (ImageButton) bindings[2], (ImageButton) bindings[10], (EditText) bindings[13], (ImageButton) bindings[5], (ImageButton) bindings[6], (ImageView) bindings[24], (ImageView) bindings[17], (ImageView) bindings[22], (LinearLayout) bindings[14], (ProgressBar) bindings[9], (RecyclerView) bindings[26], (LottieAnimationView) bindings[16], (RelativeLayout) bindings[23], (RelativeLayout) bindings[18], (RelativeLayout) bindings[7], (RelativeLayout) bindings[15], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (RelativeLayout) bindings[0], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[25], (TextView) bindings[19]);
        // Clears the binding tags that located these views in the layout.
        this.backButton.setTag((Object) null);
        this.attachButton.setTag((Object) null);
        this.micButton.setTag((Object) null);
        this.emojiButton.setTag((Object) null);
        this.sendButton.setTag((Object) null);
        this.cameraButton.setTag((Object) null);
        this.mBtnBack = (ImageButton) bindings[1];
        this.mBtnBack.setTag((Object) null);
        this.mRlMap = (RelativeLayout) bindings[4];
        this.mRlMap.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.replyLayout.setTag((Object) null);
        this.overlayLayout.setTag((Object) null);
        this.inputLayout.setTag((Object) null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings wires every listener and reads
        // every observable.
        invalidateAll();
    }

    /**
     * Stores the presenter in the superclass field and sets bit 5 (value 32), so the next rebind
     * re-points the listeners and re-reads all five observables. It then notifies property
     * observers and schedules the rebind. A null presenter is accepted: the rebind then removes
     * every click listener, sets both drawables to null and all three visibilities to 0.
     */
    @Override
    public void setViewModel(LocationPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for local field 0, which executeBindings registers to
     * clearVisibility. Only fieldId 0, meaning the whole observable changed, sets bit 0. Any other
     * id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelCount(ObservableInt viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 1 is searchVisibility, so bit value 2 later refreshes the map container's
     * visibility.
     */
    private boolean onChangeViewModelFlag(ObservableInt viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 2 is loadingVisibility; bit value 4 refreshes the progress bar.
     */
    private boolean onChangeViewModelVisibility(ObservableInt viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 3 is zoomInIcon; bit value 8 refreshes the emoji button's drawable.
     */
    private boolean onChangeViewModelIcon(ObservableField<Drawable> viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 4 is locationIcon; bit value 16 refreshes the back button's drawable.
     */
    private boolean onChangeViewModelImage(ObservableField<Drawable> viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false, signalling that this layout does not
     * use the variable. A value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LocationPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dispatches on the local field id given at registration. The casts hold because
     * executeBindings registers each id with one observable type only: ids 0 to 2 with
     * ObservableInt, ids 3 and 4 with ObservableField.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelFlag((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
            case 4:
                return onChangeViewModelImage((ObservableField<Drawable>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reads and applies everything marked dirty. Each mask combines one field bit with bits 5 and
     * 6 (32 + 64 = 96). For example, 104 is 64 + 32 + 8, so the emoji drawable is refreshed on a
     * full rebind, on a presenter change, or on a zoomInIcon change alone.
     */
    @Override
    protected void executeBindings() {
        Drawable ivZoomInIcon;
        ClearClickListener viewModelOnZoomClickAndroidViewViewOnClickListener;
        LocationClickListener viewModelOnMapTouchAndroidViewViewOnClickListener;
        SearchClickListener viewModelOnSearchCancelAndroidViewViewOnClickListener;
        Drawable ivLocIcon;
        MapClickListener viewModelOnSearchClickAndroidViewViewOnClickListener;
        CurrentLocationClickListener viewModelOnSendClickAndroidViewViewOnClickListener;
        ConfirmClickListener viewModelOnLocateClickAndroidViewViewOnClickListener;
        RetryClickListener viewModelOnClearClickAndroidViewViewOnClickListener;
        BackClickListener viewModelOnCancelClickAndroidViewViewOnClickListener;
        int clearVisibilityviewb;
        PinClickListener viewModelOnSendSafeClickAndroidViewViewOnClickListener;
        int searchVisibilityviewb;
        int loadingVisibilityviewb;
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means a change flagged during this
        // pass sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one presenter. A setViewModel call made meanwhile sets
        // bit 5 again and causes another pass.
        LocationPresenter viewModel = this.mViewModel;
        // 127 covers all seven bits. The else branch only gives the locals default values, and
        // every view update below is guarded by its own mask.
        if ((127 & dirtyFlags) != 0) {
            // Listeners are rebuilt only when the presenter bit or the full-rebind bit is set.
            // Otherwise the nulls assigned here are never applied, because the listener block
            // below uses the same mask 96. With a null presenter, the views get null and lose
            // their click handling.
            if ((96 & dirtyFlags) == 0 || viewModel == null) {
                viewModelOnZoomClickAndroidViewViewOnClickListener = null;
                viewModelOnMapTouchAndroidViewViewOnClickListener = null;
                viewModelOnSearchCancelAndroidViewViewOnClickListener = null;
                viewModelOnSearchClickAndroidViewViewOnClickListener = null;
                viewModelOnSendClickAndroidViewViewOnClickListener = null;
                viewModelOnLocateClickAndroidViewViewOnClickListener = null;
                viewModelOnClearClickAndroidViewViewOnClickListener = null;
                viewModelOnCancelClickAndroidViewViewOnClickListener = null;
                viewModelOnSendSafeClickAndroidViewViewOnClickListener = null;
            } else {
                // Lazy creation keeps one instance per listener type for the life of the binding.
                LocationClickListener locationClickListener = this.mLocationListener;
                if (locationClickListener == null) {
                    locationClickListener = new LocationClickListener();
                    this.mLocationListener = locationClickListener;
                }
                // setPresenter returns null for a null presenter. This branch runs only with a
                // non-null presenter, so each call returns the listener itself.
                viewModelOnMapTouchAndroidViewViewOnClickListener = locationClickListener.setPresenter(viewModel);
                SearchClickListener searchClickListener = this.mSearchListener;
                if (searchClickListener == null) {
                    searchClickListener = new SearchClickListener();
                    this.mSearchListener = searchClickListener;
                }
                viewModelOnSearchCancelAndroidViewViewOnClickListener = searchClickListener.setPresenter(viewModel);
                MapClickListener mapClickListener = this.mMapListener;
                if (mapClickListener == null) {
                    mapClickListener = new MapClickListener();
                    this.mMapListener = mapClickListener;
                }
                viewModelOnSearchClickAndroidViewViewOnClickListener = mapClickListener.setPresenter(viewModel);
                CurrentLocationClickListener currentLocationClickListener = this.mCurrentLocationListener;
                if (currentLocationClickListener == null) {
                    currentLocationClickListener = new CurrentLocationClickListener();
                    this.mCurrentLocationListener = currentLocationClickListener;
                }
                viewModelOnSendClickAndroidViewViewOnClickListener = currentLocationClickListener.setPresenter(viewModel);
                BackClickListener backClickListener = this.mBackListener;
                if (backClickListener == null) {
                    backClickListener = new BackClickListener();
                    this.mBackListener = backClickListener;
                }
                viewModelOnCancelClickAndroidViewViewOnClickListener = backClickListener.setPresenter(viewModel);
                ConfirmClickListener confirmClickListener = this.mConfirmListener;
                if (confirmClickListener == null) {
                    confirmClickListener = new ConfirmClickListener();
                    this.mConfirmListener = confirmClickListener;
                }
                viewModelOnLocateClickAndroidViewViewOnClickListener = confirmClickListener.setPresenter(viewModel);
                PinClickListener pinClickListener = this.mPinListener;
                if (pinClickListener == null) {
                    pinClickListener = new PinClickListener();
                    this.mPinListener = pinClickListener;
                }
                viewModelOnSendSafeClickAndroidViewViewOnClickListener = pinClickListener.setPresenter(viewModel);
                RetryClickListener retryClickListener = this.mRetryListener;
                if (retryClickListener == null) {
                    retryClickListener = new RetryClickListener();
                    this.mRetryListener = retryClickListener;
                }
                viewModelOnClearClickAndroidViewViewOnClickListener = retryClickListener.setPresenter(viewModel);
                ClearClickListener clearClickListener = this.mClearListener;
                if (clearClickListener == null) {
                    clearClickListener = new ClearClickListener();
                    this.mClearListener = clearClickListener;
                }
                viewModelOnZoomClickAndroidViewViewOnClickListener = clearClickListener.setPresenter(viewModel);
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField<Drawable> zoomInIcon;
                if (viewModel != null) {
                    zoomInIcon = viewModel.zoomInIcon;
                } else {
                    zoomInIcon = null;
                }
                // Registering again on each pass moves the observer to the current presenter's
                // zoomInIcon, or drops it when that is null. This way, a replaced presenter's old
                // field stops triggering rebinds.
                updateRegistration(3, zoomInIcon);
                if (zoomInIcon != null) {
                    ivZoomInIcon = zoomInIcon.get();
                } else {
                    ivZoomInIcon = null;
                }
            } else {
                ivZoomInIcon = null;
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableField<Drawable> locationIcon;
                if (viewModel != null) {
                    locationIcon = viewModel.locationIcon;
                } else {
                    locationIcon = null;
                }
                // Registration id 4 must match case 4 in onFieldChange, which sets bit 16 for this
                // field.
                updateRegistration(4, locationIcon);
                if (locationIcon != null) {
                    ivLocIcon = locationIcon.get();
                } else {
                    ivLocIcon = null;
                }
            } else {
                ivLocIcon = null;
            }
            if ((dirtyFlags & 97) != 0) {
                ObservableInt clearVisibility;
                if (viewModel != null) {
                    clearVisibility = viewModel.clearVisibility;
                } else {
                    clearVisibility = null;
                }
                // Id 0 pairs with onChangeViewModelCount. A missing field falls back to 0, which
                // is View.VISIBLE, so the camera button shows when no presenter is set.
                updateRegistration(0, clearVisibility);
                if (clearVisibility != null) {
                    clearVisibilityviewb = clearVisibility.get();
                } else {
                    clearVisibilityviewb = 0;
                }
            } else {
                clearVisibilityviewb = 0;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableInt loadingVisibility;
                if (viewModel != null) {
                    loadingVisibility = viewModel.loadingVisibility;
                } else {
                    loadingVisibility = null;
                }
                // Id 2 pairs with onChangeViewModelVisibility and bit 4.
                updateRegistration(2, loadingVisibility);
                if (loadingVisibility != null) {
                    loadingVisibilityviewb = loadingVisibility.get();
                } else {
                    loadingVisibilityviewb = 0;
                }
            } else {
                loadingVisibilityviewb = 0;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableInt searchVisibility;
                if (viewModel != null) {
                    searchVisibility = viewModel.searchVisibility;
                } else {
                    searchVisibility = null;
                }
                // Id 1 pairs with onChangeViewModelFlag and bit 2.
                updateRegistration(1, searchVisibility);
                if (searchVisibility != null) {
                    searchVisibilityviewb = searchVisibility.get();
                } else {
                    searchVisibilityviewb = 0;
                }
            } else {
                searchVisibilityviewb = 0;
            }
        } else {
            searchVisibilityviewb = 0;
            loadingVisibilityviewb = 0;
            clearVisibilityviewb = 0;
            ivLocIcon = null;
            ivZoomInIcon = null;
            viewModelOnZoomClickAndroidViewViewOnClickListener = null;
            viewModelOnMapTouchAndroidViewViewOnClickListener = null;
            viewModelOnSearchCancelAndroidViewViewOnClickListener = null;
            viewModelOnSearchClickAndroidViewViewOnClickListener = null;
            viewModelOnSendClickAndroidViewViewOnClickListener = null;
            viewModelOnLocateClickAndroidViewViewOnClickListener = null;
            viewModelOnClearClickAndroidViewViewOnClickListener = null;
            viewModelOnCancelClickAndroidViewViewOnClickListener = null;
            viewModelOnSendSafeClickAndroidViewViewOnClickListener = null;
        }
        // The back button's image comes from locationIcon, while its click goes to onLocateClick
        // through the ConfirmClickListener instance.
        if ((112 & dirtyFlags) != 0) {
            this.backButton.setImageDrawable(ivLocIcon);
        }
        // All nine views are rewired together on a presenter change or a full rebind. Adding a
        // listener means adding it both here and in the mask-96 branch above.
        if ((96 & dirtyFlags) != 0) {
            this.backButton.setOnClickListener(viewModelOnLocateClickAndroidViewViewOnClickListener);
            this.attachButton.setOnClickListener(viewModelOnMapTouchAndroidViewViewOnClickListener);
            this.micButton.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
            this.emojiButton.setOnClickListener(viewModelOnZoomClickAndroidViewViewOnClickListener);
            this.sendButton.setOnClickListener(viewModelOnSearchCancelAndroidViewViewOnClickListener);
            this.cameraButton.setOnClickListener(viewModelOnClearClickAndroidViewViewOnClickListener);
            this.mBtnBack.setOnClickListener(viewModelOnCancelClickAndroidViewViewOnClickListener);
            this.replyLayout.setOnClickListener(viewModelOnSendClickAndroidViewViewOnClickListener);
            this.overlayLayout.setOnClickListener(viewModelOnSendSafeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 104) != 0) {
            this.emojiButton.setImageDrawable(ivZoomInIcon);
        }
        // The visibility ints are passed straight to setVisibility, so the presenter must hold
        // View.VISIBLE, INVISIBLE or GONE values.
        if ((dirtyFlags & 97) != 0) {
            this.cameraButton.setVisibility(clearVisibilityviewb);
        }
        if ((dirtyFlags & 98) != 0) {
            this.mRlMap.setVisibility(searchVisibilityviewb);
        }
        if ((dirtyFlags & 100) != 0) {
            this.progressBar.setVisibility(loadingVisibilityviewb);
        }
    }

    /**
     * Each nested listener keeps the presenter last given to setPresenter and forwards the clicked
     * view to one presenter method. This one calls onMapTouch and is attached to attachButton.
     */
    public static class LocationClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        /**
         * Returns null for a null presenter, so the view gets no listener at all rather than one
         * whose onClick would call through null.
         */
        public LocationClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // There is no null check here because the listener is attached only after setPresenter
            // returned it, which requires a non-null presenter.
            this.presenter.onMapTouch(arg0);
        }
    }

    /**
     * Routes clicks to onSearchCancel and is attached to sendButton.
     */
    public static class SearchClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public SearchClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSearchCancel(arg0);
        }
    }

    /**
     * Routes clicks to onSearchClick and is attached to micButton.
     */
    public static class MapClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public MapClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSearchClick(arg0);
        }
    }

    /**
     * Routes clicks to onSendClick and is attached to replyLayout.
     */
    public static class CurrentLocationClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public CurrentLocationClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSendClick(arg0);
        }
    }

    /**
     * Routes clicks to onCancelClick and is attached to mBtnBack, the second back button.
     */
    public static class BackClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public BackClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onCancelClick(arg0);
        }
    }

    /**
     * Routes clicks to onLocateClick and is attached to backButton.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public ConfirmClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onLocateClick(arg0);
        }
    }

    /**
     * Routes clicks to onSendSafeClick and is attached to overlayLayout.
     */
    public static class PinClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public PinClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onSendSafeClick(arg0);
        }
    }

    /**
     * Routes clicks to onClearClick and is attached to cameraButton.
     */
    public static class RetryClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public RetryClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClearClick(arg0);
        }
    }

    /**
     * Routes clicks to onZoomClick and is attached to emojiButton.
     */
    public static class ClearClickListener implements View.OnClickListener {
        private LocationPresenter presenter;

        public ClearClickListener setPresenter(LocationPresenter value) {
            this.presenter = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onZoomClick(arg0);
        }
    }

    /**
     * Returns true while any bit is set, including bits left by a field change whose rebind has
     * not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 6 (64). Every mask in executeBindings includes 64, so this one bit forces all
     * listeners, drawables and visibilities to be applied again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }
}
