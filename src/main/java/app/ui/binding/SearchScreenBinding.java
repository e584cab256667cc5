/*
 * Exposes a search screen's input field, clear button, result list and empty layout. It also holds
 * a ProgressState view model, which a subclass stores through setViewModel and getViewModel reads
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ProgressState;

public abstract class SearchScreenBinding extends ViewDataBinding {
  public final EditText inputField;

  public final ImageButton clearButton;

  public final RecyclerView resultList;

  public final RelativeLayout emptyLayout;

  /**
   * Null until a subclass's setViewModel stores a model, so getViewModel returns null before then.
   */
  protected ProgressState mViewModel;

  protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, ImageButton clearButton, RecyclerView resultList,
      RelativeLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.resultList = resultList;
    this.emptyLayout = emptyLayout;
  }

  public abstract void setViewModel(ProgressState viewModel);

  public ProgressState getViewModel() {
    return mViewModel;
  }
}
