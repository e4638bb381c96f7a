/*
 * Holds one TemperatureManager, created lazily on first access to sInstance.
 */
package com.lorvavel.vitiaz.weather.function.temperature

class TemperatureManager {
    companion object {
        val sInstance by lazy { TemperatureManager() }
    }
}
