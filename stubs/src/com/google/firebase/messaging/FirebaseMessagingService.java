// Stand-in for Firebase Cloud Messaging: a token comes only through the Google Play services app, and FirebaseApp needs
// the configuration the Gradle plugin generates; neither is to be had here. A push reaches the app's service the way
// the system delivers it: by a call of onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
