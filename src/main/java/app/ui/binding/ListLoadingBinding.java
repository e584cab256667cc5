/*
 * Holds the views of a list layout: a content LinearLayout, a ProgressBar, a RecyclerView, an
 * empty-state RelativeLayout, and title and subtitle texts. The constructor forwards the
 * component, root and observable-field count to ViewDataBinding and stores the six views
 * unchanged. There is no model, variable or rebind logic, so callers drive every view directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingBinding extends ViewDataBinding {
  public final LinearLayout layoutContent;

  public final ProgressBar progressLoading;

  public final RecyclerView recyclerList;

  public final RelativeLayout layoutEmpty;

  public final TextView textTitle;

  public final TextView textSubtitle;

  protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent, ProgressBar progressLoading, RecyclerView recyclerList,
      RelativeLayout layoutEmpty, TextView textTitle, TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.progressLoading = progressLoading;
    this.recyclerList = recyclerList;
    this.layoutEmpty = layoutEmpty;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
  }
}
