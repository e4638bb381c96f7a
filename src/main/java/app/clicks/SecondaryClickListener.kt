/*
 * Carries out one of twenty-two numbered click actions, or a fallback, each casting the untyped
 * clazz to the type its branch expects. Some codes pair with ActionClickListener: code 5 here sets
 * the day flag to true where code 4 there sets it to false, and both then redraw showDay for the
 * same selectedIndex. The branches close screens and dialogs, start settings, Places autocomplete
 * or the main screen, and reload news. Any code outside 0 to 21 casts clazz to PinTab.
 */
package app.clicks

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.util.AppLockHelper
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.function.city.RecommendChooseFragment
import com.lorvavel.vitiaz.weather.function.city.SearchCityActivity
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.AIStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle4Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle6Fragment
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity
import com.lorvavel.vitiaz.weather.function.settings.WidgetSettingsActivity
import com.lorvavel.vitiaz.weather.function.web.TipsWebActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.dialogs.l0_2
import com.simplemobiletools.commons.dialogs.u0_2
import com.simplemobiletools.commons.extensions.r
import com.simplemobiletools.commons.extensions.s
import com.simplemobiletools.commons.views.PinTab
import kotlin.reflect.SharedHelpers

// Shared click listener; actionCode selects which target type and action are used.
class SecondaryClickListener(
    val clazz: Any,
    val actionCode: Int,
) : View.OnClickListener {

    /**
     * The view argument is unused. A clazz that does not match the branch for actionCode throws
     * ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (actionCode) {
            0 -> {
                val dialog = clazz as BackInterceptDialog
                dialog.dismissAllowingStateLoss()
                // The confirm event is sent after the dismiss call, and dismissAllowingStateLoss
                // does not throw on saved state, so the event is still sent when the dialog closes
                // late.
                dialog.sendEvent("event_clean_cancel_dialog_confirm_click")
            }

            1 -> {
                val dialog = clazz as LeftDrawerDialog
                SharedHelpers.y0("event_setting_click", null, null)
                val activity = dialog.requireActivity()
                // The activity is started through the dialog rather than its activity, so the
                // result for request code 149 comes back to the dialog fragment.
                dialog.startActivityForResult(Intent(activity, SettingsActivity::class.java), 149)
                // The dismiss comes after the launch, while requireActivity is still valid.
                dialog.dismiss()
            }

            2 -> {
                val dialog = clazz as SetCityDialog
                // listener is nullable. With none set, the dialog is only dismissed.
                dialog.listener?.cancel()
                dialog.dismiss()
            }

            3 -> {
                val fragment = clazz as RecommendChooseFragment
                // All three checks must pass, otherwise the click is dropped with no feedback. The
                // non-null check here is what the !! below relies on.
                if (AppLockHelper.allowClick() && fragment.activity != null && SystemInfo.isActivityAlive(fragment.activity)) {
                    // Only the coordinates and the name are requested for the place the user
                    // picks.
                    val placeFields = listOf(Place.Field.LAT_LNG, Place.Field.NAME)
                    // OVERLAY mode shows the Places search on top of the current screen instead of
                    // full screen.
                    val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, placeFields)
                        .build(fragment.activity!!)

                    // The intent is launched from the fragment, so the chosen place returns to it
                    // under requestCodeAutocomplete.
                    fragment.startActivityForResult(intent, fragment.requestCodeAutocomplete)
                }
            }

            4 -> {
                (clazz as SearchCityActivity)
                    .finish()
            }

            5 -> {
                val activity = clazz as DetailWeatherActivity
                activity.binding.setIsDay(true)
                activity.showDay(activity.selectedIndex)
            }

            6 -> {
                (clazz as Hour72WeatherActivity).onBackPressed()
            }

            7 -> {
                val fragment = clazz as NewsContentFragment
                val args = fragment.arguments

                // With no arguments nothing is loaded. If the data_category key is missing,
                // loading still runs with an empty category.
                if (args != null) {
                    fragment.viewModel.loadData(
                        args.getString("data_category") ?: "",
                        fragment.locationBean(),
                    )
                }
            }

            8 -> {
                (clazz as NewsMainActivity).onBackPressed()
            }

            9 -> {
                (clazz as RecallTestActivity)
                    .dumpPreferences("page_recall")
            }

            10 -> {
                (clazz as AIStyle1Fragment).cancelAction2()
            }

            11 -> {
                SharedHelpers.D(clazz as Dtmt1Fragment)
            }

            12 -> {
                SharedHelpers.D(clazz as NewsStyle2Fragment)
            }

            13 -> {
                SharedHelpers.D(clazz as NormalStyle1Fragment)
            }

            14 -> {
                (clazz as WeatherStyle1Fragment).onSettingClick()
            }

            15 -> {
                SharedHelpers.D(clazz as WeatherStyle4Fragment)
            }

            16 -> {
                (clazz as WeatherStyle6Fragment).cancelAction2()
            }

            17 -> {
                (clazz as WidgetSettingsActivity).finish()
            }

            18 -> {
                val activity = clazz as TipsWebActivity
                // For any source other than "home", including null (TextUtils.equals(null, "home")
                // is false), MainActivity is started before this page finishes. For "home", the
                // page only finishes.
                if (!TextUtils.equals(activity.source, "home")) {
                    MainActivity.start(activity)
                }
                activity.finish()
            }

            19 -> {
                CustomizationActivity.P(clazz as CustomizationActivity)
            }

            20 -> {
                val dialog = clazz as l0_2
                dialog.a.s()
                dialog.a(true)
            }

            21 -> {
                val dialog = clazz as u0_2
                dialog.mDialog.dismiss()
                dialog.b.invoke(dialog.a.r())
            }

            else -> {
                (clazz as PinTab).e("4")
            }
        }
    }
}
