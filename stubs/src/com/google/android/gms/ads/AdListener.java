// Stand-in for AdMob's ad listener (Google Mobile Ads is not served by the registry).
// Every callback does nothing unless the app overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
