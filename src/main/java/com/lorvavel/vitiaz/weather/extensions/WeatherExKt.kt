/*
 * Turns raw weather values into display text according to the unit choices held in
 * WeatherSettings: temperature, pressure, hour, date order, wind speed and a UV level label. Each
 * formatter reads the matching setting at call time, so a changed setting takes effect on the next
 * call with no reset. Temperature labels come from string resources through two lazily loaded
 * values that are kept after the first read. formatHighLowTemperature reuses the same labels and
 * conversion to build a styled low/high string.
 */
package com.lorvavel.vitiaz.weather.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.home.details.TempuraUnitTopSpan
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import format.DoubleFormatter
import java.text.DecimalFormat
import kotlin.reflect.SharedHelpers

/**
 * This is read from App.instance on first use and then cached, so the label stays as first loaded.
 * The Fahrenheit branches of the formatters use this label.
 */
private val mTemperatureF = lazy {
    App.instance.getString(R.string.setting_temperature_default_text)
}

private val mTemperatureC = lazy {
    App.instance.getString(R.string.setting_temperature_other_text)
}

fun getTemperatureFLabel(): String {
    return mTemperatureF.value
}

fun getTemperatureCLabel(): String {
    return mTemperatureC.value
}

// mouthNum is zero-based; the order of day and month follows the date setting
fun formatMonthDay(dayNum: String, mouthNum: String): String {
    // The month is shifted by one for display: ("5", "0") gives "1/5" when dateUnit is 0 and "5/1"
    // otherwise. Month text that is not a number makes toInt throw NumberFormatException.
    return if (WeatherSettings.dateUnit == 0) {
        "${mouthNum.toInt() + 1}/$dayNum"
    } else {
        "$dayNum/${mouthNum.toInt() + 1}"
    }
}

fun Double.convertWindSpeed(toUnit: String): Int {
    val speed = this
    // The receiver is taken as metres per second, since "m/s" returns it unchanged. Results are
    // truncated, not rounded, so 10.0 to "km/h" gives 36 and 10.0 to "mph" gives 22. Any unit
    // string other than the five listed throws.
    return when (toUnit) {
        "m/s" -> speed.toInt()
        "mph" -> (speed * 2.23694).toInt()
        "ft/s" -> (speed * 3.28084).toInt()
        "km/h" -> (speed * 3.6).toInt()
        "knots" -> (speed * 1.94384).toInt()
        else -> throw IllegalArgumentException("Invalid output unit")
    }
}

fun Int.formatPressure(): String {
    val number = this
    // Codes 0 and 2, and any unknown code, return the number unchanged. Codes 1, 3 and 4 scale it
    // and truncate, so 1013 with code 1 gives 759.
    return when (WeatherSettings.pressureUnit) {
        0 -> "$number"
        1 -> "${(number * 0.7500617).toInt()}"
        2 -> "$number"
        3 -> "${(number * 0.0145038).toInt()}"
        4 -> "${(number * 0.02953).toInt()}"
        else -> "$number"
    }
}

fun Double.formatTemperature(hasUnit: Boolean): String {
    // When tempUnit is 0, the receiver is converted with × 1.8 + 32 and rounded to a whole number,
    // so 20.5 gives "69". Any other setting passes the value to DoubleFormatter without
    // conversion.
    return if (WeatherSettings.tempUnit == 0) {
        val decimalFormat = DecimalFormat("#")
        if (hasUnit) {
            "${decimalFormat.format(this * 1.8 + 32)}${getTemperatureFLabel()}"
        } else {
            decimalFormat.format(this * 1.8 + 32)
        }
    } else {
        if (hasUnit) {
            "${DoubleFormatter.formatDouble(this)}${getTemperatureCLabel()}"
        } else {
            "${DoubleFormatter.formatDouble(this)}"
        }
    }
}

fun Int.formatTemperatureWithUnit(): String {
    return this.toDouble().formatTemperature(true)
}

fun Int.formatHour(): String {
    val hour = this
    // When timeUnit is 0, the text uses 12-hour form: 0 becomes "12am", 12 becomes "12pm", 15
    // becomes "3pm" and 9 becomes "9am". Any other setting returns the plain 24-hour number.
    return if (WeatherSettings.timeUnit == 0) {
        var hourString = ""
        if (hour > 12) {
            hourString = "${hour - 12}pm"
        } else if (hour == 12) {
            hourString = "12pm"
        } else if (hour == 0) {
            hourString = "12am"
        } else {
            hourString = "${hour}am"
        }
        hourString
    } else {
        "$hour"
    }
}

fun Int.getUvLevel(): String {
    val uv = this
    // Negative values and anything above 10 match no range and fall through to uv_level_5.
    if (uv in 0..2) {
        return App.instance.getString(R.string.uv_level_1)
    } else if (uv in 3..5) {
        return App.instance.getString(R.string.uv_level_2)
    } else if (uv in 6..7) {
        return App.instance.getString(R.string.uv_level_3)
    } else if (uv in 8..10) {
        return App.instance.getString(R.string.uv_level_4)
    } else {
        return App.instance.getString(R.string.uv_level_5)
    }
}

fun Int.formatHighLowTemperature(
    high: Int,
    sizeSp: Float,
    context: Context,
    jointSymbol: String,
    highSpan: Array<Any>,
    highUnitSpan: Array<Any>
): CharSequence {
    val tempLow = this
    // The size in sp is turned into pixels using the display metrics. Both unit spans use this one
    // pixel size for the low and high labels alike.
    val sizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sizeSp,
        context.resources.displayMetrics
    )
    val stringBuilder = SpannableStringBuilder()
    val tempUnitFC: String
    val finalTempLow: String
    val finalTempHigh: String
    if (WeatherSettings.tempUnit == 0) {
        tempUnitFC = getTemperatureFLabel()
        val decimalFormat = DecimalFormat("#")
        // This uses Float arithmetic and then rounds, so a low of 20 becomes "68". The Celsius
        // branch shows the integers as given.
        finalTempLow = decimalFormat.format(tempLow * 1.8f + 32)
        finalTempHigh = decimalFormat.format(high * 1.8f + 32)
    } else {
        tempUnitFC = getTemperatureCLabel()
        finalTempLow = "$tempLow"
        finalTempHigh = "$high"
    }
    // Pieces are appended in a fixed order: low value, low unit, jointSymbol, high value with
    // highSpan, then high unit with highUnitSpan plus the same top and size spans.
    SharedHelpers.l(stringBuilder, finalTempLow)
    SharedHelpers.l(
        stringBuilder,
        tempUnitFC,
        TempuraUnitTopSpan(sizePx),
        AbsoluteSizeSpan(sizePx.toInt(), false)
    )
    stringBuilder.append(jointSymbol)
    SharedHelpers.l(stringBuilder, finalTempHigh, *highSpan)
    SharedHelpers.l(
        stringBuilder,
        tempUnitFC,
        *highUnitSpan,
        TempuraUnitTopSpan(sizePx),
        AbsoluteSizeSpan(sizePx.toInt(), false)
    )
    return stringBuilder
}
