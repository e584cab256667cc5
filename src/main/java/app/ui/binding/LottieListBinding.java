/*
 * Keeps final references to a list screen's animated loader, RecyclerView, empty-state text, and
 * content and empty layouts. It declares one data binding variable, an InterestTags view model.
 * getViewModel returns the protected field, so a subclass's setViewModel has to assign that field
 * for the getter to see the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.InterestTags;

public abstract class LottieListBinding extends ViewDataBinding {

    public final LottieAnimationView lottieLoader;
    public final RecyclerView recyclerView;
    public final TextView textEmpty;
    public final RelativeLayout layoutContent;
    public final RelativeLayout layoutEmpty;
    // variables
    protected InterestTags viewModel;

    protected LottieListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView lottieLoader
        , RecyclerView recyclerView
        , RelativeLayout layoutEmpty
        , RelativeLayout layoutContent
        , TextView textEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieLoader = lottieLoader;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
        this.layoutContent = layoutContent;
        this.textEmpty = textEmpty;
    }

    public abstract void setViewModel(InterestTags viewModel);
    /**
     * Returns null until a setViewModel implementation has stored a model.
     */
    public InterestTags getViewModel() {
        return viewModel;
    }
}
