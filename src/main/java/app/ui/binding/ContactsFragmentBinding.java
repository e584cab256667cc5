/*
 * Exposes the contacts screen's views and a ContactListPresenter2 view model to callers. The views
 * arrive once through the constructor and never change afterwards. The model lives in mViewModel,
 * which a subclass's setViewModel fills and getViewModel reads back. The subclass decides how
 * setting a model updates the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.ContactListPresenter2;

public abstract class ContactsFragmentBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final CardView syncCard;

  public final EditText searchField;

  public final ImageView arrowIcon;

  public final LottieAnimationView loadingAnimation;

  public final RecyclerView contactList;

  public final RelativeLayout rootLayout;

  public final RelativeLayout toolbarLayout;

  public final TextView contactsLabel;

  public final TextView emptyStateText;

  public final TextView titleText;

  /**
   * Stays null until an implementation stores a model, so getViewModel returns null before the
   * first setViewModel call.
   */
  protected ContactListPresenter2 mViewModel;

  protected ContactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton backButton, CardView syncCard, EditText searchField,
                                    ImageView arrowIcon, LottieAnimationView loadingAnimation,
                                    RecyclerView contactList, RelativeLayout rootLayout,
                                    RelativeLayout toolbarLayout, TextView contactsLabel,
                                    TextView emptyStateText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.syncCard = syncCard;
    this.searchField = searchField;
    this.arrowIcon = arrowIcon;
    this.loadingAnimation = loadingAnimation;
    this.contactList = contactList;
    this.rootLayout = rootLayout;
    this.toolbarLayout = toolbarLayout;
    this.contactsLabel = contactsLabel;
    this.emptyStateText = emptyStateText;
    this.titleText = titleText;
  }

  /**
   * getViewModel only reflects a model the implementation has left in mViewModel.
   * ContactsFragmentBindingImpl stores it there and schedules a rebind.
   */
  public abstract void setViewModel(ContactListPresenter2 viewModel);

  public ContactListPresenter2 getViewModel() {
    return mViewModel;
  }
}
