/*
 * Gives typed access to eighteen views of the adapter_chats layout and creates the binding by
 * inflating that layout. The eighteen views are five containers, four image views, one
 * SimpleDraweeView and seven text views. A concrete subclass passes them to the protected
 * constructor, which stores each one in a final field after initialising ViewDataBinding. The
 * static inflate pair either supplies the default binding component or accepts one explicitly,
 * then casts what ViewDataBinding.inflateInternal builds for the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatsAdapterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.ImageView imageThree;
    @NonNull
    public final android.widget.ImageView imageFour;
    @NonNull
    public final android.widget.RelativeLayout layoutA;
    @NonNull
    public final android.widget.RelativeLayout layoutB;
    @NonNull
    public final android.widget.RelativeLayout layoutC;
    @NonNull
    public final android.widget.RelativeLayout layoutD;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageAvatar;
    @NonNull
    public final android.widget.RelativeLayout layoutE;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvLastMessage;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvUnread;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvCount;
    @NonNull
    public final android.widget.TextView tvBadge;

    /**
     * The parameter order is the contract with the subclass; layoutA to layoutD and the seven
     * TextViews share types, so a reordering would not be caught by the compiler.
     */
    protected ChatsAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layoutRoot
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        , android.widget.ImageView imageFour
        , android.widget.RelativeLayout layoutA
        , android.widget.RelativeLayout layoutB
        , android.widget.RelativeLayout layoutC
        , android.widget.RelativeLayout layoutD
        , com.facebook.drawee.view.SimpleDraweeView imageAvatar
        , android.widget.RelativeLayout layoutE
        , android.widget.TextView tvName
        , android.widget.TextView tvLastMessage
        , android.widget.TextView tvTime
        , android.widget.TextView tvUnread
        , android.widget.TextView tvStatus
        , android.widget.TextView tvCount
        , android.widget.TextView tvBadge
    ) {
        // The superclass constructor has to run before any field is assigned; the local field
        // count is forwarded unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.imageAvatar = imageAvatar;
        this.layoutE = layoutE;
        this.tvName = tvName;
        this.tvLastMessage = tvLastMessage;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
        this.tvBadge = tvBadge;
    }
    @NonNull
    public static ChatsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.setDefaultComponent, which is
        // null when none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatsAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters. A binding of another class for adapter_chats makes the cast throw
        // ClassCastException.
        return (ChatsAdapterBinding)ViewDataBinding.inflateInternal(inflater, com.weldatro.R.layout.adapter_chats, root, attachToRoot, bindingComponent);
    }
}
