/*
 * Holds typed references for a pincode keypad layout: a backspace button, two buttons, two dot
 * images, the keypad container and two labels. It has no binding logic or inflate method. A
 * subclass supplies the views once through the constructor, and the final fields are never
 * reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PincodeDotsBinding extends ViewDataBinding {
  protected PincodeDotsBinding(Object bindingComponent, View root, int localFieldCount,
      ImageButton btnBackspace, Button btnOne, Button btnTwo, ImageView ivDotOne, ImageView ivDotTwo,
      RelativeLayout rlKeypad, TextView tvLabelOne, TextView tvLabelTwo) {
    // localFieldCount goes to the base class unchanged.
    super(bindingComponent, root, localFieldCount);
    this.btnBackspace = btnBackspace;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.ivDotOne = ivDotOne;
    this.ivDotTwo = ivDotTwo;
    this.rlKeypad = rlKeypad;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
  }
  public final ImageButton btnBackspace;
  public final Button btnOne;
  public final Button btnTwo;
  public final ImageView ivDotOne;
  public final ImageView ivDotTwo;
  public final RelativeLayout rlKeypad;
  public final TextView tvLabelOne;
  public final TextView tvLabelTwo;
}
