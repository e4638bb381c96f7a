/*
 * Backs a city list screen: loadData reads every saved location title on the IO dispatcher, builds
 * one AddWeatherBean per title from cached weather, posts them through resultItems, then fetches
 * the missing weather one title at a time and emits each result on entityFlow. A random uniqueCode
 * ties each placeholder item to its later result. Delete, move and end-edit each run on IO under
 * editLock, so only one edit runs at a time. Edits change WeatherUtil's pending lists, homeTitles
 * and nodes at the same index, so those lists must stay parallel.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AddWeatherViewModel : LocationViewModel() {
    /**
     * Each loadData cancels the previous job before starting a new one, so only the latest load
     * keeps running.
     */
    var loadJob: Job? = null
    private val editLock = Mutex()
    val locations = ArrayList<HomeTitleLocationBean>()
    val homeTitles = ArrayList<HomeTitleLocationBean>()
    val resultItems = MutableLiveData<MutableList<AddWeatherBean>>()
    val displayItems = MutableLiveData<List<AddWeatherBean>>()
    val nodes = ArrayList<AddWeatherBean>()
    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber takes the
     * item, and an item emitted with no subscribers is dropped.
     */
    val entityFlow = MutableSharedFlow<AddWeatherBean>(
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val editState = MutableLiveData<Int>()
    val moveEvent = MutableLiveData<Pair<Int,Int>>()
    /**
     * Starts GONE and becomes VISIBLE when a load finds no GPS title or when the GPS title is
     * deleted.
     */
    val emptyVisibility = MutableLiveData<Int>(View.GONE)
    @SuppressLint("SuspiciousIndentation")
    fun loadData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            var hasGpsTitle = false
            val tTitles = ArrayList<HomeTitleLocationBean>()
            for (it in WeatherUtil.getAllTitlesInner()) {
                tTitles.add(it)
                if (it.isGps())
                    hasGpsTitle = true
            }
            locations.clear()
            locations.addAll(tTitles)
            val items = ArrayList<AddWeatherBean>()
            val unfilledList = ArrayList<RequestBean>()
            for (it in tTitles) {
                // The node is read at the title's position, so WeatherUtil.nodes must line up with
                // getAllTitlesInner.
                val index = tTitles.indexOf(it)
                val node = WeatherUtil.nodes[index]
                val info = DefWeatherRepo.indexWeatherInfoIfCacheAvailable(it.lon, it.lat, it.areaCode,
                    it.idCode, it.province, it.city, it.district)
                val item = AddWeatherBean(
                    title = it.provider.name(),
                    isGps = it.isGps(),
                    weather = info,
                    uniqueCode = UUID.randomUUID().toString(),
                    isDefault = node.isDefault
                )
                items.add(item)
                // Only titles without cached weather are queued for a network fetch.
                if (info == null) {
                    unfilledList.add(RequestBean(it, item.uniqueCode))
                }
            }
            resultItems.postValue(items)
            emptyVisibility.postValue(if (hasGpsTitle) View.GONE else View.VISIBLE)
            // This runs after resultItems is posted, so placeholders are shown before any fetched
            // updates arrive.
            loadAllUnavailable(unfilledList)
        }
    }

    private suspend fun loadAllUnavailable(unfilledList: List<RequestBean>) {
        for (it in unfilledList) {
            val t = it.title
            // Null or empty fields become "" and other values are passed as strings, so a null
            // areaCode is sent as "".
            val info = DefWeatherRepo.indexWeatherInfo(
                t.lon, t.lat,
                if (TextUtils.isEmpty(t.areaCode)) "" else "${t.areaCode}",
                if (TextUtils.isEmpty(t.idCode)) "" else "${t.idCode}",
                if (TextUtils.isEmpty(t.province)) "" else "${t.province}",
                if (TextUtils.isEmpty(t.city)) "" else "${t.city}",
                if (TextUtils.isEmpty(t.district)) "" else "${t.district}")
            // When a fetch returns null nothing is emitted, and the placeholder keeps its null
            // weather.
            if (info != null) {
                val item = AddWeatherBean(
                    title = t.provider.name(),
                    isGps = t.isGps(),
                    weather = info,
                    uniqueCode = it.uuid,
                    isDefault = false,
                )
                // Emits on the main dispatcher and waits there until collectors receive the item,
                // because the flow has no buffer.
                withContext(Dispatchers.Main) {
                    entityFlow.emit(item)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        locations.clear()
        resultItems.value?.clear()
    }

    //删除 需要在IO线程
    fun deleteItem(position: Int) {
        viewModelScope.launch(Dispatchers.IO){
            // The lock keeps a delete from overlapping a move or a save.
            editLock.withLock { this@AddWeatherViewModel.deleteItemTask(position) }
        }

    }

    private fun deleteItemTask(position: Int) {
        // position must be valid in homeTitles, or this line throws before the guarded lookup
        // below.
        val title = homeTitles[position]
        // Any lookup failure gives null, and then nothing is removed, but the list is still
        // reposted.
        val node = try {
            WeatherUtil.nodes[position]
        } catch (e: Exception) {
            null
        }
        if (node != null) {
            if (position >= 0) {
                WeatherUtil.pendingTitles.removeAt(position)
                WeatherUtil.pendingNodes.removeAt(position)
                nodes.removeAt(position)
                homeTitles.removeAt(position)
            }
            // If the deleted node was the default, the first remaining node becomes the default.
            // For example, deleting the default at index 0 of three makes the former index 1 the
            // default.
            if (node.isDefault && WeatherUtil.pendingTitles.size > 0 && WeatherUtil.pendingNodes.size > 0)
                WeatherUtil.pendingNodes[0].isDefault = true

            //矫正当前的街道下标
            if (WeatherUtil.currentIndex.get() >= WeatherUtil.pendingTitles.size)
                // For example, with current index 2 and three titles, one deletion leaves size 2,
                // so the index is clamped to 1.
                WeatherUtil.currentIndex.set(WeatherUtil.pendingTitles.size - 1)
        }
        // A copy is posted so displayItems never holds nodes itself, which the identity check in
        // moveIndexTask depends on.
        val list = ArrayList<AddWeatherBean>()
        list.addAll(nodes)
        for (it in nodes) {
        }
        displayItems.postValue(list)
        if (title.isGps()) {
            emptyVisibility.postValue(View.VISIBLE)
        }
    }

    fun endEditMode() {
        viewModelScope.launch(Dispatchers.IO) {
            editLock.withLock { this@AddWeatherViewModel.endEditModeTask() }
        }
    }


    private suspend fun endEditModeTask() {
        // 结束编辑模式只需要保存数据即可
        WeatherUtil.saveTempData()
    }

    fun moveIndex(oldPosition: Int, newPosition: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            editLock.withLock { this@AddWeatherViewModel.moveIndexTask(oldPosition, newPosition) }
        }
    }

    private suspend fun moveIndexTask(fromPosition: Int, toPosition: Int) {
        // The indices from ChangeItem are applied to all four lists, so they stay index-aligned.
        val result = WeatherUtil.ChangeItem(fromPosition, toPosition)
        //交换数据源
        for (it in nodes) {
        }
        WeatherUtil.swap(WeatherUtil.pendingNodes, result.oldIndex, result.newIndex)
        WeatherUtil.swap(WeatherUtil.pendingTitles, result.oldIndex, result.newIndex)
        WeatherUtil.swap(homeTitles,result.oldIndex, result.newIndex)
        // The drag already swapped nodes when nodes is the list on display.
        if (displayItems.value !== nodes) WeatherUtil.swap(nodes, result.oldIndex, result.newIndex)
        for (it in nodes) {
        }
    }


    /**
     * Pairs a title that needs fetching with the uniqueCode of its placeholder item.
     */
    data class RequestBean(val title: HomeTitleLocationBean, val uuid: String)

}
