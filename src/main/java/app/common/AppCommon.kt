/*
 * Holds the app-wide "common" config store, fetched from PrefsManager when the companion object
 * first loads, so App.getInstance() must already be ready.
 */
package app.common

import com.lorvavel.vitiaz.weather.App
import config.ConfigStore
import prefs.PrefsManager

class AppCommon {

    companion object {
        val commonStorage: ConfigStore = PrefsManager.get(App.getInstance()).get("common")

        private val placeholder = PrefsManager.get(App.getInstance()).get("library_app")
    }
}
