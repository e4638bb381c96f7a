/*
 * Runs the owner's news refresh check again whenever the scenes preference key changes; other keys
 * and a null key are ignored.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import android.content.SharedPreferences

class ScenesChangeListener(
    private val owner: RecallPolicyParser
): SharedPreferences.OnSharedPreferenceChangeListener
{
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        if ("scenes" == key) {
            owner.freshNewsInNeed()
        }
    }
}
