// Stand-in for the Simple Mobile Tools commons Kotlin extensions (no registry serves the library),
// under the short names the app imports; called members only.
package com.simplemobiletools.commons.extensions

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/** The app's stored settings; c() is the app id. */
class BaseConfig(private val context: Context) {
    fun c(): String = context.packageName
}

fun Activity.r(url: String) = ActivityKt.r(this, url)

/** The SD card's root path, empty when there is none. */
fun Context.r(): String {
    for (dir in getExternalFilesDirs(null)) {
        if (dir != null && Environment.isExternalStorageRemovable(dir)) {
            val path = dir.absolutePath
            val android = path.indexOf("/Android/")
            return if (android > 0) path.substring(0, android) else path
        }
    }
    return ""
}

/** The internal storage's root path. */
fun Context.l(): String = Environment.getExternalStorageDirectory().absolutePath

/** The theme's primary text colour. */
fun Context.g(): Int {
    val values = obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
    val color = values.getColor(0, 0xFF000000.toInt())
    values.recycle()
    return color
}

fun Context.i(): BaseConfig = BaseConfig(this)

/** Hides the soft keyboard. */
fun Activity.s() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** The app's store page. */
fun Activity.u(): String = "https://play.google.com/store/apps/details?id=$packageName"

fun Context.K(id: Int) = Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
