/*
 * Holds the two buttons, title, message and divider of a confirm dialog as final fields, set once
 * by the constructor from views that a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding2 extends ViewDataBinding {
  public final Button positiveButton;

  public final Button negativeButton;

  public final TextView titleText;

  public final TextView messageText;

  public final View divider;

  /**
   * Views are stored by position: positive comes before negative, and title before message. The
   * types alone do not catch a swap.
   */
  protected ConfirmDialogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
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
