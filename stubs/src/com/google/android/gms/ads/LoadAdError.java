// Stand-in for AdMob's load error (Google Mobile Ads is not served by the registry).
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
