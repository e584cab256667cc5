/*
 * Builds one scrolling grid page of emojis. Each cell is a TextView that the adapter reuses as
 * cells scroll. A tap passes the emoji first to the popup's emojiClickListener and then to the
 * recents listener. Both fields are read at tap time rather than captured, so they can be changed
 * after construction. The adapter is protected so that a subclass can swap the grid's contents.
 */
package com.weldatro.utils.customKeyboard.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.weldatro.utils.customKeyboard.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One page of the emoji keyboard: a grid of emojis. A tap goes to the keyboard's click listener
 * and to the recents listener.
 */
public class EmojiGridView {

    /**
     * The callback that KeyboardHelper keeps in emojiClickListener. It is called before the
     * recents listener on every tap.
     */
    public interface EmojiClickListener {
        void onEmojiClick(Emojicon emojicon);
    }

    /**
     * The GridView built in the constructor. The caller adds it to its own layout.
     */
    public View rootView;
    protected KeyboardHelper popup;
    protected EmojiconsListener recents;
    protected ArrayAdapter<Emojicon> adapter;

    public EmojiGridView(Context context, Emojicon[] emojis, EmojiconsListener recents, KeyboardHelper popup, boolean useSystemDefault) {
        this.popup = popup;
        this.recents = recents;
        // A null array gives an empty page. The entries are copied into a growable ArrayList
        // because ArrayAdapter.clear and addAll throw UnsupportedOperationException on the
        // fixed-size list from Arrays.asList.
        List<Emojicon> data = emojis == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(emojis));
        // The system font gets 24sp and any other font 28sp.
        final float textSize = useSystemDefault ? 24 : 28;
        adapter = new ArrayAdapter<Emojicon>(context, 0, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a new cell is styled. A recycled convertView comes from this adapter, so it
                // is already a styled TextView.
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(parent.getContext());
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    // The 48dp height is converted to pixels, e.g. 96 px at density 2.
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, parent.getResources().getDisplayMetrics());
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }
                // The text is set on every call because a recycled cell still shows its previous
                // emoji.
                cell.setText(getItem(position).getEmoji());
                return cell;
            }
        };
        GridView grid = new GridView(context);
        // With AUTO_FIT and 48dp columns, a 360dp wide grid gets 7 columns, and
        // STRETCH_COLUMN_WIDTH spreads the spare 24dp so each column is about 51.4dp.
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            Emojicon emojicon = adapter.getItem(position);
            // When there is no popup or listener, the tap only reaches the recents.
            if (this.popup != null && this.popup.emojiClickListener != null) {
                this.popup.emojiClickListener.onEmojiClick(emojicon);
            }
            if (this.recents != null) {
                this.recents.onEmojiconClicked(view.getContext(), emojicon);
            }
        });
        rootView = grid;
    }
}
