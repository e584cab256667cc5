/*
 * Holds a Realm-package Conversation and two strings, set by the constructor in that order.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.Conversation;

public class RealmTriple {
    public Conversation item;
    public String first;
    public String second;

    public RealmTriple(Conversation item1, String s, String s1) {
        this.item = item1;
        this.first = s;
        this.second = s1;
    }
}
