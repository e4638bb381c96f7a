/*
 * Turns yyyy-MM-dd date strings into a month/day form through the formatMonthDay extension, and
 * formats epoch milliseconds as MM/dd/yyyy HH:mm, with every pattern using the Canada locale.
 */
package com.lorvavel.vitiaz.weather.util

import com.lorvavel.vitiaz.weather.extensions.formatMonthDay
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatHelper {
    private val shortDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CANADA)
    val mDateFormat: SimpleDateFormat get() = shortDateFormat
    private val fullDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA)
    private val twoDigitFormat = DecimalFormat("00")
    /**
     * Returns the input unchanged when it can't be parsed. Otherwise it pads the day and month to
     * two digits (7 becomes 07) and passes them to formatMonthDay.
     */
    fun formatShortDate(date: String): String {
        var parsedDate: Date? = null
        try {
            parsedDate = shortDateFormat.parse(date)
        } catch (e: Exception) {
        }
        return if (parsedDate == null) {
            date
        } else {
            val day = twoDigitFormat.format(parsedDate.date)
            val month = twoDigitFormat.format(parsedDate.month)
            formatMonthDay(day, month)
        }
    }

    fun formatMillis(millis: Long): String {
        return SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.CANADA).format(Date(millis))
    }
}
