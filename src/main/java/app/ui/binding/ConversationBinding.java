/*
 * Holds the back button, message input, bottom bar and the two lists of a conversation screen so
 * callers can reach them without lookups. All are final and set once through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ConversationBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final EditText messageInput;

  public final LinearLayout bottomLayout;

  public final RecyclerView messageList;

  public final RecyclerView chatList;

  /**
   * messageList and chatList share a type, so only their position in this parameter list keeps
   * them apart.
   */
  protected ConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, EditText messageInput, LinearLayout bottomLayout,
      RecyclerView messageList, RecyclerView chatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.messageInput = messageInput;
    this.bottomLayout = bottomLayout;
    this.messageList = messageList;
    this.chatList = chatList;
  }
}
