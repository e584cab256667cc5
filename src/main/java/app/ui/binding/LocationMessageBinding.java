/*
 * Holds nineteen views of a location message row as public final fields: RelativeLayout
 * containers, status and forward ImageViews, a resend ImageButton, two plain Views and TextViews
 * for name, address, direction label and time. A concrete subclass passes the views in through the
 * protected constructor. Callers then reach them directly. Two static inflate helpers create the
 * binding from R.layout.chat_message_location_layout_user through the data binding runtime and
 * cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class LocationMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout RLBase;
    @NonNull
    public final android.widget.RelativeLayout RLForward;
    @NonNull
    public final android.widget.ImageButton imgBtnResendLocation;
    @NonNull
    public final android.widget.ImageView imgViewForward;
    @NonNull
    public final android.widget.ImageView ivLocPin;
    @NonNull
    public final android.widget.ImageView ivMsgDelivered;
    @NonNull
    public final android.widget.ImageView ivMsgSend;
    @NonNull
    public final android.widget.ImageView ivTranslate;
    /**
     * layoutDate and layoutReply are typed as plain View, so any subtype behaviour needs a cast at
     * the call site.
     */
    @NonNull
    public final android.view.View layoutDate;
    @NonNull
    public final android.view.View layoutReply;
    @NonNull
    public final android.widget.TextView locationAddress;
    @NonNull
    public final android.widget.TextView locationName;
    @NonNull
    public final android.widget.RelativeLayout rlLocation;
    @NonNull
    public final android.widget.RelativeLayout rlLocationMessage;
    @NonNull
    public final android.widget.RelativeLayout rlMain;
    @NonNull
    public final android.widget.RelativeLayout rlStatusLocation;
    @NonNull
    public final android.widget.RelativeLayout rlViewDirection;
    @NonNull
    public final android.widget.TextView tvViewDirection;
    @NonNull
    public final android.widget.TextView userMsgTime;
    /**
     * The nineteen view parameters are sorted by name in character-code order, so the upper-case
     * RLBase and RLForward come first. Each value is stored in the field of the same name, and a
     * subclass must follow exactly this order.
     */
    protected LocationMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout RLBase, android.widget.RelativeLayout RLForward
    , android.widget.ImageButton imgBtnResendLocation, android.widget.ImageView imgViewForward
    , android.widget.ImageView ivLocPin, android.widget.ImageView ivMsgDelivered
    , android.widget.ImageView ivMsgSend, android.widget.ImageView ivTranslate
    , android.view.View layoutDate, android.view.View layoutReply, android.widget.TextView locationAddress
    , android.widget.TextView locationName, android.widget.RelativeLayout rlLocation
    , android.widget.RelativeLayout rlLocationMessage, android.widget.RelativeLayout rlMain
    , android.widget.RelativeLayout rlStatusLocation, android.widget.RelativeLayout rlViewDirection
    , android.widget.TextView tvViewDirection, android.widget.TextView userMsgTime) {
        // LocationMessageBindingImpl passes zero here, so no observed fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.RLBase = RLBase;
        this.RLForward = RLForward;
        this.imgBtnResendLocation = imgBtnResendLocation;
        this.imgViewForward = imgViewForward;
        this.ivLocPin = ivLocPin;
        this.ivMsgDelivered = ivMsgDelivered;
        this.ivMsgSend = ivMsgSend;
        this.ivTranslate = ivTranslate;
        this.layoutDate = layoutDate;
        this.layoutReply = layoutReply;
        this.locationAddress = locationAddress;
        this.locationName = locationName;
        this.rlLocation = rlLocation;
        this.rlLocationMessage = rlLocationMessage;
        this.rlMain = rlMain;
        this.rlStatusLocation = rlStatusLocation;
        this.rlViewDirection = rlViewDirection;
        this.tvViewDirection = tvViewDirection;
        this.userMsgTime = userMsgTime;
    }
    @NonNull
    public static LocationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates, so both overloads inflate
        // the same layout the same way.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // holds only when that binding is a LocationMessageBinding, as LocationMessageBindingImpl
        // is.
        return (LocationMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_location_layout_user, root, attachToRoot, component);
    }
}
