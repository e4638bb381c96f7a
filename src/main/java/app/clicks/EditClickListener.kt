/*
 * Dispatches a click by kind to a handler on the target, which is cast to the type that kind
 * expects; a target of another type throws ClassCastException when it is clicked. Several kinds
 * reach the same types as ActionClickListener2, such as the quit dialog, drawer, recall fragments,
 * splash and wind screens, but here they run confirm, retry, reload or edit actions. The longest
 * branch puts the city list into edit mode: it copies the saved titles and nodes into working
 * lists, switches the recycler view to the edit adapter and attaches drag support. Kinds above 18,
 * and negative kinds, go to the else branch.
 */
package app.clicks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import coil.request.ProtoRequestConverter
import com.applovin.exoplayer2.a.e0_2
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ItemDragCallback
import com.lorvavel.vitiaz.weather.function.city.SearchCityFragment
import com.lorvavel.vitiaz.weather.function.grade.GradeDialogFragment
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.ChargeOtsFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle5Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle7Fragment
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.extensions.r
import com.simplemobiletools.commons.views.BiometricIdTab
import kotlin.reflect.SharedHelpers

/** Shared click listener; [kind] selects which screen's handler runs on [target]. */
class EditClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = target as QuitDialogFragment
                // The dismiss callback runs first, while the dialog is still showing; a null
                // callback is skipped.
                dialog.onDismissCallback?.invoke()
                dialog.dismissAllowingStateLoss()
                dialog.reportEvent("event_quit_dialog_confirm_click")
            }
            1 -> {
                val dialog = target as LeftDrawerDialog
                // getActivity can be null or a host that is not AppCompat. The grade dialog is
                // shown only for an AppCompatActivity, but the drawer is dismissed in every case.
                if (dialog.activity is AppCompatActivity) {
                    dialog.activity?.let {
                        GradeDialogFragment.show(it.supportFragmentManager, "home")
                    }
                }
                dialog.dismiss()
            }
            2 -> {
                val fragment = target as AddWeatherFragment
                val model = fragment.viewModel
                // Start editing from copies of the saved lists
                WeatherUtil.pendingTitles.clear()
                WeatherUtil.pendingNodes.clear()
                WeatherUtil.pendingTitles.addAll(WeatherUtil.titles)
                WeatherUtil.pendingNodes.addAll(WeatherUtil.nodes)
                model.homeTitles.clear()
                model.nodes.clear()
                // homeTitles is rebuilt from locations and nodes from the current resultItems; if
                // resultItems has no value yet, nodes stays empty.
                model.homeTitles.addAll(model.locations)
                model.resultItems.value?.let { model.nodes.addAll(it) }
                // postValue hands the list to observers later on the main thread, so displayItems
                // has not changed by the time the following lines run.
                model.displayItems.postValue(model.nodes)
                for (item in model.nodes) {
                }
                fragment.binding.recyclerView.isNestedScrollingEnabled = true
                // editMode is set before the adapter swap, and the drag callback receives the edit
                // adapter and its data list and is stored in cityEditor.
                fragment.editMode = true
                fragment.binding.recyclerView.adapter = fragment.editAdapter
                val adapter = fragment.editAdapter
                val callback = ItemDragCallback(adapter.data, adapter)
                fragment.cityEditor = callback
                callback.dragListener = e0_2(fragment)
                // Long-press dragging is turned on before ItemTouchHelper attaches the callback to
                // the recycler view.
                callback.longPressDragEnabled = true
                ItemTouchHelper(callback).attachToRecyclerView(fragment.binding.recyclerView)
                ProtoRequestConverter.t(v!!)
                ProtoRequestConverter.x(fragment.binding.confirmButton)
                SharedHelpers.y0("event_edit_click", null, null)
            }
            // Setting null text empties the search field.
            3 -> (target as SearchCityFragment).binding.etInput.setText(null)
            4 -> (target as NewsDetailActivity).launchLoad()
            5 -> RecallTestActivity.showRecall(target as RecallTestActivity, "Weather_Wind_Speed_Alert")
            6 -> {
                val fragment = target as ChargeOtsFragment
                fragment.binding.tvConfirm.stop()
                fragment.closeRecall()
            }
            // Kinds 7, 8, 10 and 11 pass the fragment to the shared helper, while kinds 9, 12 and
            // 13 call closeRecall directly.
            7 -> SharedHelpers.D(target as Dtmt2Fragment)
            8 -> SharedHelpers.D(target as NewsStyle1Fragment)
            9 -> (target as NewsStyle3Fragment).closeRecall()
            10 -> SharedHelpers.D(target as NormalStyle2Fragment)
            11 -> SharedHelpers.D(target as WeatherStyle3Fragment)
            12 -> (target as WeatherStyle5Fragment).closeRecall()
            13 -> (target as WeatherStyle7Fragment).closeRecall()
            // Kinds 14 and 16 retry or reload through the screen's view model instead of acting on
            // views.
            14 -> (target as GuideSelectCityActivity).viewModel.retryLoadData()
            15 -> {
                val activity = target as SplashActivity
                // This follows the same flow as the privacy link in ActionClickListener2 kind 16,
                // but with the terms strings.
                val url = activity.getString(R.string.terms_of_service)
                val title = activity.resources.getString(R.string.terms_of_service_title)
                activity.openWebPage(url, title)
            }
            16 -> (target as WindWeatherActivity).viewModel.loadData()
            17 -> (target as c_2).r("https://simplemobiletools.com/")
            18 -> CustomizationActivity.R(target as CustomizationActivity)
            else -> BiometricIdTab.d(target as BiometricIdTab)
        }
    }
}
