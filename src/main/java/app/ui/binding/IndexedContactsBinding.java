/*
 * Keeps the twelve views of a contact picker screen that has an indexed fast-scroll list, plus the
 * AddParticipantPresenter the layout binds to. A subclass finds the views and passes them to the
 * constructor in a fixed order. The presenter field starts null, and getViewModel returns whatever
 * a subclass has stored in it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.AddParticipantPresenter;
import com.airbnb.lottie.LottieAnimationView;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public abstract class IndexedContactsBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton clearButton;

  public final Button saveButton;

  public final EditText searchText;

  public final RelativeLayout headerLayout;

  public final LottieAnimationView loadingAnimation;

  public final IndexFastScrollRecyclerView alphabetList;

  public final RecyclerView contactList;

  public final RelativeLayout emptyLayout;

  public final RelativeLayout bottomLayout;

  public final TextView countText;

  public final TextView hintText;

  /**
   * Protected so that a subclass can store the presenter. It is null until one does.
   */
  protected AddParticipantPresenter viewModel;

  /**
   * Several parameters share a type, such as backButton and clearButton, or emptyLayout and
   * bottomLayout. Their position is all that maps each view to its field.
   */
  protected IndexedContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton clearButton, Button saveButton, EditText searchText,
      RelativeLayout headerLayout, LottieAnimationView loadingAnimation,
      IndexFastScrollRecyclerView alphabetList, RecyclerView contactList, RelativeLayout emptyLayout,
      RelativeLayout bottomLayout, TextView countText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.searchText = searchText;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.alphabetList = alphabetList;
    this.contactList = contactList;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.countText = countText;
    this.hintText = hintText;
  }

  /**
   * Abstract, so each concrete binding decides how a new presenter is stored and applied.
   */
  public abstract void setViewModel(AddParticipantPresenter viewModel);

  /**
   * Plain field read with no binding work. It returns null until a presenter is stored.
   */
  public AddParticipantPresenter getViewModel() {
    return viewModel;
  }
}
