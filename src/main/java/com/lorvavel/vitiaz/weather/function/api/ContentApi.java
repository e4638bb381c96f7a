package com.lorvavel.vitiaz.weather.function.api;

import http.Body;
import http.Post;

import kotlin.coroutines.Continuation;

import contents.ContentRequest;
import contents.RecallResponse;

public interface ContentApi {
    /**
     * Suspend call: the Continuation parameter receives the wrapped RecallResponse.
     */
    @Post("/tool-api/get-contents")
    Object getContents(@Body ContentRequest contentRequest, Continuation<? super com.zenralix.matrix.api.d<RecallResponse>> continuation);
}
