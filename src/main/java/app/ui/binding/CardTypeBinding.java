/*
 * Binding for the adapter_card_type layout that exposes its one ImageView; instances come from the
 * data binding library through the static inflate methods, which differ only in which binding
 * component they pass on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class CardTypeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    protected CardTypeBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    @NonNull
    public static CardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component from DataBindingUtil, which is null unless
        // one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CardTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and casts the result to this type; attachToRoot decides whether the
        // inflated view is added to root or only uses root for layout parameters.
        return (CardTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_card_type, root, attachToRoot, bindingComponent);
    }
}
