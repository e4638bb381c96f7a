/*
 * Keeps the user's saved weather locations in two parallel lists, nodes for the stored records and
 * titles for the display beans, where index i of one matches index i of the other.
 * getAllTitlesInner loads both lists from shared preferences once. The add, move and save methods
 * change them, and persistNodes writes the whole node list back after each change. Many suspend
 * methods run on a single-thread dispatcher, so their list changes happen one at a time. After a
 * change, listeners are notified and updateWeatherInfo fetches fresh weather in the background for
 * the affected entry.
 */
package com.lorvavel.vitiaz.weather.util

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.LocationProvider
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.bean.WeatherGpsBean
import com.lorvavel.vitiaz.weather.bean.WeatherScenicBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import setup.AppSetup
import app.weather.CityWeatherTask
import ai.response.WeatherInfo

object WeatherUtil {

    data class ChangeItem(val oldIndex: Int, val newIndex: Int)

    var cachedWeather: WeatherInfo? = null
    var cachedCode: String? = null

    /**
     * Index into titles of the selected entry. It is -1 until getAllTitlesInner sets it to 0, and
     * each add sets it to the new entry's index.
     */
    var currentIndex: AtomicInteger = AtomicInteger(-1)

    /**
     * dispatchDateChange switches to Dispatchers.Main before calling these callbacks, while
     * dispatchChooseInHistory calls them on the caller's own thread.
     */
    interface WeatherChangeListener {

        fun onChooseInHistory(index: Int)

        fun onWeatherAdd(weatherBean: HomeTitleLocationBean, index: Int)

        fun onWeatherRemoved(index: Int)

        fun onGpsChange(previous: HomeTitleLocationBean, current: HomeTitleLocationBean)

        fun onDateChange()

    }

    /**
     * Stored record for one saved location; Gson writes the list of these to preferences. type is
     * 1 for GPS, 2 for city and 3 for scenic, and this decides how parseTotalsToHomeTitleBean
     * reads extra, which holds that bean as JSON. updateWeatherInfo fills in sunrise, sunset and
     * code.
     */
    data class Node(
            val areaCode: String?,
            val type: Int,
            var low: Int,
            var high: Int,
            var code: String?,
            val extra: String,

            var isDefault: Boolean = false,

            var sunrise: String = "",
            var sunset: String = "",

            var weather: WeatherInfo? = null,

            var isGps: Boolean = false
    )

    private val app get() = App.instance

    /**
     * Code run through withContext(dispatcher) executes on one thread, so those callers never
     * change the shared lists at the same time.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Set once storage has been read; after that, getAllTitlesInner returns titles without reading
     * again.
     */
    var titlesLoaded = false

    val nodes = ArrayList<Node>()

    val listeners = ArrayList<WeatherChangeListener>()

    /**
     * Staged replacement lists; saveTempData copies them into nodes and titles and then empties
     * them.
     */
    val pendingNodes = ArrayList<Node>()

    // 已添加城市
    val titles = ArrayList<HomeTitleLocationBean>()

    /* 待定选择的城市 */
    val pendingTitles = ArrayList<HomeTitleLocationBean>()

    @JvmStatic
    fun addCityEntity(entity: WeatherCityBean) {
        // Posts a CityWeatherTask for the bean to the main thread; this method does not change the
        // lists itself.
        ThreadUtil.runOnMain(CityWeatherTask(entity, false, 1))
    }

    /**
     * A new GPS location goes through findOrAddIndex. When titles[0] is already a GPS entry, it is
     * instead replaced at index 0, keeping the old default flag. In that case listeners get
     * onGpsChange with the old and new beans rather than onWeatherAdd.
     */
    suspend fun addGpsEntity(info: LocationViewModel.LocationInfo) {
        val titleBean = HomeTitleLocationBean.createGps(createGpsBean(info))
        if (nodes.size == 0) {
            getAllTitlesInner()
        }
        val json = GsonBuilder().create().toJson((titleBean.provider as LocationProvider).entity)
        // isDefault is true only when nothing is stored, so the first saved location becomes the
        // default card.
        val node = Node(titleBean.areaCode, 1, 0, 0, null, json, isNodesEmpty(), "", "", null, false)
        // 已有定位城市时替换第一项,并沿用它的默认状态
        val hasGps = titles.size > 0 && titles[0].isGps()
        var previous: HomeTitleLocationBean? = null
        if (hasGps) {
            previous = titles[0]
            node.isDefault = nodes[0].isDefault
            titles.removeAt(0)
            nodes.removeAt(0)
            titles.add(0, titleBean)
            nodes.add(0, node)
        }
        val index = if (hasGps) 0 else findOrAddIndex(node, titleBean)
        currentIndex.set(index)
        persistNodes()
        if (hasGps) {
            val old = previous!!
            ThreadUtil.runOnMain {
                for (listener in listeners) {
                    listener.onGpsChange(old, titleBean)
                }
            }
        } else {
            dispatchWeatherAdd(titleBean, index)
        }
        updateWeatherInfo(node, titleBean)
    }

