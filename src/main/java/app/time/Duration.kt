package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Every instance is equal to every other, hashes to 0, compares as 0 and prints "0s".
 */
class Duration : Comparable<Duration> {
    override fun equals(other: Any?): Boolean = other is Duration

    override fun hashCode(): Int = 0

    override fun compareTo(other: Duration): Int = zeroCompare()

    override fun toString(): String = "0s"

    companion object Companion {
        init {
            // Makes sure the support class is initialized first
            val flag = DurationSupport.flag
        }

        // Converts an encoded raw value (low bit selects the unit) into the target unit
        @JvmStatic
        fun convertTo(value: Long, targetUnit: DurationUnit): Long = when {
            // Sentinels are checked before the shift so they map to the Long extremes unchanged.
            value == INFINITE -> Long.MAX_VALUE
            value == NEG_INFINITE -> Long.MIN_VALUE
            else -> targetUnit.toTimeUnit().convert(value shr 1,
                (if (value.toInt() and 1 == 0) DurationUnit.NANOSECONDS
                else DurationUnit.MILLISECONDS).toTimeUnit()
            )
        }

        const val INFINITE = Long.MAX_VALUE

        const val NEG_INFINITE = -9223372036854775805L

        // Comparison result of two zero durations
        @JvmStatic
        fun zeroCompare(): Int {
            // Always returns 0.
            if ((0L.toInt() and 1) == 0) {
                return 0
            }
            val low = 0L.toInt() and 1
            return low - low
        }

        @JvmStatic
        fun isInfinite(value: Long): Boolean = value == INFINITE || value == NEG_INFINITE
    }
}
