/*
 * Serves weather, city-index and address data from a remote API and keeps results in soft
 * in-memory caches, so that repeat lookups for the same place skip the network. Each weather
 * lookup first turns the location arguments into a hashed cache key, then tries the cache, and
 * only on a miss calls the API and stores what comes back. Network paths run on Dispatchers.IO
 * under mutexes. When both cityWeatherMutex and weatherInfoMutex are held, cityWeatherMutex is
 * always taken first. Failures are printed and come back as null rather than being thrown.
 */
package com.zenralix.weather.data

import android.text.TextUtils
import codec.ItemListSerializer
import coil.decode.AppHelper
import coil.size.AddressCacheSerializer
import com.blankj.utilcode.util.EncryptUtils
import com.zenralix.weather.api.LMWeatherOwnApi
import com.zenralix.weather.data.cache.SoftMemoryCache
import java.util.Locale
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ai.response.AddressMessage
import ai.response.ItemList
import ai.response.RecordGroupMessage
import ai.response.WeatherInfo
import serializer.WeatherInfoSerializer

/**
 * A process-wide singleton, so every caller shares the same API client, caches and locks.
 */
object DefWeatherRepo{
    private val api = LMWeatherOwnApi()

    private val weatherInfoCache =
        SoftMemoryCache(WeatherInfoSerializer())

    private val addressCache =
        SoftMemoryCache(AddressCacheSerializer())

    private val cityIndexCache =
        SoftMemoryCache(ItemListSerializer())

    /**
     * Serializes getCitiesWeather, indexWeatherInfo and latLonToAddress, so only one of these
     * network lookups runs at a time across the app.
     */
    private val cityWeatherMutex = Mutex()

    /**
     * Guards weather-cache access. It is taken while cityWeatherMutex is already held. Mutex is
     * not reentrant, so taking the two locks in the opposite order anywhere else could deadlock.
     */
    private val weatherInfoMutex = Mutex()

