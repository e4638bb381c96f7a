/*
 * Bridges a Coil image request to an AlertTask's callbacks. A successful load hands the drawable
 * to onIconLoaded. Cancellation and errors both go to onTimeout. Each callback passes the task
 * itself and the task's counter as read at the moment the callback fires.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class NotificationRequestListener implements ImageRequest.Listener {
    /**
     * The task whose callbacks and counter every result is reported to.
     */
    public final NotificationAlert.AlertTask alertTask;

    public NotificationRequestListener(NotificationAlert.AlertTask alertTask) {
        this.alertTask = alertTask;
    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        NotificationAlert.AlertTask task = this.alertTask;
        // On success, result.getDrawable() and the task's current counter are passed to onIconLoaded.
        task.onIconLoaded.invoke(task, result.getDrawable(), task.counter);
    }

    @Override
    public final void onCancel(ImageRequest request) {
        NotificationAlert.AlertTask task = this.alertTask;
        // Cancel takes the same onTimeout path as an error, so the task cannot tell the two apart.
        task.onTimeout.invoke(task, task.counter);
    }

    /**
     * Start is ignored; only the terminal results reach the task.
     */
    @Override
    public final void onStart(ImageRequest request) {
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult error) {
        NotificationAlert.AlertTask task = this.alertTask;
        task.onTimeout.invoke(task, task.counter);
    }
}
