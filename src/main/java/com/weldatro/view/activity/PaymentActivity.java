/*
 * Lets the user pay for one store item with a saved card. initViews reads the item (as JSON) and
 * the price from the intent, loads this user's cards from the local Realm store and lists them
 * through a CardAdapter. PaymentPresenter reports back through PaymentListener callbacks, which
 * update cards, their Realm copies and selectedCardId, the card a purchase is charged to.
 * Continuing with no cards opens AddCardFragment; otherwise a confirmation dialog calls
 * purchaseItem, and a completed purchase returns a result flag to the caller.
 */
package com.weldatro.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ChatBaseBinding;
import app.ui.binding.TwoButtonPanelBinding;
import app.ui.adapter.CardAdapter;
import app.chat.ui.AddCardFragment;
import app.viewmodel.PaymentPresenter;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Card2;
import com.weldatro.model.PaymentRecord;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.StoreItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends AppCompatActivity implements View.OnClickListener, PaymentPresenter.PaymentListener {
    public ChatBaseBinding binding;
    public PaymentPresenter paymentHelper;
    private RealmDataStore realmHelper;
    private PojoLoginData loginData;
    CardAdapter adapter;
    /**
     * Each callback that changes this list also writes Realm and calls adapter.setCards, so the
     * list, the database and the adapter move together.
     */
    private List<Card2> cards = new ArrayList<>();
    private StoreItem storeItem;
    /**
     * Stripe id of the default card, or "" when none is known. It is set in onPlansLoaded and
     * onCardDeleted and cleared in onCardAdded.
     */
    private String selectedCardId = "";
    private String price = "";
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        initViews();
    }

    private void initViews() {
        realmHelper = RealmDataStore.getInstance();
        loginData = realmHelper.getCurrentUserData();
        // A null result becomes an empty list, so the cards.size() check in onClick never sees
        // null.
        cards = realmHelper.getContactsForUser(loginData.getUserId().toString());
        if (cards == null) {
            cards = new ArrayList<>();
        }

        // Both extras are required: storeItem is dereferenced a few lines below, and price is
        // shown after "$" exactly as the raw extra string.
        storeItem = new Gson().fromJson(getIntent().getStringExtra("intent_store_item"), StoreItem.class);
        price = getIntent().getStringExtra("intent_price");

        paymentHelper = new PaymentPresenter(this, getSupportFragmentManager());

        String sourceString = getResources().getString(R.string.contact_payment_support);
        Spannable spanText = new SpannableString(sourceString);
        // Colors characters 0 to 33 of the support text blue, so that resource string must be at
        // least 33 characters long for setSpan to accept the range.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlueText)), 0, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.textViewOne.setText(spanText, TextView.BufferType.SPANNABLE);

        binding.layoutFirst.setOnClickListener(this::onClick);
        binding.buttonAction.setOnClickListener(this::onClick);
        binding.layoutThird.setOnClickListener(this::onClick);
        binding.textViewOne.setOnClickListener(this::onClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CardAdapter(this, cards);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.textViewThree.setText(storeItem.getQuantity());
        binding.textViewFive.setText("$" + price);
        binding.textViewTwo.setText(storeItem.getName());

    }

    @Override
    public void onPurchased(PaymentRecord paymentRecord) {
        Intent intent = new Intent();
        // Returns "payment_result" = true with RESULT_OK to the activity that started this one for
        // a result.
        intent.putExtra("payment_result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCardDeleted(String card_id) {
        // Marks the matching card as the only default ("1") and selects it, sets all others to
        // "0", and writes every card back to Realm. With cards A, B, C and card_id B, the result
        // is A "0", B "1", C "0" and selectedCardId B. With no match, every card becomes "0" and
        // selectedCardId keeps its old value.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getStripeCardId().equals(card_id)) {
                card_id = cards.get(i).getStripeCardId();
                selectedCardId = card_id;
                cards.get(i).setDefaultCard("1");
            } else {
                cards.get(i).setDefaultCard("0");
            }
            realmHelper.updateContactValue(cards.get(i));
        }

        adapter.setCards(cards);
    }

    @Override
    public void onPlansLoaded(List<Card2> cards) {
        this.cards = cards;
        // Replaces the list with the loaded one and saves each card to Realm. When several cards
        // carry "1", the last one wins: for A "1", B "0", C "1", selectedCardId ends as C. With
        // none, it keeps its previous value.
        for (int i = 0; i < this.cards.size(); i++) {
            if (this.cards.get(i).getDefaultCard().equals("1")) {
                selectedCardId = this.cards.get(i).getStripeCardId();
            }
            realmHelper.saveCard(this.cards.get(i));
        }

        adapter.setCards(this.cards);
    }

    @Override
    public void onCardAdded(String cardId) {
        // Removes the first card with this id from Realm and from the list, and clears
        // selectedCardId if that card was selected. The loop breaks right after remove, because
        // remove shifts the later cards down.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getStripeCardId().equals(cardId)) {
                realmHelper.deleteCard(cards.get(i));
                cards.remove(i);
                if (cardId.equals(selectedCardId)) {
                    selectedCardId = "";
                }
                break;
            }
        }

        adapter.setCards(cards);

    }


    public void showCardOptions(String cardId) {
        paymentHelper.addCard(binding, cardId);
    }

    public void showPaymentStatus(String cardId) {
        paymentHelper.deleteCard(binding, cardId);
    }

    /**
     * The positive button captures the selectedCardId argument, so the purchase uses the card
     * selected when the dialog opened; price and the item id are read from the fields. Touches
     * outside the dialog do not dismiss it.
     */
    private void showConfirmDialog(ChatBaseBinding binding, String selectedCardId, String price, String id, String quantity) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TwoButtonPanelBinding clearChatBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_clear_chat, null, false);
        dialog.setContentView(clearChatBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        clearChatBinding.messageText.setText(getString(R.string.wow));
        clearChatBinding.titleText.setText(getString(R.string.going_to_add_coins) + " " + quantity + " " + getString(R.string.number_of_coins));
        clearChatBinding.positiveButton.setText(getString(R.string.go_ahead));
        clearChatBinding.negativeButton.setText(getString(R.string.cancel));

        clearChatBinding.positiveButton.setOnClickListener(v -> {
            paymentHelper.purchaseItem(binding, selectedCardId, this.price, this.storeItem.getItemId());
            dialog.cancel();
        });
        clearChatBinding.negativeButton.setOnClickListener(v -> dialog.cancel());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the static flag on StoreActivity after normal back handling, as the imgBtnBack case
        // in onClick also does.
        StoreActivity.storeClosed = true;
    }

    public void refreshCards() {
        // Shows the Realm copy at once, then asks the presenter for the list again; its
        // onPlansLoaded callback replaces this one.
        cards = realmHelper.getContactsForUser(loginData.getUserId().toString());
        if (cards == null) {
            cards = new ArrayList<>();
        }
        adapter.setCards(cards);
        paymentHelper.loadPaymentPlans(binding);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLAddCard:
                showGroupInfoFragment();
                break;
            case R.id.imgBtnBack:
                StoreActivity.storeClosed = true;
                finish();
                break;
            case R.id.RLContinue:
                if (cards.size() == 0) {
                    // no saved card yet: let the user add one first
                    showGroupInfoFragment();
                    break;
                }
                showConfirmDialog(binding, selectedCardId, price, storeItem.getItemId(), storeItem.getQuantity());
                break;
            case R.id.tVContactPaymentSupport:
                Intent intent = new Intent(PaymentActivity.this, PaymentSupportActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads cards on every resume, so the list is refreshed after returning from another
        // activity; the results arrive in onPlansLoaded.
        paymentHelper.loadPaymentPlans(binding);
    }

    /**
     * Adds AddCardFragment over the rlBase container with the tag "group_info" and puts the
     * transaction on the back stack, so Back removes the fragment before it leaves the activity.
     * The four animations are enter, exit, pop-enter and pop-exit.
     */
    void showGroupInfoFragment() {
        Fragment fragment = new AddCardFragment();
        fragment.setArguments(new Bundle());
        FragmentTransaction fragmentManager = this.getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(R.anim.bottom_up_fragment, R.anim.exit, R.anim.exit, R.anim.bottom_down_fragment);
        fragmentManager.add(R.id.rlBase, fragment, "group_info");
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

}
