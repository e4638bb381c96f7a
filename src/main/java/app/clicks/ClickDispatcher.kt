/*
 * Routes clicks by index in the same way as ActionClickListener3: each instance pairs a target
 * with an index, and onClick casts the target to the type that branch expects and runs one action.
 * The branches close dialogs and screens, copy a news link, open activities, count repeated taps
 * within a time window, and apply a call to every item of an e_2 target. LocationPermissionDialog
 * uses branch 0 for its title text. A target that does not match its branch's type throws
 * ClassCastException, and any index outside 0 to 16 goes to the e_2 branch.
 */
package app.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Toast
import app.toast.AppToast
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.SearchCityFragment
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.ChargeOtsFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle5Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle7Fragment
import com.lorvavel.vitiaz.weather.function.recall.result.WeatherRecallResultActivity
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity
import com.lorvavel.vitiaz.weather.home.WeatherFragment
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.adapters.e_2
import com.simplemobiletools.commons.extensions.K
import kotlin.reflect.SharedHelpers

// Shared click listener; the index selects which screen's action runs.
class ClickDispatcher(
    val target: Any,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val self: LocationPermissionDialog = target as LocationPermissionDialog
                // dismiss() runs before the listener is notified; with a null listener the dialog
                // only closes.
                self.dismiss()
                self.listener?.cancel()
            }
            1 -> {
                val self: LeftDrawerDialog = target as LeftDrawerDialog
                self.startActivity(Intent(self.context, RecallTestActivity::class.java))
            }
            2 -> {
                val self: AddWeatherFragment = target as AddWeatherFragment
                AddWeatherFragment.onEditClicked(self, view)
            }
            3 -> {
                val self: SearchCityFragment = target as SearchCityFragment
                (self.activity as ChooseCityActivity).openPointMap()
            }
            4 -> {
                val self: NewsDetailActivity = target as NewsDetailActivity
                // The clipboard is written and the toast is shown only when news is non-null; the
                // clip is created with no label.
                self.news?.let {
                    val str = it.url
                    val manager = self.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, str)
                    manager.setPrimaryClip(clip)
                    // The toast text comes from the clicked view's context, not from the activity.
                    AppToast.makeText(view.context, view.context.resources.getText(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                val self: RainFallActivity = target as RainFallActivity
                self.onBackPressed()
            }
            6 -> {
                val self: ChargeOtsFragment = target as ChargeOtsFragment
                SharedHelpers.D(self)
            }
            7 -> {
                val self: NewsStyle3Fragment = target as NewsStyle3Fragment
                SharedHelpers.D(self)
            }
            8 -> {
                val self: WeatherDtmt2Fragment = target as WeatherDtmt2Fragment
                self.dismiss(byUser = false, closedByCrossButton = false)
                self.trackSaveClick("clean")
            }
            9 -> {
                val self: WeatherStyle2Fragment = target as WeatherStyle2Fragment
                self.onSettingClick()
            }
            10 -> {
                val self: WeatherStyle5Fragment = target as WeatherStyle5Fragment
                SharedHelpers.D(self)
            }
            11 -> {
                val self: WeatherStyle7Fragment = target as WeatherStyle7Fragment
                self.dismiss()
            }
            12 -> {
                val self: WeatherRecallResultActivity = target as WeatherRecallResultActivity
                // The main screen is started first. clickType is assigned before finish(), so any
                // code that reads it while this activity finishes sees top_left_back.
                MainActivity.startFromRecall(self, false)
                self.clickType = "top_left_back"
                self.finish()
            }
            13 -> {
                val self: SettingsActivity = target as SettingsActivity
                self.onBackPressed()
            }
            14 -> {
                val self: WeatherFragment = target as WeatherFragment
                SharedHelpers.y0("event_ai_outfit_planner_click", null, null)
                self.requireContext().apply {
                    // FLAG_ACTIVITY_CLEAR_TOP means that if the planner activity is already in the
                    // task, the activities above it are closed instead of a second copy being
                    // stacked on top of them.
                    startActivity(Intent(this, AIOutfitPlannerActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
            }
            15 -> {
                val self: c_2 = target as c_2
                // A tap while r is 0 opens a window: the current time goes into r and a reset is
                // posted to run t milliseconds later. The reset zeroes s and r only if r still
                // holds that same stamp, so a reset left over from an earlier window that already
                // completed cannot clear a newer one.
                if (self.r == 0L) {
                    val stamp = System.currentTimeMillis()
                    self.r = stamp
                    // Handler() binds to the calling thread's looper, which is the main thread
                    // because click callbacks run there.
                    Handler().postDelayed({ if (self.r == stamp) { self.s = 0; self.r = 0L } }, self.t)
                }
                // Every tap, including the first, adds one to s. With u at 3, for example, three
                // taps inside the t-millisecond window call K(R.string.hello) and zero both
                // values, while two taps and then a pause let the posted reset zero them.
                self.s++
                if (self.s >= self.u) {
                    self.K(R.string.hello)
                    self.r = 0L
                    self.s = 0
                }
            }
            16 -> {
                val self: CustomizationActivity = target as CustomizationActivity
                CustomizationActivity.U(self)
            }
            else -> {
                val self: e_2<*> = target as e_2<*>
                // If j() equals the size of h, e() is called. Otherwise n(true, i, false) runs for
                // every position from 0 until itemCount, then k is set to -1 and o() is called.
                // With itemCount 0 the loop does nothing, but k is still reset and o() still runs.
                if (self.j() == self.h.size) {
                    self.e()
                } else {
                    for (i in 0 until self.itemCount - 0) {
                        self.n(true, i, false)
                    }
                    self.k = -1
                    self.o()
                }
            }
        }
    }
}
