/*
 * Gives typed access to two panels of a container layout, a LinearLayout and a RelativeLayout. The
 * constructor stores them once, after ViewDataBinding receives the component, root and
 * observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBinding extends ViewDataBinding {
  public final LinearLayout leftPanel;

  public final RelativeLayout rightPanel;

  protected SimpleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, RelativeLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }
}
