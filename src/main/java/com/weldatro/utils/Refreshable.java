package com.weldatro.utils;

/**
 * Callback of the profile screen: reload its gifting view and show a new coin balance.
 */
public interface Refreshable {
    void refresh();

    void showCoinBalance(int coins);
}
