/*
 * Holds typed references to a paged screen layout: a ViewPager, back, next and close image
 * buttons, an icon, title and subtitle texts, and several relative layouts around them. A concrete
 * subclass passes every view to the protected constructor, and the references stay fixed
 * afterwards. No inflate helper or view model is declared here, so paging logic must be driven by
 * whatever code owns the binding and the ViewPager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    public final RelativeLayout tabLayout;
    public final RelativeLayout bottomLayout;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final RelativeLayout footerLayout;
    public final ImageButton closeButton;
    public final ImageView pagerIcon;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Exposed so the owner can attach a PagerAdapter and react to page changes; the binding itself
     * sets nothing on it.
     */
    public final ViewPager viewPager;

    /**
     * The order of arguments must match the order in which the subclass reads its views.
     */
    protected PagerBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout headerLayout, RelativeLayout tabLayout, RelativeLayout bottomLayout,
            ImageButton backButton, ImageButton nextButton, RelativeLayout footerLayout,
            ImageButton closeButton, ImageView pagerIcon, RelativeLayout leftLayout,
            RelativeLayout rightLayout, TextView titleText, TextView subtitleText,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.footerLayout = footerLayout;
        this.closeButton = closeButton;
        this.pagerIcon = pagerIcon;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
