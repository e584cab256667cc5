/*
 * Holds the views of a screen built around a bottom navigation bar: a root layout, a frame
 * container for content and two side layouts. It also keeps a DashboardPresenter as its view
 * model. A concrete subclass supplies the views through the constructor and implements
 * setViewModel to store the presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.viewmodel.DashboardPresenter;

public abstract class BottomNavBaseBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final RelativeLayout rootLayout;
    public final FrameLayout frameContainer;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    /**
     * Stays null until a subclass's setViewModel stores a presenter; getViewModel returns this
     * field as it stands, null included.
     */
    protected DashboardPresenter viewModel;

    protected BottomNavBaseBinding(Object bindingComponent, View view, int localFieldCount
            , BottomNavigationView bottomNavigation
            , RelativeLayout rootLayout
            , FrameLayout frameContainer
            , RelativeLayout leftLayout
            , RelativeLayout rightLayout
            ) {
        super(bindingComponent, view, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public DashboardPresenter getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(DashboardPresenter viewModel);
}
