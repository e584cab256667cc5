/*
 * Pairs a Conversation with an int index; the constructor takes the item first.
 */
package com.weldatro.utils.data;

import com.weldatro.model.Conversation;

public class IndexedItem {
    public Conversation item;
    public int index;

    public IndexedItem(Conversation item, int index) {
        this.index = index;
        this.item = item;
    }
}
