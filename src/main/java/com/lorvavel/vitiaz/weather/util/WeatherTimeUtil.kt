/*
 * Parses weather time strings and either compares them with the current clock or turns them into
 * hour labels. isToday works on yyyy-MM-dd text, while isSameHour, getDateFormatHour and
 * formatHourLabel share a yyyy-MM-dd HH:mm:ss parser in the default locale. formatHourLabel also
 * reads the time unit chosen in WeatherSettings. Errors, including a null argument, are caught and
 * mapped to false, an empty string or null.
 */
package com.lorvavel.vitiaz.weather.util

import android.annotation.SuppressLint
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WeatherTimeUtil {
    private val pubDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private val shortDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val dateLabelFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val hourLabelFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    @SuppressLint("SimpleDateFormat")
    private val dayFormat = SimpleDateFormat("yyyy-MM-dd")
    private val twoDigitFormat = DecimalFormat("00")
    private val dateRangeFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    fun isToday(str: String?): Boolean {
        try {
            // Parsing only needs a leading yyyy-MM-dd, so longer strings that start with a date
            // are accepted too.
            val date = dayFormat.parse(str!!)
            if (date != null) {
                return dayFormat.format(date) == dayFormat.format(Date())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun isSameHour(str: String?): Boolean {
        var sameHour = false
        try {
            val date = hourLabelFormat.parse(str!!)
            if (date != null) {
                val day = TimeUnit.DAYS.toMillis(1)
                // Days are first counted as whole epoch days in UTC, and only then is the local
                // HOUR_OF_DAY compared, so a reading at 14:20 matches a current time of 14:55 on
                // the same day.
                if (date.time / day == System.currentTimeMillis() / day) {
                    val dateCurrent = Calendar.getInstance()
                    dateCurrent.time = date
                    val todayCurrent = Calendar.getInstance()
                    todayCurrent.timeInMillis = System.currentTimeMillis()
                    if (dateCurrent[Calendar.HOUR_OF_DAY]
                        == todayCurrent[Calendar.HOUR_OF_DAY]
                    ) {
                        sameHour = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sameHour
    }

    /** The hour of str ("yyyy-MM-dd HH:mm:ss") as two digits, e.g. "07"; "" when it can't be read. */
    fun getDateFormatHour(str: String?): String {
        return try {
            twoDigitFormat.format(hourLabelFormat.parse(str!!)!!.hours)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatHourLabel(str: String?): String? {
        return try {
            val date = hourLabelFormat.parse(str!!)
            // If the stored timeUnit is out of range for the array, this throws and the method
            // returns null.
            val currentTimeUnit = WeatherSettings.timeUnits[WeatherSettings.timeUnit]
            val otherText = App.getInstance().getString(R.string.setting_time_other_text)
            // only the "other" time unit uses am/pm labels, every other setting shows two-digit hours
            if (currentTimeUnit != otherText) {
                twoDigitFormat.format(date.hours)
            } else if (date != null) {
                "${if (date.hours % 12 == 0) 12 else date.hours % 12}${if (date.hours >= 12) "pm" else "am"}"
            } else {
                str
            }
        } catch (e: Exception) {
            null
        }
    }
}
