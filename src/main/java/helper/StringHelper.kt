package helper

/** Text-building helper: a StringBuilder that starts with [prefix]. */
object StringHelper {
    fun builder(prefix: String): StringBuilder = StringBuilder(prefix)
}
