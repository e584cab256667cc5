/*
 * Callback interface that delivers a BillingHistory result through its single method.
 */
package com.weldatro.model;

public interface ResultListener
{
    void onResult(BillingHistory result);
}
