package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a card with two recycler lists and an included profile-header binding.
 */
public abstract class CardListBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView iconImage;

  public final ProfileOptionsBinding headerInfo;

  public final RelativeLayout contentLayout;

  public final RecyclerView cardsList;

  public final RecyclerView secondaryList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView iconImage, ProfileOptionsBinding headerInfo,
      RelativeLayout contentLayout, RecyclerView cardsList, RecyclerView secondaryList,
      TextView titleText, TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.headerInfo = headerInfo;
    // Registers the included binding as a child, so that its pending bindings run along with this
    // one; headerInfo must be assigned first.
    this.setContainedBinding(headerInfo);
    this.contentLayout = contentLayout;
    this.cardsList = cardsList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
