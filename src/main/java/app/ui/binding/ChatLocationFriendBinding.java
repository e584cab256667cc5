/*
 * Holds typed references to the views of a location message layout: a bubble with location, map
 * and pin images, two dividers, address and time texts, and several nested relative layouts with
 * title, subtitle and status texts. A concrete subclass passes every view to the protected
 * constructor. Each reference stays fixed from then on. The static inflate methods load the
 * friend-side location message layout and cast the resulting binding to this type, so callers get
 * the views without looking them up by id.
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

public abstract class ChatLocationFriendBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final RelativeLayout bubbleLayout;
    public final ImageView locationImage;
    public final ImageView mapImage;
    public final ImageView pinImage;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView addressText;
    public final TextView timeText;
    public final RelativeLayout leftLayout;
    public final RelativeLayout centerLayout;
    public final RelativeLayout rightLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout actionLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;

    /**
     * The argument order must match the order the subclass uses when it reads views from the
     * inflated layout. Swapping two arguments of the same type, such as two RelativeLayouts, would
     * compile but point the fields at the wrong views.
     */
    protected ChatLocationFriendBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rootLayout, RelativeLayout bubbleLayout, ImageView locationImage,
            ImageView mapImage, ImageView pinImage, View topDivider, View bottomDivider,
            TextView addressText, TextView timeText, RelativeLayout leftLayout,
            RelativeLayout centerLayout, RelativeLayout rightLayout,
            RelativeLayout footerLayout, RelativeLayout actionLayout, TextView titleText,
            TextView subtitleText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.bubbleLayout = bubbleLayout;
        this.locationImage = locationImage;
        this.mapImage = mapImage;
        this.pinImage = pinImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.addressText = addressText;
        this.timeText = timeText;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * Supplies the default binding component so callers need only the inflater, the optional
     * parent and the attach flag.
     */
    public static ChatLocationFriendBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatLocationFriendBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the location message layout resource. The cast throws ClassCastException if
        // that layout yields a different binding type.
        return (ChatLocationFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_location_layout_friend, root, attachToRoot, component);
    }
}
