/*
 * Base for a binding that exposes one RecyclerView and a NavigationDelegate model; subclasses
 * supply the list view and implement setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.NavigationDelegate;

/**
 * Binding base for the media preview screen: the preview list, with its NavigationDelegate model.
 */
public abstract class EditTextRecyclerBinding extends ViewDataBinding {
  public final RecyclerView messageList;

  /**
   * Only getModel reads this field here; storing it is left to the subclass's setModel.
   */
  protected NavigationDelegate mModel;

  protected EditTextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
  }

  public abstract void setModel(NavigationDelegate model);

  public NavigationDelegate getModel() {
    return mModel;
  }
}
