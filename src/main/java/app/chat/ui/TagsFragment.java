/*
 * Shows interest tags in a chip-style list backed by the InterestTags view model. setupTags binds
 * the view model and gives the RecyclerView a ChipsLayoutManager and a TagAdapter over the public
 * tags list. The view model then loads tags into that adapter, using the Lottie loader view, and
 * sets up the list.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.LottieListBinding;
import app.ui.adapter.TagAdapter;
import app.viewmodel.InterestTags;

import com.weldatro.R;
import com.weldatro.model.Tag2;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TagsFragment extends Fragment {
    private TagAdapter adapter;
    private LottieListBinding binding;
    /**
     * Public list handed to TagAdapter in setupTags.
     */
    public List<Tag2> tags = new ArrayList();

    private void setupTags() {
        this.binding.setViewModel(new InterestTags(getActivity(), getFragmentManager()));
        this.binding.executePendingBindings();
        ChipsLayoutManager.b_2 builder = ChipsLayoutManager.a(getActivity());
        builder.a(true);
        builder.a(1);
        ChipsLayoutManager chipsLayoutManager = builder.build();
        this.binding.recyclerView.setLayoutManager(chipsLayoutManager);
        this.adapter = new TagAdapter(getActivity(), this.tags);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Both view-model calls receive the adapter, so it is created and attached to the
        // RecyclerView first.
        this.binding.getViewModel().loadTags(this.adapter, this.binding.lottieLoader);
        this.binding.getViewModel().setupTagList(this.binding, this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (LottieListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tags, container, false);
        View view = this.binding.getRoot();
        setupTags();
        return view;
    }
}
