/*
 * Clickable text span whose click action and colour depend on the string it was built with,
 * compared against app string resources. onClick does nothing for the more_small text. For the
 * privacy-policy or terms text it opens PaymentTermsActivity with that text as the "check" extra.
 * Any other text is shown in a snackbar. updateDrawState removes the underline and applies a font
 * from assets. It colours the more_small text with the hint colour and every other text red.
 */
package com.weldatro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldatro.R;
import com.weldatro.view.activity.PaymentTermsActivity;

public class LinkSpan extends ClickableSpan {
    private Context context;
    private String text;

    public LinkSpan(Context context, String type) {
        this.context = context;
        this.text = type;
    }

    @Override
    public void onClick(View view) {
        // Both branches that act cast the context to Activity, so the span must be built with an
        // Activity context.
        if (!text.equals(context.getResources().getString(R.string.more_small))) {
            Intent i;
            if (text.equals(context.getString(R.string.privacypolicy))) {
                i = new Intent(context, PaymentTermsActivity.class);
                i.putExtra("check",context.getString(R.string.privacypolicy));
            } else if(text.equals(context.getString(R.string.terms_services))){
                i = new Intent(context, PaymentTermsActivity.class);
                i.putExtra("check",context.getString(R.string.terms_services));
            }
            else {
               AppUtils.showSnackbarMessage((Activity) context, text);
               return;
            }
            ((Activity) context).startActivity(i);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // The font file is read from assets on every draw-state update.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Regular.ttf");
        ds.setTypeface(typeface);
        Resources resources = context.getResources();
        if (text.equals(resources.getString(R.string.more_small))) {
            ds.setColor(resources.getColor(R.color.colorHintText));
        } else {
            ds.setColor(resources.getColor(R.color.colorRedText));
        }
    }
}
