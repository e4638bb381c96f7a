/*
 * Routes clicks from many unrelated screens through one listener class. Each instance pairs a
 * target object with a mode number, and onClick casts the target to the type that mode expects and
 * runs that screen's action. The actions include opening other activities (city chooser, place
 * autocomplete, AI loading screen, store page), reloading data, dismissing dialogs and finishing
 * activities. The largest branch copies weather data from the activity's view model and the
 * choices from five radio groups into an OutfitRequest, then hands it to the loading screen. The
 * other files attach it with a fixed mode, such as 0 from the drawer dialog and 1 from the city
 * dialog.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.ai.AiLoadingActivity
import com.lorvavel.vitiaz.weather.function.ai.OutfitRequest
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.city.RecommendChooseFragment
import com.lorvavel.vitiaz.weather.function.city.SearchCityActivity
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.grade.FiveStarPraiseManager
import com.lorvavel.vitiaz.weather.function.grade.GradeDialogFragment
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.AIStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.InstallFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle4Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle6Fragment
import com.lorvavel.vitiaz.weather.function.settings.UnitSettingsActivity
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity
import com.lorvavel.vitiaz.weather.home.widget.WindWeatherView
import com.lorvavel.vitiaz.weather.util.Toaster
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.FilePickerDialog
import com.simplemobiletools.commons.dialogs.l0_2
import com.simplemobiletools.commons.dialogs.u0_2
import com.simplemobiletools.commons.extensions.l
import com.simplemobiletools.commons.extensions.r
import kotlin.reflect.SharedHelpers

/**
 * The mode and the target type must match. A target of the wrong type throws ClassCastException at
 * click time, and any mode outside 0 to 25 falls to the last branch and is cast to u0_2.
 */
