// Stand-in for Play services' location listener (play-services-location is not on the classpath: the device's Play
// services host is absent under Robolectric).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
