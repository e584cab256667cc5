/*
 * Collects card number, expiry, CVC and postal code, checks them with Stripe's Card validators,
 * and turns a valid card into a Stripe token that StripeCardPresenter saves. setupViews wires the
 * click listeners, creates the presenter and fills a horizontal list of card brand names.
 * submitCard runs the checks in order, then starts tokenization with the loader shown and input
 * blocked. The presenter reports back through onCardSaved, which refreshes the host
 * PaymentActivity's cards and pops this fragment off the back stack.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.AddCardBinding;
import app.ui.adapter.CardBrandAdapter;
import app.viewmodel.StripeCardPresenter;

import com.weldatro.R;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.PaymentActivity;
import com.weldatro.view.activity.PaymentTermsActivity;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.ArrayList;
import java.util.List;

public class AddCardFragment extends Fragment implements View.OnClickListener, StripeCardPresenter.CardView {
    private AddCardBinding binding;
    CardBrandAdapter cardTypeAdapter;
    private StripeCardPresenter paymentPresenter;

    private void hideLoader() {
        // Visibility 8 is View.GONE.
        this.binding.animationLoader.setVisibility(8);
    }

    private void setupViews() {
        this.binding.buttonScan.setOnClickListener(this::onClick);
        this.binding.layoutCard.setOnClickListener(this::onClick);
        this.binding.buttonSave.setOnClickListener(this::onClick);
        // Input type 3 is InputType.TYPE_CLASS_PHONE, so both fields get a phone-style keypad.
        this.binding.inputExpiry.setInputType(3);
        this.binding.inputCardNumber.setInputType(3);
        this.paymentPresenter = new StripeCardPresenter(this, getActivity(), getFragmentManager());
        List<String> cards = new ArrayList<>();
        cards.add("American Express");
        cards.add("Discover");
        cards.add("JCB");
        cards.add("Diners Club");
        cards.add("Visa");
        cards.add("MasterCard");
        cards.add("UnionPay");
        cards.add("Unknown");
        // Orientation 0 is horizontal, so the brand names scroll sideways; nested scrolling is
        // turned off below.
        this.binding.recyclerCards.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.cardTypeAdapter = new CardBrandAdapter(getActivity(), cards);
        this.binding.recyclerCards.setAdapter(this.cardTypeAdapter);
        this.binding.recyclerCards.setNestedScrollingEnabled(false);
    }

    private void showLoader() {
        // Visibility 0 is View.VISIBLE; a repeat count of -1 loops the loader animation until
        // hideLoader runs.
        this.binding.animationLoader.setVisibility(0);
        this.binding.animationLoader.setAnimation("loader.json");
        this.binding.animationLoader.setRepeatCount(-1);
        this.binding.animationLoader.playAnimation();
    }

    public void submitCard() {
        // Expiry is expected as month/year, so "08/27" gives exMonth 8 and exYear 27. Without a
        // '/' the year read throws, the catch leaves exYear at 0, and the card is validated with
        // that year.
        String[] cardExpiry = this.binding.inputExpiry.getText().toString().split("/");
        String cardNumber = this.binding.inputCardNumber.getText().toString();
        int exYear = 0;
        int exMonth = 0;
        try {
            exMonth = Integer.parseInt(cardExpiry[0]);
            exYear = Integer.parseInt(cardExpiry[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The CVC is read from the inputName field and the postal value from inputPostal.
        String cvc = this.binding.inputName.getText().toString();
        String zip = this.binding.inputPostal.getText().toString();
        Card card = Card.create(cardNumber, exMonth, exYear, cvc);
        // Checks run in this order and only the first failure is shown; validateCard at the end
        // checks the whole card once more before any network call.
        if (!card.validateNumber()) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_a_valid_card_number));
        } else if (!card.validateExpMonth()) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_a_valid_expiry_month));
        } else if (!card.validateExpiryDate()) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_a_valid_expiry_date));
        } else if (!card.validateCVC()) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_a_valid_cvv_number));
        } else if (zip.trim().length() == 0) {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.please_enter_the_card_holder_name));
        } else if (card.validateCard()) {
            showLoader();
            AppUtils.disableUserInteraction(getActivity());
            // Token creation is asynchronous; until a callback arrives, the loader stays visible
            // and user interaction stays disabled.
            new Stripe(getActivity(), getActivity().getString(R.string.stripe_public_key)).createToken(card, new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    // On error the loader is hidden, interaction is restored and Stripe's error
                    // message is shown.
                    AddCardFragment.this.hideLoader();
                    AppUtils.enableUserInteraction(AddCardFragment.this.getActivity());
                    AppUtils.showSnackbarMessage(AddCardFragment.this.getActivity(), error.getMessage());
                }

                @Override
                public void onSuccess(Token token) {
                    // Only the token id and the card brand are passed to the presenter, not the
                    // entered card number.
                    AddCardFragment.this.paymentPresenter.saveCard(AddCardFragment.this.binding, token.getId(), token.getCard().getBrand());
                    token.getId();
                }
            });
        } else {
            AppUtils.showSnackbarMessage(getActivity(), getString(R.string.sorry_your_card_details_are_invalid));
        }
    }

    @Override
    public void onClick(View view) {
        // Three ids are handled: RLAdd submits the card, btnPaymentTerms opens the terms screen,
        // and imgBtnBack hides the keyboard and defers to the presenter. Any other id does
        // nothing.
        int id = view.getId();
        if (id == R.id.RLAdd) {
            submitCard();
        } else if (id != R.id.btnPaymentTerms) {
            if (id == R.id.imgBtnBack) {
                AppUtils.hideKeyboardFromView(getActivity(), this.binding.inputPostal);
                this.paymentPresenter.onBackClick(view);
            }
        } else {
            Intent intent = new Intent(getActivity(), PaymentTermsActivity.class);
            // The terms screen receives the payment terms text under the "check" extra.
            intent.putExtra("check", getString(R.string.payment_terms));
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (AddCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_add_card, container, false);
        View view = this.binding.getRoot();
        setupViews();
        return view;
    }

    @Override
    public void onCardSaved() {
        ((PaymentActivity) getActivity()).refreshCards();
        getFragmentManager().popBackStack();
    }
}
