/*
 * Holds the tabbed main screen's views (add button, Lottie animation, header, tab bar, content
 * container and pager) plus a StickersViewModel variable. The views are stored once by the
 * protected constructor. setViewModel is abstract, and no code shown here assigns the viewModel
 * field, so getViewModel returns null until a subclass sets it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import app.viewmodel.StickersViewModel;

public abstract class MainTabsBinding extends ViewDataBinding {

    // views
    public final ImageButton btnAdd;
    public final LottieAnimationView lottieAnim;
    public final RelativeLayout layoutHeader;
    public final TabLayout tabLayout;
    public final RelativeLayout layoutContent;
    public final ViewPager viewPager;
    // variables
    protected StickersViewModel viewModel;

    protected MainTabsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton btnAdd
            , LottieAnimationView lottieAnim
            , RelativeLayout layoutHeader
            , TabLayout tabLayout
            , RelativeLayout layoutContent
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.lottieAnim = lottieAnim;
        this.layoutHeader = layoutHeader;
        this.tabLayout = tabLayout;
        this.layoutContent = layoutContent;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(StickersViewModel viewModel);

    /**
     * Returns the protected field as it stands; it is null until a subclass assigns it.
     */
    public StickersViewModel getViewModel() {
        return viewModel;
    }

}
