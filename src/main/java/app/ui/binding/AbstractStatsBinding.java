/*
 * Abstract data-binding holder for a stats layout. The constructor receives already-mapped views
 * and keeps them in public final fields: two images, three relative layouts, one linear list
 * container and five text views. Whoever holds the binding can use them directly. Nothing here
 * declares variables or rebinds views; a subclass does the view mapping and any refresh logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatsBinding extends ViewDataBinding {
    public final ImageView arrowImage;
    public final ImageView iconImage;
    public final RelativeLayout primaryLayout;
    public final LinearLayout listLayout;
    public final RelativeLayout secondaryLayout;
    public final RelativeLayout tertiaryLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView statusText;
    public final TextView countText;

    protected AbstractStatsBinding(Object component, View view, int i, ImageView arrowImage, ImageView iconImage,
                                   RelativeLayout primaryLayout, LinearLayout listLayout, RelativeLayout secondaryLayout,
                                   RelativeLayout tertiaryLayout, TextView titleText, TextView subtitleText,
                                   TextView valueText, TextView statusText, TextView countText) {
        // The int is the local field count the base class uses to size its observable
        // registrations. It is passed through unchanged.
        super(component, view, i);
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.primaryLayout = primaryLayout;
        this.listLayout = listLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.countText = countText;
    }
}