    /**
     * 按来源查找已存在的位置,找不到则追加到末尾
     */
    fun findOrAddIndex(node: Node, bean: HomeTitleLocationBean): Int {
        // Matches on provider name only; on a match, the existing entry is kept and neither node
        // nor bean is added. Example: three titles with no match leads to an append, and the
        // method returns 3.
        var index = 0
        for (title in titles) {
            if (title.provider.name() == bean.provider.name()) {
                return index
            }
            index++
        }
        nodes.add(node)
        titles.add(bean)
        return titles.size - 1
    }

    suspend fun dispatchDateChange() {
        withContext(Dispatchers.Main) {
            for (listener in listeners) {
                listener.onDateChange()
            }
        }
    }

    fun createGpsBean(info: LocationViewModel.LocationInfo): WeatherGpsBean {
        return WeatherGpsBean(
                info.lon,
                info.lat,
                info.name,
                "",
                "",
                "",
                info.countryCode,
                info.provinceCode,
                info.cityCode
        )
    }

    /** The saved cities, loaded once from storage (see getAllTitlesInner). */
    fun getAllTitles(): List<HomeTitleLocationBean> = getAllTitlesInner()

    /**
     * 获取所有标题
     */
    @Synchronized
    fun getAllTitlesInner(): List<HomeTitleLocationBean> {
        // Synchronized, so two concurrent first calls do not both load. A missing key reads as an
        // empty JSON array, and any read or parse error leaves an empty list. Each node that has a
        // matching title then gets a background weather refresh, and the current index resets to
        // 0.
        if (titlesLoaded) {
            return titles
        }
        var nodes: List<Node>
        try {
            val weatherStr =
                    app.getSharedPreferences("weather", Context.MODE_PRIVATE).getString("city_infos", "[]")
            val type = object : TypeToken<List<Node>>() {}.getType()
            nodes = Gson().fromJson<List<Node>>(weatherStr, type)
        } catch (e: Exception) {
            nodes = ArrayList()
        }
        WeatherUtil.nodes.clear()
        WeatherUtil.nodes.addAll(nodes)
        titles.clear()
        // This reads WeatherUtil.nodes, which was just refilled, and drops nodes whose extra fails
        // to parse.
        titles.addAll(parseTotalsToHomeTitleBean())
        titlesLoaded = true
        for (i in WeatherUtil.nodes.indices) {
            if (i < titles.size) {
                updateWeatherInfo(WeatherUtil.nodes[i], titles[i])
            }
        }
        currentIndex.set(0)
        return titles
    }

