/*
 * Helpers for recall pushes. They decode a wallpaper payload, and they narrow requested template
 * or mode lists to the allowed ones, with a fallback when nothing remains.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.os.Parcelable
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.google.protobuf.nano.MessageNano
import notification.PushMessage
import wallpaper.WallpaperDetail

object RecallCompat {

    /**
     * Returns null when the payload is missing, when the route is not "wallpaper/detail", or when
     * merging the bytes throws, so decode failures reach callers as null.
     */
    fun parseWallpaperDetail(nInfo: PushMessage): Parcelable? {
        val payload = nInfo.payload
        if (payload == null)
            return null
        return try {
            if (nInfo.route == "wallpaper/detail") {
                WallpaperDetail().apply {
                    MessageNano.mergeFrom(this, payload)
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Keeps the notification templates this build has. If none are left, the result is just
     * default.
     */
    fun filterWithDefault(modes: Array<String>, default: String): List<String> =
        filterWithNullableDefault(modes, default)

    /**
     * Keeps the dialog templates this build has. If none are left, the result is just default.
     */
    fun filterDialogWithDefault(modes: Array<String>, default: String): List<String> {
        val allowModes = RecallUtil.mDialogEnableStyle
        // Copying to a mutable list lets the default be appended when the intersection comes back
        // empty.
        return with(RecallUtil) { modes.toMutableList().intersectWithEnabled(allowModes) }.toMutableList().let {
            if (it.isEmpty()) it.add(default)
            it
        }
    }

    fun filterWithNullableDefault(modes: Array<String>, default: String?): List<String> {
        val allowModes = RecallUtil.mNotificationEnableStyle
        return with(RecallUtil) { modes.toMutableList().intersectWithEnabled(allowModes) }.toMutableList().let {
            // With a null default, an empty intersection stays empty, so callers can get no
            // templates at all.
            if (it.isEmpty() && default != null) it.add(default)
            it
        }
    }

    private val mEnableMode by lazy {
        listOf(1, 2, 3, 4)
    }

    fun filterEnableModes(styles: IntArray): List<Int> {
        // Keeps the order and duplicates of allowed values 1 to 4. For example, [5, 2, 2] gives
        // [2, 2], and [0, 7] falls back to [3].
        return styles.toList().filter { mEnableMode.contains(it) }.ifEmpty {
            listOf(
                3,
            )
        }
    }
}
