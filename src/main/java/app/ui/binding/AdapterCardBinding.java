/*
 * Holds typed references to the views of a card layout: a root layout, an icon button, two images
 * and a title and subtitle. It builds on the AndroidX data binding base class. A concrete subclass
 * passes the views it finds in the inflated layout to the protected constructor. Callers usually
 * get an instance from the static inflate methods, which load the card layout resource and return
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class AdapterCardBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final ImageButton iconButton;
    public final ImageView cardImage;
    public final ImageView cardIcon;
    public final TextView cardTitle;
    public final TextView cardSubtitle;

    /**
     * Each view is stored once in a final field, so a binding always points at the same views for
     * its whole life.
     */
    protected AdapterCardBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout rootLayout, ImageButton iconButton, ImageView cardImage,
            ImageView cardIcon, TextView cardTitle, TextView cardSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconButton = iconButton;
        this.cardImage = cardImage;
        this.cardIcon = cardIcon;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
    }

    /**
     * Uses the default binding component from DataBindingUtil; attachToRoot behaves as in
     * LayoutInflater.
     */
    public static AdapterCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the card layout produces a binding of this type; any other type throws
        // ClassCastException.
        return (AdapterCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_card, root, attachToRoot, component);
    }
}
