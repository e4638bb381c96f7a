package format

import java.text.DecimalFormat

/**
 * Formats a measurement for display as a whole number, like the Fahrenheit branch of
 * formatTemperature (DecimalFormat's half-even rounding).
 */
object DoubleFormatter {
    @JvmStatic
    fun formatDouble(value: Double): String = DecimalFormat("#").format(value)
}
