/*
 * Collects references to every view of the profile screen and to the nested ProfileOptionsBinding,
 * and holds the ButtonBarState that a subclass sets through setPresenter. The constructor
 * registers the nested binding with setContainedBinding, so it is tied to this binding rather than
 * standing alone. Callers reach the views through the public fields and the nested layout through
 * headerInfo; getPresenter returns whatever was last stored, or null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewmodel.ButtonBarState;

/**
 * Binding for a profile screen with a collapsing header, action buttons, counters and two lists;
 * it embeds a nested ProfileOptionsBinding binding.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;
  public final RelativeLayout contentLayout;
  public final AppBarLayout appBarLayout;
  public final ImageButton backButton;
  public final Button followButton;
  public final Button messageButton;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ImageButton moreButton;
  public final ImageButton shareButton;
  public final ImageButton searchButton;
  public final RelativeLayout headerLayout;
  public final RelativeLayout infoLayout;
  public final RelativeLayout footerLayout;
  public final RelativeLayout actionsLayout;
  public final LinearLayout tabLayout;
  public final LottieAnimationView loadingAnimation;
  public final ImageButton favoriteButton;
  public final ImageButton reportButton;
  public final ImageButton blockButton;
  public final ImageButton muteButton;
  public final NestedScrollView scrollView;
  public final TextView nameText;
  public final TextView bioText;
  public final TextView postCountText;
  public final TextView followersText;
  public final TextView followingText;
  public final TextView likesText;
  public final TextView joinedText;
  public final ImageView coverImage;
  public final RecyclerView mediaList;
  public final RecyclerView memberList;
  /**
   * A binding of its own for an included layout, not a View; its views are reached as headerInfo's
   * fields.
   */
  public final ProfileOptionsBinding headerInfo;
  /**
   * Null until a subclass's setPresenter runs.
   */
  protected ButtonBarState presenter;

  /**
   * Constructor order differs from field order: for example, shareButton precedes moreButton and
   * searchButton, and headerInfo sits between coverImage and infoLayout. With eight ImageButtons,
   * six RelativeLayouts, seven TextViews and two RecyclerViews sharing types, a swapped argument
   * compiles but wires the wrong view, so subclasses must follow this exact sequence.
   */
  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout,
      RelativeLayout contentLayout, AppBarLayout appBarLayout, ImageButton backButton,
      ImageButton shareButton, ImageButton moreButton, ImageButton searchButton,
      Button followButton, Button messageButton,
      CollapsingToolbarLayout collapsingToolbar, ImageButton favoriteButton,
      ImageButton reportButton, ImageButton blockButton, ImageButton muteButton,
      ImageView coverImage, ProfileOptionsBinding headerInfo, RelativeLayout infoLayout, LinearLayout tabLayout,
      LottieAnimationView loadingAnimation, NestedScrollView scrollView,
      RecyclerView mediaList, RecyclerView memberList, RelativeLayout headerLayout,
      RelativeLayout footerLayout, RelativeLayout actionsLayout, TextView nameText,
      TextView bioText, TextView postCountText, TextView followersText,
      TextView followingText, TextView likesText, TextView joinedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.searchButton = searchButton;
    this.followButton = followButton;
    this.messageButton = messageButton;
    this.collapsingToolbar = collapsingToolbar;
    this.favoriteButton = favoriteButton;
    this.reportButton = reportButton;
    this.blockButton = blockButton;
    this.muteButton = muteButton;
    this.coverImage = coverImage;
    this.headerInfo = headerInfo;
    // Registers the nested binding as a child so its rebind requests are routed through this one;
    // it must come after the assignment, since it is passed this.headerInfo.
    this.setContainedBinding(this.headerInfo);
    this.infoLayout = infoLayout;
    this.tabLayout = tabLayout;
    this.loadingAnimation = loadingAnimation;
    this.scrollView = scrollView;
    this.mediaList = mediaList;
    this.memberList = memberList;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.actionsLayout = actionsLayout;
    this.nameText = nameText;
    this.bioText = bioText;
    this.postCountText = postCountText;
    this.followersText = followersText;
    this.followingText = followingText;
    this.likesText = likesText;
    this.joinedText = joinedText;
  }

  /**
   * getPresenter returns the presenter field, so an implementation has to store the value there.
   */
  public abstract void setPresenter(ButtonBarState presenter);

  public ButtonBarState getPresenter() {
    return presenter;
  }
}
