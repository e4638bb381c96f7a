/*
 * Routes clicks from many screens and dialogs through one View.OnClickListener, picking the action
 * by the integer id given at construction and casting the stored target to the type that branch
 * expects. The caller must pair each target with the matching id: a mismatched pair compiles but
 * throws ClassCastException on the first click, not at construction. Ids 0 to 17 have their own
 * branches, and any other value, negatives included, reaches the final else branch. Most branches
 * hand the click to a method of the target, while id 2 builds settings intents itself and id 15
 * builds a LicenseActivity intent.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.SearchCityFragment
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.InstallFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle4Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle7Fragment
import com.lorvavel.vitiaz.weather.function.splash.PrivacyPolicyActivity
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.LicenseActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.FilePickerDialog
import com.simplemobiletools.commons.dialogs.l0_2
import app.clicks.LocationPermissionDialog
import app.clicks.NotificationPermissionDialog

/**
 * Shared click listener; [id] selects which action runs on [target].
 */
class ActionClickListener(val target: Any, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Dispatch is fixed per instance, so one listener object always runs the same branch; use
        // a separate instance for each id and target.
        when(id) {
            // BaseDialog attaches this id to its divider, so a divider click ends in
            // BaseDialog.dismiss().
            0 -> ((target as BaseDialog).dismiss())
            1 -> {
                val dialog = target as LocationPermissionDialog
                dialog.dismiss()
                // The listener is told only after the dialog is dismissed, and a null listener is
                // skipped by the safe call.
                dialog.listener?.onDismiss()
            }
            2 -> {
                val fragment = target as NotificationPermissionDialog
                coil.request.ProtoRequestConverter.y("event_notifications_guide_allow_click", null)
                // The flag is set before any launch is tried, so it stays true even when both
                // intents below fail.
                fragment.openSettingsPending = true
                val applicationInfo = fragment.requireActivity().applicationInfo
                try {
                    // Opens the notification settings of this app
                    val intent = Intent()
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // The platform's package extra is sent together with the app_package and
                    // app_uid keys, so the notification settings screen can find this app on older
                    // and newer Android releases.
                    intent.putExtra("app_package", applicationInfo.packageName)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", applicationInfo.packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                    // Catching Throwable means any launch failure, such as no activity resolving
                    // the action, falls through to the app details screen.
                    e.printStackTrace()
                    // Falls back to the app details page
                    try {
                        // If this fallback also fails, the exception is swallowed and no settings
                        // screen opens.
                        val intent = Intent()
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", applicationInfo.packageName, null)
                        fragment.startActivity(intent)
                    } catch (e1: Exception) {
                    }
                }
            }
            3 -> (target as AIOutfitPlannerActivity).onBackPressed()
            4 -> {
                val fragment = target as AddWeatherFragment
                // The parent activity may be null or finishing once the fragment is detached, so
                // back is pressed only while it is alive.
                if (SystemInfo.isActivityAlive(fragment.activity)) {
                    (fragment.activity as ChooseCityActivity).onBackPressed()
                }
            }
            5 -> {
                val fragment = target as SearchCityFragment
                (fragment.activity as ChooseCityActivity).onBackPressed()
            }
            6 -> (target as NewsActivity).exitPage("return")
            7 -> (target as InstallFragment).onCloseClick()
            8 -> (target as NewsStyle2Fragment).onContentClick()
            9 -> (target as NormalStyle3Fragment).onCloseClick()
            10 -> {
                val fragment = target as WeatherDtmt2Fragment
                // The page is closed before the feature is opened, with "clean" passed as its key.
                fragment.closePage(false, false)
                fragment.openFeature("clean")
            }
            11 -> (target as WeatherStyle2Fragment).onCloseClick()
            12 -> (target as WeatherStyle4Fragment).onContentClick()
            13 -> kotlin.reflect.SharedHelpers.D(target as WeatherStyle7Fragment)
            14 -> {
                val activity = target as PrivacyPolicyActivity
                // The activity is passed along with the event name before the policy is accepted.
                coil.request.ProtoRequestConverter.y("policy_dialog_confirm", activity)
                activity.acceptPolicy()
            }
            15 -> {
                val activity = target as c_2
                val intent = Intent(activity.applicationContext, LicenseActivity::class.java)
                intent.putExtra("app_icon_ids", activity.t())
                intent.putExtra("app_launcher_name", activity.u())
                // The licenses value is forwarded from the intent that started the target
                // activity, and is 0 when that extra is missing.
                intent.putExtra("app_licenses", activity.intent.getIntExtra("app_licenses", 0))
                // The two extras above are filled from members of the target, and the intent is
                // started from that activity.
                activity.startActivity(intent)
            }
            16 -> CustomizationActivity.O(target as CustomizationActivity)
            17 -> FilePickerDialog.c(target as FilePickerDialog)
            else -> ((target as l0_2)).a(true)
        }
    }
}
