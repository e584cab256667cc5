/*
 * Exposes the views of a tabbed screen as public final fields: a TabLayout, a ViewPager, a back
 * ImageButton, a LottieAnimationView and two RelativeLayouts. A subclass supplies them through the
 * protected constructor, after the component, root and field count go to the data binding
 * superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainTabsBinding2 extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final android.widget.RelativeLayout mainTabsContainer;
    @NonNull
    public final android.widget.RelativeLayout mainTabsContent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tablayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * mainTabsContainer is the first view parameter, ahead of btnBack, although the fields declare
     * btnBack first; subclasses must follow the parameter order.
     */
    protected MainTabsBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout mainTabsContainer
    , android.widget.ImageButton btnBack
    , com.airbnb.lottie.LottieAnimationView animationView
    , android.widget.RelativeLayout mainTabsContent
    , com.google.android.material.tabs.TabLayout tablayout
    , androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainTabsContainer = mainTabsContainer;
        this.btnBack = btnBack;
        this.animationView = animationView;
        this.mainTabsContent = mainTabsContent;
        this.tablayout = tablayout;
        this.viewPager = viewPager;
    }
}
