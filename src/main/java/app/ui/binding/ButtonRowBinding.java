/*
 * Keeps final references to a row made of an action button and a label inside a relative layout,
 * set once by a subclass constructor. It has no inflate method, so the views must be found
 * elsewhere and passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {
    public final Button actionButton;
    public final RelativeLayout containerLayout;
    public final TextView labelText;

    protected ButtonRowBinding(Object bindingComponent, View root, int localFieldCount,
            Button actionButton, RelativeLayout containerLayout, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }
}
