/*
 * Combines two nested bindings, a header part and a content part, inside a
 * SwipeHorizontalMenuLayout that wraps the whole row.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tubb.smrv.SwipeHorizontalMenuLayout;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {

  public final ChatsAdapterBinding header;
  public final ListItemBinding content;
  public final SwipeHorizontalMenuLayout swipeMenu;

  protected SwipeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ChatsAdapterBinding header,
      ListItemBinding content,
      SwipeHorizontalMenuLayout swipeMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    // Each nested binding is registered right after its field is set, so rebind requests from
    // either one are routed through this binding.
    this.setContainedBinding(this.header);
    this.content = content;
    this.setContainedBinding(this.content);
    this.swipeMenu = swipeMenu;
  }
}
