/*
 * Gives typed access to thirteen views of the adapter_audio_call layout and creates the binding by
 * inflating that layout. The three-argument inflate forwards to the four-argument form, passing
 * the app-wide default binding component. The four-argument form casts the result of
 * ViewDataBinding.inflateInternal, so it works only when the binding built for that layout is this
 * type or a subclass of it. The view fields are final and are set once by the protected
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AudioCallAdapterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout layoutOne;
    @NonNull
    public final android.widget.RelativeLayout layoutTwo;
    @NonNull
    public final android.widget.RelativeLayout layoutThree;
    @NonNull
    public final android.widget.RelativeLayout layoutFour;
    @NonNull
    public final android.widget.ImageButton btnAction;
    @NonNull
    public final android.widget.ImageView imageAvatar;
    @NonNull
    public final android.widget.RelativeLayout layoutFive;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageThumbnail;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvCount;

    /**
     * A concrete subclass calls this with views in exactly this order; two arguments of the same
     * type, such as the RelativeLayouts or TextViews, can be swapped without a compile error.
     */
    protected AudioCallAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layoutOne
        , android.widget.RelativeLayout layoutTwo
        , android.widget.RelativeLayout layoutThree
        , android.widget.RelativeLayout layoutFour
        , android.widget.ImageButton btnAction
        , android.widget.ImageView imageAvatar
        , android.widget.RelativeLayout layoutFive
        , com.facebook.drawee.view.SimpleDraweeView imageThumbnail
        , android.widget.TextView tvName
        , android.widget.TextView tvTime
        , android.widget.TextView tvMessage
        , android.widget.TextView tvStatus
        , android.widget.TextView tvCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.btnAction = btnAction;
        this.imageAvatar = imageAvatar;
        this.layoutFive = layoutFive;
        this.imageThumbnail = imageThumbnail;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvMessage = tvMessage;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
    }
    @NonNull
    public static AudioCallAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component installed through
        // DataBindingUtil.setDefaultComponent, or null if none was installed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AudioCallAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; when it is false root only
        // supplies layout parameters. If the binding created for the layout is of another type,
        // the cast throws ClassCastException.
        return (AudioCallAdapterBinding)ViewDataBinding.inflateInternal(inflater, com.weldatro.R.layout.adapter_audio_call, root, attachToRoot, bindingComponent);
    }
}
