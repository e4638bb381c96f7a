/*
 * Routes clicks through one View.OnClickListener: the integer type fixed at construction decides
 * which class owner is cast to and which of its methods run. Each case is a fixed pairing, so a
 * type given with the wrong owner fails with ClassCastException on click, not at construction.
 * Types 0 to 16 have their own cases and every other value falls to the PinTab case. Every case
 * calls into the owner, and cases 0, 1 and 2 also dismiss it.
 */
package app.clicks

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.lorvavel.vitiaz.weather.function.city.RecommendChooseFragment
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle5Fragment
import com.lorvavel.vitiaz.weather.function.settings.WidgetSettingsActivity
import com.lorvavel.vitiaz.weather.home.details.DetailFragment
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.u0_2
import com.simplemobiletools.commons.extensions.r
import com.simplemobiletools.commons.views.PinTab
import coil.request.ProtoRequestConverter
import prefs.PrefsManager
import prefs.multiprocess.MultiProcessPreferences

/**
 * 通用点击监听器，使用类型标识区分不同的点击行为。
 * 统一处理可复用的点击逻辑，如弹窗取消、页面跳转等。
 *
 * @param owner 宿主对象，不同类型可转换为不同目标
 * @param type  点击类型标识
 */
class ClickHandler(
    val owner: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * type is a val, so a given listener takes the same branch on every click.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (owner as BackInterceptDialog).apply {
                    // The callback runs before dismissal, and sendEvent afterwards still reads
                    // source and both flags, which dismissing does not reset.
                    cancelCallback?.invoke()
                    // This dismissal bypasses BaseDialogFragment.dismiss, so showRequested is
                    // reset by onDismiss instead.
                    dismissAllowingStateLoss()
                    sendEvent("event_clean_cancel_dialog_cancel_click")
                }
            }
            1 -> {
                (owner as LeftDrawerDialog).apply {
                    // requireContext throws IllegalStateException if the drawer is no longer
                    // attached; the activity starts before the drawer is dismissed.
                    val context = requireContext()
                    context.startActivity(Intent(context, WidgetSettingsActivity::class.java))
                    dismiss()
                }
            }
            2 -> {
                (owner as TipsDialogFragment).apply {
                    // When onCancel is null only the dismissal and the event happen.
                    onCancel?.invoke()
                    dismissAllowingStateLoss()
                    ProtoRequestConverter.y("event_tips_dialog_cancel", null)
                }
            }
            3 -> {
                (owner as RecommendChooseFragment).clickLocationBackHome()
            }
            4 -> {
                (owner as NewsDetailActivity).apply {
                    onBackPressed()
                }
            }
            5 -> {
                (owner as RecallTestActivity).apply {
                    // The store must be a MultiProcessPreferences or the cast throws; a stored
                    // scenes array of "a" and "b" is shown as ["a","b"], and a null result leaves
                    // the text empty.
                    binding.tvAct12Content.text =
                        (PrefsManager.from(v.context).getStore("GlobalAds") as MultiProcessPreferences)
                            .getStringArray("scenes", arrayOf<String>())?.let { targetList ->
                                val gson = Gson()
                                gson.toJson(targetList)
                            } ?: ""
                }
            }
            6 -> {
                (owner as Dtmt2Fragment).apply {
                    // Cases 6 and 10 make the same two calls on different fragment classes, with
                    // trackSaveClick after finalTrackOperation.
                    finalTrackOperation(isExit = false, isPositive = false)
                    trackSaveClick("clean")
                }
            }
            7 -> {
                (owner as NewsStyle1Fragment).apply {
                    onLaterClick()
                }
            }
            8 -> {
                (owner as NewsStyle3Fragment).apply {
                    onSettingClick()
                }
            }
            9 -> {
                (owner as NormalStyle2Fragment).apply {
                    onLaterClick()
                }
            }
            10 -> {
                (owner as WeatherDtmt1Fragment).apply {
                    finalTrackOperation(isExit = false, isPositive = false)
                    trackSaveClick("clean")
                }
            }
            11 -> {
                (owner as WeatherStyle1Fragment).apply {
                    // Called with no arguments, unlike cases 6 and 10 which pass false for both
                    // flags.
                    finalTrackOperation()
                }
            }
            12 -> {
                (owner as WeatherStyle3Fragment).apply {
                    onLaterClick()
                }
            }
            13 -> {
                (owner as WeatherStyle5Fragment).apply {
                    onSettingClick()
                }
            }
            14 -> {
                (owner as DetailFragment).apply {
                    // Reloads data for the fragment's current locationBean through its viewModel.
                    viewModel.loadData(locationBean)
                }
            }
            15 -> {
                (owner as c_2).apply {
                    r("https://play.google.com/store/apps/dev?id=0000000000000000000")
                }
            }
            16 -> {
                (owner as u0_2).apply {
                    mDialog.dismiss()
                    b("/")
                }
            }
            else -> {
                (owner as PinTab).apply {
                    e("6")
                }
            }
        }
    }
}
