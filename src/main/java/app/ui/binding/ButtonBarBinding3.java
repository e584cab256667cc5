/*
 * Holds direct references to a three-button bar and its RelativeLayout container so callers reach
 * them without view lookups. A subclass passes the views to the protected constructor, which hands
 * the root and field count to ViewDataBinding before storing the four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding3 extends ViewDataBinding {
  public final RelativeLayout buttonBarLayout;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  protected ButtonBarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton,
      RelativeLayout buttonBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.buttonBarLayout = buttonBarLayout;
  }
}
