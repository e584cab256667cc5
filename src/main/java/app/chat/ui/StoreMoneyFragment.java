/*
 * Shows the items of one store in a two-column grid and starts a purchase when an item is tapped.
 * The store arrives as Gson JSON in the arguments and supplies the items plus the badge and
 * discount data the adapter shows. Items of store "1" open PaymentActivity with a money price.
 * Other items are priced in coins, checked against the user's coin balance in the Realm store, and
 * confirmed in a dialog before GiftViewModel sends them. Results come back through onGiftSent and
 * onActivityResult.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.RecyclerBinding3;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.adapter.StoreAdapter2;
import app.viewmodel.GiftViewModel;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Store;
import com.weldatro.model.StoreItem;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.RecyclerItemClickListener;
import com.weldatro.view.activity.PaymentActivity;
import com.weldatro.view.activity.StoreActivity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StoreMoneyFragment extends Fragment implements GiftViewModel.GiftListener {
    private Dialog confirmDialog;
    private RecyclerBinding3 binding;
    /**
     * Replaced by the store's items in onCreateView; click positions index into this list, which
     * is also handed to the adapter.
     */
    private List<StoreItem> items = new ArrayList<>();
    private StoreAdapter2 adapter;
    GiftViewModel purchaseHandler;
    private Dialog storeDialog;
    private Store store;
    private RealmDataStore realm = RealmDataStore.getInstance();
    private GridLayoutManager layoutManager;

    private void showNotEnoughCoinsDialog() {
        this.storeDialog = new Dialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE; the dialog reuses the clear-chat layout and
        // replaces all four of its texts.
        this.storeDialog.requestWindowFeature(1);
        TwoButtonPanelBinding dialogBinding = (TwoButtonPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        this.storeDialog.setContentView(dialogBinding.getRoot());
        this.storeDialog.setCanceledOnTouchOutside(false);
        dialogBinding.messageText.setText(getString(R.string.oops));
        dialogBinding.titleText.setText(getString(R.string.please_buy_coins));
        dialogBinding.negativeButton.setText(getString(R.string.cancel));
        dialogBinding.positiveButton.setText(getString(R.string.go_to_store));
        dialogBinding.positiveButton.setOnClickListener(view -> {
            ((StoreActivity) getActivity()).showFirstStore();
            StoreMoneyFragment.this.storeDialog.cancel();
        });
        dialogBinding.negativeButton.setOnClickListener(view -> StoreMoneyFragment.this.storeDialog.cancel());
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        this.storeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.storeDialog.show();
    }

    private void setupStoreList() {
        this.purchaseHandler = new GiftViewModel(getActivity(), this, getFragmentManager());
        // Span count 2 lays the store items out in two columns.
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.binding.recyclerView.setLayoutManager(this.layoutManager);
        // Besides the items, the adapter gets the store's best-value and most-purchased ids and
        // texts and its discount details.
        this.adapter = new StoreAdapter2(getActivity(), this.items, this.store.getBestValueItemId(), this.store.getMostPurchasedItemId(), this.store.getBestValueText(), this.store.getMostPurchasedText(), this.store.getDiscountDetails());
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        this.binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StoreItem item = (StoreItem) StoreMoneyFragment.this.items.get(position);
                // items of store "1" are paid with money, all others with coins
                if (item.getStoreId().equals("1")) {
                    Double amount = item.getPrice();
                    // The discount is a percentage: a price of 9.99 with discount 20 gives 9.99 ×
                    // (100 − 20) / 100 = 7.992, formatted as "7.99". A missing discount object or
                    // value leaves the price unchanged.
                    if (!(StoreMoneyFragment.this.store.getDiscountDetails() == null || StoreMoneyFragment.this.store.getDiscountDetails().getDiscount() == null)) {
                        Double discount = Double.valueOf((100.0d - Double.valueOf(StoreMoneyFragment.this.store.getDiscountDetails().getDiscount()).doubleValue()) / 100.0d);
                        amount = Double.valueOf(amount.doubleValue() * discount.doubleValue());
                    }
                    String price = String.format("%.2f", amount);
                    Gson gson = new Gson();
                    // The static storeClosed flag on StoreActivity is set before the payment
                    // screen opens.
                    StoreActivity.storeClosed = true;
                    Intent i = new Intent(StoreMoneyFragment.this.getActivity(), PaymentActivity.class);
                    i.putExtra("intent_price", price);
                    // PaymentActivity receives the formatted price and the whole item as JSON;
                    // request code 1 is the one onActivityResult checks.
                    i.putExtra("intent_store_item", gson.toJson(item));
                    StoreMoneyFragment.this.startActivityForResult(i, 1);
                    return;
                }
                Double amount2 = item.getPrice();
                if (!(StoreMoneyFragment.this.store.getDiscountDetails() == null || StoreMoneyFragment.this.store.getDiscountDetails().getDiscount() == null)) {
                    Double discount2 = Double.valueOf((100.0d - Double.valueOf(StoreMoneyFragment.this.store.getDiscountDetails().getDiscount()).doubleValue()) / 100.0d);
                    amount2 = Double.valueOf(amount2.doubleValue() * discount2.doubleValue());
                }
                // Coin prices get at most one decimal and no trailing ".0", so 50 coins with
                // discount 10 gives 45.0, then "45", which Integer.parseInt can read.
                String price2 = new DecimalFormat("###.#").format(amount2);
                String balance = StoreMoneyFragment.this.realm.getCurrentUserData().getCoinBalance();
                // The balance is stored as a string and parsed as well; a price above it shows the
                // not-enough-coins dialog and returns before the purchase dialog.
                if (Integer.parseInt(price2) > Integer.parseInt(balance)) {
                    try {
                        StoreMoneyFragment.this.showNotEnoughCoinsDialog();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The price passed on is the discounted coin string, for example "45".
                StoreMoneyFragment.this.showPurchaseDialog(item.getItemId(), price2, item.getQuantity());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    private void showPurchaseDialog(final String itemId, final String price, final String quantity) {
        this.confirmDialog = new Dialog(getActivity());
        this.confirmDialog.requestWindowFeature(1);
        TwoButtonPanelBinding dialogBinding = (TwoButtonPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_clear_chat, null, false);
        this.confirmDialog.setContentView(dialogBinding.getRoot());
        this.confirmDialog.setCanceledOnTouchOutside(false);
        dialogBinding.messageText.setText(getString(R.string.wow));
        // The title joins the about_to_add text, the item quantity and the characters_to_chat text
        // with single spaces.
        dialogBinding.titleText.setText(getString(R.string.about_to_add) + " " + quantity + " " + getString(R.string.characters_to_chat));
        dialogBinding.negativeButton.setText(getString(R.string.cancel));
        dialogBinding.positiveButton.setText(getString(R.string.go_ahead));
        dialogBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming hands the item id, price and quantity to GiftViewModel, whose success
                // comes back through onGiftSent.
                StoreMoneyFragment.this.purchaseHandler.sendGift(itemId, price, quantity);
                StoreMoneyFragment.this.confirmDialog.cancel();
            }
        });
        dialogBinding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreMoneyFragment.this.confirmDialog.cancel();
            }
        });
        this.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.confirmDialog.show();
    }

    @Override
    public void onGiftSent() {
        ((StoreActivity) getActivity()).fetchBalance();
        AppUtils.showSnackbarMessage(getActivity(), getString(R.string.item_purchased));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            try {
                // payment_result is read with false as the default; a null data intent throws
                // inside the try and is only printed, so no message appears.
                Boolean isDone = Boolean.valueOf(data.getBooleanExtra("payment_result", false));
                if (isDone.booleanValue()) {
                    AppUtils.showSnackbarMessage(getActivity(), getString(R.string.coins_purchased));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (RecyclerBinding3) DataBindingUtil.inflate(inflater, R.layout.fragment_store_money, container, false);
        View view = this.binding.getRoot();
        Bundle bundle = getArguments();
        // The store JSON is read from the selected_store_id argument, so arguments must be set,
        // and the store must be parsed before setupStoreList reads its fields.
        this.store = (Store) new Gson().fromJson(bundle.getString("selected_store_id"), Store.class);
        this.items = this.store.getItems();
        setupStoreList();
        return view;
    }
}
