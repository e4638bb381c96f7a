package com.lorvavel.vitiaz.weather.function.api;

import http.Body;
import http.Post;

import kotlin.coroutines.Continuation;

import notification.NotificationRequest;
import notification.RecallResponse;

public interface NotificationApi {
    /**
     * Suspend POST of the recall contents; the Continuation receives the wrapped RecallResponse.
     */
    @Post("/tool-api/get-contents")
    Object fetch(@Body NotificationRequest request, Continuation<? super com.zenralix.matrix.api.d<RecallResponse>> continuation);
}
