/*
 * Abstract data binding base for a profile form. It has a save button, an input field, an avatar
 * and a progress area with a Lottie loader. It also has a list, title, subtitle, hint, error and
 * counter texts, and form, footer and button layouts. It carries a ProfileState slot for the bound
 * state, but this class declares no setter for it, so any binding of that state happens in a
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ProfileState;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ProfileFormBinding extends ViewDataBinding {
  public final Button saveButton;

  public final EditText inputField;

  public final LinearLayout formLayout;

  public final ImageView avatarImage;

  public final RelativeLayout progressLayout;

  public final LottieAnimationView loaderView;

  public final RecyclerView listView;

  public final RelativeLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView counterText;

  public final LinearLayout buttonLayout;

  /**
   * Protected, and null unless a subclass assigns it.
   */
  protected ProfileState item;

  /**
   * Fourteen view arguments are copied into the fields of the same names, in order. The five
   * TextViews in a row, titleText through counterText, can be swapped without a compile error, so
   * keep subclass casts aligned with this list.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, EditText inputField, LinearLayout formLayout, ImageView avatarImage,
      RelativeLayout progressLayout, LottieAnimationView loaderView, RecyclerView listView,
      RelativeLayout footerLayout, TextView titleText, TextView subtitleText, TextView hintText,
      TextView errorText, TextView counterText, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.avatarImage = avatarImage;
    this.progressLayout = progressLayout;
    this.loaderView = loaderView;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.counterText = counterText;
    this.buttonLayout = buttonLayout;
  }
}
