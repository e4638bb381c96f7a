/*
 * Gives every Context a single shared DataStore for the RecallResponse and decides whether a
 * stored response has expired.
 */
package com.lorvavel.vitiaz.weather.function.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import notification.RecallResponse

val Context.recallDataStore: DataStore<RecallResponse> by dataStore(
    fileName = "notificationResponse.pb",
    serializer = RecallResponseSerializer
)

/**
 * Compares expiresAt with the current time in epoch milliseconds. A value of 0, which
 * RecallResponseSerializer's default response has, counts as expired.
 */
fun isExpired(response: RecallResponse): Boolean {
    if (response.expiresAt == 0L) return true
    return System.currentTimeMillis() > response.expiresAt
}
