// Stand-in for Firebase instance id: FirebaseApp needs the configuration the Gradle plugin generates, not to be had here.
// The id is made on the device, once a process; the token is the one Firebase messaging gives this device.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
