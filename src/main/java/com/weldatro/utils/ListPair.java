package com.weldatro.utils;

import com.weldatro.model.Babbler;

import java.util.List;

/**
 * Event carrying two contact lists: the registered babblers (primary) and the other contacts
 * (secondary); either may be null.
 */
public class ListPair {

    public List<Babbler> primaryItems;

    public List<Babbler> secondaryItems;

    /**
     * Either list may be null. Both are stored as the same list objects, not copies.
     */
    public ListPair(List<Babbler> primaryItems, List<Babbler> secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
