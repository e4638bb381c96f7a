/*
 * Decides whether and when to offer the five-star rating prompt, keeping its flags in the
 * "five_star_praise" preferences file. enterHomeActivityAction returns early once the prompt was
 * offered or the app is verified, otherwise starts a delayed coroutine that rechecks the flag,
 * then marks it shown and runs the callback on the main thread. After that, later calls return
 * early. The praised flag is stored separately, written by markPraised and read by isPraised.
 */
package com.lorvavel.vitiaz.weather.function.grade

import android.content.Context
import com.lorvavel.vitiaz.weather.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FiveStarPraiseManager {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first accesses still create one
         * manager.
         */
        val instance: FiveStarPraiseManager by lazy {
            FiveStarPraiseManager()
        }

        // true until the praise dialog has been offered once
        fun shouldShowPraise(): Boolean {
            val sPref = App.getInstance().getSharedPreferences(
                "five_star_praise",
                Context.MODE_PRIVATE
            )
            // Defaults to true, so a fresh install with no stored key counts as not yet offered.
            return sPref.getBoolean("has_show_five_star_praise", true)
        }

        fun markShown() {
            val sPref = App.getInstance().getSharedPreferences(
                "five_star_praise",
                Context.MODE_PRIVATE
            )
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // the next shouldShowPraise already returns false.
            sPref.edit().putBoolean("has_show_five_star_praise", false).apply()
        }

        /** Set once the user gave five stars and was sent to the store; no rating dialog after. */
        fun markPraised() {
            App.instance.getSharedPreferences("five_star_praise", Context.MODE_PRIVATE)
                .edit().putBoolean("has_praised", true).apply()
        }

        fun isPraised(): Boolean =
            App.instance.getSharedPreferences("five_star_praise", Context.MODE_PRIVATE)
                .getBoolean("has_praised", false)
    }

    /**
     * Holds the pending timer so that re-entering cancels the earlier wait instead of stacking a
     * second dialog.
     */
    private var praiseJob: Job? = null

    fun enterHomeActivityAction(showDialogCallback: (() -> Unit)?) {
        if (!shouldShowPraise()) {
            return
        }
        if (App.getInstance().isVerified) {
            return
        }
        praiseJob?.cancel()
        praiseJob = null

        praiseJob = GlobalScope.launch {
            // wait 20 seconds before offering the dialog
            delay(20 * 1000)
            // Checked again because markShown may have run elsewhere during the wait.
            if (!shouldShowPraise()) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                markShown()
                showDialogCallback?.invoke()
            }
        }
    }
}
