// Stand-in for Google Play Billing's client (the Play store is not served here), with only what Inapp calls.
// Its purchase flow answers "unpaid" (BILLING_UNAVAILABLE): the user never becomes Gold through it.
// Only a test's own call to setPaidForTesting(true) makes the flow answer OK.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    private static volatile boolean paidForTesting;

    // For tests only; the app never calls it.
    public static void setPaidForTesting(boolean paid) {
        paidForTesting = paid;
    }

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // The store's answer comes later, from the main looper, to the listener given to the builder.
    public void launchBillingFlow(Activity activity, String productId) {
        final int code = paidForTesting ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(new BillingResult(code)));
    }
}
