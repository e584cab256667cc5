/*
 * Binds the call history layout to a CallHistoryPresenter. The constructor resolves the layout's
 * views into the base fields, builds three click listeners that call back into onItemClick with
 * fixed ids, and marks everything dirty. executeBindings attaches those listeners on the first
 * pass, and onItemClick forwards each click to whatever presenter is held at click time. The
 * shared state is pendingFlags, a bit set guarded by synchronizing on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.ui.listeners.ClickListener;
import app.viewmodel.CallHistoryPresenter;

public class CallHistoryBindingImpl extends CallHistoryBinding2 implements ClickListener.ClickHandler {

  /**
   * Each listener carries a fixed id and calls onItemClick on this binding; all three are built
   * once and reused across passes.
   */
  private final View.OnClickListener clickListenerTwo;
  private final View.OnClickListener clickListenerThree;
  private final View.OnClickListener clickListenerOne;

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps layout ids to slots 4 to 10 of the bindings array; slots 0 to 3 hold the four views whose
   * tags the constructor clears.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new android.util.SparseIntArray();
    viewsWithIds.put(R.id.rlTool, 4);
    viewsWithIds.put(R.id.loaderView, 5);
    viewsWithIds.put(R.id.app_bar_material_layout, 6);
    viewsWithIds.put(R.id.collapsing, 7);
    viewsWithIds.put(R.id.tvTitleHeader, 8);
    viewsWithIds.put(R.id.recViewCallHistory, 9);
    viewsWithIds.put(R.id.tvPlaceholder, 10);
  }

  /**
   * Bit 0x1 is set by setPresenter and bit 0x2 by invalidateAll. The starting value -1 never
   * reaches a binding pass, because the constructor's invalidateAll overwrites it with 0x2.
   */
  private long pendingFlags = -1;

  public CallHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Collects the referenced views in one walk of the tree into an 11-slot array, which the casts
    // below index.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
  }

  private CallHistoryBindingImpl(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings
  ) {
    // Each index must match the view's slot; slot 0 is the root layout and slot 1 the menu button,
    // so a wrong index gives a ClassCastException or a mismatched view.
    super(
        bindingComponent,
        view,
        0,
        (AppBarLayout) bindings[6],
        (Button) bindings[2],
        (ImageButton) bindings[1],
        (Button) bindings[3],
        (CollapsingToolbarLayout) bindings[7],
        (LottieAnimationView) bindings[5],
        (SwipeMenuRecyclerView) bindings[9],
        (RelativeLayout) bindings[4],
        (RelativeLayout) bindings[0],
        (TextView) bindings[10],
        (TextView) bindings[8]
    );
    this.leftButton.setTag(null);
    this.menuButton.setTag(null);
    this.rightButton.setTag(null);
    this.contentLayout.setTag(null);
    // Ties the root view to this binding so the binding can be looked up from it.
    setRootTag(view);
    // The ids 1, 2 and 3 given here are the callbackId values onItemClick switches on.
    clickListenerTwo = new app.ui.listeners.ClickListener(this, 2);
    clickListenerThree = new app.ui.listeners.ClickListener(this, 3);
    clickListenerOne = new app.ui.listeners.ClickListener(this, 1);
    invalidateAll();
  }

  // Dispatches a click by the id its listener was created with: 1 menu, 2 left, 3 right button
  @Override
  public final void onItemClick(int callbackId, android.view.View callbackArg) {
      boolean presenterJavaLangObjectNull = false;
      app.viewmodel.CallHistoryPresenter presenter = this.presenter;

      // Despite its name, the flag is true when a presenter is present; with none set, every click
      // is dropped.
      presenterJavaLangObjectNull = (presenter) != (null);
      // An id outside 1 to 3 matches no case and the click is ignored.
      switch(callbackId) {
          case 1: {
              if (presenterJavaLangObjectNull) {
                  presenter.onLoadFinished();
              }
              break;
          }
          case 2: {
              if (presenterJavaLangObjectNull) {
                  presenter.onRetry();
              }
              break;
          }
          case 3: {
              if (presenterJavaLangObjectNull) {
                  presenter.onLoadFailed();
              }
              break;
          }
      }
  }

  @Override
  public void setPresenter(CallHistoryPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // Only bit 0x1 is set, and executeBindings acts on 0x2 alone, so this pass attaches nothing.
      // Clicks still reach the new presenter because onItemClick reads the field directly.
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as unknown, so the presenter can be set through setPresenter but
    // not by variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable fields are registered, so there is nothing to
    // react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits under the same lock the setters use, so a bit set during a pass
      // survives for the next one.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // The click listeners are attached only after invalidateAll
    if ((dirtyFlags & 0x2L) != 0) {
        // As a trace, construction leaves 0x2, so the first pass attaches all three listeners and
        // leaves 0. A later setPresenter gives 0x1, and 0x1 & 0x2 is 0, so that pass skips this
        // block.
        this.leftButton.setOnClickListener(clickListenerTwo);
        this.menuButton.setOnClickListener(clickListenerOne);
        this.rightButton.setOnClickListener(clickListenerThree);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including 0x1 even though it causes no view work.
        if (pendingFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; executeBindings does nothing with
        // that bit anyway.
        pendingFlags = 0x2L;
    }
    requestRebind();
  }
}
