/*
 * Holds a Conversation, a string tag and an int index; the constructor takes the tag before the
 * index.
 */
package com.weldatro.utils.data;

import com.weldatro.model.Conversation;

public class IndexedRef {
    public Conversation item;
    public int index;
    public String tag;

    public IndexedRef(Conversation item, String tag, int index) {
        this.index = index;
        this.item = item;
        this.tag = tag;
    }
}
