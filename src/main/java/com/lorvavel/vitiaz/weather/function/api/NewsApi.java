package com.lorvavel.vitiaz.weather.function.api;

import http.Body;
import http.Post;

import kotlin.coroutines.Continuation;

import app.message.Batch;
import app.message.Counters;
import app.message.EmptyMessage;
import app.message.Labels;

public interface NewsApi {
    /**
     * Both calls are suspend POSTs whose last parameter receives the result.
     */
    @Post("/tool-api/news/get_news_v3")
    Object getNews(@Body Labels labels, Continuation<? super com.zenralix.matrix.api.d<Batch>> continuation);

    /**
     * The reply is an EmptyMessage, so only success or failure carries meaning.
     */
    @Post("/tool-api/news/report")
    Object reportNews(@Body Counters counters, Continuation<? super com.zenralix.matrix.api.d<EmptyMessage>> continuation);
}
