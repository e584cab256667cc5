/*
 * Exposes every view of the main screen as a public final field, plus headerBinding, a nested
 * ProfileOptionsBinding, and one ProfileViewModel variable. A subclass passes the views into the
 * protected constructor, which stores them in one pass and registers the nested binding partway
 * through. setViewModel is abstract, while getViewModel reads the protected mViewModel. Every
 * field is final and assigned once in the constructor, so the views cannot be swapped later; a
 * different view tree needs a new binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.ProfileViewModel;

/**
 * Main screen binding with a ProfileViewModel variable and an included header layout bound as
 * headerBinding.
 */
public abstract class MainScreenBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns this same reference.
   */
  protected ProfileViewModel mViewModel;

  public final RelativeLayout rootLayout;

  public final Button primaryButton;

  public final RelativeLayout contentLayout;

  public final RelativeLayout loadingLayout;

  public final ProgressBar secondaryProgress;

  public final RelativeLayout infoLayout;

  public final TextView nameText;

  public final RelativeLayout detailLayout;

  public final RelativeLayout headerLayout;

  public final TextView statusText;

  public final RelativeLayout errorLayout;

  public final View dividerView;

  public final ImageView iconThree;

  public final RelativeLayout itemLayout;

  public final ImageButton videoButton;

  public final ImageView iconOne;

  public final View separatorView;

  public final ViewPager pager;

  public final LottieAnimationView animationView;

  public final TextView titleText;

  public final RelativeLayout toolbarLayout;

  public final TextView emailText;

  public final ImageButton searchButton;

  public final RelativeLayout sectionLayout;

  public final TextView subtitleText;

  public final TextView timeText;

  public final RelativeLayout cardLayout;

  public final RelativeLayout actionLayout;

  public final RelativeLayout emptyLayout;

  public final ImageView avatarView;

  public final ImageView iconFour;

  public final LinearLayout rowLayout;

  public final TextView dateText;

  public final RelativeLayout promoLayout;

  public final ImageButton backButton;

  public final LinearLayout footerLayout;

  public final ImageView logoView;

  public final TextView countText;

  public final RelativeLayout badgeLayout;

  public final TextView hintText;

  public final Button secondaryButton;

  public final ImageView badgeView;

  /**
   * Unlike the other fields, this is a binding rather than a view. Its own views are reached
   * through its fields, and it is registered as a contained binding in the constructor.
   */
  public final ProfileOptionsBinding headerBinding;

  public final RelativeLayout tabLayout;

  public final TextView addressText;

  public final ProgressBar progressBar;

  public final TextView labelText;

  public final ImageButton emojiButton;

  public final ImageButton menuButton;

  public final ImageView iconTwo;

  public final ImageButton attachButton;

  public final TextView phoneText;

  public final LinearLayout listLayout;

  public final ImageButton settingsImage;

  /**
   * The parameter order differs from the field order above, so a subclass must pass views by this
   * signature. Swapping two arguments of the same type, such as two TextViews, still compiles but
   * binds the wrong views.
   */
  protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout toolbarLayout, RelativeLayout tabLayout,
      Button primaryButton, Button secondaryButton, ImageButton backButton, ImageButton searchButton,
      ImageButton menuButton, ImageButton settingsImage, ImageButton videoButton,
      ImageButton attachButton, ImageButton emojiButton, ImageView avatarView,
      ImageView badgeView, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, RelativeLayout contentLayout, ProfileOptionsBinding headerBinding,
      RelativeLayout emptyLayout, RelativeLayout errorLayout, RelativeLayout loadingLayout,
      LinearLayout listLayout, LinearLayout footerLayout, LottieAnimationView animationView,
      ImageView logoView, ProgressBar progressBar, ProgressBar secondaryProgress,
      RelativeLayout itemLayout, LinearLayout rowLayout, RelativeLayout cardLayout,
      RelativeLayout sectionLayout, RelativeLayout headerLayout, RelativeLayout badgeLayout,
      RelativeLayout promoLayout, RelativeLayout infoLayout, RelativeLayout detailLayout,
      RelativeLayout actionLayout, TextView titleText, TextView subtitleText, TextView nameText,
      TextView emailText, TextView phoneText, TextView addressText, TextView timeText,
      TextView dateText, TextView countText, TextView statusText, TextView labelText,
      TextView hintText, View dividerView, View separatorView, ViewPager pager) {
    // The base class must be given the root and field count before headerBinding is registered.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment follows the parameter list, and each field is set exactly once, as final
    // requires.
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.tabLayout = tabLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.menuButton = menuButton;
    this.settingsImage = settingsImage;
    this.videoButton = videoButton;
    this.attachButton = attachButton;
    this.emojiButton = emojiButton;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    // Registers the included header binding with this binding. It runs right after headerBinding is
    // assigned, so the child is known before any rebind.
    this.setContainedBinding(headerBinding);
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
    this.animationView = animationView;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.secondaryProgress = secondaryProgress;
    this.itemLayout = itemLayout;
    this.rowLayout = rowLayout;
    this.cardLayout = cardLayout;
    this.sectionLayout = sectionLayout;
    this.headerLayout = headerLayout;
    this.badgeLayout = badgeLayout;
    this.promoLayout = promoLayout;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.countText = countText;
    this.statusText = statusText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.separatorView = separatorView;
    // pager is the last parameter and the last assignment. The constructor does no view setup, so
    // adapters and listeners on the ViewPager are left to callers.
    this.pager = pager;
  }

  /**
   * Abstract, so how the model is stored and which views refresh is decided by the subclass.
   */
  public abstract void setViewModel(ProfileViewModel viewModel);

  /**
   * Returns the stored reference itself, so changes made through it act on the same model the
   * binding holds.
   */
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }
}
