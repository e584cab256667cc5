/*
 * Wraps one WalletBalance in a public field set by the constructor.
 */
package com.weldatro.utils.data;

import com.weldatro.model.WalletBalance;

public class ItemHolder {
    public WalletBalance item;

    public ItemHolder(WalletBalance balance) {
        this.item = balance;
    }
}
