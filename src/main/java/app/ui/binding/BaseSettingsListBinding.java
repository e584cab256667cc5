/*
 * Abstract data binding base for a settings list. It holds final references to five icons,
 * seventeen row layouts and three text views, plus the AccountSettingsClicks object bound to the
 * layout. A concrete subclass supplies the views through the constructor and implements setItem.
 * getItem only reads the protected item field, so it returns whatever the subclass last stored
 * there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountSettingsClicks;

public abstract class BaseSettingsListBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setItem can assign it; it is null unless a subclass does so.
   */
  protected AccountSettingsClicks item;

  public final ImageView iconProfile;

  public final ImageView iconLanguage;

  public final ImageView iconRealm;

  public final ImageView iconFeedback;

  public final ImageView iconAbout;

  public final RelativeLayout rowTransactions;

  public final RelativeLayout rowGifting;

  public final RelativeLayout rowLanguage;

  public final RelativeLayout rowFeedback;

  public final RelativeLayout rowAbout;

  public final RelativeLayout rowLogout;

  public final RelativeLayout rowStarSubscription;

  public final RelativeLayout rowDeactivate;

  public final RelativeLayout rowLoginData;

  public final RelativeLayout rowRealm;

  public final RelativeLayout rowContext;

  public final RelativeLayout rowFragment;

  public final RelativeLayout rowDivider1;

  public final RelativeLayout rowDivider2;

  public final RelativeLayout rowDivider3;

  public final RelativeLayout rowSpacer;

  public final RelativeLayout rowFooter;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  /**
   * Every view argument is stored in the field of the same name, with no null check. The order
   * must match the subclass's call: many arguments share a type, such as seventeen RelativeLayouts
   * in a row, so a swap would still compile.
   */
  protected BaseSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconProfile, ImageView iconLanguage, ImageView iconRealm, ImageView iconFeedback,
      ImageView iconAbout, RelativeLayout rowTransactions, RelativeLayout rowGifting,
      RelativeLayout rowLanguage, RelativeLayout rowFeedback, RelativeLayout rowAbout,
      RelativeLayout rowLogout, RelativeLayout rowStarSubscription, RelativeLayout rowDeactivate,
      RelativeLayout rowLoginData, RelativeLayout rowRealm, RelativeLayout rowContext,
      RelativeLayout rowFragment, RelativeLayout rowDivider1, RelativeLayout rowDivider2,
      RelativeLayout rowDivider3, RelativeLayout rowSpacer, RelativeLayout rowFooter,
      TextView titleText, TextView subtitleText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconProfile = iconProfile;
    this.iconLanguage = iconLanguage;
    this.iconRealm = iconRealm;
    this.iconFeedback = iconFeedback;
    this.iconAbout = iconAbout;
    this.rowTransactions = rowTransactions;
    this.rowGifting = rowGifting;
    this.rowLanguage = rowLanguage;
    this.rowFeedback = rowFeedback;
    this.rowAbout = rowAbout;
    this.rowLogout = rowLogout;
    this.rowStarSubscription = rowStarSubscription;
    this.rowDeactivate = rowDeactivate;
    this.rowLoginData = rowLoginData;
    this.rowRealm = rowRealm;
    this.rowContext = rowContext;
    this.rowFragment = rowFragment;
    this.rowDivider1 = rowDivider1;
    this.rowDivider2 = rowDivider2;
    this.rowDivider3 = rowDivider3;
    this.rowSpacer = rowSpacer;
    this.rowFooter = rowFooter;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * The concrete binding implements this; getItem returns only what that implementation stores in
   * item.
   */
  public abstract void setItem(AccountSettingsClicks item);

  /**
   * Returns the field directly, with no rebind or copy; it is null before any handler has been
   * stored.
   */
  public AccountSettingsClicks getItem() {
    return item;
  }
}
