// Stand-in for AdMob's ad size (Google Mobile Ads is not served by the registry); only BANNER is used.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
