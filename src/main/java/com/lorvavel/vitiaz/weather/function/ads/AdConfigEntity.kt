/*
 * Holds named ad slot keys for pages, with hand-written toString, equals and hashCode that treat
 * two entities as equal when all four string fields match. Only cleanFinishStandalone can be set
 * through the constructor. The other three fields are always null, so equality in practice depends
 * on that one value. The companion exposes shared presets, one per page.
 */
package com.lorvavel.vitiaz.weather.function.ads

class AdConfigEntity(
    val cleanFinishStandalone: String? = null
) {

    val resultNative1: String? = null

    val resultNative2: String? = null

    val resultBack: String? = null

    override fun toString(): String {
        return "AdConfigEntity(" +
                "cleanFinishStandalone=$cleanFinishStandalone" +
                ", resultNative1=$resultNative1" +
                ", resultNative2=$resultNative2" +
                ", resultBack=$resultBack" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfigEntity) return false

        if (cleanFinishStandalone != other.cleanFinishStandalone) return false
        if (resultNative1 != other.resultNative1) return false
        if (resultNative2 != other.resultNative2) return false
        if (resultBack != other.resultBack) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with a multiplier of 31, and null counts as 0. An entity with every
        // field null therefore hashes to 0, which stays consistent with equals.
        var result = cleanFinishStandalone?.hashCode() ?: 0
        result = 31 * result + (resultNative1?.hashCode() ?: 0)
        result = 31 * result + (resultNative2?.hashCode() ?: 0)
        result = 31 * result + (resultBack?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * DEFAULT_EMPTY and OTHER_EMPTY are separate instances, but they are equal under equals
         * because both hold only nulls.
         */
        val DEFAULT_EMPTY = AdConfigEntity()

        val OTHER_EMPTY = AdConfigEntity()

        /**
         * Each page preset sets only cleanFinishStandalone and leaves the other three fields null.
         */
        val SEARCH_PAGE = AdConfigEntity(
            cleanFinishStandalone = "search_page_standalone"
        )

        val HOURLY_WEATHER_PAGE = AdConfigEntity(
            cleanFinishStandalone = "hourly_weather_page_standalone"
        )
        val FIFTEEN_FORECAST_PAGE = AdConfigEntity(
            cleanFinishStandalone = "15forecast_page_standalone"
        )
        val WIND_PAGE = AdConfigEntity(
            cleanFinishStandalone = "wind_page_standalone"
        )
        val PRECIPITATION_PAGE = AdConfigEntity(
            cleanFinishStandalone = "precititation_page_standalone"
        )
        val GET_OUTFIT_PAGE = AdConfigEntity(
            cleanFinishStandalone = "get_outfit_page_standalone"
        )
    }
}
