package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for a layout with three buttons.
 */
public abstract class ThreeButtonBinding extends ViewDataBinding {
    public final Button btnFirst;
    public final Button btnSecond;
    public final Button btnThird;
    public final RelativeLayout rlButtons;

    /**
     * The three Buttons are matched by position, so swapping them compiles but attaches labels and
     * handlers to the wrong button.
     */
    protected ThreeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 Button btnFirst, Button btnSecond, Button btnThird,
                                 RelativeLayout rlButtons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.rlButtons = rlButtons;
    }
}
