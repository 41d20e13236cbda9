// Stand-in for UMP's consent form (User Messaging Platform is not served by the registry); only its dismiss listener is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
