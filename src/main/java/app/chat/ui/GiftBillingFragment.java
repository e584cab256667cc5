/*
 * Shows the user's gift purchase transactions in a vertical RecyclerView. When the view is
 * created, the fragment publishes itself in the static instance field, so other code can deliver a
 * BillingHistory through onResult. That callback swaps the gift billing list into the adapter, so
 * it relies on the adapter built during view creation.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.TransactionAdapter;
import app.ui.binding.RecyclerBinding;

import com.weldatro.R;
import com.weldatro.model.BillingHistory;
import com.weldatro.model.PurchaseTransaction;
import com.weldatro.model.ResultListener;
import com.weldatro.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class GiftBillingFragment extends Fragment implements ResultListener{

    private RecyclerBinding binding;
    private TransactionAdapter adapter;
    /**
     * Starts empty so the adapter has a list to show before any billing result arrives.
     */
    private List<PurchaseTransaction> items = new ArrayList<>();

    public GiftBillingFragment() {
        SessionManager.getSessionManager();
    }

    private void setupRecycler(){
        // The listener is published only once the view exists, so callers reach a fragment whose
        // adapter is about to be set.
        instance = this;
        binding.executePendingBindings();
        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TransactionAdapter(items,getActivity());
        binding.itemList.setAdapter(adapter);
    }

    @Override
    public void onResult(BillingHistory billingHistory) {
        // A null gift list keeps the rows already shown.
        if (billingHistory.getGiftBillings()!=null){
            items = billingHistory.getGiftBillings();
            adapter.setTransactions(items);
        }

    }

    /**
     * Holds the most recently created instance, typed as ResultListener so callers see only
     * onResult.
     */
    public static ResultListener instance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_billing, container,
                false);
        View view = binding.getRoot();

        setupRecycler();

        return view;
    }
}
