// Stand-in for the Stripe Android SDK's ExpiryDateEditText (com.stripe.android.view): not served here; a plain
// text field the app reads with getText().
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ExpiryDateEditText extends AppCompatEditText {
    public ExpiryDateEditText(Context context) {
        super(context);
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpiryDateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