class DialogClickListener(val target: Any, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> (target as LeftDrawerDialog).apply {
                SharedHelpers.y0("event_add_city_click", "location", "me")
                SharedHelpers.y0("event_edit_city_click", "location", "me")
                // requireActivity throws if the dialog is no longer attached to an activity.
                val activity = requireActivity()
                // The chooser is started on the hosting activity, so its result with request code
                // 4099 arrives in that activity's onActivityResult and not in this dialog, which
                // is dismissed right after.
                ActivityCompat.startActivityForResult(
                    activity,
                    Intent(activity, ChooseCityActivity::class.java),
                    4099,
                    null
                )
                dismiss()
            }

            1 -> (target as SetCityDialog).apply {
                // With no listener set, the tap only closes the dialog.
                listener?.onConfirm()
                dismiss()
            }

            2 -> (target as AIOutfitPlannerActivity).apply {
                SharedHelpers.y0("event_get_outfit_click", null, null)
                // Each field keeps OutfitRequest's default when its source is missing: no provider
                // name, no weather result, no entry for today or no checked radio button.
                val request = OutfitRequest()
                val location = viewModel.providerName.value
                if (location != null) {
                    request.city = location
                }
                // the weather type is sent to the planner in English
                val enResource = getEnglishResources()
                val weatherData = viewModel.result.value
                if (weatherData != null) {
                    val rtWeather = weatherData.current
                    val dataInfo = WeatherResMapper.getWeatherRes(rtWeather.code, null, null, null)
                    // weatherType is a string resource id, and it is resolved through the English
                    // resources, not the device locale.
                    request.weather = enResource.getString(dataInfo.weatherType)
                    // toInt drops any fraction toward zero, so a temperature of 21.7 is sent as
                    // 21.
                    request.temperature = rtWeather.ratio.toInt()
                    // Wind is filled only when today's entry exists. Without it, only the weather
                    // and the current temperature are set.
                    val daily = findFirstMatch(weatherData.weaDailies)
                    if (daily != null) {
                        // The stored setting indexes windUnits, and the wind speed is converted to
                        // that unit.
                        val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                        val windSpeed = rtWeather.scale.convertWindSpeed(unit)
                        val windDirection = SharedHelpers.Q(rtWeather.count)
                        request.windSpeed = windSpeed.toFloat()
                        request.windDirection = windDirection
                    }
                }
                // checkedRadioButtonId is -1 when nothing in a group is checked, so findViewById
                // returns null and the field stays unset. Otherwise the checked button's tag is
                // sent, not its label.
                findViewById<View>(binding.rgGender.checkedRadioButtonId)?.tag?.let {
                    request.gender = it.toString()
                }
                findViewById<View>(binding.rgPlanForTheDay.checkedRadioButtonId)?.tag?.let {
                    request.activity = it.toString()
                }
                findViewById<View>(binding.rgPersonalStyle.checkedRadioButtonId)?.tag?.let {
                    request.style = it.toString()
                }
                findViewById<View>(binding.rgMostImportantFeature.checkedRadioButtonId)?.tag?.let {
                    request.feature = it.toString()
                }
                findViewById<View>(binding.rgFashionStatement.checkedRadioButtonId)?.tag?.let {
                    request.hopes = it.toString()
                }
                // This is read before setIntent(null) below clears the intent. Only the first tap
                // after the activity is opened can forward true; every later tap sends false.
                val fromRecall = intent?.getBooleanExtra("key_is_from_recall", false) ?: false
                val loadingIntent = Intent(this, AiLoadingActivity::class.java)
                loadingIntent.putExtra("ai_request_entity", request)
                loadingIntent.putExtra("key_is_from_recall", fromRecall)
                startActivity(loadingIntent)
                setIntent(null)
            }

            3 -> (target as ChoosePointMapActivity).apply {
                // Only the coordinates and the name are requested from the overlay, and the chosen
                // place comes back to this activity under autocompleteRequestCode.
                val fields = listOf(Place.Field.LAT_LNG, Place.Field.NAME)
                startActivityForResult(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this),
                    autocompleteRequestCode
                )
            }

            4 -> (target as RecommendChooseFragment).reloadData()

            5 -> target as SearchCityActivity

            6 -> (target as DetailWeatherActivity).apply {
                viewModel.loadData()
            }

            7 -> (target as GradeDialogFragment).apply {
                // A rating of 0 means no star is chosen, so the tap does nothing and the dialog
                // stays open.
                if (binding.ratingBar.rating != 0F) {
                    // Five stars marks the praise and opens the store page. Ratings from 1 to 4
                    // only show a thank-you toast.
                    if (binding.ratingBar.rating == 5F) {
                        FiveStarPraiseManager.markPraised()
                        // If the fragment is detached, context is null and the store page is
                        // skipped, but markPraised has already run.
                        context?.let { ctx ->
                            val uri = Uri.parse("market://details?id=${ctx.packageName}")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // The intent is limited to the Play Store app. If no activity handles
                            // it, startActivity throws ActivityNotFoundException, which is caught
                            // and printed so the dialog still closes.
                            intent.setPackage("com.android.vending")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        Toaster.toastResId(App.appContext, R.string.good_comment_appreciate)
                    }
                    // This runs for every nonzero rating and carries it as a float, for example
                    // 3.0 for three stars.
                    coil.request.ProtoRequestConverter.z("event_praise_guide_click", "star", binding.ratingBar.rating, null)
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                    // throw if the tap lands after the state was saved.
                    dismissAllowingStateLoss()
                }
            }

            // onTopNewsClick receives the clicked view itself.
            8 -> (target as NewsMainActivity).onTopNewsClick(v!!)

            9 -> (target as RecallTestActivity).apply {
                onSystemAdsClick("GlobalAds")
            }

            10 -> (target as AIStyle1Fragment).apply {
                onCloseClick()
            }

            11 -> (target as Dtmt1Fragment).apply {
                // The recall is finished before the close click is tracked.
                finishRecall(false)
                trackClick("close")
            }

            12 -> (target as InstallFragment).apply {
                SharedHelpers.D(this)
            }

            13 -> (target as NewsStyle2Fragment).apply {
                onCloseClick()
            }

            14 -> (target as NormalStyle1Fragment).apply {
                onGetStartedClick()
            }

            15 -> (target as NormalStyle3Fragment).apply {
                SharedHelpers.D(this)
            }

            16 -> (target as WeatherStyle2Fragment).apply {
                SharedHelpers.D(this)
            }

            17 -> (target as WeatherStyle4Fragment).apply {
                onCloseClick()
            }

            18 -> (target as WeatherStyle6Fragment).apply {
                onCloseClick()
            }

            19 -> (target as UnitSettingsActivity).apply {
                finish()
            }

            20 -> (target as CommonWebActivity).apply {
                finish()
            }

            21 -> (target as WindWeatherView).apply {
                onClick()
            }

            22 -> (target as c_2).apply {
                r("https://www.reddit.com/r/SimpleMobileTools")
            }

            23 -> CustomizationActivity.S(target as CustomizationActivity)

            24 -> (target as FilePickerDialog).apply {
                g()
            }

            25 -> (target as l0_2).apply {
                a(true)
            }

            else -> (target as u0_2).apply {
                c.dismiss()
                b.invoke(a.l())
            }
        }
    }
}
