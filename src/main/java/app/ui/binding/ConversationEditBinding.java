/*
 * Declares the views of a layout with four EditText fields and a Lottie animation, plus two
 * bindable variables: a ContactModel in mMessage and a PhoneVerificationPresenter2 in
 * mConversation. The constructor stores the views in parameter order after passing the component,
 * root and observed-field count to ViewDataBinding. Subclasses implement both setters, and only
 * the presenter has a getter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.model.ContactModel;

import app.viewmodel.PhoneVerificationPresenter2;

public abstract class ConversationEditBinding extends ViewDataBinding {
  public final ImageButton ibBack;

  public final EditText etFirst;

  public final EditText etSecond;

  public final EditText etThird;

  public final EditText etFourth;

  public final ImageView ivPhoto;

  public final RelativeLayout rlHeader;

  public final LinearLayout llFooter;

  public final LottieAnimationView animView;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvLabel;

  public final TextView tvValue;

  public final TextView tvHint;

  public final TextView tvCount;

  public final TextView tvStatus;

  @Bindable
  protected ContactModel mMessage;

  @Bindable
  protected PhoneVerificationPresenter2 mConversation;

  /**
   * The four EditTexts and the TextViews sit next to each other in this list, so a subclass that
   * swaps two of them still compiles but binds the wrong view.
   */
  protected ConversationEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibBack, EditText etFirst, EditText etSecond, EditText etThird,
      EditText etFourth, ImageView ivPhoto, RelativeLayout rlHeader, LinearLayout llFooter,
      LottieAnimationView animView, TextView tvTitle, TextView tvSubtitle, TextView tvLabel,
      TextView tvValue, TextView tvHint, TextView tvCount, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.etFirst = etFirst;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.etFourth = etFourth;
    this.ivPhoto = ivPhoto;
    this.rlHeader = rlHeader;
    this.llFooter = llFooter;
    this.animView = animView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvHint = tvHint;
    this.tvCount = tvCount;
    this.tvStatus = tvStatus;
  }

  public abstract void setMessage(@Nullable ContactModel message);

  public abstract void setConversation(@Nullable PhoneVerificationPresenter2 conversation);

  /**
   * Returns the stored presenter, which is null until a subclass assigns it.
   */
  @Nullable
  public PhoneVerificationPresenter2 getConversation() {
    return mConversation;
  }
}
