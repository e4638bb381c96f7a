/*
 * Shows short toasts on the main thread, reusing one AppToast stored in currentToast. The first
 * call creates it from the application context; later calls replace its text and duration and show
 * it again.
 */
package com.lorvavel.vitiaz.weather.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import app.toast.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Toaster {

    private var currentToast: AppToast? = null

    /**
     * Returns Unit in both branches; a finishing activity gets no toast.
     */
    fun toastResId(context: Context, @StringRes resId: Int) =
        if ((context is Activity) && context.isFinishing) {
            // do nothing.
        } else {
            showToast(context, context.getString(resId))
        }

    fun showToast(context: Context?, message: String?) {
        // Null or empty text is dropped before any coroutine is launched.
        if (TextUtils.isEmpty(message)) {
            return
        }
        if (context == null || (context is Activity) && context.isFinishing) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            if (context != null) {
                try {
                    if (currentToast == null) {
                        currentToast =
                            AppToast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                    } else {
                        // The instance is reused, so its text and duration are reset each time and
                        // the previous message's settings never carry over.
                        currentToast!!.setText(message)
                        currentToast?.setDuration(Toast.LENGTH_SHORT)
                    }
                    currentToast?.show()
                } catch (th: Throwable) {
                    // Failures while showing the toast are ignored.
                }
            }
        }
    }

}
