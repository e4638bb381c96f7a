/*
 * Listens for changes to the key_fsi_app_env_filter preference and, on each such change, rereads
 * the flag from the page_recall multiprocess store to set ProtoRequestConverter.c.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.SharedPreferences
import com.lorvavel.vitiaz.weather.App
import coil.request.ProtoRequestConverter
import prefs.PrefsManager
import prefs.multiprocess.MultiProcessPreferences

object AppEnvFilterListener : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("key_fsi_app_env_filter" == key) {
            // The flag defaults to 0 when unset, so with no stored value ProtoRequestConverter.c ends up true.
            val filterFlag: Int = (PrefsManager.getInstance(App.instance).getPreferences("page_recall") as MultiProcessPreferences)
                .getInt("key_fsi_app_env_filter", 0)
            // c becomes false when the flag shares any bit with the mask d; if d were 4, a flag of
            // 6 gives false and 3 gives true. Other keys are ignored.
            if (filterFlag and ProtoRequestConverter.d != 0) {
                ProtoRequestConverter.c = false
            } else {
                ProtoRequestConverter.c = true
            }
        }
    }
}
