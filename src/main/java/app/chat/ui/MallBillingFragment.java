/*
 * Displays purchase transactions from a billing history as a list. setupViews publishes the
 * fragment through the static currentInstance so a billing result can reach it, and onResult swaps
 * in the coin billings and pushes them to the adapter.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RecyclerListBinding2;
import app.ui.adapter.PlanHistoryAdapter;

import com.weldatro.R;
import com.weldatro.model.BillingHistory;
import com.weldatro.model.PurchaseTransaction;
import com.weldatro.model.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class MallBillingFragment extends Fragment implements ResultListener {

    // last set-up instance, receives billing history results
    public static ResultListener currentInstance;
    private RecyclerListBinding2 binding;
    private List<PurchaseTransaction> billingItems;
    private PlanHistoryAdapter adapter;

    public MallBillingFragment() {
        billingItems = new ArrayList<>();
    }

    private void setupViews() {
        // onResult uses the adapter built below, so a result should arrive only after this method
        // has run.
        currentInstance = this;
        binding.executePendingBindings();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlanHistoryAdapter(billingItems, getActivity());
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void onResult(BillingHistory billingHistory) {
        List<PurchaseTransaction> coinBillings = billingHistory.getCoinBillings();

        if (coinBillings != null) {
            // A null coin-billing list leaves the current list and adapter unchanged; otherwise
            // the field now refers to the returned list itself.
            billingItems = coinBillings;
            adapter.setPlans(billingItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_weldatro_mall_billing, container, false);
        View view = binding.getRoot();
        setupViews();
        return view;
    }
}
