/* Stand-in for Firebase Messaging's FirebaseMessaging (the real one gets its token and topics through
 * Google Play services and the FCM backend, neither of which exists here): a token made once per
 * process, the auto-init flag, and the topics the app subscribed to. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");
    private boolean autoInitEnabled;
    /** Topics subscribed to, without the "/topics/" prefix. */
    public final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic.startsWith("/topics/") ? topic.substring("/topics/".length()) : topic);
        return Tasks.forResult(null);
    }
}
