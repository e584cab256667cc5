/*
 * Exposes the chat screen's views as public final fields and carries one LanguageChangeViewModel
 * variable. A subclass supplies the views through the protected constructor, which first calls the
 * ViewDataBinding constructor, and the subclass also implements setViewModel. getViewModel returns
 * whatever mViewModel holds, which is null until a model is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.LanguageChangeViewModel;

public abstract class ChatBinding extends ViewDataBinding {
  /**
   * Protected so that a subclass's setViewModel can store the model that getViewModel returns.
   */
  protected LanguageChangeViewModel mViewModel;

  public final RelativeLayout inputLayout;

  public final TextView titleText;

  public final TextView hintText;

  public final ImageButton sendButton;

  public final EditText messageInput;

  public final RelativeLayout emptyLayout;

  public final TextView subtitleText;

  public final RelativeLayout toolbarLayout;

  public final RecyclerView messageList;

  public final LottieAnimationView loadingAnimation;

  protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton sendButton, TextView titleText, EditText messageInput,
      LottieAnimationView loadingAnimation, RecyclerView messageList, RelativeLayout inputLayout,
      RelativeLayout emptyLayout, RelativeLayout toolbarLayout, TextView subtitleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.titleText = titleText;
    this.messageInput = messageInput;
    this.loadingAnimation = loadingAnimation;
    this.messageList = messageList;
    this.inputLayout = inputLayout;
    this.emptyLayout = emptyLayout;
    this.toolbarLayout = toolbarLayout;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /**
   * Abstract, so the subclass decides how the model is stored and which views refresh.
   */
  public abstract void setViewModel(LanguageChangeViewModel viewModel);

  public LanguageChangeViewModel getViewModel() {
    return mViewModel;
  }
}
