/*
 * Typed view holder for a chat document message. It has container and bubble layouts, a
 * more-options button, thumbnail, file, status and check icons, and a progress area with its bar.
 * It also has texts for the file name, size, time and status. The static inflate methods build it
 * from chat_message_document_user_layout, and callers then reach each part through the public
 * final fields instead of by id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class DocumentUserMessageBinding extends ViewDataBinding {
  public final RelativeLayout containerLayout;

  public final RelativeLayout bubbleLayout;

  public final ImageButton moreButton;

  public final ImageView thumbnailImage;

  public final ImageView fileIcon;

  public final ImageView statusIcon;

  public final ImageView checkIcon;

  public final View divider1;

  public final RelativeLayout contentLayout;

  public final RelativeLayout fileLayout;

  public final RelativeLayout actionLayout;

  public final View dividerView;

  public final RelativeLayout progressLayout;

  public final ProgressBar progressBar;

  public final TextView fileNameText;

  public final TextView fileSizeText;

  public final TextView timeText;

  public final TextView statusText;

  /**
   * Eighteen view arguments map one to one onto the fields, in the same order. The six
   * RelativeLayouts and four ImageViews share types, so a swapped pair would still compile; a
   * caller must follow this order exactly.
   */
  protected DocumentUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerLayout, RelativeLayout bubbleLayout, ImageButton moreButton,
      ImageView thumbnailImage, ImageView fileIcon, ImageView statusIcon, ImageView checkIcon,
      View divider1, RelativeLayout contentLayout, RelativeLayout fileLayout,
      RelativeLayout actionLayout, View dividerView, RelativeLayout progressLayout,
      ProgressBar progressBar, TextView fileNameText, TextView fileSizeText, TextView timeText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.bubbleLayout = bubbleLayout;
    this.moreButton = moreButton;
    this.thumbnailImage = thumbnailImage;
    this.fileIcon = fileIcon;
    this.statusIcon = statusIcon;
    this.checkIcon = checkIcon;
    this.divider1 = divider1;
    this.contentLayout = contentLayout;
    this.fileLayout = fileLayout;
    this.actionLayout = actionLayout;
    this.dividerView = dividerView;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Convenience overload that passes DataBindingUtil's default component to the overload below.
   */
  public static DocumentUserMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates chat_message_document_user_layout through inflateInternal, whose result is cast to
   * this type. The binding returned for that layout must therefore be a
   * DocumentUserMessageBinding, or the call fails with a ClassCastException.
   */
  @Deprecated
  public static DocumentUserMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_document_user_layout, parent, attachToParent, component);
  }
}
