/*
 * Gives every Context a single shared DataStore that keeps a Batch message in NewsResponse.pb
 * through NewsResponseSerializer.
 */
package com.lorvavel.vitiaz.weather.function.api

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.message.Batch

val Context.newsDataStore: DataStore<Batch> by dataStore(
    fileName = "NewsResponse.pb",
    serializer = NewsResponseSerializer
)
