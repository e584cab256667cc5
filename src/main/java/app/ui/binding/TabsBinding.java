/*
 * Holds typed references to a tabbed screen with a back button, a loading Lottie animation, a
 * TabLayout, a title, a ViewPager and two layouts. It also holds a slot for a
 * BabblersConnectedPresenter. A subclass supplies the views and implements setViewModel. Linking
 * the tabs to the pager is left to the code that owns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.viewmodel.BabblersConnectedPresenter;

public abstract class TabsBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RelativeLayout headerLayout;
    public final LottieAnimationView loadingAnimation;
    public final RelativeLayout contentLayout;
    public final TabLayout tabBar;
    public final TextView titleText;
    public final ViewPager viewPager;

    protected TabsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton, RelativeLayout headerLayout,
            LottieAnimationView loadingAnimation, RelativeLayout contentLayout, TabLayout tabBar,
            TextView titleText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.loadingAnimation = loadingAnimation;
        this.contentLayout = contentLayout;
        this.tabBar = tabBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the presenter and schedule a rebind as they see fit.
     */
    public abstract void setViewModel(BabblersConnectedPresenter viewModel);

    public BabblersConnectedPresenter getViewModel() {
        return viewModel;
    }

    /**
     * Null until a subclass assigns it.
     */
    protected BabblersConnectedPresenter viewModel;
}
