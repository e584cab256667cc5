/*
 * Abstract data binding base for a user list screen. It has a toolbar with back, next and title
 * views, a search field, a Lottie loader, the RecyclerView of users and a forward panel with its
 * own button and text field. It binds no model variable; UserListForwardBinding fills these fields
 * from the mapped views of its layout.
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

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseUserListBinding extends ViewDataBinding {
  public final ImageButton btnBack;

  public final Button btnForward;

  public final Button btnNext;

  public final TextView btnStarChat;

  public final EditText etSearch;

  public final LottieAnimationView loaderView;

  public final RecyclerView recViewUsers;

  public final RelativeLayout rlForwardUser;

  public final RelativeLayout rlRoot;

  public final RelativeLayout rlToolbar;

  public final TextView tvTitle;

  public final EditText tvUserList;

  /**
   * Fields are assigned in declaration order from arguments in the same order. btnStarChat is a
   * TextView and tvUserList is an EditText, so a subclass's casts must match those types.
   */
  protected BaseUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnForward, Button btnNext, TextView btnStarChat, EditText etSearch,
      LottieAnimationView loaderView, RecyclerView recViewUsers, RelativeLayout rlForwardUser,
      RelativeLayout rlRoot, RelativeLayout rlToolbar, TextView tvTitle, EditText tvUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnNext = btnNext;
    this.btnStarChat = btnStarChat;
    this.etSearch = etSearch;
    this.loaderView = loaderView;
    this.recViewUsers = recViewUsers;
    this.rlForwardUser = rlForwardUser;
    this.rlRoot = rlRoot;
    this.rlToolbar = rlToolbar;
    this.tvTitle = tvTitle;
    this.tvUserList = tvUserList;
  }
}
