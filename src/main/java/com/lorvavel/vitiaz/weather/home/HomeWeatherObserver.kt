/*
 * Fills the weather screen's sections from each WeatherInfo emission. A non-null value halts
 * pending nested scrolls and refills the hourly, daily, wind and precipitation lists, with each
 * daily list capped at nine entries. It keeps running temperature extremes on the adapters and
 * shows current wind and precipitation in the chosen units. When the parent is
 * WeatherHomeFragment, it also picks a background from the weather code and the first reference
 * entry. That background comes from a stored animation folder when its version matches the
 * advertised one, and from a download otherwise. A null value shows the parent's no-network state
 * instead.
 */
package com.lorvavel.vitiaz.weather.home

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.home.widget.WindDailyItemDecorator
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherNetResManager
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import prefs.multiprocess.MultiProcessPreferences
import org.json.JSONObject
import prefs.PrefsManager
import recycler.clearDecorations
import ai.response.WeatherInfo
import java.io.File
import java.text.DecimalFormat

class HomeWeatherObserver(
    val fragment: WeatherFragment,
) :
    Observer<WeatherInfo?> {
    /**
     * A null value means loading failed, so only the refresh indicator and the parent's network
     * view change; the sections keep their previous content.
     */
    override fun onChanged(t: WeatherInfo?) {
        // Runs before the null check so the pull-to-refresh spinner stops whether or not data
        // arrived.
        fragment.binding.refreshLayout.finishRefresh()
        if (t != null) {
            fragment.isActive = false
            // Halts any nested scroll still running in the outer scroll view and the four inner
            // lists before their contents are replaced below.
            fragment.binding.scrollView.stopNestedScroll()
            fragment.binding.hourView.binding.pagerList.stopNestedScroll()
            fragment.binding.daysWeather.binding.recyclerView.stopNestedScroll()
            fragment.binding.windView.binding.recyclerView.stopNestedScroll()
            fragment.binding.precipitationView.binding.precipitationView.stopNestedScroll()
            fragment.location?.let { fragment.binding.newsBanner.setLocationBean(it) }
            fragment.binding.headerView.setDisplayDataInfo(t)

            //逐小时天气，同时统计最低和最高温度
            val hourView = fragment.binding.hourView
            hourView.activity = fragment.requireActivity()
            val hourly = t.weaHourlies
            if (hourly != null && hourly.isNotEmpty()) {
                // Asserts the hourly adapter already exists; if the view has not created it, this
                // throws.
                val hourAdapter = hourView.hoursAdapter!!
                val hourList = hourly.asList()
                hourAdapter.dataList.clear()
                hourAdapter.dataList.addAll(hourList)
                // minTemp and maxTemp are not reset here, so they keep extremes from earlier
                // emissions too: a previous minimum of 3 stays 3 even if every new hour is above
                // 5.
                for (i in 0 until hourAdapter.dataList.size) {
                    val temperature = hourAdapter.dataList[i].temperature
                    if (temperature < hourAdapter.minTemp) {
                        hourAdapter.minTemp = temperature
                    }
                    if (temperature > hourAdapter.maxTemp) {
                        hourAdapter.maxTemp = temperature
                    }
                }
                hourAdapter.notifyDataSetChanged()
            }

            //最多展示9天，同时统计夜间最低和日间最高温度
            val daysView = fragment.binding.daysWeather
            val dailies = t.weaDailies
            daysView.activity = fragment.requireActivity()
            if (dailies != null) {
                val list = dailies.asList()
                // Caps the daily list, e.g. 15 dailies give 9 rows and 4 give 4.
                val count = Math.min(list.size, 9)
                val dayAdapter = daysView.adapter
                val dataList = list.subList(0, count)
                dayAdapter.dataList.clear()
                dayAdapter.dataList.addAll(dataList)
                for (daily in dayAdapter.dataList) {
                    // Unset values (before the first day) are seeded from the current day. The
                    // minimum reads edition and the maximum reads pages, the same fields showDay
                    // uses for night and day.
                    if (!dayAdapter.hasTemps) {
                        dayAdapter.minTemp = daily.edition
                    }
                    if (!dayAdapter.hasTemps) {
                        dayAdapter.maxTemp = daily.pages
                    }
                    // hasTemps stays true across emissions, so later data only widens the range.
                    // Example: edition 12 and pages 20 give 12..20, then edition 10 and pages 24
                    // give 10..24.
                    dayAdapter.minTemp = Math.min(daily.edition, dayAdapter.minTemp)
                    dayAdapter.maxTemp = Math.max(daily.pages, dayAdapter.maxTemp)
                    dayAdapter.hasTemps = true
                }
                dayAdapter.notifyDataSetChanged()
                // Reattaches the same adapter to the recycler view after the notify.
                daysView.binding.recyclerView.adapter = daysView.adapter
            }

            val windView = fragment.binding.windView
            val current = t.current
            windView.activity = fragment.requireActivity()
            // Uses the same nine-entry cap as the daily list, so wind rows line up with the day
            // rows.
            val windList = dailies.asList().subList(0, Math.min(dailies.size, 9))
            windView.dataHolder.setList(windList)
            // A fresh decorator is built per emission and given the same daily records, so what it
            // draws matches the list rows.
            val decoration = WindDailyItemDecorator(windView.context)
            decoration.points.clear()
            decoration.points.addAll(windList)
            windView.binding.recyclerView.isFocusable = false
            windView.binding.recyclerView.isNestedScrollingEnabled = false
            windView.binding.recyclerView.adapter = windView.dataHolder
            // Clearing first keeps decorators from stacking up across emissions.
            windView.binding.recyclerView.clearDecorations()
            windView.binding.recyclerView.addItemDecoration(decoration)
            windView.binding.recyclerView.clearDecorations()
            windView.binding.recyclerView.addItemDecoration(decoration)
            // windUnit indexes windUnits; the chosen label both drives the conversion and becomes
            // the subtitle.
            val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
            // Concatenating with an empty string turns the converted speed into text for the
            // title.
            val speed = "" + current.scale.convertWindSpeed(unit)
            windView.binding.subtitleText.text = unit
            windView.binding.titleText.text = speed

            val precipitationView = fragment.binding.precipitationView
            precipitationView.activity = fragment.requireActivity()
            if (dailies != null && dailies.isNotEmpty()) {
                // Asserts the precipitation adapter exists; a missing adapter throws here.
                val precipitationAdapter = precipitationView.adapter!!
                val precipitationList = dailies.asList().subList(0, Math.min(dailies.size, 9))
                precipitationAdapter.dataList.clear()
                precipitationAdapter.dataList.addAll(precipitationList)
                precipitationAdapter.notifyDataSetChanged()
                val precipitation = current.offset
                //1 英寸 = 25.4 毫米
                val value = if (WeatherSettings.precipitationUnit == 1) precipitation / 25.4f else precipitation
                val precipitationUnit = WeatherSettings.rainUnits[WeatherSettings.precipitationUnit]
                // Always two decimals, e.g. 12.7 mm in inches is 12.7 / 25.4 = 0.5 and shows as
                // "0.50", and 3 mm shows as "3.00".
                val valueText = DecimalFormat("0.00").format(value)
                precipitationView.binding.valueView.text = valueText
                precipitationView.binding.unitView.text = precipitationUnit
            }

            val references = t.references
            if (references != null && references.isNotEmpty()) {
                // Only the first reference entry feeds the sunrise and sunset view.
                fragment.binding.sunriseSunsetView.setDisplayDataInfo(references[0])
            }
            fragment.binding.currentDayDetail.setDisplayData(t.current)
            val parentFragment = fragment.parentFragment
            if (parentFragment is WeatherHomeFragment) {
                if (references.isNotEmpty()) {
                    val reference = references[0]
                    // The resource is chosen from the current weather code plus the first
                    // reference's name, type and value.
                    val weatherRes = WeatherResMapper.getWeatherRes(t.current.code, reference.name, reference.type, reference.value)
                    val weatherAnim = weatherRes.bg
                    // An empty animType means a static background: any running animation is
                    // cancelled and rewound to 0 before layer0 is shown.
                    if (TextUtils.isEmpty(weatherAnim.animType)) {
                        parentFragment.notifyMainActivity(weatherRes.bottomResId)
                        parentFragment.binding.backGroupView.cancelAnimation()
                        parentFragment.binding.backGroupView.progress = (0f)
                        parentFragment.binding.backGroupView.setImageResource(weatherAnim.layer0)
                    } else {
                        val locationKey: String = weatherAnim.animType
                        // Work starts only when the animation type differs from the last one
                        // applied, so repeated emissions for the same type don't restart loading.
                        if (!TextUtils.equals(parentFragment.lastLocationKey, locationKey)) {
                            val resAnim = weatherRes.bg
                            // While an animation is pending, the static layer0 is shown at once so
                            // the screen is not blank until the folder loads.
                            if (parentFragment.animationPending) {
                                parentFragment.binding.backGroupView.cancelAnimation()
                                parentFragment.binding.backGroupView.progress = (0f)
                                parentFragment.binding.backGroupView.setImageResource(resAnim.layer0)
                                parentFragment.notifyMainActivity(weatherRes.bottomResId)
                            }
                            // A null layer1 passes 0 to updateBottomAnimation.
                            val layer1 = resAnim.layer1
                            if (layer1 != null) {
                                parentFragment.updateBottomAnimation(layer1)
                            } else {
                                parentFragment.updateBottomAnimation(0)
                            }
                            // Recorded before loading starts, so an emission arriving mid-download
                            // with the same type is skipped.
                            parentFragment.lastLocationKey = locationKey
                            val weatherResInvoke = WeatherAnimationFolderLoader(parentFragment, locationKey, weatherRes)
                            // Advertised resource info is JSON stored under the animation type,
                            // holding "url" and "versionCode"; an empty entry leaves netInfo null
                            // and nothing is loaded or downloaded.
                            val resData: String? = (PrefsManager.getInstance(App.instance)
                                .getPreferences() as MultiProcessPreferences).getString(locationKey, "")
                            val netInfo: WeatherNetResManager.WeatherAnimNetInfo?
                            if (TextUtils.isEmpty(resData)) {
                                netInfo = null
                            } else {
                                val obj = JSONObject(resData)
                                val url: String = obj.optString("url")
                                val serverRul = obj.optInt("versionCode")
                                netInfo = WeatherNetResManager.WeatherAnimNetInfo(url, serverRul)
                            }
                            // The local folder path and its version are stored under the type with
                            // "_path" and "_vc" suffixes; the version reads -1 when absent.
                            val bgFilePath: String? = WeatherNetResManager.getWeatherAnimPrefs().getString(locationKey + "_path", "")
                            val bgFileVersionCode: Int = WeatherNetResManager.getWeatherAnimPrefs().getInt(locationKey + "_vc", -1)
                            //本地已有同版本资源时直接使用，否则重新下载
                            if (netInfo != null) {
                                // Downloads when no path is stored, when the versions differ, when
                                // the folder is gone or when it lacks "bg". Only a present,
                                // same-version folder with "bg" is used directly, with "fg" passed
                                // as null when missing.
                                if (TextUtils.isEmpty(bgFilePath)) {
                                    WeatherNetResManager.downloadWeatherRes(locationKey, netInfo, weatherResInvoke)
                                } else if (netInfo.resVersion == bgFileVersionCode) {
                                    val downloadFolder = File(bgFilePath!!)
                                    if (downloadFolder.exists()) {
                                        val bgFolder = File(downloadFolder, "bg")
                                        val fgFolder = File(downloadFolder, "fg")
                                        if (bgFolder.exists()) {
                                            weatherResInvoke.invoke(bgFolder, if (fgFolder.exists()) fgFolder else null)
                                        } else {
                                            WeatherNetResManager.downloadWeatherRes(locationKey, netInfo, weatherResInvoke)
                                        }
                                    } else {
                                        WeatherNetResManager.downloadWeatherRes(locationKey, netInfo, weatherResInvoke)
                                    }
                                } else {
                                    WeatherNetResManager.downloadWeatherRes(locationKey, netInfo, weatherResInvoke)
                                }
                            }
                        }
                    }
                }
            }

            // Hides the parent's network state view once data has been shown.
            if (parentFragment is WeatherHomeFragment) {
                parentFragment.binding.networkStateView.visibility = View.GONE
            }
        } else {
            val parentFragment = fragment.parentFragment
            if (parentFragment is WeatherHomeFragment) {
                parentFragment.binding.networkStateView.showNotNetwork()
            }
        }
    }
}
