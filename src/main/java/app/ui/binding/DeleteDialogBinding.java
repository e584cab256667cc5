/*
 * Holds the two buttons, title, message and divider of a delete dialog as final fields, assigned
 * once by the constructor from views a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeleteDialogBinding extends ViewDataBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public final TextView titleText;

  public final TextView messageText;

  public final View divider;

  /**
   * Order is positional: positive before negative, then title before message. Same-typed views
   * swapped here would still compile.
   */
  protected DeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, TextView titleText, TextView messageText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
  }
}
