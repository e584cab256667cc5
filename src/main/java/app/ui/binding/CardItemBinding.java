/*
 * Holds typed references to a card item's views, together with the ChatViewModel it is bound to:
 * one button, seven images, two relative layouts and two text views. The constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding and stores each view
 * exactly as given. How the model is stored and what it drives are left to subclasses through the
 * abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChatViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
  public final Button buttonAction;

  public final ImageView imageIcon;

  public final ImageView imageBadge;

  public final ImageView imageCover;

  public final ImageView imageStar;

  public final ImageView imageShare;

  public final ImageView imageLike;

  public final ImageView imageMore;

  public final RelativeLayout layoutTop;

  public final RelativeLayout layoutBottom;

  public final TextView textTitle;

  public final TextView textSubtitle;

  /**
   * Nothing in this class assigns it, so it reads null until a subclass stores a model.
   */
  protected ChatViewModel viewModel;

  /**
   * Seven ImageView parameters sit side by side. A caller that swaps two of them still compiles
   * but wires the wrong view to a field.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAction, ImageView imageIcon, ImageView imageBadge, ImageView imageCover,
      ImageView imageStar, ImageView imageShare, ImageView imageLike, ImageView imageMore,
      RelativeLayout layoutTop, RelativeLayout layoutBottom, TextView textTitle,
      TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAction = buttonAction;
    this.imageIcon = imageIcon;
    this.imageBadge = imageBadge;
    this.imageCover = imageCover;
    this.imageStar = imageStar;
    this.imageShare = imageShare;
    this.imageLike = imageLike;
    this.imageMore = imageMore;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }

  public abstract void setViewModel(ChatViewModel viewModel);
}
