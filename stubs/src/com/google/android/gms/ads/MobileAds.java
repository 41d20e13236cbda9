// Stand-in for AdMob's SDK entry point (Google Mobile Ads is not served by the registry).
// There is no ad server to reach, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
