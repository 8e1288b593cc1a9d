// Stand-in for Firebase Cloud Messaging: a token comes only through the Google Play services app, and FirebaseApp needs
// the configuration the Gradle plugin generates; neither is to be had here.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    /** The push's data, as the system hands it over in the intent's extras. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
        }
        return data;
    }
}
