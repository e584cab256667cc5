/*
 * Gives typed access to the views of one video-call row and inflates that row from
 * adapter_video_call. The views include a call button, an icon, a SimpleDraweeView avatar, and
 * text views for initials, duration, time and status. The three-argument inflate supplies the
 * default DataBindingComponent and delegates to the four-argument form, which calls
 * ViewDataBinding.inflateInternal. The protected constructor passes the root and field count to
 * the base class before storing each view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoCallItemBinding extends ViewDataBinding {
  public final Button callButton;

  public final RelativeLayout bodyLayout;

  public final RelativeLayout headerLayout;

  public final RelativeLayout callerLayout;

  public final TextView subtitleText;

  public final TextView statusText;

  public final SimpleDraweeView avatarView;

  public final TextView durationText;

  public final ImageView iconView;

  public final RelativeLayout actionLayout;

  public final RelativeLayout footerLayout;

  public final TextView initialsText;

  public final TextView timeText;

  protected VideoCallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, RelativeLayout bodyLayout, RelativeLayout actionLayout,
      RelativeLayout footerLayout, Button callButton, ImageView iconView,
      RelativeLayout callerLayout, SimpleDraweeView avatarView, TextView initialsText,
      TextView subtitleText, TextView durationText, TextView timeText, TextView statusText) {
    // The super call must come first, so the base binding is set up before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.callButton = callButton;
    this.iconView = iconView;
    this.callerLayout = callerLayout;
    this.avatarView = avatarView;
    this.initialsText = initialsText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * For a RecyclerView row, pass attachToRoot as false, since the list attaches item views itself.
   */
  public static VideoCallItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, so callers do not need one of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; the component arrives as a plain Object and is passed on unchanged.
   */
  @Deprecated
  public static VideoCallItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // adapter_video_call must provide views that match the field types above, since this binding
    // type is returned for that layout.
    return ViewDataBinding.<VideoCallItemBinding>inflateInternal(inflater, R.layout.adapter_video_call, root, attachToRoot, component);
  }
}
