/*
 * Holds the views of a list layout, together with the FollowRequestsPresenter bound to it: an icon
 * image, a Lottie animation, a RecyclerView, and an empty-state layout with its text. The
 * constructor forwards the component, root and observable-field count to ViewDataBinding and
 * stores the five views unchanged. Subclasses implement setViewModel, and getViewModel returns the
 * protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.FollowRequestsPresenter;

public abstract class ListEmptyBinding extends ViewDataBinding {
  public final ImageView imageIcon;

  public final LottieAnimationView animationLoading;

  public final RecyclerView recyclerList;

  public final RelativeLayout layoutEmpty;

  public final TextView textEmpty;

  /**
   * Nothing in this class assigns it, so getViewModel returns null until a subclass's setViewModel
   * stores one.
   */
  protected FollowRequestsPresenter viewModel;

  protected ListEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, LottieAnimationView animationLoading, RecyclerView recyclerList,
      RelativeLayout layoutEmpty, TextView textEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.animationLoading = animationLoading;
    this.recyclerList = recyclerList;
    this.layoutEmpty = layoutEmpty;
    this.textEmpty = textEmpty;
  }

  public abstract void setViewModel(FollowRequestsPresenter viewModel);

  public FollowRequestsPresenter getViewModel() {
    return viewModel;
  }
}
