package com.lorvavel.vitiaz.weather.function.fcm

import ai.response.EmptyMessage
import com.zenralix.matrix.api.StatusHolder
import message.SendRequest
import registration.TokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push backend: registers the device's FCM token with its time zone, and asks for a push
 * message to a token. Built by SharedHelpers.c0(App.getNetworkConfig()); isSuccess() tells a stored request.
 */
interface FcmApi {
    @POST("push-api/sendMessage")
    suspend fun sendMessage(@Body request: SendRequest): StatusHolder<EmptyMessage>

    @POST("push-api/sendToken")
    suspend fun sendToken(@Body request: TokenRequest): StatusHolder<EmptyMessage>
}
