/*
 * Keeps final references to a search screen's input and clear button, three section layouts, a
 * TabLayout and a ViewPager. It declares one data binding variable, a SearchViewModel.
 * getViewModel only returns the protected field, so it shows a model only after a setViewModel
 * implementation assigns that field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.viewmodel.SearchViewModel;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final ImageButton buttonClear;
    public final EditText inputSearch;
    public final RelativeLayout layoutNearYou;
    public final RelativeLayout layoutAroundWorld;
    public final RelativeLayout layoutMutual;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    // variables
    protected SearchViewModel viewModel;

    /**
     * inputSearch comes before buttonClear here, the reverse of the field order.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText inputSearch
        , ImageButton buttonClear
        , RelativeLayout layoutNearYou
        , RelativeLayout layoutAroundWorld
        , RelativeLayout layoutMutual
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputSearch = inputSearch;
        this.buttonClear = buttonClear;
        this.layoutNearYou = layoutNearYou;
        this.layoutAroundWorld = layoutAroundWorld;
        this.layoutMutual = layoutMutual;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
    /**
     * Returns null until a setViewModel implementation has stored a model.
     */
    public SearchViewModel getViewModel() {
        return viewModel;
    }
}
