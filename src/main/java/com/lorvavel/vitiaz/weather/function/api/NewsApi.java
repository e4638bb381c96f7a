package com.lorvavel.vitiaz.weather.function.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import app.message.Batch;
import app.message.Counters;
import app.message.EmptyMessage;
import app.message.Labels;

public interface NewsApi {
    /**
     * Both calls are suspend POSTs whose last parameter receives the result.
     */
    @POST("/tool-api/news/get_news_v3")
    Object getNews(@Body Labels labels, Continuation<? super com.zenralix.matrix.api.StatusHolder<Batch>> continuation);

    /**
     * The reply is an EmptyMessage, so only success or failure carries meaning.
     */
    @POST("/tool-api/news/report")
    Object reportNews(@Body Counters counters, Continuation<? super com.zenralix.matrix.api.StatusHolder<EmptyMessage>> continuation);
}
