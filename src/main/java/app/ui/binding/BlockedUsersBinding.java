/*
 * Holds direct references to the blocked-users screen's back button, loading animation, list and
 * two layouts, together with the presenter bound to them. Subclasses supply every view through the
 * constructor and implement setViewModel, which is where the presenter field gets written;
 * getViewModel only reads it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BlockedUsersPresenter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding class for blocked users list screen.
 */
public abstract class BlockedUsersBinding extends ViewDataBinding {
    /**
     * Receives the presenter-backed click listener from the binding implementation whenever a
     * non-null presenter is bound.
     */
    public final ImageButton btnBack;
    public final LottieAnimationView loaderView;
    public final RecyclerView rvBlockedUsers;
    public final RelativeLayout rlToolbar;
    public final RelativeLayout rlRoot;
    /** Bound screen view model. */
    protected BlockedUsersPresenter viewModel;

    /**
     * Views are matched to parameters only by position, so passing rlToolbar and rlRoot swapped
     * would compile but wire the wrong layouts.
     */
    protected BlockedUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageButton btnBack, LottieAnimationView loaderView,
                                  RecyclerView rvBlockedUsers, RelativeLayout rlToolbar,
                                  RelativeLayout rlRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.loaderView = loaderView;
        this.rvBlockedUsers = rvBlockedUsers;
        this.rlToolbar = rlToolbar;
        this.rlRoot = rlRoot;
    }

    /**
     * Bind presenter/view model.
     */
    public abstract void setViewModel(BlockedUsersPresenter viewModel);

    /**
     * Get bound view model.
     */
    public BlockedUsersPresenter getViewModel() {
        return viewModel;
    }
}
