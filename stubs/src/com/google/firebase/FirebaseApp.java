// Stand-in for Firebase's app (Firebase needs Google's servers and a google-services config).
// The only Firebase service the app uses, FirebaseInstanceId, needs no set-up here.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
    }
}
