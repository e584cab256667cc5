/*
 * Keeps final references to four buttons and the layout that holds them; with no variables or
 * binding logic, callers set labels and click handling directly on these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {

    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final RelativeLayout layoutButtons;

    /**
     * Buttons are passed one to four, then the layout.
     */
    protected DialogButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonOne
        , Button buttonTwo
        , Button buttonThree
        , Button buttonFour
        , RelativeLayout layoutButtons
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.layoutButtons = layoutButtons;
    }

}
