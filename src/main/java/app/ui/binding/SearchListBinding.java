/*
 * Exposes a list screen's clear button, input field, loader, RecyclerView, three layouts and
 * empty-state text, together with a TransactionsViewModel. Subclasses supply the views and
 * implement setViewModel to fill the protected field, which getViewModel reads back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.TransactionsViewModel;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding class for a list screen with a text input.
 */
public abstract class SearchListBinding extends ViewDataBinding {
    public final ImageButton btnClear;
    public final EditText etInput;
    public final LottieAnimationView loaderView;
    public final RecyclerView rvList;
    public final RelativeLayout rlTop;
    public final RelativeLayout rlBody;
    public final RelativeLayout rlBottom;
    public final TextView tvEmpty;
    /** Bound screen view model. */
    protected TransactionsViewModel viewModel;

    /**
     * Parameters are positional; rlTop, rlBody and rlBottom are adjacent and share a type, so a
     * swapped order compiles but wires the wrong layouts.
     */
    protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageButton btnClear, EditText etInput,
                                LottieAnimationView loaderView, RecyclerView rvList,
                                RelativeLayout rlTop, RelativeLayout rlBody,
                                RelativeLayout rlBottom, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.etInput = etInput;
        this.loaderView = loaderView;
        this.rvList = rvList;
        this.rlTop = rlTop;
        this.rlBody = rlBody;
        this.rlBottom = rlBottom;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Bind presenter/view model.
     */
    public abstract void setViewModel(TransactionsViewModel viewModel);

    /**
     * Get bound view model.
     */
    public TransactionsViewModel getViewModel() {
        // Returns null before a view model has been set.
        return viewModel;
    }
}
