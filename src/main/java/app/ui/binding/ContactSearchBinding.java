/*
 * Abstract holder for a contact search screen. It keeps the thirteen views a subclass finds and
 * passes in, plus the ConversationCreator view model the layout is bound to. The view fields are
 * fixed once the constructor returns. The view model field starts null, and getViewModel returns
 * whatever a subclass has stored there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ConversationCreator;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContactSearchBinding extends ViewDataBinding {
  public final Button submitButton;

  public final EditText searchInput;

  public final SimpleDraweeView avatarImage;

  public final ImageView clearIcon;

  public final TextInputLayout inputLayout;

  public final LottieAnimationView loadingAnimation;

  public final RecyclerView resultList;

  public final RelativeLayout emptyLayout;

  public final TextView emptyText;

  public final RelativeLayout contentLayout;

  public final TextView countText;

  public final TextView hintText;

  public final View overlay;

  /**
   * Protected so that a subclass can store the model. It is null until one does.
   */
  protected ConversationCreator viewModel;

  /**
   * The thirteen views arrive in this fixed order. Passing two same-typed views, such as emptyText
   * and countText, swapped would compile but misroute them.
   */
  protected ContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText searchInput, SimpleDraweeView avatarImage, ImageView clearIcon,
      TextInputLayout inputLayout, LottieAnimationView loadingAnimation, RecyclerView resultList,
      RelativeLayout emptyLayout, TextView emptyText, RelativeLayout contentLayout,
      TextView countText, TextView hintText, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.searchInput = searchInput;
    this.avatarImage = avatarImage;
    this.clearIcon = clearIcon;
    this.inputLayout = inputLayout;
    this.loadingAnimation = loadingAnimation;
    this.resultList = resultList;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.hintText = hintText;
    this.overlay = overlay;
  }

  /**
   * Left to the subclass. For comparison, GalleryDirectoryBinding.setViewModel stores the model,
   * flags its bindings dirty and requests a rebind.
   */
  public abstract void setViewModel(ConversationCreator viewModel);

  /**
   * Plain read of the field with no binding work. It returns null until a subclass has stored a
   * model.
   */
  public ConversationCreator getViewModel() {
    return viewModel;
  }
}
