package com.applovin.impl.sdk;

import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper;

/**
 * The "restartFgs" push (FcmMessagingService): shows the resident notification again in the
 * foreground.
 */
public final class a0_2 implements Runnable {
    public static final a0_2 d = new a0_2();

    @Override
    public void run() {
        ResidentNotificationHelper.showResidentNotification();
    }
}
