/*
 * Holds typed references to a profile card's views: a back button, section layouts, a
 * SimpleDraweeView avatar, name and contact text views, and spacer and divider views. A subclass
 * passes all 22 views to the protected constructor. The constructor hands the root and field count
 * to ViewDataBinding first, then stores each view once in a final field. The class has no
 * variable, no inflate helper and no logic beyond these assignments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileCardBinding2 extends ViewDataBinding {
  public final ImageButton backButton;

  public final RelativeLayout bodyLayout;

  public final RelativeLayout footerLayout;

  public final Space spaceFour;

  public final RelativeLayout headerLayout;

  public final Space spaceOne;

  public final Space spaceTwo;

  public final Space spaceThree;

  public final View dividerFour;

  public final RelativeLayout infoLayout;

  public final RelativeLayout detailLayout;

  public final RelativeLayout actionLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final View dividerOne;

  public final View dividerThree;

  public final SimpleDraweeView avatarView;

  public final TextView nameText;

  public final TextView addressText;

  public final View dividerTwo;

  public final TextView emailText;

  public final TextView phoneText;

  /**
   * The parameters come grouped by type: layouts, four Space views, six TextViews, then four
   * Views. The same-typed runs make argument order easy to mix up, and the compiler will not catch
   * it.
   */
  protected ProfileCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RelativeLayout headerLayout, RelativeLayout bodyLayout,
      SimpleDraweeView avatarView, RelativeLayout infoLayout, RelativeLayout detailLayout,
      RelativeLayout actionLayout, RelativeLayout footerLayout, Space spaceOne, Space spaceTwo,
      Space spaceThree, Space spaceFour, TextView titleText, TextView subtitleText,
      TextView nameText, TextView emailText, TextView phoneText, TextView addressText,
      View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
    // Must be the first statement. The root and field count are passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.detailLayout = detailLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.spaceThree = spaceThree;
    this.spaceFour = spaceFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }
}
