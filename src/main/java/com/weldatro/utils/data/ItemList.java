/*
 * Holds a list of Participant; with no constructor, the list starts null.
 */
package com.weldatro.utils.data;

import com.weldatro.model.Participant;

import java.util.List;

public class ItemList {
    public List<Participant> items;
}
