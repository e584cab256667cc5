/*
 * Binds a notifications-list layout to a FollowRequestsPresenter through Android Data Binding.
 * setViewModel, or a change in one of three presenter observables (badgeVisibility,
 * requestCountText, listVisibility), sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the instance lock and updates only the
 * views whose mask matches. Bits 1, 2 and 4 stand for observable slots 0–2, bit 8 for a new
 * presenter and bit 16 for invalidateAll, so bits 8 and 16 refresh every view. One cached
 * ClickListener forwards taps on the empty layout to the presenter's openRequests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

import app.viewmodel.FollowRequestsPresenter;
import com.weldatro.BR;

public class NotificationsBinding extends ListEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to fixed indices in the array that
     * mapBindings fills, which is why the constructor can cast os[4] and os[5].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recViewNotifications, 4);
        sViewsWithIds.put(R.id.loaderView, 5);
    }

    private final RelativeLayout mRootLayout;
    private ClickListener mClickListener;
    // Bit set of fields whose bindings are out of date.
    private long mDirtyFlags = -1;

    public NotificationsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 6-slot array. Indices 4 and 5 come from sViewsWithIds, and the rest
        // come from views carrying binding tags, which the constructor later clears with
        // setTag(null).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // The 3 is the number of observable slots this binding can register (0–2), matching the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, view, 3, (ImageView) os[2], (LottieAnimationView) os[5], (RecyclerView) os[4],
                (RelativeLayout) os[1], (TextView) os[3]);

        this.imageIcon.setTag(null);
        this.mRootLayout = (RelativeLayout) os[0];
        this.mRootLayout.setTag(null);
        this.layoutEmpty.setTag(null);
        this.textEmpty.setTag(null);
        setRootTag(view);
        // Replaces the initial flag value with bit 16, so the first executeBindings fills every
        // bound view.
        invalidateAll();
    }

    /**
     * Slot 2 holds listVisibility. Only a change reported with property id 0 sets bit 4 and
     * returns true, so that a rebind is scheduled; any other id is ignored.
     */
    private boolean onChangeCount(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds requestCountText. A change with id 0 sets bit 2, which drives the text of
     * textEmpty.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds badgeVisibility. A change with id 0 sets bit 1, which drives the visibility of
     * textEmpty.
     */
    private boolean onChangeProgress(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FollowRequestsPresenter followRequestsPresenter) {
        // The presenter is stored before bit 8 is set, so the rebind requested below reads the new
        // one. Observers of property id 2 are notified before that rebind request.
        this.viewModel =  followRequestsPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // viewModel is the only known variable; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((FollowRequestsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The case number is the slot passed to updateRegistration, so these cases must stay
        // aligned with the registrations in executeBindings.
        switch (i) {
            case 0:
                return onChangeProgress((ObservableInt) obj, i2);
            case 1:
                return onChangeTitle((ObservableField<String>) obj, i2);
            case 2:
                return onChangeCount((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        int i;
        String str;
        int i2;
        ClickListener clickListener;
        ObservableInt observableInt;
        ObservableInt observableInt2;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FollowRequestsPresenter presenter = viewModel;
        // 31 covers all five bits. Mask 25 (16|8|1) recomputes the badge value on invalidateAll,
        // on a new presenter, or on a badgeVisibility change.
        if ((31 & j) != 0) {
            if ((j & 25) != 0) {
                // Registering slot 0 on every pass moves the observer to the current presenter's
                // field; null is passed when no presenter is set.
                observableInt2 = presenter != null ? presenter.badgeVisibility : null;
                updateRegistration(0, observableInt2);
                // A missing observable yields 0, which is View.VISIBLE.
                i = observableInt2 != null ?  observableInt2.get() : 0;
            } else {
                i = 0;
            }
            if ((j & 26) != 0) {
                ObservableField<String> requestCountText;
                if (presenter != null) {
                    requestCountText = presenter.requestCountText;
                } else {
                    requestCountText = null;
                }
                updateRegistration(1, requestCountText);
                if (requestCountText != null) {
                    str =  requestCountText.get();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            // The listener is rebuilt only for bits 8 or 16. The one cached instance is pointed at
            // the current presenter; with no presenter, layoutEmpty gets a null listener.
            if ((j & 24) == 0 || presenter == null) {
                clickListener = null;
            } else {
                if (this.mClickListener == null) {
                    clickListener = new ClickListener();
                    this.mClickListener = clickListener;
                } else {
                    clickListener = this.mClickListener;
                }
                clickListener =  clickListener.withViewModel(presenter);
            }
            if ((j & 28) != 0) {
                observableInt = presenter != null ? presenter.listVisibility : null;
                updateRegistration(2, observableInt);
                i2 = observableInt != null ?  observableInt.get() : 0;
            } else {
                i2 = 0;
            }
        } else {
            str = null;
            i = 0;
            i2 = 0;
            clickListener = null;
        }
        // Each setter uses the same mask as the branch that computed its value, so defaults from
        // skipped branches never reach a view. For example, a listVisibility change gives j = 4;
        // only mask 28 matches, so only imageIcon's visibility is set.
        if ((j & 28) != 0) {
            this.imageIcon.setVisibility(i2);
        }
        if ((j & 24) != 0) {
            this.layoutEmpty.setOnClickListener(clickListener);
        }
        if ((j & 26) != 0) {
            TextViewBindingAdapter.setText(this.textEmpty, str);
        }
        if ((j & 25) != 0) {
            this.textEmpty.setVisibility(i);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change or invalidateAll until the next executeBindings clears
            // the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 16, which is part of every view mask.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public static class ClickListener implements View.OnClickListener {
        private FollowRequestsPresenter mViewModel;

        /**
         * Returns null for a null presenter so that no listener is installed; otherwise it returns
         * this same instance holding the new presenter.
         */
        public ClickListener withViewModel(FollowRequestsPresenter followRequestsPresenter) {
            this.mViewModel = followRequestsPresenter;
            return followRequestsPresenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls openRequests on the presenter stored by the most recent withViewModel.
            this.mViewModel.openRequests(view);
        }
    }
}
