/*
 * Gives typed access to the views of a chat contact row: nested relative layouts, status and badge
 * images, a more button, two dividers, a drawee avatar and four text views. The static inflate
 * methods create the row from its layout resource and return a concrete subclass, whose
 * constructor hands every view to this one in a fixed order. Callers read the public final fields
 * directly; this class tracks no observable data.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatContactUserBinding extends ViewDataBinding {

    public final RelativeLayout layoutRoot;
    public final RelativeLayout layoutContent;
    public final RelativeLayout layoutHeader;
    public final ImageView imageAvatar;
    public final ImageView imageStatus;
    public final ImageButton buttonMore;
    public final ImageView imageBadge;
    public final View dividerTop;
    public final View dividerBottom;
    public final RelativeLayout layoutActions;
    public final LinearLayout containerLinear;
    public final RelativeLayout layoutExtra;
    public final RelativeLayout layoutFooter;
    public final RelativeLayout layoutBubble;
    public final SimpleDraweeView avatarView;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView messageText;
    public final TextView statusText;

    /**
     * The parameter order is the contract with the concrete subclass, which passes views in this
     * sequence. Reordering parameters of the same type, such as the eight RelativeLayout ones,
     * would still compile but would silently swap the fields.
     */
    protected ChatContactUserBinding(Object bindingComponent, View view, int localFieldCount
            , RelativeLayout layoutRoot
            , RelativeLayout layoutContent
            , RelativeLayout layoutHeader
            , ImageView imageAvatar
            , ImageView imageStatus
            , ImageButton buttonMore
            , ImageView imageBadge
            , View dividerTop
            , View dividerBottom
            , RelativeLayout layoutActions
            , LinearLayout containerLinear
            , RelativeLayout layoutExtra
            , RelativeLayout layoutFooter
            , RelativeLayout layoutBubble
            , SimpleDraweeView avatarView
            , TextView nameText
            , TextView timeText
            , TextView messageText
            , TextView statusText
            ) {
        // localFieldCount is the number of observable slots the concrete subclass registers; this
        // class registers none of its own.
        super(bindingComponent, view, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.layoutHeader = layoutHeader;
        this.imageAvatar = imageAvatar;
        this.imageStatus = imageStatus;
        this.buttonMore = buttonMore;
        this.imageBadge = imageBadge;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.layoutActions = layoutActions;
        this.containerLinear = containerLinear;
        this.layoutExtra = layoutExtra;
        this.layoutFooter = layoutFooter;
        this.layoutBubble = layoutBubble;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.messageText = messageText;
        this.statusText = statusText;
    }

    /**
     * Uses the default binding component set through DataBindingUtil. Root supplies layout
     * parameters, and with attachToRoot true it also receives the row as a child.
     */
    public static ChatContactUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatContactUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Returns the binding the library creates for the chat contact layout; the cast throws if
        // that layout is bound to a different class.
        return (ChatContactUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_contact_user_layout, root, attachToRoot, bindingComponent);
    }
}
