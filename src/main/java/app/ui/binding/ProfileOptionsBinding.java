/*
 * Holds the many views of a profile options layout, together with the ButtonBarState it is bound
 * to. These include info, progress, contacts-sync, permission and private-account sections, nine
 * images, five row layouts, a progress bar, a RecyclerView, an empty layout and five text views.
 * The constructor forwards the component, root and observable-field count to ViewDataBinding and
 * assigns each argument to the field of the same name. Its parameter order does not follow the
 * field order, which matters to whoever calls it. Subclasses store the model through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ButtonBarState;

public abstract class ProfileOptionsBinding extends ViewDataBinding {
  public final LinearLayout infoLayout;

  public final LinearLayout progressCard;

  public final LinearLayout contactsSyncLayout;

  public final RelativeLayout layoutMiddle;

  public final LinearLayout syncButton;

  public final LinearLayout permissionBanner;

  public final LinearLayout privateAccountNotice;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final ImageView imageFourth;

  public final ImageView imageFifth;

  public final ImageView imageSixth;

  public final ImageView imageSeventh;

  public final ImageView imageEighth;

  public final ImageView imageNinth;

  public final LinearLayout layoutRow1;

  public final LinearLayout layoutRow2;

  public final LinearLayout layoutRow3;

  public final LinearLayout layoutRow4;

  public final LinearLayout layoutRow5;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerList;

  public final RelativeLayout emptyLayout;

  public final TextView welcomeText;

  public final TextView progressText;

  public final TextView completeProfileLayout;

  public final TextView contactsTitle;

  public final TextView contactsSubtitle;

  /**
   * No getter is declared and nothing here assigns it. It stays null until a subclass's
   * setViewModel stores a model, and it is reachable only from subclasses or this package.
   */
  protected ButtonBarState viewModel;

  /**
   * Arguments must follow this parameter list, not the field order. layoutRow2 and layoutRow4 come
   * right after syncButton, permissionBanner sits between layoutRow1 and layoutRow3, and
   * privateAccountNotice sits between layoutRow3 and layoutRow5. Since these are all LinearLayout,
   * a caller going by field order would still compile but would put the permission-banner view
   * into layoutRow2.
   */
  protected ProfileOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout infoLayout, LinearLayout progressCard, LinearLayout contactsSyncLayout,
      RelativeLayout layoutMiddle, LinearLayout syncButton, LinearLayout layoutRow2,
      LinearLayout layoutRow4, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, ImageView imageSeventh,
      ImageView imageEighth, ImageView imageNinth, LinearLayout layoutRow1, LinearLayout permissionBanner,
      LinearLayout layoutRow3, LinearLayout privateAccountNotice, LinearLayout layoutRow5,
      ProgressBar progressBar, RecyclerView recyclerList, RelativeLayout emptyLayout,
      TextView welcomeText, TextView progressText, TextView completeProfileLayout, TextView contactsTitle,
      TextView contactsSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments go by name, so each field gets the argument of the same name whatever its
    // position in the list.
    this.infoLayout = infoLayout;
    this.progressCard = progressCard;
    this.contactsSyncLayout = contactsSyncLayout;
    this.layoutMiddle = layoutMiddle;
    this.syncButton = syncButton;
    this.permissionBanner = permissionBanner;
    this.privateAccountNotice = privateAccountNotice;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.layoutRow1 = layoutRow1;
    this.layoutRow2 = layoutRow2;
    this.layoutRow3 = layoutRow3;
    this.layoutRow4 = layoutRow4;
    this.layoutRow5 = layoutRow5;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.emptyLayout = emptyLayout;
    this.welcomeText = welcomeText;
    this.progressText = progressText;
    this.completeProfileLayout = completeProfileLayout;
    this.contactsTitle = contactsTitle;
    this.contactsSubtitle = contactsSubtitle;
  }

  public abstract void setViewModel(ButtonBarState viewModel);
}
