/*
 * Retrofit service with one POST that sends a NotificationRequest body to the contents endpoint,
 * written in the Java form of a Kotlin suspend function that yields a StatusHolder of
 * RecallResponse.
 */
package com.lorvavel.vitiaz.weather.function.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import notification.NotificationRequest;
import notification.RecallResponse;

public interface ContentApi {
    @POST("/tool-api/get-contents")
    Object getContents(@Body NotificationRequest contentRequest, Continuation<? super com.zenralix.matrix.api.StatusHolder<RecallResponse>> continuation);
}
