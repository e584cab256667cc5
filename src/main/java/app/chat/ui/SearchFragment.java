/*
 * Shows a search screen whose list starts with the recent logins kept in the Realm store. A global
 * layout listener compares the visible window frame with the root height to keep keyboardVisible
 * current. Between onStart and onDestroy, EventBus delivers StringHolder events, which toggle a
 * "searching for" panel, and SearchResultsEvent events, which replace the list and set the title
 * text.
 */
package app.chat.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.RecentLoginAdapter;
import app.ui.binding.ListLoadingBinding;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.PojoLoginData;
import com.weldatro.utils.data.SearchResultsEvent;
import com.weldatro.utils.data.StringHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment {


    ListLoadingBinding binding;
    private RecentLoginAdapter adapter;
    /**
     * Public and kept current by the layout listener in setupViews; it is true while the keyboard
     * covers more than 15% of the root view's height.
     */
    public boolean keyboardVisible=false;
    private List<PojoLoginData> results = new ArrayList<>();
    private RealmDataStore realm;

    public SearchFragment() {
        // The store is fetched in the constructor so it is ready when setupViews runs in
        // onCreateView.
        realm = RealmDataStore.getInstance();
    }

    private void setupViews(){
        results = realm.getLoginDataList();
        // The title is shown only when stored logins exist; otherwise it keeps the visibility set
        // in the layout.
        if (results.size()>0){
            binding.textTitle.setVisibility(View.VISIBLE);
        }
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecentLoginAdapter(getActivity(), results, getActivity().getSupportFragmentManager());
        binding.recyclerList.setAdapter(adapter);

        // Runs on every layout pass. The keyboard height is the root view's height minus the
        // bottom of the visible frame. Example: with a root of 2000 px and a visible bottom of
        // 1200, the gap is 800, above 0.15 × 2000 = 300, so the keyboard counts as open. A bottom
        // of 1900 leaves a gap of 100, so it counts as closed.
        binding.layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                binding.layoutContent.getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.layoutContent.getRootView().getHeight();

                int keypadHeight = screenHeight - r.bottom;

                Log.d("Fabric", "keypadHeight = " + keypadHeight);

                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                    }
                } else {
                    // keyboard is closed
                    if (keyboardVisible) {
                        keyboardVisible = false;
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_screen, container,
                false);
        View view=binding.getRoot();

        setupViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        // Search text is ignored while MyApplication.isFirstLaunch is true. Non-empty text shows
        // the empty panel with the subtitle "searching for" plus the quoted text, and hides the
        // title. Empty text hides the panel.
        if (!MyApplication.isFirstLaunch){
            if (!event.text.isEmpty()) {
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.textSubtitle.setText(getString(R.string.searching_for) + " \"" + event.text + "\"");
                binding.textTitle.setVisibility(View.GONE);
            } else {
                binding.layoutEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResultsEvent event) {
        // While searching, the title is hidden when noResults is true and shows the
        // no_results_found string when it is false. Outside a search, the title reads "recent".
        if (event.isSearching){
            if (event.noResults){
                binding.textTitle.setVisibility(View.GONE);
            }else {
                binding.textTitle.setVisibility(View.VISIBLE);
                binding.textTitle.setText(getString(R.string.no_results_found));
            }
        }else {
            binding.textTitle.setVisibility(View.VISIBLE);
            binding.textTitle.setText(getString(R.string.recent));
        }
        // The stored list is replaced, then the adapter gets the new results together with the
        // searching flag and the search field.
        results = event.results;
        adapter.update(results,event.isSearching,event.searchField);
    }

    /**
     * Registration is guarded because onStart may run more than once, and EventBus rejects
     * registering the same subscriber twice; onDestroy removes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
