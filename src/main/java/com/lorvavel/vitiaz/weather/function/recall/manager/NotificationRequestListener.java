package com.lorvavel.vitiaz.weather.function.recall.manager;

import coil.request.h_2;
import coil.request.o_2;

/**
 * Cancel and error both end in onTimeout, so the task sees a single failure path. onStart does
 * nothing.
 */
public final class NotificationRequestListener implements h_2.b_2 {
    public final NotificationAlert.AlertTask alertTask;

    public NotificationRequestListener(NotificationAlert.AlertTask alertTask) {
        this.alertTask = alertTask;
    }

    @Override
    public final void b(o_2 result) {
        NotificationAlert.AlertTask task = this.alertTask;
        // On success, result.a and the task's current counter are passed to onIconLoaded.
        task.onIconLoaded.invoke(task, result.a, task.counter);
    }

    @Override
    public final void onCancel() {
        NotificationAlert.AlertTask task = this.alertTask;
        task.onTimeout.invoke(task, task.counter);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void a(h_2 request, coil.request.d error) {
        NotificationAlert.AlertTask task = this.alertTask;
        task.onTimeout.invoke(task, task.counter);
    }
}
