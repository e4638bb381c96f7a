/*
 * Wraps a toast as a no-argument function: invoking it builds a ToastFactory toast on the
 * application context and shows it.
 */
package com.lorvavel.vitiaz.weather.cleaner.util

import android.content.Context
import toast.ToastFactory

class ToastUtilsShow2(val context: Context, val text: String, val duration: Int) : () -> Unit {
    override fun invoke() {
        showToast()
    }

    private fun showToast() {
        ToastFactory.makeText(
            context.applicationContext,
            text,
            duration
        ).show()
    }
}
