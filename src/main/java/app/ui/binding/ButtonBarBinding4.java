/*
 * Gives callers typed access to a container layout and the three buttons inside it. The subclass
 * constructor supplies the views after the base ViewDataBinding receives the component, root and
 * observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding4 extends ViewDataBinding {
  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final RelativeLayout containerLayout;

  protected ButtonBarBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      RelativeLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.containerLayout = containerLayout;
  }
}
