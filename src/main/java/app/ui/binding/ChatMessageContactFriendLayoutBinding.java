/*
 * Exposes the views of a friend's contact-message row as public final fields. The static inflate
 * methods build the concrete binding from the chat_message_contact_friend_layout resource. Callers
 * inflate through one of the two overloads and then read the fields; the constructor exists only
 * for the subclass that extracts the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

/**
 * Binding base for a contact message from a friend: the selectable row, its bubble, the date header and reply preview blocks, and the shared contact's name and initial.
 */
public abstract class ChatMessageContactFriendLayoutBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final RelativeLayout bubbleLayout;

  public final TextView timeText;

  public final View dateLayout;

  public final View replyLayout;

  public final RelativeLayout contactLayout;

  public final TextView nameText;

  public final TextView senderText;

  public final TextView initialText;

  /**
   * Views are taken positionally. Two TextView or RelativeLayout arguments in swapped order still
   * compile but leave the fields pointing at each other's views.
   */
  protected ChatMessageContactFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout rootLayout
      , RelativeLayout bubbleLayout
      , TextView timeText
      , View dateLayout
      , View replyLayout
      , RelativeLayout contactLayout
      , TextView nameText
      , TextView senderText
      , TextView initialText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bubbleLayout = bubbleLayout;
    this.timeText = timeText;
    this.dateLayout = dateLayout;
    this.replyLayout = replyLayout;
    this.contactLayout = contactLayout;
    this.nameText = nameText;
    this.senderText = senderText;
    this.initialText = initialText;
  }

  /**
   * Uses the process-wide default binding component, which stays null unless one has been set
   * through DataBindingUtil.
   */
  @NonNull
  public static ChatMessageContactFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated row is added to root. With a null root, the layout's
   * own root layout parameters are not applied.
   */
  @NonNull
  @Deprecated
  public static ChatMessageContactFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding created for it. If that
    // resource produces a different binding class, the cast to this type fails with
    // ClassCastException.
    return ViewDataBinding.<ChatMessageContactFriendLayoutBinding>inflateInternal(inflater, R.layout.chat_message_contact_friend_layout, root, attachToRoot, component);
  }
}
