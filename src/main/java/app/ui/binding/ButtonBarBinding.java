/*
 * Typed references to a bar layout that holds negative, neutral and positive buttons, with a
 * ButtonBarState slot for the state bound to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ButtonBarState;

public abstract class ButtonBarBinding extends ViewDataBinding {
  public final Button negativeButton;

  public final Button neutralButton;

  public final Button positiveButton;

  public final RelativeLayout barLayout;

  /**
   * Protected so a concrete binding can store and read its ButtonBarState; nothing in this class
   * assigns it.
   */
  protected ButtonBarState item;

  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button neutralButton, Button positiveButton,
      RelativeLayout barLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positiveButton = positiveButton;
    this.barLayout = barLayout;
  }
}
