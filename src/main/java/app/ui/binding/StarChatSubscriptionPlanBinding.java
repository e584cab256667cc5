/*
 * Holds typed references to a subscription plan row with a plan image, title, price, duration,
 * feature, buy and discount texts, and three relative layouts. A concrete subclass hands the views
 * to the protected constructor. The static inflate methods load the subscription plan layout
 * resource and return the binding. That lets a list adapter create a row and reach its views
 * without looking up ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class StarChatSubscriptionPlanBinding extends ViewDataBinding {
    public final ImageView planImage;
    public final RelativeLayout rootLayout;
    public final RelativeLayout priceLayout;
    public final RelativeLayout featureLayout;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView durationText;
    public final TextView featureText;
    public final TextView buyText;
    public final TextView discountText;

    /**
     * The fields are final and set only here, so a row keeps the same views while it is recycled.
     */
    protected StarChatSubscriptionPlanBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView planImage, RelativeLayout rootLayout, RelativeLayout priceLayout,
            RelativeLayout featureLayout, TextView titleText, TextView priceText,
            TextView durationText, TextView featureText, TextView buyText,
            TextView discountText) {
        super(bindingComponent, root, localFieldCount);
        this.planImage = planImage;
        this.rootLayout = rootLayout;
        this.priceLayout = priceLayout;
        this.featureLayout = featureLayout;
        this.titleText = titleText;
        this.priceText = priceText;
        this.durationText = durationText;
        this.featureText = featureText;
        this.buyText = buyText;
        this.discountText = discountText;
    }

    /**
     * Uses the default binding component from DataBindingUtil, and attachToRoot follows
     * LayoutInflater rules.
     */
    public static StarChatSubscriptionPlanBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StarChatSubscriptionPlanBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the plan layout maps to this binding type and throws ClassCastException
        // otherwise.
        return (StarChatSubscriptionPlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_star_chat_subscription_plan, root, attachToRoot, component);
    }
}
