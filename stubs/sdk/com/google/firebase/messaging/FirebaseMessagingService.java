/* Stand-in for Firebase Messaging's FirebaseMessagingService (the real one is fed by Google Play
 * services): a plain Service; the host hands it a new token or a message by calling onNewToken or
 * onMessageReceived. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
