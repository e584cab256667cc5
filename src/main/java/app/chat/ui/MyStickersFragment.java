package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.StickerPackAdapter;
import app.ui.binding.RecyclerBinding3;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.StickerPack;
import com.weldatro.utils.StickersListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment shows the list of user's own stickers.
 */
public class MyStickersFragment extends Fragment implements StickersListener {

    /**
     * Static handle other screens call to reload this list; it holds the fragment whose views
     * are set up, and is cleared when that view is destroyed.
     */
    public static StickersListener refreshListener;
    private List<StickerPack> stickers = new ArrayList<>();
    private RecyclerBinding3 binding;
    private StickerPackAdapter adapter;
    private RealmDataStore realmHelper;

    //initialize views
    private void setupViews() {
        refreshListener = this;
        binding.executePendingBindings();
        realmHelper = RealmDataStore.getInstance();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this list instance; later reloads pass a new list through
        // updateStickers.
        adapter = new StickerPackAdapter(getActivity(), getString(R.string.my_stickers), stickers);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads the user's stickers and refreshes the list.
     */
    @Override
    public void refresh() {
        // A fresh list is built on every change, so the adapter's earlier list is never modified
        // in place.
        stickers = new ArrayList<>();
        stickers.addAll(realmHelper.getCachedItems());
        // The list was just created and filled, so it is never null; an empty cache still
        // reaches the adapter so deleted packs disappear.
        if (stickers == null) {
            return;
        }
        adapter.updateStickers(stickers, getString(R.string.my_stickers));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_stickers, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshListener == this) {
            refreshListener = null;
        }
    }
}
