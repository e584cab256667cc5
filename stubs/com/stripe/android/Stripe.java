// Stand-in for the Stripe Android SDK (com.stripe.android): not served here, and no payment service
// can be reached. Billing stand-in: a card is never tokenized for payment, so createToken answers
// with an error, unless a test's own call to setTestToken gave the token to hand out.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    private static Token testToken;

    private final Context context;
    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.context = context;
        this.publishableKey = publishableKey;
    }

    /** For tests only: the token the next createToken calls hand out (null: none, the default). */
    public static void setTestToken(Token token) {
        testToken = token;
    }

    public void createToken(Card card, TokenCallback callback) {
        final Token token = testToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                callback.onSuccess(token);
            } else {
                callback.onError(new Exception("Card payments are not available"));
            }
        });
    }
}
