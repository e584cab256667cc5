/*
 * Abstract holder that keeps the GridView a subclass supplies, stored once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;

import androidx.databinding.ViewDataBinding;

public abstract class GridListBinding extends ViewDataBinding {
  public final GridView gridView;

  protected GridListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
