/*
 * Holds seven public final views (three buttons, an icon, a container and two texts), set once by
 * the constructor after ViewDataBinding receives the component, root and observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding3 extends ViewDataBinding {
  public final Button btnOne;

  public final Button btnTwo;

  public final Button btnThree;

  public final ImageView ivIcon;

  public final RelativeLayout rlContainer;

  public final TextView tvTitleText;

  public final TextView tvMessage;

  /**
   * The three Button parameters come first and share a type, so swapping them compiles but binds
   * the wrong button.
   */
  protected ProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOne, Button btnTwo, Button btnThree, ImageView ivIcon, RelativeLayout rlContainer,
      TextView tvTitleText, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.btnThree = btnThree;
    this.ivIcon = ivIcon;
    this.rlContainer = rlContainer;
    this.tvTitleText = tvTitleText;
    this.tvMessage = tvMessage;
  }
}
