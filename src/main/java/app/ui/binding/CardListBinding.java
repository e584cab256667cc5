/*
 * Abstract data binding base for a screen with a card, a sync indicator and an included
 * ProfileOptionsBinding header. It also has a permission prompt area and two RecyclerViews with
 * their labels. The constructor registers the header's binding as contained in this one, so the
 * two are rebound together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView syncIndicator;

  /**
   * This is the binding of an included layout, not a view; the constructor registers it as
   * contained.
   */
  public final ProfileOptionsBinding headerInfo;

  public final RelativeLayout permissionLayout;

  public final RecyclerView cardsList;

  public final RecyclerView secondaryList;

  public final TextView babblersLabel;

  public final TextView allContactsLabel;

  public final TextView permissionPrompt;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView syncIndicator, ProfileOptionsBinding headerInfo,
      RelativeLayout permissionLayout, RecyclerView cardsList, RecyclerView secondaryList,
      TextView babblersLabel, TextView allContactsLabel, TextView permissionPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.syncIndicator = syncIndicator;
    this.headerInfo = headerInfo;
    // setContainedBinding makes this binding the header's container, so rebind requests from the
    // header go through this binding.
    this.setContainedBinding(headerInfo);
    this.permissionLayout = permissionLayout;
    this.cardsList = cardsList;
    this.secondaryList = secondaryList;
    this.babblersLabel = babblersLabel;
    this.allContactsLabel = allContactsLabel;
    this.permissionPrompt = permissionPrompt;
  }
}
