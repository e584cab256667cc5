/*
 * Toggles an EditText between hidden and visible password text when the user lifts a finger on its
 * right-hand compound drawable, swapping the icon to match the new state.
 */
package com.weldatro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.weldatro.R;

public class LinkTouchListener implements View.OnTouchListener {
    private Context context;
    private String label;

    public LinkTouchListener(FragmentActivity context, String label) {
        this.context = context;
        this.label = label;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int iDrawable;
        EditText editText = (EditText) view;
        // Index 2 of getCompoundDrawables is the right drawable, which must be set or this line
        // throws; the tap counts when the raw X lies within that icon's width of the view's right
        // edge.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && editText != null && motionEvent.getRawX() >= editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width()) {
            editText.requestFocus();
            if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the switch, so typing continues
                // there.
                editText.setSelection(editText.getText().length());
                this.label.equals(context.getString(R.string.login));
                iDrawable = R.drawable.ic_unhide_password_copy;
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iDrawable, 0);
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
                this.label.equals(context.getString(R.string.login));
                iDrawable = R.drawable.ic_hide_password_copy;
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iDrawable, 0);
            }
            // Returning true consumes the up event; every other event falls through as unhandled.
            return true;
        }
        return false;
    }
}