    /**
     * 解析数据
     */
    fun parseTotalsToHomeTitleBean(): List<HomeTitleLocationBean> {
        // Builds one bean per node from its extra JSON, chosen by type. Nodes whose JSON throws
        // are collected in broken and removed after the loop, so the list is not changed while it
        // is being iterated.
        val homeTitleLocationBeans = ArrayList<HomeTitleLocationBean>()
        val gson = Gson()
        val broken = ArrayList<Node>()
        for (node in nodes) {
            try {
                // Gson yields null elements for null entries in the stored array, so those are
                // skipped.
                if (node == null) {
                    continue
                }
                val extra = node.extra
                val type = node.type
                when (type) {
                    1 -> {
                        val gps: WeatherGpsBean = gson.fromJson(
                                extra, object : TypeToken<WeatherGpsBean>() {
                        }.getType()
                        )
                        homeTitleLocationBeans.add(HomeTitleLocationBean.createGps(gps))
                    }

                    2 -> {
                        val cityInfo: WeatherCityBean = gson.fromJson(
                                extra, object : TypeToken<WeatherCityBean>() {
                        }.getType()
                        )
                        homeTitleLocationBeans.add(HomeTitleLocationBean.createCity(cityInfo))
                    }

                    3 -> {
                        val scenic: WeatherScenicBean = gson.fromJson(
                                extra, object : TypeToken<WeatherScenicBean>() {
                        }.getType()
                        )
                        homeTitleLocationBeans.add(HomeTitleLocationBean.createScenic(scenic))
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                broken.add(node)
            }
        }
        nodes.removeAll(broken)
        return homeTitleLocationBeans
    }

    @JvmStatic
    suspend fun getCurrentLocationInfo(): HomeTitleLocationBean? {
        return withContext(dispatcher) {
            // Returns null when nothing is selected (-1) or when the index is past the end, for
            // example index 2 with two titles.
            if (currentIndex.get() >= 0) {
                if (titles.size > currentIndex.get()) {
                    return@withContext titles[currentIndex.get()]
                }
            }
            return@withContext null
        }
    }

    /**
     * 获取默认的那张卡的信息
     */
    suspend fun getDefaultWeatherNode(): HomeTitleLocationBean? {
        return withContext(dispatcher) {
            // Loads storage first if needed, then returns the first title whose node has isDefault
            // set, or null if there is none.
            if (!titlesLoaded) {
                getAllTitlesInner()
            }
            for (index in nodes.indices) {
                if (index < titles.size && nodes[index].isDefault) {
                    return@withContext titles[index]
                }
            }
            return@withContext null
        }
    }

    /**
     * 默认的那张卡的信息
     */
    suspend fun getDefaultLocationInfo(): Triple<String, String, String>?{
        // Null codes become empty strings. The result is null when there is no default, or when
        // the default is neither a city nor a GPS entry, such as a scenic spot.
        val defaultNode = getDefaultWeatherNode()
        if (defaultNode != null) {
            val provider = defaultNode.provider
            if (provider is CityProvider) {
                val bean: WeatherCityBean = provider.bean
                return Triple(bean.countryCode ?: "", bean.provinceCode ?: "", bean.cityCode ?: "")
            } else if (provider is LocationProvider) {
                val entity: WeatherGpsBean = provider.entity
                return Triple(
                        entity.countryCode ?: "",
                        entity.provinceCode ?: "",
                        entity.cityCode ?: "",
                )
            }
        }
        return null

    }

    @SuppressLint("ApplySharedPref")
    fun persistNodes() {
        // Serializes the whole node list, and commit writes it synchronously, so the data is
        // stored before the method returns.
        val json = GsonBuilder().create().toJson(nodes)
        app.getSharedPreferences("weather", Context.MODE_PRIVATE).edit()
                .putString("city_infos", json).commit()
    }

    suspend fun saveTempData() {
        // Replaces both lists with the staged ones and empties the staging lists. Listeners are
        // notified before the new lists are written to storage.
        nodes.clear()
        titles.clear()
        nodes.addAll(pendingNodes)
        titles.addAll(pendingTitles)
        pendingNodes.clear()
        pendingTitles.clear()
        dispatchDateChange()
        persistNodes()
    }

    fun showHotCityHistory(areaCode: String?) {
        // Selects the first city title with the given areaCode and notifies listeners in the
        // background. If no title matches, nothing changes.
        for (i in 0 until titles.size) {
            val bean = titles[i]
            if (bean.isCity() && bean.areaCode == areaCode) {
                currentIndex.set(i)
                GlobalScope.launch {
                    dispatchDateChange()
                }
                break
            }
        }
    }

    /**
     * Swaps two positions in place; an index out of range throws IndexOutOfBoundsException.
     */
    fun <T> swap(list: MutableList<T>, pos1: Int, pos2: Int) {
        val tmp = list[pos1]
        list[pos1] = list[pos2]
        list[pos2] = tmp
    }

    fun updateWeatherInfo(node: Node, title: HomeTitleLocationBean) {
        // Runs on Dispatchers.IO without the caller waiting, and stops early if fetchWeather
        // returns null. The fields are set on the given node object itself, and persistNodes then
        // writes the node list from the single-thread dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            AppSetup.ensure(app)
            val response = DefWeatherRepo.fetchWeather(
                    title.lon,
                    title.lat,
                    title.areaCode,
                    title.idCode,
                    title.province,
                    title.city,
                    title.district
            ) ?: return@launch
            if (response.references.isNotEmpty()) {
                // Sunrise and sunset come from the name and type of the first reference; with no
                // references, the old values stay.
                node.sunrise = response.references[0].name
                node.sunset = response.references[0].type
            }
            node.code = response.current.code
            withContext(dispatcher) {
                persistNodes()
            }
            dispatchDateChange()
        }
    }

    suspend fun checkEnableAddChoose(): Boolean {
        return withContext(dispatcher) {
            var enable = false
            // Both limits must hold: fewer than 9 nodes, and fewer than 9 non-GPS titles. Example:
            // 8 cities plus a GPS entry make 9 nodes, so adding is disabled.
            if (nodes.size < 9) {
                var count = 0
                for (bean in titles) {
                    if (!bean.isGps()) {
                        count++
                    }
                }
                if (count < 9) {
                    enable = true
                }
            }
            enable
        }
    }

    fun dispatchWeatherAdd(bean: HomeTitleLocationBean, index: Int) {
        ThreadUtil.runOnMain(WeatherAddNotifier(bean, index))
    }

    /** Whether the saved cities were loaded from storage (getAllTitles). */
    fun isDataLoaded(): Boolean = titlesLoaded

    fun isNodesEmpty(): Boolean {
        return nodes.size == 0
    }

    fun addWeatherChangeListener(listener: WeatherChangeListener) {
        listeners.add(listener)
    }

    /** Makes the index-th title the current one and tells the listeners. */
    fun dispatchChooseInHistory(index: Int) {
        // Unlike the other dispatch methods, this one calls listeners directly on the current
        // thread.
        currentIndex.set(index)
        for (listener in listeners) {
            listener.onChooseInHistory(index)
        }
    }

    fun dispatchWeatherDelete(index: Int) {
        // The removal is done by RemoveIndexTask, posted to the main thread; this method does not
        // change the lists.
        ThreadUtil.runOnMain(RemoveIndexTask(index))
    }

}
