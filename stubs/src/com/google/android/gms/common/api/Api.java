// Stand-in for Play services' API key (play-services-base is not on the classpath: the device's Play services
// host is absent under Robolectric). It only names the API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
