/*
 * Shows a list of billing history entries. While its view is being created, it puts itself in the
 * static instance field so that other code can deliver a BillingHistory through onResult, which
 * replaces the adapter's items.
 */
package app.chat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.PaymentHistoryAdapter;
import app.ui.binding.RecyclerListBinding3;

import com.weldatro.R;
import com.weldatro.model.Billing;
import com.weldatro.model.BillingHistory;
import com.weldatro.model.ResultListener;

import java.util.ArrayList;
import java.util.List;

public class CoinsBillingFragment extends Fragment implements ResultListener {

    /**
     * Each time a view is created, this is reassigned to that fragment; nothing in this class
     * clears it.
     */
    public static ResultListener instance;
    private RecyclerListBinding3 binding;
    private List<Billing> coins = new ArrayList<>();
    private PaymentHistoryAdapter coinsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coins_billing, container, false);
        view = binding.getRoot();
        setupRecycler();
        return view;
    }

    private void setupRecycler() {
        instance = this;
        binding.executePendingBindings();
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        coinsAdapter = new PaymentHistoryAdapter(getActivity(), coins);
        binding.rvList.setAdapter(coinsAdapter);
    }

    @Override
    public void onResult(BillingHistory billingHistory) {
        // A reply with null billings keeps the list already shown.
        if (billingHistory.getBillings() != null) {
            coins = billingHistory.getBillings();
            coinsAdapter.setItems(coins);
        }
    }
}
