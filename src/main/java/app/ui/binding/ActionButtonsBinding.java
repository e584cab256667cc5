/*
 * Holds typed references to a layout's cancel and logout buttons, its title and message texts and
 * a divider, so callers reach them without looking them up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button logoutButton;

  public final TextView titleText;

  public final TextView messageText;

  public final View divider;

  /**
   * The first three arguments go to ViewDataBinding unchanged and each view is stored as given, so
   * a null view stays null.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button logoutButton, TextView titleText, TextView messageText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.logoutButton = logoutButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
  }
}
