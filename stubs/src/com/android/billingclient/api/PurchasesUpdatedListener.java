// Stand-in for Google Play Billing's purchase listener (the Play store is not served here).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult);
}
