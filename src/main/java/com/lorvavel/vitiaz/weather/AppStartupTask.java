/*
 * Shared Runnable singleton: its run shows the resident notification through
 * ResidentNotificationHelper, so the same instance can be posted wherever startup work is queued.
 */
package com.lorvavel.vitiaz.weather;

import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper;

// 实现 Runnable 接口
public final class AppStartupTask implements Runnable {

    // 单例实例
    public static final AppStartupTask INSTANCE = new AppStartupTask();
    @Override
    public final void run() {
        App.Companion companion = App.Companion;
        ResidentNotificationHelper.showResidentNotification();
    }
}