    private val cityIndexMutex = Mutex()
    /**
     * Builds a cache key from every argument, including idCode, so places that differ in any field
     * get separate entries.
     */
    private fun buildIndexKey(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        province: String?,
        city: String?,
        district: String?
    ): String {
        var lon: Double? = lon
        var lat: Double? = lat
        var areaCode = areaCode
        var idCode = idCode
        var province = province
        var city = city
        var district = district
        // Null strings become empty, so null and "" give the same key.
        if (areaCode == null) areaCode = ""
        if (idCode == null) idCode = ""
        if (province == null) province = ""
        if (city == null) city = ""
        if (district == null) district = ""

        var result = ""
        try {
            var sLon = ""
            var sLat = ""
            // Always true here, because the parameters are non-null Doubles.
            if (lon != null && lat != null) {
                // Rounding to three decimals makes nearby points share a key. For example,
                // 116.40739 and 39.9042 with all strings null give "116.407-39.904-----".
                // String.format without a Locale uses the default locale's decimal separator, so
                // the key text follows the device locale.
                sLon = String.format("%.3f", lon)
                sLat = String.format("%.3f", lat)
            }

            val key = "$sLon-$sLat-$areaCode-$idCode-$province-$city-$district"
            // The result is "index_" followed by the lowercase MD5 hex of the raw key. If anything
            // here throws, the method returns "".
            result = "index_" + EncryptUtils.encryptMD5ToString(key).lowercase(Locale.getDefault())

        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        return result
    }

    /**
     * Always fetches from the network with no caching. Returns the response's data, or null on any
     * error.
     */
    suspend fun getCitiesWeather(): RecordGroupMessage? = withContext(Dispatchers.IO) {

        var result: RecordGroupMessage? = null
        cityWeatherMutex.withLock {
            try {
                val citiesWeather = api.getCitiesWeather()
                result = citiesWeather.data
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }

        return@withContext result
    }


    suspend fun indexCityInfo(): ItemList? = withContext(Dispatchers.IO) {
        var result: ItemList? = null
        cityIndexMutex.withLock {
            // Returning from inside withLock releases the lock before the value leaves
            // withContext.
            result = try {

                // The whole city index lives under one fixed key, so it is fetched at most once
                // while that entry stays cached.
                val key = "city_index_city_key"
                val cityIndex = cityIndexCache[key]
                if (cityIndex != null) {
                    return@withContext cityIndex
                }

                val indexCityInfo = api.indexCityInfo()
                // A response without data returns null and caches nothing, so the next call
                // retries.
                val index = indexCityInfo.data ?: return@withContext null
                weatherInfoMutex.withLock {
                    cityIndexCache.put(key, index)
                }

                index
            } catch (ignored: Exception) {
                null
            }
        }
        return@withContext result
    }

    suspend fun indexWeatherInfo(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        province: String?,
        city: String?,
        district: String?,
    ): WeatherInfo? = withContext(Dispatchers.IO) {
        var result: WeatherInfo? = null

        cityWeatherMutex.withLock {

            try {
                val key =
                    buildIndexKey(lon, lat, areaCode, idCode, province, city, district)
                val weatherInfo = weatherInfoCache[key]
                // An entry without current weather counts as a miss and is fetched again.
                if (weatherInfo?.current != null) {
                    return@withContext weatherInfo
                }
                // TextUtils.isEmpty is true for both null and "", so both are sent to the API as
                // "".
                val finalAreaCode = if (TextUtils.isEmpty(areaCode)) "" else "$areaCode"
                val finalIdCode = if (TextUtils.isEmpty(idCode)) "" else "$idCode"
                val finalProvince = if (TextUtils.isEmpty(province)) "" else "$province"
                val finalCity = if (TextUtils.isEmpty(city)) "" else "$city"
                val finalDistrict = if (TextUtils.isEmpty(district)) "" else "$district"

                // idCode is part of the cache key but is not sent to the API.
                val indexInfoResponse =
                    api.indexWeatherInfo(
                        lon,
                        lat,
                        finalAreaCode,
                        finalProvince,
                        finalCity,
                        finalDistrict
                    )
                // Null data leaves the cache untouched, so a failed fetch is never stored.
                val data = indexInfoResponse.data ?: return@withContext null
                weatherInfoMutex.withLock {
                    weatherInfoCache.put(key, data)
                }
                result = data
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return@withContext result
    }

    /**
     * Cache-only lookup that never calls the network. It takes just weatherInfoMutex, so it does
     * not wait behind a running fetch that holds cityWeatherMutex. It returns null when the entry
     * is missing or lacks current weather.
     */
    suspend fun indexWeatherInfoIfCacheAvailable(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        province: String?,
        city: String?,
        district: String?,
    ): WeatherInfo? = withContext(Dispatchers.IO) {
        val key =
            buildIndexKey(lon, lat, areaCode, idCode, province, city, district)
        var data: WeatherInfo? = null
        weatherInfoMutex.withLock {
            data = weatherInfoCache[key]
        }
        if (data?.current != null) return@withContext data
        return@withContext null
    }
    suspend fun latLonToAddress(lon: Double, lat: Double): AddressMessage? =
        withContext(Dispatchers.IO) {
            var result: AddressMessage? = null
            cityWeatherMutex.withLock {
                try {
                    // The key comes from AppHelper.d(lon, lat), not from buildIndexKey, so address
                    // entries are keyed independently of weather entries.
                    val key = AppHelper.d(lon, lat)
                    val cachedAddress = addressCache[key]
                    // A cached address without line2 counts as a miss and is fetched again.
                    if (cachedAddress == null || cachedAddress.line2 == null) {
                        // This API takes latitude first, unlike indexWeatherInfo, which takes
                        // longitude first.
                        val address = api.latLon2Address(
                            lat,
                            lon
                        )
                        val addressData = address.data ?: return@withContext null
                        addressCache.put(key, addressData)
                        result = addressData
                    }
                    else {
                        result = cachedAddress
                    }
                } catch (ignored: Throwable) {
                    ignored.printStackTrace()
                }
            }

            return@withContext result
        }


    // Returns the cached weather info; when it is missing or older than 30 minutes a reload starts in the background.
    @OptIn(DelicateCoroutinesApi::class)
    suspend fun loadWeatherInfoCache(
        lon: Double,
        lat: Double,
        areaCode: String?,
        idCode: String?,
        province: String?,
        city: String?,
        district: String?
    ): WeatherInfo? {
        // Same key as indexWeatherInfo, so the background reload refreshes exactly the entry read
        // here.
        val key = buildIndexKey(lon, lat, areaCode, idCode, province, city, district)
        var cached: WeatherInfo? = null
        weatherInfoMutex.withLock {
            // Reads through getCached rather than the plain get used elsewhere.
            cached = weatherInfoCache.getCached(key)
        }
        if (cached != null) {
            var isExpired = true
            try {
                // The age comes from the timestamp of the soft-cache entry. If that entry is gone
                // or reading it throws, the value is treated as fresh.
                val timed = weatherInfoCache.softCache[key]?.get()
                if (timed != null) {
                    val timestamp = timed.timestamp
                    val now = System.currentTimeMillis()
                    // 30 * 60 * 1000 = 1,800,000 ms. An age of 1,900,000 ms is expired. A negative
                    // age, meaning the timestamp lies in the future, also counts as expired.
                    isExpired = (now - timestamp > 30 * 60 * 1000) || (now - timestamp < 0)
                } else {
                    isExpired = false
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
                isExpired = false
            }
            if (!isExpired) return cached
        }
        // The launch is not tied to the caller's scope, so the reload finishes even if the caller
        // is cancelled. Its result reaches callers only through the cache. A stale or null value
        // is returned right away without waiting.
        GlobalScope.launch(Dispatchers.IO) {
            indexWeatherInfo(lon, lat, areaCode, idCode, province, city, district)
        }

        return cached
    }

    /** Same as indexWeatherInfo; the detail tab's name for it. */
    suspend fun getWeatherInfo(
        lon: Double, lat: Double, areaCode: String?, idCode: String?,
        province: String?, city: String?, district: String?,
    ): WeatherInfo? = indexWeatherInfo(lon, lat, areaCode, idCode, province, city, district)

    /** Same as indexWeatherInfo; the saved-city refresh's name for it. */
    suspend fun fetchWeather(
        lon: Double, lat: Double, areaCode: String?, idCode: String?,
        province: String?, city: String?, district: String?,
    ): WeatherInfo? = indexWeatherInfo(lon, lat, areaCode, idCode, province, city, district)

    /** A reverse-geocoded point: country code, province (admin area) and city (locality). */
    class GeoLocation(val countryCode: String, val adminArea: String, val locality: String) {
        // Both properties are computed aliases with no storage of their own. getLocationInfo fills
        // locality from the address's district.
        val country: String get() = countryCode
        val locationKey: String get() = locality
    }

    /** The server's address of the point, or null when it has none. */
    suspend fun getLocationInfo(lon: Double, lat: Double): GeoLocation? =
        latLonToAddress(lon, lat)?.let { GeoLocation(it.country, it.province, it.district) }

    /** Same as getLocationInfo; the map picker's name for it. */
    suspend fun getLocationByGeo(lon: Double, lat: Double): GeoLocation? = getLocationInfo(lon, lat)
}
