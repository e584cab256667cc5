/*
 * Gives typed access to twelve views of the adapter_my_stickers layout and creates the binding by
 * inflating that layout. The twelve views are one image button, five SimpleDraweeViews, two
 * containers, a progress bar and three text views. A concrete subclass passes them to the
 * protected constructor, which stores each one in a final field. The short inflate form adds the
 * default binding component; the long form casts what ViewDataBinding.inflateInternal creates for
 * this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MyStickersAdapterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton btnClose;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageOne;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageTwo;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageThree;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageFour;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView imageFive;
    @NonNull
    public final android.widget.LinearLayout layoutLoading;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * Views must be supplied in this order; the five SimpleDraweeView parameters share a type, so
     * passing them in another order compiles but assigns the images to the wrong fields.
     */
    protected MyStickersAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnClose
        , com.facebook.drawee.view.SimpleDraweeView imageOne
        , com.facebook.drawee.view.SimpleDraweeView imageTwo
        , com.facebook.drawee.view.SimpleDraweeView imageThree
        , com.facebook.drawee.view.SimpleDraweeView imageFour
        , com.facebook.drawee.view.SimpleDraweeView imageFive
        , android.widget.LinearLayout layoutLoading
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout layoutItem
        , android.widget.TextView tvTitle
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvPrice
    ) {
        // The superclass constructor must run before any field is assigned; the local field count
        // is forwarded unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.layoutLoading = layoutLoading;
        this.progressBar = progressBar;
        this.layoutItem = layoutItem;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvPrice = tvPrice;
    }
    @NonNull
    public static MyStickersAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the component set through DataBindingUtil.setDefaultComponent, or null if no
        // default was installed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyStickersAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the view is added to root; when it is false root only lends
        // layout parameters. A binding of a different class for this layout makes the cast throw
        // ClassCastException.
        return (MyStickersAdapterBinding)ViewDataBinding.inflateInternal(inflater, com.weldatro.R.layout.adapter_my_stickers, root, attachToRoot, bindingComponent);
    }
}
