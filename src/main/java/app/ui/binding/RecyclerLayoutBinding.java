/*
 * Abstract holder for five view references: an avatar, two texts, an image button and a
 * RecyclerView. A subclass constructor finds them in the layout and passes them in, and callers
 * use the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding base for a contact row to send: avatar, name, detail, an action button and the list of the contact's numbers.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageButton actionButton;

  public final RecyclerView recyclerView;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SimpleDraweeView avatarImage
      , TextView titleText
      , TextView subtitleText
      , ImageButton actionButton
      , RecyclerView recyclerView) {
    // The local field count is passed through unchanged; the base tracks that many observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }
}
