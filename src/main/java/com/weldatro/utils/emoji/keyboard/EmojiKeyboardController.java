/*
 * Lets a set of emoji-capable edit texts share one KeyboardHelper popup. A toggle button switches
 * between the soft keyboard and the emoji popup. Emoji picks and backspace taps go to whichever
 * edit text last gained focus. The constructor registers the first edit text and builds the
 * helper, but the listeners and the toggle click are wired only by setupPopup, so the button does
 * nothing until setupPopup has run. The toggle shows the keyboard icon while the popup is open and
 * goes back to the sticker icon when it is dismissed, and the popup is closed whenever the
 * keyboard hides.
 */
package com.weldatro.utils.emoji.keyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.weldatro.R;
import com.weldatro.model.Conversation;
import com.weldatro.utils.customKeyboard.emoji.Emojicon;
import com.weldatro.utils.customKeyboard.helper.EmojiGridView;
import com.weldatro.utils.customKeyboard.helper.EmojiconEditText;
import com.weldatro.utils.customKeyboard.helper.KeyboardHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiKeyboardController implements View.OnFocusChangeListener {
    public KeyboardHelper emojiPopup;
    private Context context;
    private View rootView;
    private boolean useSoftKeyboard = false;
    private KeyboardVisibilityListener listener;
    private int keyboardIconRes = R.drawable.ic_keyboard;
    private int emojiIconRes = R.drawable.ic_sticker;
    /**
     * Set by onFocusChange, or defaulted to the first registered edit text while still null; every
     * emoji and backspace goes to this view.
     */
    private EmojiconEditText currentEditText;
    private ImageView toggleButton;
    private List<EmojiconEditText> editTexts = new ArrayList<>();

    /**
     * Hands activeContacts and the soft-keyboard flag, which is still false here, to the helper.
     */
    public EmojiKeyboardController(Context context, View rootView, EmojiconEditText editText, ImageView toggleButton, Conversation activeContacts) {
        Conversation chatConversation = new Conversation();
        this.toggleButton = toggleButton;
        this.context = context;
        this.rootView = rootView;

        addEditTexts(editText);
        emojiPopup = new KeyboardHelper(rootView, context, useSoftKeyboard, activeContacts);
    }

    private void setIconResource(ImageView button, int resId) {
        button.setImageResource(resId);
    }

    private void bindToggleClick() {
        toggleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Index 0 is the edit text given to the constructor, since it was registered
                // first.
                if (currentEditText == null) {
                    currentEditText = editTexts.get(0);
                }
                if (!emojiPopup.isShowing()) {

                    // If the keyboard is already up, the popup opens at once. Otherwise the edit
                    // text is focused and the soft keyboard is requested first, and showWhenReady
                    // leaves the opening to the helper.
                    if (emojiPopup.isKeyboardShown()) {
                        emojiPopup.showPopup();

                    } else {
                        currentEditText.setFocusableInTouchMode(true);
                        currentEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);
                        emojiPopup.showWhenReady();

                    }

                    setIconResource(toggleButton, keyboardIconRes);
                } else {
                    emojiPopup.dismiss();
                }
            }
        });
    }


    public void setupPopup() {
        if (currentEditText == null) {
            currentEditText = editTexts.get(0);
        }

        emojiPopup.registerLayoutListener();

        // Restores the sticker icon on every dismissal, whether it came from the toggle or from
        // the keyboard hiding.
        emojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setIconResource(toggleButton, emojiIconRes);
            }
        });

        emojiPopup.setKeyboardHeightListener(new KeyboardHelper.KeyboardHeightListener() {
            @Override
            public void onKeyboardHidden() {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }

                // The popup is closed whenever the keyboard goes away. The next toggle tap then
                // finds no popup and no keyboard, so it takes the path that focuses the edit text
                // and requests the keyboard.
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                }
            }

            @Override
            public void onKeyboardShown(int height) {
                // The reported height is not passed on to the listener.
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            }
        });

        emojiPopup.setEmojiClickListener(new EmojiGridView.EmojiClickListener() {
            @Override
            public void onEmojiClick(Emojicon emojicon) {
                if (emojicon == null) {
                    return;
                }

                // With no selection the start is -1, so the emoji is appended. Otherwise it
                // replaces the selected range, using min and max because a selection can run
                // backwards: start 5 and end 2 replace characters 2 to 5. A plain cursor at 3
                // gives 3 for both, so the emoji is inserted there.
                int start = currentEditText.getSelectionStart();
                int end = currentEditText.getSelectionEnd();
                if (start < 0) {
                    currentEditText.append(emojicon.getEmoji());
                } else {
                    currentEditText.getText().replace(Math.min(start, end),
                            Math.max(start, end), emojicon.getEmoji(), 0,
                            emojicon.getEmoji().length());
                }
            }
        });

        emojiPopup.setBackspaceListener(new KeyboardHelper.BackspaceListener() {
            @Override
            public void onBackspaceClick(View v) {
                // Sends a delete key event instead of editing the text, so the edit text's own key
                // handling performs the deletion.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
                currentEditText.dispatchKeyEvent(event);
            }
        });
        bindToggleClick();
    }

    public void onPopupEvent(Integer type, String value) {


    }

    /**
     * Each view gets this controller as its focus listener, which replaces any focus listener set
     * on it before. A view passed twice is listed twice.
     */
    public void addEditTexts(EmojiconEditText... editText) {
        Collections.addAll(editTexts, editText);

        for (EmojiconEditText edt : editText) {
            edt.setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EmojiconEditText) {
            currentEditText = (EmojiconEditText) v;
        }
    }

    /**
     * Receives the keyboard shown and hidden events that setupPopup forwards from the helper.
     */
    public interface KeyboardVisibilityListener {
        public void onKeyboardHidden();

        public void onKeyboardShown();
    }
}
