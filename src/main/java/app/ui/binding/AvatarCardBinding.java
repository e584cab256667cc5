package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Avatar card holder; tvGb uses the imported TextView type, which is the same class as
 * android.widget.TextView.
 */
public abstract class AvatarCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDone;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imgAvatar;
    @NonNull
    public final android.widget.RelativeLayout middleLayout;
    @NonNull
    public final android.widget.TextView tvCountry;
    @NonNull
    public final TextView tvGb;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Parameters are in field order; the Impl must keep matching the order when views are added or
     * removed.
     */
    protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnDone, android.widget.RelativeLayout headerLayout
    , com.facebook.drawee.view.SimpleDraweeView imgAvatar
    , android.widget.RelativeLayout middleLayout, android.widget.TextView tvCountry
    , TextView tvGb
    , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.headerLayout = headerLayout;
        this.imgAvatar = imgAvatar;
        this.middleLayout = middleLayout;
        this.tvCountry = tvCountry;
        this.tvGb = tvGb;
        this.tvName = tvName;
    }
}
