/*
 * Gives callers direct final fields for the fourteen views of a media card: five image views, two
 * text views, a surface view, a frame container, a linear list layout and four relative layouts.
 * The abstract class only stores these views. A subclass passes them in through the protected
 * constructor and adds any binding behaviour.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MediaCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final SurfaceView videoView;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * View arguments arrive grouped roughly by type, not in field order: description view first,
   * title view last. Five ImageViews and four RelativeLayouts share a type, so a subclass that
   * swaps two of them still compiles but stores the wrong view. The first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected MediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionView, ImageView badgeIcon, ImageView checkIcon, SurfaceView videoView,
      ImageView closeIcon, ImageView iconView, ImageView imageView, RelativeLayout contentLayout,
      RelativeLayout headerLayout, RelativeLayout actionLayout, RelativeLayout footerLayout,
      LinearLayout listLayout, FrameLayout frameContainer, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeIcon = badgeIcon;
    this.checkIcon = checkIcon;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.descriptionView = descriptionView;
    this.frameContainer = frameContainer;
    this.iconView = iconView;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.titleView = titleView;
    this.videoView = videoView;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
  }
}
