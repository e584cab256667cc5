/*
 * Gives typed access to the views of the friend's sticker message layout in chat: header, content
 * and status areas, time, name and message texts, sticker and check images, a divider and an
 * overlay. The static inflate methods build an instance from chat_message_sticker_layout_friend.
 * The data-binding library's mapper for that layout supplies the concrete subclass, which passes
 * each view into the protected constructor. No variables or view model are declared here.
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

/**
 * Base binding class for sticker message from friend in chat.
 */
public abstract class ChatStickerFriendBinding extends ViewDataBinding {
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlContent;
    public final TextView tvTime;
    public final TextView tvName;
    public final ImageView imgSticker;
    public final ImageView imgCheck;
    public final View viewDivider;
    public final View viewOverlay;
    public final RelativeLayout rlSticker;
    public final RelativeLayout rlStatus;
    public final TextView tvMessage;

    /**
     * Parameters are matched by position, and several share a type (four RelativeLayouts, three
     * TextViews, two ImageViews, two Views), so a swap compiles but wires the wrong view.
     */
    protected ChatStickerFriendBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, RelativeLayout rlHeader,
                                       RelativeLayout rlContent, TextView tvTime,
                                       TextView tvName, ImageView imgSticker,
                                       ImageView imgCheck, View viewDivider,
                                       View viewOverlay, RelativeLayout rlSticker,
                                       RelativeLayout rlStatus, TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHeader = rlHeader;
        this.rlContent = rlContent;
        this.tvTime = tvTime;
        this.tvName = tvName;
        this.imgSticker = imgSticker;
        this.imgCheck = imgCheck;
        this.viewDivider = viewDivider;
        this.viewOverlay = viewOverlay;
        this.rlSticker = rlSticker;
        this.rlStatus = rlStatus;
        this.tvMessage = tvMessage;
    }

    public static ChatStickerFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatStickerFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
        // inflateInternal inflates the layout and returns its binding cast to this type; when
        // attachToParent is true, the inflated view is also added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_sticker_layout_friend, parent, attachToParent, _bindingComponent);
    }
}
