/*
 * Holds the positive and negative buttons, the title text and the separator view of a dialog
 * layout. The constructor forwards the component, root and observable-field count to
 * ViewDataBinding and stores the four views unchanged; there is no model or rebind logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  public final Button buttonPositive;

  public final Button buttonNegative;

  public final TextView textTitle;

  public final View viewSeparator;

  protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPositive, Button buttonNegative, TextView textTitle, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPositive = buttonPositive;
    this.buttonNegative = buttonNegative;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
  }
}
