package com.global.localnews.api

import com.zenralix.matrix.api.StatusHolder
import protocol.NewsDetailRequest
import protocol.NewsDetailResponse
import protocol.NewsListRequest
import protocol.NewsListResponse
import protocol.NewsTabRequest
import protocol.NewsTabResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The local-news service. Like the app's other services, each call POSTs the request message and
 * gets the reply message inside the ProtoResponse envelope, unwrapped into a StatusHolder.
 */
interface NewsApi {
    @POST("tool-api/local-news/tabs")
    suspend fun getNewsTabs(@Body request: NewsTabRequest): StatusHolder<NewsTabResponse>

    @POST("tool-api/local-news/list")
    suspend fun getNewsList(@Body request: NewsListRequest): StatusHolder<NewsListResponse>

    @POST("tool-api/local-news/detail")
    suspend fun getNewsDetail(@Body request: NewsDetailRequest): StatusHolder<NewsDetailResponse>
}
