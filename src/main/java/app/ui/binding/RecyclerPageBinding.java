/*
 * Abstract data binding base for a page with a toolbar, a back button, a title and a RecyclerView,
 * bound to a DismissClickHandler through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DismissClickHandler;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final RecyclerView recyclerView;

  public final RelativeLayout toolbarLayout;

  public final TextView titleText;

  /**
   * Protected so the concrete binding can keep the handler here; no getter reads it in this class.
   */
  protected DismissClickHandler item;

  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RecyclerView recyclerView, RelativeLayout toolbarLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding, which decides how the handler is attached to the views.
   */
  public abstract void setItem(DismissClickHandler item);
}
