// Stand-in for the Simple Mobile Tools commons Kotlin extensions (no registry serves the library),
// under the short names the app imports; called members only.
package com.simplemobiletools.commons.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/** The app's stored settings; c() is the app id. */
class BaseConfig(private val context: Context) {
    fun c(): String = context.packageName
}

fun Activity.r(url: String) = ActivityKt.r(this, url)

fun Context.r(): String = ContextKt.r(this)

fun Context.l(): String = ContextKt.l(this)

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

fun Context.e(message: String, length: Int) = Toast.makeText(this, message, length).show()
