/*
 * Routes a click to one of many screens. The constructor pairs an arbitrary target object with an
 * integer kind, and onClick casts the target to the type that kind expects, then runs that
 * screen's close, navigation or logging step. One listener class thus serves dialogs, activities
 * and fragments, and each instance keeps its target and kind fixed. Every branch casts without
 * checking, so a target of the wrong type throws ClassCastException at click time. Any kind above
 * 22, or a negative kind, falls to the else branch.
 */
package app.clicks

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerResultActivity
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.ChargeOtsFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle5Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle7Fragment
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.home.details.DetailFragment
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.d
import com.simplemobiletools.commons.dialogs.w0_2
import com.simplemobiletools.commons.extensions.r
import com.simplemobiletools.commons.views.PinTab
import kotlin.reflect.SharedHelpers

/** Shared click listener; [kind] selects which screen's handler runs on [target]. */
class ActionClickListener2(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    /**
     * The clicked view v is ignored here; the behaviour depends only on the kind and target given
     * to the constructor.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = target as QuitDialogFragment
                // Dismissing with state loss allowed keeps the click from throwing when the host
                // has already saved its state; the cancel event is logged afterwards.
                dialog.dismissAllowingStateLoss()
                dialog.reportEvent("event_quit_dialog_cancel_click")
            }
            1 -> {
                val dialog = target as LeftDrawerDialog
                // The context is read before dismiss, since requireContext throws once the
                // fragment is detached.
                val context = dialog.requireContext()
                val url = dialog.getString(R.string.terms_of_service)
                val title = dialog.getString(R.string.terms_of_service_title)
                CommonWebActivity.launch(context, url, title)
                dialog.dismiss()
            }
            2 -> {
                val activity = target as AIOutfitPlannerResultActivity
                SharedHelpers.y0("event_regenerate_outfit_click", null, null)
                // Kind 2 logs the regenerate event, then leaves the result screen through the
                // back-press path rather than calling finish.
                activity.onBackPressed()
            }
            3 -> {
                val activity = target as NewsDetailActivity
                ProtoRequestConverter.y("event_view_more_news_click", null)
                // Open the news list unless the detail page was opened from it
                if (!activity.intent.getBooleanExtra("extra_from_news_list", false)) {
                    val intent = Intent(activity, NewsMainActivity::class.java)
                    // CLEAR_TOP closes any activities above the news list if it is already in the
                    // task, instead of stacking a second copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("key_is_from_recall", false)
                    activity.startActivity(intent)
                }
                // The detail screen finishes in both cases; the extra only decides whether a list
                // screen is opened first.
                activity.finish()
            }
            // Kind 4 here and kind 5 in EditClickListener both call showRecall on the test screen
            // and differ only in the alert name.
            4 -> RecallTestActivity.showRecall(target as RecallTestActivity, "Weather_Fifteenth_Alert")
            5 -> {
                val fragment = target as ChargeOtsFragment
                // Kinds 5 and 9 stop tvConfirm before closing the recall, while the other recall
                // fragments close directly or through the shared helper.
                fragment.binding.tvConfirm.stop()
                fragment.closeRecall()
            }
            6 -> {
                val fragment = target as Dtmt2Fragment
                // Kind 6 finishes the recall with false and only then logs the close click.
                fragment.finishRecall(false)
                fragment.logClick("close")
            }
            7 -> (target as NewsStyle1Fragment).closeRecall()
            8 -> (target as NewsStyle3Fragment).closeRecall()
            9 -> {
                val fragment = target as NormalStyle2Fragment
                fragment.binding.tvConfirm.stop()
                fragment.closeRecall()
            }
            10 -> SharedHelpers.D(target as WeatherDtmt1Fragment)
            11 -> SharedHelpers.D(target as WeatherStyle1Fragment)
            12 -> (target as WeatherStyle3Fragment).closeRecall()
            13 -> (target as WeatherStyle5Fragment).closeRecall()
            14 -> (target as WeatherStyle7Fragment).openContent()
            15 -> {
                val activity = target as GuideSelectCityActivity
                SharedHelpers.y0("event_add_city_click", "location", "new_guide")
                SharedHelpers.y0("event_add_city_search_click", null, null)
                // Both events are logged before the city chooser opens for a result, which comes
                // back to this activity under request code 1086, so its result handler has to
                // check that same code.
                ActivityCompat.startActivityForResult(
                    activity,
                    Intent(activity, ChooseCityActivity::class.java),
                    1086,
                    null
                )
            }
            16 -> {
                val activity = target as SplashActivity
                val url = activity.getString(R.string.privacy_policy_url)
                val title = activity.resources.getString(R.string.privacy_policy)
                activity.openWebPage(url, title)
            }
            17 -> (target as WindWeatherActivity).onBackPressed()
            18 -> {
                val fragment = target as DetailFragment
                // The flag is cleared before showDay runs with the fragment's current index, so
                // the same day is shown again with the flag set to false.
                fragment.binding.isDaytime = false
                fragment.showDay(fragment.index)
            }
            19 -> {
                val activity = target as c_2
                var url = "https://www.facebook.com/simplemobiletools"
                // Prefer the Facebook app when it is installed
                try {
                    // getPackageInfo throws when the package is not installed, and the empty catch
                    // then keeps the web URL.
                    activity.packageManager.getPackageInfo("com.facebook.katana", 0)
                    url = "fb://page/150270895341774"
                } catch (e: Exception) {
                }
                activity.r(url)
            }
            20 -> CustomizationActivity.V(target as CustomizationActivity)
            21 -> {
                val dialog = target as d
                dialog.a.r(dialog.d)
            }
            22 -> (target as w0_2).a()
            else -> (target as PinTab).e("8")
        }
    }
}
