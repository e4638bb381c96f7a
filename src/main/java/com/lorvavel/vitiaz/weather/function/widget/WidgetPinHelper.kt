/*
 * Asks the launcher to pin the weather widget when none is placed yet. On Android versions before
 * 8.0 (O), where pin requests do not exist, it shows a hint toast instead.
 */
@file:JvmName("WidgetPinHelper")

package com.lorvavel.vitiaz.weather.function.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.util.Toaster

fun pinWidget(context: Context) {
    val provider = ComponentName(context, WeatherWidgetProvider::class.java)
    val appWidgetManager = AppWidgetManager.getInstance(context)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            // 返回已启用的appWidgetId
            val appWidgetIds = appWidgetManager.getAppWidgetIds(provider)
            if (appWidgetIds.isEmpty()) {
                // 固定App Widget到桌面
                appWidgetManager.requestPinAppWidget(provider, null, null)
            }
        } catch (e: Exception) {
        }
    } else {
        Toaster.toastResId(context, R.string.appwidget_no_support_hint)
    }
}
