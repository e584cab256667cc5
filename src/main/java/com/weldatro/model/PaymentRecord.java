/*
 * Gson model of one payment record with user, amount, item, card, coin count, charge and card
 * details, billing time and coin balance, all as strings; only the coin balance is readable
 * through this class.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRecord{

 @Expose
 @SerializedName("user_id")
 private String userId;

 @Expose
 @SerializedName("amount")
 private String amount;

 @Expose
 @SerializedName("item_id")
 private String itemId;

 @Expose
 @SerializedName("card_id")
 private String cardId;

 @Expose
 @SerializedName("coins_count")
 private String coinsCount;

 @Expose
 @SerializedName("stripe_charge_id")
 private String stripeChargeId;

 @Expose
 @SerializedName("stripe_receipt_url")
 private String stripeReceiptUrl;

 @Expose
 @SerializedName("stripe_card_last4")
 private String stripeCardLast4;

 @Expose
 @SerializedName("stripe_card_brand")
 private String stripeCardBrand;

 @Expose
 @SerializedName("billing_datetime")
 private String billingDatetime;

 @Expose
 @SerializedName("coin_balance")
 private String coinBalance;

 /**
  * Returned as text, so numeric use requires parsing and a null check.
  */
 public String getCoinBalance(){

  return coinBalance;
 }

}
