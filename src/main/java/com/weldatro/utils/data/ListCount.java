/*
 * Pairs a list of UserAccount with an Integer count; the count is stored as given, not taken from
 * the list size.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.UserAccount;

import java.util.List;

public class ListCount {
    public List<UserAccount> items;
    public Integer count;

    public ListCount(List<UserAccount> items, Integer count) {
        this.count = count;
        this.items = items;
    }
}
