package com.simplemobiletools.commons.extensions

import android.content.Context
import android.widget.Toast

/**
 * Stand-in for a Simple Mobile Tools commons context extension (the library is served by no
 * registry here), under the name the app calls: e(msg, length) shows msg as a toast.
 */
fun Context.e(msg: String, length: Int) = Toast.makeText(this, msg, length).show()
