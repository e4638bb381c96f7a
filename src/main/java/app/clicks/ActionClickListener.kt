/*
 * Carries out one of sixteen numbered click actions, or a fallback, on the object given as clazz.
 * The object stays untyped and is cast only inside the branch that actionCode picks, so whoever
 * builds the listener must pair each code with the type that branch casts to. Codes 0 to 15 act on
 * dialogs, fragments and activities, and any other code, negatives included, treats clazz as a
 * PinTab. The listener keeps no state beyond its two constructor values.
 */
package app.clicks

import android.content.Intent
import android.view.View
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.RecommendChooseFragment
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.AIStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle6Fragment
import com.lorvavel.vitiaz.weather.function.settings.UnitSettingsActivity
import com.lorvavel.vitiaz.weather.function.settings.WidgetSettingsActivity
import com.lorvavel.vitiaz.weather.function.widget.pinWidget
import com.simplemobiletools.commons.dialogs.u0_2
import com.simplemobiletools.commons.views.PinTab
import kotlin.reflect.SharedHelpers

// Shared click listener; actionCode selects which target type and action are used.
class ActionClickListener(
    val clazz: Any,
    val actionCode: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored. The outcome depends only on actionCode and clazz, and a clazz
     * of the wrong type for its code throws ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (actionCode) {
            0 -> {
                (clazz as BackInterceptDialog).dismissAllowingStateLoss()
            }

            1 -> {
                val fragment = clazz as LeftDrawerDialog
                val context = fragment.requireContext()
                // The intent is built from the fragment's own context, which requireContext gives
                // only while the fragment is attached, and throws otherwise.
                val intent = Intent(context, UnitSettingsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                // The drawer is dismissed only after startActivity, so the context taken above is
                // still attached when the settings screen is launched.
                fragment.dismiss()
            }

            2 -> {
                val dialog = clazz as TipsDialogFragment
                // callback is nullable. When none is set, nothing is invoked and the dialog still
                // closes.
                dialog.callback?.invoke()
                // dismissAllowingStateLoss does not throw when the host state has already been
                // saved.
                dialog.dismissAllowingStateLoss()
            }

            3 -> {
                // The host activity must be a ChooseCityActivity. If the fragment is detached,
                // activity is null and the cast throws.
                val fragment = clazz as RecommendChooseFragment
                (fragment.activity as ChooseCityActivity).openPointMap()
            }

            4 -> {
                val activity = clazz as DetailWeatherActivity
                // setIsDay(false) is the counterpart of setIsDay(true) in SecondaryClickListener;
                // the day view is redrawn for the same selectedIndex.
                activity.binding.setIsDay(false)
                activity.showDay(activity.selectedIndex)
            }

            5 -> {
                (clazz as Hour72WeatherActivity).viewModel
                    .loadData()
            }

            6 -> {
                (clazz as NewsMainActivity).onChooseCityClick()
            }

            7 -> {
                RecallTestActivity.showAlert(clazz as RecallTestActivity, "\$News_Recommend_Alert\$_11_001")
            }

            8 -> {
                SharedHelpers.D(clazz as AIStyle1Fragment)
            }

            9 -> {
                (clazz as NewsStyle1Fragment).onSettingClick()
            }

            10 -> {
                val fragment = clazz as WeatherDtmt1Fragment
                // The "clean" event is sent only after cancelAction2 returns, with both flags
                // passed as false.
                fragment.cancelAction2(false, false)
                fragment.sendEvent("clean")
            }

            11 -> {
                (clazz as WeatherStyle1Fragment).onLaterClick()
            }

            12 -> {
                (clazz as WeatherStyle3Fragment).onSettingClick()
            }

            13 -> {
                SharedHelpers.D(clazz as WeatherStyle6Fragment)
            }

            14 -> {
                pinWidget(clazz as WidgetSettingsActivity)
            }

            15 -> {
                u0_2.a(clazz as u0_2)
            }

            else -> {
                (clazz as PinTab).e("5")
            }
        }
    }
}
