/*
 * Abstract data-binding holder for a gallery grid screen. It keeps final references to a back
 * button, a grid and two relative layouts, which a subclass constructor hands in, plus a slot for
 * a GalleryViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.GalleryViewModel;

public abstract class AbstractGridBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final GridView gridView;
    public final RelativeLayout contentLayout;
    public final RelativeLayout footerLayout;
    protected GalleryViewModel viewModel;

    protected AbstractGridBinding(Object component, View view, int i, ImageButton backButton, GridView gridView,
                                  RelativeLayout contentLayout, RelativeLayout footerLayout) {
        super(component, view, i);
        this.backButton = backButton;
        this.gridView = gridView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Subclasses implement this. getViewModel only returns the protected field, so it reads null
     * until an implementation assigns it.
     */
    public abstract void setViewModel(GalleryViewModel galleryViewModel);

    public GalleryViewModel getViewModel() {
        return this.viewModel;
    }
}
