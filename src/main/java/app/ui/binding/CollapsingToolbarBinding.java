/*
 * Declares the contact info screen's views as public final fields, plus a model slot of type
 * UnblockDialogPresenter. The protected constructor fills the views once. The model is stored
 * later through the subclass's setModel and read back with getModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import app.viewmodel.UnblockDialogPresenter;

/**
 * Binding base for the contact info screen: toolbar buttons, avatar, texts and the list, with its UnblockDialogPresenter model.
 */
public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton menuButton;

  public final ImageButton searchButton;

  public final ImageButton shareButton;

  public final SimpleDraweeView avatarImage;

  public final TextView subtitleText;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  /**
   * This constructor leaves it null; it holds only what a subclass's setModel stores.
   */
  protected UnblockDialogPresenter mModel;

  /**
   * Parameter order fixes which view lands in which field. The four ImageButtons can be swapped
   * without a compile error.
   */
  protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton backButton
      , ImageButton menuButton
      , ImageButton searchButton
      , ImageButton shareButton
      , SimpleDraweeView avatarImage
      , TextView subtitleText
      , TextView messageText
      , RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding. getModel returns whatever that implementation stored, or
   * null before any call.
   */
  public abstract void setModel(UnblockDialogPresenter model);

  public UnblockDialogPresenter getModel() {
    return mModel;
  }
}
