/*
 * Holds three public final buttons and an ImageChooserListener variable for a sticker pack layout.
 * Subclasses implement setStickerPack, and mStickerPack is null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ImageChooserListener;

public abstract class StickerPackDialogBinding extends ViewDataBinding {
  public final Button btnFirst;

  public final Button btnSecond;

  public final Button btnThird;

  @Nullable
  protected ImageChooserListener mStickerPack;

  protected StickerPackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, Button btnSecond, Button btnThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
  }

  public abstract void setStickerPack(@Nullable ImageChooserListener stickerPack);
}
