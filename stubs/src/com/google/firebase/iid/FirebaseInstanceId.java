// Stand-in for Firebase's instance id (the push token needs Google's servers).
// Asking for the token fails: there is no Firebase server here.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Always fails; Firebase normally returns a token.
     */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("no Firebase server here"));
    }
}
