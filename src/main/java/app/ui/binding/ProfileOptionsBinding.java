package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ButtonBarState;

/**
 * Abstract holder for a grid of option rows: nine images, five rows and five labels, plus a list
 * with loading and empty views.
 */
public abstract class ProfileOptionsBinding extends ViewDataBinding {
  public final LinearLayout layoutHeader;

  public final LinearLayout layoutFooter;

  public final LinearLayout layoutTop;

  public final RelativeLayout layoutMiddle;

  public final LinearLayout layoutStart;

  public final LinearLayout layoutEnd;

  public final LinearLayout layoutExtra;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final ImageView imageFourth;

  public final ImageView imageFifth;

  public final ImageView imageSixth;

  public final ImageView imageSeventh;

  public final ImageView imageEighth;

  public final ImageView imageNinth;

  public final LinearLayout layoutRow1;

  public final LinearLayout layoutRow2;

  public final LinearLayout layoutRow3;

  public final LinearLayout layoutRow4;

  public final LinearLayout layoutRow5;

  public final ProgressBar progressLoading;

  public final RecyclerView recyclerList;

  public final RelativeLayout layoutEmpty;

  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  public final TextView textFifth;

  protected ButtonBarState viewModel;

  /**
   * The numbered images, rows and texts are passed in ascending order. A shift by one still
   * compiles but wires every later view to the wrong field.
   */
  protected ProfileOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHeader, LinearLayout layoutFooter, LinearLayout layoutTop,
      RelativeLayout layoutMiddle, LinearLayout layoutStart, LinearLayout layoutEnd,
      LinearLayout layoutExtra, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
      ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, ImageView imageSeventh,
      ImageView imageEighth, ImageView imageNinth, LinearLayout layoutRow1, LinearLayout layoutRow2,
      LinearLayout layoutRow3, LinearLayout layoutRow4, LinearLayout layoutRow5,
      ProgressBar progressLoading, RecyclerView recyclerList, RelativeLayout layoutEmpty,
      TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
      TextView textFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutStart = layoutStart;
    this.layoutEnd = layoutEnd;
    this.layoutExtra = layoutExtra;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.layoutRow1 = layoutRow1;
    this.layoutRow2 = layoutRow2;
    this.layoutRow3 = layoutRow3;
    this.layoutRow4 = layoutRow4;
    this.layoutRow5 = layoutRow5;
    this.progressLoading = progressLoading;
    this.recyclerList = recyclerList;
    this.layoutEmpty = layoutEmpty;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }

  /**
   * Implementations store the state and request a rebind; this class has no getter for it.
   */
  public abstract void setViewModel(ButtonBarState viewModel);
}
