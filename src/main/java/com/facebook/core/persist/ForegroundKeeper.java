package com.facebook.core.persist;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The persist framework's foreground keeper (handler code 3):
 * startForeground keeps the app's resident notification posted under its id; refresh posts the
 * kept notification again (a high-priority push asks for it).
 */
public final class ForegroundKeeper {
    private final Context context;
    private int id;
    private Notification notification;

    public ForegroundKeeper(Context context) {
        this.context = context;
    }

    public synchronized void startForeground(int id, Notification notification) {
        this.id = id;
        this.notification = notification;
        post();
    }

    public synchronized void refresh(int reason) {
        if (notification != null) {
            post();
        }
    }

    private void post() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
