// Stand-in for AdMob's RewardItem (com.google.android.gms.ads.reward): the Mobile Ads SDK needs
// Google Play services and Google's ad servers, which can't be had here. A reward's kind and amount.
package com.google.android.gms.ads.reward;

/**
 * A class here; AdMob's RewardItem is an interface.
 */
public final class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
