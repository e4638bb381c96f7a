/*
 * One suspend Retrofit call; its path has no leading slash, so Retrofit resolves it against the
 * base URL's path.
 */
package com.lorvavel.vitiaz.weather.function.api

import com.zenralix.matrix.api.StatusHolder
import notification.NotificationRequest
import notification.RecallResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {
    /** The recall contents (RecallResponse in the StatusHolder). */
    @POST("tool-api/get-contents")
    suspend fun fetch(@Body request: NotificationRequest): StatusHolder<RecallResponse>
}
