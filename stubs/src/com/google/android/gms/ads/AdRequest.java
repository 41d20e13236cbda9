// Stand-in for AdMob's ad request (Google Mobile Ads is not served by the registry); the app builds it empty.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
