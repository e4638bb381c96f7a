/*
 * Declares the weather, city and question endpoints as Retrofit suspend calls: each one POSTs its
 * request message as the body to a path under weather-api/ on the Retrofit instance's base URL and
 * resumes with the reply wrapped in StatusHolder. Callers must invoke them from a coroutine, and
 * the reply may be null.
 */
package com.zenralix.weather.api

import ai.response.AddressMessage
import ai.response.CoordinateMessage
import ai.response.EmptyMessage
import ai.response.EmptyResponse
import ai.response.FlagMessage
import ai.response.ItemBundle
import ai.response.ItemList
import ai.response.Metric
import ai.response.NameMessage
import ai.response.PairMessage
import ai.response.RecordGroupMessage
import ai.response.SearchItem
import ai.response.Text
import ai.response.WeatherInfo
import com.zenralix.matrix.api.StatusHolder
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The weather/city/AI service: each call POSTs the request message and gets the reply message
 * inside the ProtoResponse envelope.
 */
interface WeatherService {
    /**
     * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing that path.
     */
    @POST("weather-api/askQuestion")
    suspend fun askQuestion(@Body request: SearchItem): StatusHolder<FlagMessage>?

    @POST("weather-api/getAskResult")
    suspend fun getAskResult(@Body request: NameMessage): StatusHolder<PairMessage>?

    @POST("weather-api/getCitiesWeather")
    suspend fun getCitiesWeather(@Body request: EmptyMessage): StatusHolder<RecordGroupMessage>?

    @POST("weather-api/indexCityInfo")
    suspend fun indexCityInfo(@Body request: EmptyResponse): StatusHolder<ItemList>?

    @POST("weather-api/indexWeatherInfo")
    suspend fun indexWeatherInfo(@Body request: Metric): StatusHolder<WeatherInfo>?

    @POST("weather-api/latLon2Address")
    suspend fun latLon2Address(@Body request: CoordinateMessage): StatusHolder<AddressMessage>?

    @POST("weather-api/searchCityInfo")
    suspend fun searchCityInfo(@Body request: Text): StatusHolder<ItemBundle>?
}
