// Stand-in for Google Play Billing's result (the Play store is not served here): the store's response code.
package com.android.billingclient.api;

/**
 * Unlike Play Billing's class, this has no debug message or builder.
 */
public final class BillingResult {

    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
