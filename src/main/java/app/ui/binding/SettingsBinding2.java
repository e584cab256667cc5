/*
 * Gives a settings screen direct handles on its icons, rows, three switches and two labels,
 * together with the PrivacySettings2 model bound to the layout. The views are fixed at
 * construction. The model field starts null until a subclass stores one, and getViewModel reads it
 * back without side effects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PrivacySettings2;

public abstract class SettingsBinding2 extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final RelativeLayout thirdRow;

  public final RelativeLayout fourthRow;

  public final RelativeLayout fifthRow;

  public final SwitchCompat firstSwitch;

  public final SwitchCompat secondSwitch;

  public final SwitchCompat thirdSwitch;

  public final TextView firstLabel;

  public final TextView secondLabel;

  /**
   * Null until a subclass stores a model.
   */
  protected PrivacySettings2 viewModel;

  /**
   * Several parameters share a type, including the three switches, the three RelativeLayout rows
   * and the two labels. Position is the only thing that matches each view to its field.
   */
  protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, LinearLayout firstRow, LinearLayout secondRow,
      RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow,
      SwitchCompat firstSwitch, SwitchCompat secondSwitch, SwitchCompat thirdSwitch,
      TextView firstLabel, TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  /**
   * Abstract here; the concrete binding supplies how a new model is stored and applied.
   */
  public abstract void setViewModel(PrivacySettings2 viewModel);

  /**
   * Reads the field without triggering a rebind. It is null before any model has been stored.
   */
  public PrivacySettings2 getViewModel() {
    return viewModel;
  }
}
