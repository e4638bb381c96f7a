/*
 * Wraps a Retrofit WeatherService behind a lazily built singleton. Each suspend method packs its
 * arguments into a request message, calls the matching service method and turns the reply into an
 * ApiResponse. The service is created on first use from the companion's baseUrl, so application
 * and baseUrl must both be set before the first request made through instance. Every method
 * reports failure the same way: a null reply, null data or a reply whose isSuccess() is false
 * gives the fixed error text, and a thrown Exception gives its message.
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
import android.app.Application
import kotlin.reflect.SharedHelpers
import result.ApiResponse

class LMWeatherOwnApi{
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads of instance still
         * construct a single LMWeatherOwnApi.
         */
        private val lazyInstance: Lazy<LMWeatherOwnApi> =
            lazy {  LMWeatherOwnApi() }
        var application: Application? = null
        /**
         * Read only once, when getWeatherApi first runs on the singleton; changing it afterwards
         * does not affect the service already created.
         */
        var baseUrl = ""

        /**
         * application must be set before the first call, or this throws. It is only null-checked
         * and never passed on here.
         */
        val instance: LMWeatherOwnApi
            get() {
                if (application == null) {
                    throw Exception("LMWeatherOwnApi context not init")
                }
                return lazyInstance.value
            }
    }

    /**
     * Built on the first getWeatherApi call rather than at construction, so baseUrl may still be
     * assigned after instance is first read, as long as no request has run yet.
     */
    private val weatherApi = lazy {
        SharedHelpers.c0(baseUrl).create(
            WeatherService::class.java)
    }

    /**
     * Copies every argument unchanged into a SearchItem and sends it through askQuestion; nothing
     * is validated here, so any count, offset, limit or score values go out as given.
     */
    suspend fun askQuestionForAi(
        title: String,
        description: String,
        count: Int,
        offset: Int,
        limit: Int,
        total: Int,
        score: Float,
        url: String,
        thumbnailUrl: String,
        author: String,
        source: String,
        category: String,
        tag: String
    ) : ApiResponse<FlagMessage> {
        val searchItem = SearchItem()
        searchItem.title =  title
        searchItem.description = description
        searchItem.count =  count
        searchItem.offset =  offset
        searchItem.limit =  limit
        searchItem.total =  total
        searchItem.score =  score
        searchItem.url = url
        searchItem.thumbnailUrl =  thumbnailUrl
        searchItem.author = author
        searchItem.source = source
        searchItem.category = category
        searchItem.tag = tag

        try {
            val response =  getWeatherApi().askQuestion(searchItem)
            // The service result is nullable; a null reply and a reply without usable data both
            // map to the same error text, so callers cannot tell these cases apart.
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            // Both checks are needed: a reply that reports success but carries null data, or one
            // with data but isSuccess() false, still yields the error response.
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            // An exception without a message still produces an error response, just with an empty
            // message.
            return ApiResponse(errorMessage =  exception.message?:"")
        }

    }

    /**
     * Wraps text in a NameMessage for the getAskResult call and handles the reply the same way as
     * askQuestionForAi.
     */
    suspend fun getAskResult(text: String) : ApiResponse<PairMessage> {
        val name  = NameMessage()
        name.text = text
        try {
            val response =  getWeatherApi().getAskResult(name)
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            return ApiResponse(errorMessage =  exception.message?:"")
        }
    }

    /**
     * Takes no input; a fresh EmptyMessage is sent as the request body.
     */
    suspend fun getCitiesWeather() : ApiResponse<RecordGroupMessage> {
        val empty  = EmptyMessage()

        try {
            val response =  getWeatherApi().getCitiesWeather(empty)
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            return ApiResponse(errorMessage =  exception.message?:"")
        }
    }

    suspend fun indexCityInfo() : ApiResponse<ItemList> {
        try {
            // This endpoint sends an EmptyResponse as its request body, unlike getCitiesWeather,
            // which sends an EmptyMessage. Building it inside try also routes any failure during
            // construction into the error response.
            val empty  = EmptyResponse()
            val response =  getWeatherApi().indexCityInfo(empty)
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            return ApiResponse(errorMessage =  exception.message?:"")
        }
    }

    suspend fun indexWeatherInfo(
        weight: Double,
        score: Double,
        name: String,
        unit: String,
        tag: String,
        note: String
    ) : ApiResponse<WeatherInfo> {

        try {
            val metric = Metric()
            metric.weight = weight
            metric.score = score
            // name is assigned only when non-empty, so an empty argument leaves Metric's own
            // default for that field, while unit, tag and note are copied even when empty.
            if (name.isNotEmpty()) {
                metric.name = name
            }
            metric.unit = unit
            metric.tag =  tag
            metric.note = note
            val response =  getWeatherApi().indexWeatherInfo(metric)
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            return ApiResponse(errorMessage =  exception.message?:"")
        }
    }

    suspend fun latLon2Address(latitude: Double, longitude: Double) : ApiResponse<AddressMessage> {
       try {
           val coordinate = CoordinateMessage()
           // latitude is stored in minValue and longitude in maxValue, so swapping the arguments
           // sends the coordinates reversed.
           coordinate.minValue =  latitude
           coordinate.maxValue =  longitude
           val response =  getWeatherApi().latLon2Address(coordinate)
           if (response == null) {
               return ApiResponse(errorMessage = "响应数据为空")
           }
           val data = response.data
           return if (data != null && response.isSuccess()) {
               ApiResponse(data)
           } else {
               ApiResponse(errorMessage = "响应数据为空")
           }
       } catch (exception: Exception) {
           return ApiResponse(errorMessage =  exception.message?:"")
       }
    }

    suspend fun searchCityInfo(text: String) : ApiResponse<ItemBundle> {
        val textMessage  = Text()
        // The search text is sent as given; an empty or blank query is not filtered out here.
        textMessage.text = text
        try {
            val response =  getWeatherApi().searchCityInfo(textMessage)
            if (response == null) {
                return ApiResponse(errorMessage = "响应数据为空")
            }
            val data = response.data
            return if (data != null && response.isSuccess()) {
                ApiResponse(data)
            } else {
                ApiResponse(errorMessage = "响应数据为空")
            }
        } catch (exception: Exception) {
            return ApiResponse(errorMessage =  exception.message?:"")
        }
    }

    /**
     * Every request method goes through this accessor, and the first call triggers the lazy
     * creation of the service from baseUrl.
     */
    fun getWeatherApi() = weatherApi.value
}
