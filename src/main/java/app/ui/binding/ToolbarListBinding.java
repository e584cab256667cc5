/*
 * Holds references to a group screen's views (the collapsing app bar and toolbar, seven image
 * buttons, a progress bar, a RecyclerView, several state layouts, texts, dividers and a group
 * image) plus the GroupInfoViewModel behind them. A subclass sets the presenter through
 * setPresenter, and getPresenter returns it. The empty, error and progress views are plain fields,
 * so showing one state or another is left to whoever holds this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewmodel.GroupInfoViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;
  public final ImageButton backButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ImageButton searchButton;
  public final ImageButton addButton;
  public final ImageButton moreButton;
  public final ImageButton filterButton;
  public final ImageButton sortButton;
  public final ImageButton refreshButton;
  public final ProgressBar progressBar;
  public final RecyclerView listView;
  public final RelativeLayout headerLayout;
  public final RelativeLayout searchLayout;
  public final RelativeLayout filterLayout;
  public final RelativeLayout emptyLayout;
  public final RelativeLayout errorLayout;
  public final RelativeLayout bottomLayout;
  public final Toolbar toolbar;
  public final TextView groupNameText;
  public final TextView groupDescriptionText;
  public final TextView countText;
  public final TextView statusText;
  public final TextView hintText;
  public final TextView messageText;
  public final TextView dateText;
  public final TextView labelText;
  public final View topDivider;
  public final View middleDivider;
  public final View bottomDivider;
  /**
   * Null until setPresenter assigns it in a subclass.
   */
  protected GroupInfoViewModel presenter;
  /**
   * Declared last, but passed fourth to the constructor, between collapsingToolbar and
   * searchButton.
   */
  public final SimpleDraweeView groupImage;

  /**
   * Apart from groupImage, parameters follow field order. Many share types (seven ImageButtons,
   * six RelativeLayouts, eight TextViews and three Views), so a misplaced argument compiles yet
   * wires the wrong view.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      ImageButton backButton, CollapsingToolbarLayout collapsingToolbar, SimpleDraweeView groupImage,
      ImageButton searchButton, ImageButton addButton, ImageButton moreButton,
      ImageButton filterButton, ImageButton sortButton, ImageButton refreshButton,
      ProgressBar progressBar, RecyclerView listView, RelativeLayout headerLayout,
      RelativeLayout searchLayout, RelativeLayout filterLayout, RelativeLayout emptyLayout,
      RelativeLayout errorLayout, RelativeLayout bottomLayout, Toolbar toolbar,
      TextView groupNameText, TextView groupDescriptionText, TextView countText, TextView statusText,
      TextView hintText, TextView messageText, TextView dateText, TextView labelText,
      View topDivider, View middleDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.searchButton = searchButton;
    this.addButton = addButton;
    this.moreButton = moreButton;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.refreshButton = refreshButton;
    this.progressBar = progressBar;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.searchLayout = searchLayout;
    this.filterLayout = filterLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
    this.groupNameText = groupNameText;
    this.groupDescriptionText = groupDescriptionText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.messageText = messageText;
    this.dateText = dateText;
    this.labelText = labelText;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.groupImage = groupImage;
  }

  /**
   * An implementation must assign presenter for getPresenter to see it.
   */
  public abstract void setPresenter(GroupInfoViewModel presenter);

  /**
   * Returns null before setPresenter has run.
   */
  public GroupInfoViewModel getPresenter() {
    return presenter;
  }
}
