/*
 * Lists participants from the local store in a searchable RecyclerView and shows a coin balance
 * and a loader through the bound view model. setupViews wires the text watcher, adapter and view
 * model, then calls loadTransactions with true when the store has nothing, or with false after
 * showing the cached items. binding, adapter and gifts are static so that the static
 * updateCoinCount and handleAction can reach the most recently created view. Both helpers
 * therefore need onCreateView to have run at least once.
 */
package app.chat.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.BabblerListAdapter;
import app.ui.binding.SearchListBinding;
import app.viewmodel.TransactionsViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Participant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftingCoinsFragment extends Fragment implements TextWatcher  {

    /**
     * Static and replaced on every onCreateView, so the static helpers always act on the newest
     * inflated view.
     */
    private static SearchListBinding binding;
    private static BabblerListAdapter adapter;
    private RealmDataStore realm;
    /**
     * Shared list that handleAction indexes by row position; setupViews points it at the store's
     * list.
     */
    private static List<Participant> gifts = new ArrayList<>();


    private void setupViews() {

        TransactionsViewModel viewModel = new TransactionsViewModel(getActivity(), getFragmentManager());
        binding.setViewModel(viewModel);

        binding.executePendingBindings();

        realm = RealmDataStore.getInstance();

        binding.etInput.addTextChangedListener(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is built with the old contents of gifts before the reassignment below; when
        // the store returns items, setItems replaces them.
        adapter = new BabblerListAdapter(getActivity(), gifts);
        binding.rvList.setAdapter(adapter);

        gifts = realm.listDataItems();
        // A null or empty store result means nothing cached, so loadTransactions gets true;
        // otherwise cached rows are shown first and loadTransactions gets false.
        if (gifts == null || gifts.size() == 0) {

            binding.getViewModel().loadTransactions(true, adapter);

        } else {

            adapter.setItems(gifts);
            binding.getViewModel().loadTransactions(false, adapter);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public static void updateCoinCount(int coins) {
        // Precondition: a view must have been created, because binding stays null until
        // onCreateView runs.
        binding.getViewModel().coinBalance.set(String.valueOf(coins));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gifting_coins, container, false);
        View contentView = binding.getRoot();
        setupViews();
        return contentView;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String text = "";
        // Non-empty input is lowercased with the default locale before filtering, e.g. typing
        // "Ann" filters with "ann". A cleared field passes the empty string to filterItems
        // instead.
        if (binding.etInput.getText().length() != 0) {
            text = binding.etInput.getText().toString().toLowerCase(Locale.getDefault());
            adapter.filterItems(text);
        } else if (s.toString().equals("")) {
            text = s.toString();
            adapter.filterItems(text);
        }


    }

    /**
     * "enable_loader" and "disable_loader" show and hide the loader. "unblock_user" sets the
     * blocked flag of gifts[positionCount] to 0 and redraws only that row. Any other action is
     * ignored. For "unblock_user", positionCount must be a valid index into gifts, or get throws
     * IndexOutOfBoundsException.
     */
    public static void handleAction(final String action, int positionCount) {

        switch (action) {
            case "enable_loader":
                binding.loaderView.setVisibility(View.VISIBLE);
                break;

            case "disable_loader":
                binding.loaderView.setVisibility(View.GONE);
                break;

            case "unblock_user":
                gifts.get(positionCount).setIsBlocked(0);
                adapter.notifyItemChanged(positionCount);
                break;
        }
    }

}
