/*
 * Holds a dialog's views as public final fields that the protected constructor sets once. A
 * concrete subclass finds the views in its inflated layout and passes them up, and callers then
 * use the fields directly with no further lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the chat long-press options dialog: one button per action and the dimmed background.
 */
public abstract class ButtonBarBinding5 extends ViewDataBinding {
  public final View backgroundView;

  public final Button archiveButton;

  public final Button clearChatButton;

  public final Button deleteButton;

  public final Button infoButton;

  public final Button cancelButton;

  /**
   * Arguments are positional: the background comes first, then the five buttons in field order.
   * Swapping two Button arguments still compiles but leaves each field holding the other button.
   */
  protected ButtonBarBinding5(Object _bindingComponent, View _root, int _localFieldCount
      , View backgroundView
      , Button archiveButton
      , Button clearChatButton
      , Button deleteButton
      , Button infoButton
      , Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.archiveButton = archiveButton;
    this.clearChatButton = clearChatButton;
    this.deleteButton = deleteButton;
    this.infoButton = infoButton;
    this.cancelButton = cancelButton;
  }
}
