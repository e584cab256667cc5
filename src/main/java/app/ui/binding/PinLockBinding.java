/*
 * Holds typed references to a PIN lock layout: container and secondary layouts, two edit texts, a
 * close button, a Lottie view and a header. It has no inflate method and no binding logic. A
 * subclass passes the views in once through the constructor, and the final fields never change
 * after that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PinLockBinding extends ViewDataBinding {
  protected PinLockBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlContainer,
      EditText etFirst, EditText etSecond, ImageButton btnClose, LottieAnimationView lottieView,
      RelativeLayout rlLayout, RelativeLayout rlSecondary, TextView tvHeader) {
    // localFieldCount reaches the base class unchanged and sets the number of its observer slots.
    super(bindingComponent, root, localFieldCount);
    this.rlContainer = rlContainer;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.btnClose = btnClose;
    this.lottieView = lottieView;
    this.rlLayout = rlLayout;
    this.rlSecondary = rlSecondary;
    this.tvHeader = tvHeader;
  }
  public final RelativeLayout rlContainer;

  public final EditText etFirst;
  public final EditText etSecond;
  public final ImageButton btnClose;
  public final LottieAnimationView lottieView;
  public final RelativeLayout rlLayout;

  public final RelativeLayout rlSecondary;
  public final TextView tvHeader;
}
