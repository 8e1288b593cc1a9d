// Stand-in for Firebase Crashlytics: FirebaseApp needs the configuration the Gradle plugin generates, not to be had here.
// It drops what it is told.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
    }

    public void setCustomKey(String key, String value) {
    }
}
