// Stand-in for the Stripe Android SDK (com.stripe.android): not served here. Billing stand-in.
package com.stripe.android;

import com.stripe.android.model.Token;

/** Receives the outcome of Stripe.createToken. */
public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
