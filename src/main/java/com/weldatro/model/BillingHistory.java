/*
 * Groups one reply's billing history into three lists: general billings as Billing records, and
 * gift and coin billings as PurchaseTransaction records. Each list is null, not empty, when its
 * key is absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingHistory {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("billings")
    @Expose
    private List<Billing> billings = null;

    @SerializedName("gift_billings")
    @Expose
    private List<PurchaseTransaction> giftBillings = null;

    @SerializedName("coin_billings")
    @Expose
    private List<PurchaseTransaction> coinBillings = null;

    public List<Billing> getBillings() {
        return billings;
    }

    public List<PurchaseTransaction> getCoinBillings() {
        return coinBillings;
    }

    public List<PurchaseTransaction> getGiftBillings() {
        return giftBillings;
    }
}
