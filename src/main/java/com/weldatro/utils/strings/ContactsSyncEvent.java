/*
 * Holds the list of strings given at construction; getItems returns that same list object, not a
 * copy.
 */
package com.weldatro.utils.strings;

import java.util.ArrayList;

public class ContactsSyncEvent {
    ArrayList<String> items;
    public ContactsSyncEvent(ArrayList<String> items){
        this.items=items;
    }

    public ArrayList<String> getItems() {
        return items;
    }
}
