/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds a target
 * object and an index, and onClick picks a branch by index, casts target to the type that branch
 * expects, and runs one action. The actions include dismissing dialogs, going back, opening a web
 * page or link, showing alerts and showing a permission dialog. The target and index passed in
 * must match, because every branch casts without checking: a wrong type throws ClassCastException.
 * Any index outside 0 to 21 falls through to the PinTab branch.
 */
package app.clicks

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerResultActivity
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.RecommendChooseFragment
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.lorvavel.vitiaz.weather.function.recall.RContentUtilActivity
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
import com.lorvavel.vitiaz.weather.function.splash.LocationPermissionCallback
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity
import com.lorvavel.vitiaz.weather.home.details.DetailFragment
import com.lorvavel.vitiaz.weather.main.OpenNotificationActivity
import com.simplemobiletools.commons.activities.ManageBlockedNumbersActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.w0_2
import com.simplemobiletools.commons.extensions.i
import com.simplemobiletools.commons.extensions.r
import com.simplemobiletools.commons.views.PinTab
import kotlin.reflect.SharedHelpers

// Shared click listener; the index selects which screen's action runs.
class ActionClickListener3(
    val target: Any,
    val index: Int
) : View.OnClickListener {

    /**
     * The view argument is not used by any branch here; only the stored target and index decide
     * what happens.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val self: LeftDrawerDialog = target as LeftDrawerDialog
                // The context and both strings are read from the dialog before dismiss(), so the
                // web page is launched while the dialog is still attached.
                CommonWebActivity.launch(
                    self.requireContext(),
                    self.getString(R.string.privacy_policy_url),
                    self.getString(R.string.privacy_policy)
                )
                self.dismiss()
            }
            1 -> {
                val self: AIOutfitPlannerResultActivity = target as AIOutfitPlannerResultActivity
                self.onBackPressed()
            }
            2 -> {
                // The fragment's host must be a ChooseCityActivity; a detached fragment (null
                // activity) or any other host makes the cast throw.
                val self: RecommendChooseFragment = target as RecommendChooseFragment
                (self.activity as ChooseCityActivity).onBackPressed()
            }
            3 -> {
                val self: NewsDetailActivity = target as NewsDetailActivity
                // Nothing happens when news or its url is null.
                self.news?.let {
                    val str = it.url
                    str?.let {
                        // Exceptions from startActivity, such as ActivityNotFoundException when no
                        // app handles the ACTION_VIEW intent, are caught and dropped, so the tap
                        // then does nothing.
                        try {
                            self.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(it)))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            4 -> {
                val self: RContentUtilActivity = target as RContentUtilActivity
                RContentUtilActivity.onAlertClicked(self)
            }
            5 -> {
                val self: RecallTestActivity = target as RecallTestActivity
                RecallTestActivity.showAlert(self, "Weather_City_Alert")
            }
            6 -> {
                val self: ChargeOtsFragment = target as ChargeOtsFragment
                self.onLaterClick()
            }
            7 -> {
                val self: Dtmt2Fragment = target as Dtmt2Fragment
                // The recall is dismissed as neither user-closed nor cross-button-closed, and only
                // afterwards is the click tracked with the tag clean.
                self.dismiss(byUser = false, closedByCrossButton = false)
                self.trackSaveClick("clean")
            }
            8 -> {
                val self: NewsStyle1Fragment = target as NewsStyle1Fragment
                self.dismiss()
            }
            9 -> {
                val self: NewsStyle3Fragment = target as NewsStyle3Fragment
                self.onLaterClick()
            }
            10 -> {
                val self: NormalStyle2Fragment = target as NormalStyle2Fragment
                // The confirm view's stop() is called before dismiss(), while the binding is still
                // reachable.
                self.binding.tvConfirm.stop()
                self.dismiss()
            }
            11 -> {
                val self: WeatherDtmt1Fragment = target as WeatherDtmt1Fragment
                // closeRecall(false) runs first and the click is tracked afterwards, the same
                // order as branch 7 but with the tag close.
                self.closeRecall(false)
                self.trackSaveClick("close")
            }
            12 -> {
                val self: WeatherStyle1Fragment = target as WeatherStyle1Fragment
                self.dismiss()
            }
            13 -> {
                val self: WeatherStyle3Fragment = target as WeatherStyle3Fragment
                self.dismiss()
            }
            14 -> {
                val self: WeatherStyle5Fragment = target as WeatherStyle5Fragment
                self.onLaterClick()
            }
            15 -> {
                val self: WeatherStyle7Fragment = target as WeatherStyle7Fragment
                self.onSettingClick()
            }
            16 -> {
                val self: GuideSelectCityActivity = target as GuideSelectCityActivity
                SharedHelpers.y0("event_add_city_location_click", null, null)
                // The dialog's listener is a LocationPermissionCallback built around this
                // activity; in LocationPermissionDialog a tap on the title text dismisses the
                // dialog and then calls that listener's cancel().
                LocationPermissionDialog(
                    self,
                    LocationPermissionCallback(self)
                ).show()
            }
            17 -> {
                val self: DetailFragment = target as DetailFragment
                // isDaytime is set to true before showDay runs. self.index is DetailFragment's own
                // property, not this listener's index, which is 17 in this branch.
                self.binding.isDaytime = true
                self.showDay(self.index)
            }
            18 -> {
                val self: OpenNotificationActivity = target as OpenNotificationActivity
                self.finish()
            }
            19 -> {
                val self: c_2 = target as c_2
                // The suffixes are removed in order, .debug then .pro, before the prefix is cut
                // and .txt appended. A value com.simplemobiletools.abc.pro.debug becomes abc, but
                // com.simplemobiletools.abc.debug.pro becomes abc.debug, because removeSuffix
                // leaves a string unchanged when it does not end with that suffix.
                self.r(
                    "https://simplemobiletools.com/privacy/" + self.i().c().removeSuffix(".debug").removeSuffix(".pro").removePrefix("com.simplemobiletools.") + ".txt"
                )
            }
            20 -> {
                val self: ManageBlockedNumbersActivity = target as ManageBlockedNumbersActivity
                ManageBlockedNumbersActivity.O(self)
            }
            21 -> {
                val self: w0_2 = target as w0_2
                self.a()
            }
            else -> {
                // Every index not matched above, including negatives and 22 or more, lands here,
                // so the target must then be a PinTab.
                val self: PinTab = target as PinTab
                self.e("7")
            }
        }
    }
}
