package com.lorvavel.vitiaz.weather.function.api

import app.message.Batch
import app.message.Counters
import app.message.EmptyMessage
import app.message.Labels
import com.zenralix.matrix.api.StatusHolder
import retrofit2.http.Body
import retrofit2.http.POST

interface NewsApi {
    /**
     * Both calls are suspend POSTs.
     */
    @POST("/tool-api/news/get_news_v3")
    suspend fun getNews(@Body labels: Labels): StatusHolder<Batch>

    /**
     * The reply is an EmptyMessage, so only success or failure carries meaning.
     */
    @POST("/tool-api/news/report")
    suspend fun reportNews(@Body counters: Counters): StatusHolder<EmptyMessage>
}
