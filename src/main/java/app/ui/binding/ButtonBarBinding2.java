/*
 * Exposes the cancel, close and confirm buttons of a button bar and the ConversationCreator
 * presenter behind them; a concrete subclass supplies setPresenter and decides how the buttons
 * reach that presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ConversationCreator;

public abstract class ButtonBarBinding2 extends ViewDataBinding {

  public final Button cancelButton;
  public final Button closeButton;
  public final Button confirmButton;
  /**
   * Stays null until setPresenter runs, and there is no getter for it here.
   */
  protected ConversationCreator presenter;

  protected ButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton,
                              Button closeButton,
      Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  public abstract void setPresenter(ConversationCreator presenter);
}
