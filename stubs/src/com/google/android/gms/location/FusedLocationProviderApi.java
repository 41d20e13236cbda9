// Stand-in for Play services' fused location provider (play-services-location is not on the classpath: the device's
// Play services host is absent under Robolectric). It takes the fixes from Android's LocationManager, GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return locationManager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    // A second request with the same listener replaces the first one, as LocationManager does.
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        android.location.LocationListener gpsListener = listeners.get(listener);
        if (gpsListener == null) {
            gpsListener = listener::onLocationChanged;
        }
        locationManager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                gpsListener, Looper.getMainLooper());
        listeners.put(listener, gpsListener);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener gpsListener = listeners.remove(listener);
        if (gpsListener != null) {
            locationManager(client).removeUpdates(gpsListener);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
