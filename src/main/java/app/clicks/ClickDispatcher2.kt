/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a target
 * object and an integer case, and onClick switches on that case, casts the target to the type the
 * case expects and runs that screen's action. No state changes between clicks, so an instance
 * always runs the same branch on the same target. A case and its target type must agree, or the
 * click fails at the cast.
 */
package app.clicks

import android.view.View
import android.widget.RelativeLayout
import coil.util.f_2
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.city.SearchCityActivity
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.AIStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.InstallFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle4Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle6Fragment
import com.lorvavel.vitiaz.weather.home.widget.WindWeatherView
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.FilePickerDialog
import com.simplemobiletools.commons.dialogs.l0_2
import com.simplemobiletools.commons.extensions.ActivityKt
import com.simplemobiletools.commons.extensions.g
import com.simplemobiletools.commons.extensions.x_2
import com.simplemobiletools.commons.views.MyFloatingActionButton
import kotlin.reflect.SharedHelpers

/**
 * Shared click listener; [caseId] selects which action runs on [target].
 */
class ClickDispatcher2(
    @JvmField val target: Any,
    @JvmField val caseId: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored and only caseId picks the action. Each branch casts with as, so
     * a target of the wrong type throws ClassCastException when the click happens, not when the
     * listener is built.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val fragment = target as LeftDrawerDialog
                fragment.dismiss()
            }

            1 -> {
                val activity = target as AIOutfitPlannerActivity
                val expanded = activity.binding.getExpanded()
                // A null expanded state leaves the binding untouched. Otherwise the click flips the
                // stored value.
                if (expanded != null) {
                    activity.binding.setExpanded(!expanded)
                }
            }
            2 -> {
                val activity = target as ChoosePointMapActivity
                // Delegates to the activity's own back handling, so any override of onBackPressed
                // in that activity applies here too.
                activity.onBackPressed()
            }
            3 -> {
                val activity = target as SearchCityActivity
                // The String? cast pins the CharSequence overload of setText, and TextView treats
                // null text as empty, so the search field is cleared.
                activity.binding.searchInput.setText(null as String?)
            }
            4 -> {
                val activity = target as DetailWeatherActivity
                activity.onBackPressed()
            }
            5 -> {
                val fragment = target as NewsContentFragment
                // Animates the list back to index 0, the first item, rather than jumping there.
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
            6 -> {
                val activity = target as RecallTestActivity
                // Calls a static helper on the class with the activity as argument, not an
                // instance method.
                RecallTestActivity.onTestButtonClick(activity)
            }
            7 -> {
                val fragment = target as AIStyle1Fragment
                fragment.onLaterClick()
            }
            8 -> {
                val fragment = target as Dtmt1Fragment
                // Dismisses first with both flags false, then records the save click under the
                // label "clean", so tracking still runs after the dismissal.
                fragment.dismissRecall(false, false)
                fragment.trackSaveClick("clean")
            }
            9 -> {
                val fragment = target as InstallFragment
                // Stops tvConfirm before dismissRecall. Cases 11 and 12 keep this same order for
                // their own fragments.
                fragment.binding.tvConfirm.stop()
                fragment.dismissRecall()
            }
            10 -> {
                val fragment = target as NewsStyle2Fragment
                fragment.dismissRecall()
            }
            11 -> {
                val fragment = target as NormalStyle1Fragment
                fragment.binding.tvConfirm.stop()
                fragment.dismissRecall()
            }
            12 -> {
                val fragment = target as NormalStyle3Fragment
                fragment.binding.tvConfirm.stop()
                fragment.dismissRecall()
            }
            13 -> {
                val fragment = target as WeatherDtmt2Fragment
                // Hands the fragment to a static helper instead of calling one of its own methods.
                SharedHelpers.D(fragment)
            }
            14 -> {
                val fragment = target as WeatherStyle2Fragment
                fragment.dismissRecall()
            }
            15 -> {
                val fragment = target as WeatherStyle4Fragment
                fragment.dismissRecall()
            }
            16 -> {
                val fragment = target as WeatherStyle6Fragment
                fragment.onLaterClick()
            }
            17 -> {
                val widget = target as WindWeatherView
                // Forwards the click to the widget's own onClick.
                widget.onClick()
            }
            18 -> {
                val activity = target as c_2
                // Passes the activity and a fixed address string to ActivityKt.r.
                ActivityKt.r(activity, "https://simplemobiletools.com/donate")
            }
            19 -> {
                val activity = target as CustomizationActivity
                // Static helper on CustomizationActivity, given the activity as argument.
                CustomizationActivity.T(activity)
            }
            20 -> {
                // Switches between the favorites list and the files list
                val dialog = target as FilePickerDialog
                val favoritesHolder = dialog.l.findViewById<RelativeLayout>(R.id.filepicker_favorites_holder)
                // Android visibility 0 is VISIBLE and 8 is GONE. Any other value, including
                // INVISIBLE (4), counts as hidden and goes to the else branch. Views are looked up
                // again on every click, not cached.
                if (favoritesHolder.visibility == 0) {
                    favoritesHolder.visibility = 8
                    x_2.b(dialog.l.findViewById<RelativeLayout>(R.id.filepicker_files_holder))
                    // Both branches tint their icon with the same SharedHelpers.F(dialog.a.g())
                    // value and differ only in the drawable.
                    val drawable = f_2.f(
                        dialog.a.resources,
                        R.drawable.ic_star_vector,
                        SharedHelpers.F(dialog.a.g())
                    )
                    // With favorites hidden, the button shows the star icon. The next click finds
                    // favorites GONE, takes the else branch and swaps everything back.
                    dialog.l.findViewById<MyFloatingActionButton>(R.id.filepicker_fab_show_favorites).setImageDrawable(drawable)
                } else {
                    // Mirror of the first branch: the favorites holder goes to x_2.b, the files
                    // holder becomes GONE and the icon becomes the folder drawable.
                    x_2.b(dialog.l.findViewById<RelativeLayout>(R.id.filepicker_favorites_holder))
                    dialog.l.findViewById<RelativeLayout>(R.id.filepicker_files_holder).visibility = 8
                    val drawable = f_2.f(
                        dialog.a.resources,
                        R.drawable.ic_folder_vector,
                        SharedHelpers.F(dialog.a.g())
                    )
                    dialog.l.findViewById<MyFloatingActionButton>(R.id.filepicker_fab_show_favorites).setImageDrawable(drawable)
                }
            }
            else -> {
                // Catches every caseId not listed above, including negative values and anything
                // above 20, so all of them expect an l0_2 target.
                val dialog = target as l0_2
                dialog.a(true)
            }
        }
    }
}
