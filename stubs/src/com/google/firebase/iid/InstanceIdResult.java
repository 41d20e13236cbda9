// Stand-in for Firebase's instance id result (the push token needs Google's servers).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
