/*
 * Shows the saved cities, lets the user leave an edit mode, delete cities, reorder them and pick a
 * default city. initView wires the buttons, adapters and LiveData observers to AddWeatherViewModel
 * and then calls loadData, so results reach the screen through those observers. The edit adapter's
 * callbacks delete through a coroutine on the IO dispatcher. They also mark the default city in
 * both viewModel.nodes and WeatherUtil.pendingNodes, then ask home screen widgets to refresh. The
 * companion's static helpers end edit mode and move cities on the fragment's behalf. A weather
 * change listener is registered only when the "change_observer" argument is true, and onDestroy
 * removes it from WeatherUtil.listeners.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.internal.common.j0_2
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.function.ai.ContentUpdateObserver
import com.lorvavel.vitiaz.weather.function.ai.ScreenUpdateObserver
import com.lorvavel.vitiaz.weather.function.ai.UiStateObserver
import com.lorvavel.vitiaz.weather.function.widget.WeatherWidgetProvider
import com.lorvavel.vitiaz.weather.util.Toaster
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.binding.RecyclerPageBaseBinding
import app.clicks.EditClickListener
import app.clicks.ClickDispatcher
import app.clicks.SetCityDialog
import app.clicks.TaggedClickListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.SharedHelpers
import coil.request.ProtoRequestConverter

class AddWeatherFragment : BaseFragment<AddWeatherViewModel, RecyclerPageBaseBinding>() {

    override val bindLayout: Int get() {
        return R.layout.fragment_add_weather
    }

    override fun getViewModelClass(): Class<AddWeatherViewModel> {
        return AddWeatherViewModel::class.java
    }

    /**
     * Set from the "change_observer" argument; when true, weatherListener is registered and a date
     * change reloads the list.
     */
    var observeChanges = false
    override fun initView() {
        // A fragment with no context returns here, so no views, observers or data load are set up.
        context ?: return
        // A missing arguments bundle and a missing key both give false.
        observeChanges = arguments?.getBoolean("change_observer", false)?:false
        if (observeChanges) WeatherUtil.addWeatherChangeListener(weatherListener)
        binding.refreshContent()
        SystemInfo.addStatusBarTopMargin(binding.toolbar)
        // Drag reordering starts disabled; while cityEditor is null this write does nothing.
        cityEditor?.longPressDragEnabled = false
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // The preview adapter is the starting adapter, and onEditClicked puts it back when editing
        // ends.
        binding.recyclerView.adapter = cityAdapter
        SharedHelpers.j(binding.editButton)
        binding.editButton.setOnClickListener(EditClickListener(this, 2))
        SharedHelpers.j(binding.confirmButton)
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 2))
        binding.backButton.setOnClickListener(ActionClickListener(this, 4))
        binding.inputText.setOnClickListener(TaggedClickListener(this, 3))
        cityAdapter.setOnItemClickListener(j0_2(this))
        // These observers use the fragment itself as lifecycle owner, so LiveData drops them once
        // the fragment is destroyed.
        viewModel.resultItems.observe(this, SwitchObserver(this, 0))
        viewModel.displayItems.observe(this, ScreenUpdateObserver(this, 1))
        viewModel.editState.observe(this, ContentUpdateObserver(this, 1))
        viewModel.moveEvent.observe(this, UiStateObserver(this, 1))
        // The collection runs in the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            initObserver()
        }

        // Runs after every observer is attached; its results come back through the LiveData
        // observed above.
        viewModel.loadData()
        // The hosting activity can supply its own banner placement
        var adLocation = "edit_city_bottom_banner"
        val activity = this.activity
        if (activity is ChooseCityActivity) {
            activity.prefixPageName(adLocation)?.let {
                adLocation = it
            }
        }
        loadBottomBannerAD(binding.adBannerLayout, adLocation)
    }

    /**
     * Only onDateChange reacts. Adds, removals and GPS changes reported by WeatherUtil leave this
     * list untouched.
     */
    val weatherListener = object : WeatherUtil.WeatherChangeListener {
        override fun onChooseInHistory(pos: Int) {

        }

        override fun onDateChange() {
            viewModel.loadData()
        }

        override fun onGpsChange(oldBean: HomeTitleLocationBean, newBean: HomeTitleLocationBean) {

        }

        override fun onWeatherAdd(newBean: HomeTitleLocationBean, pos: Int) {

        }

        override fun onWeatherRemoved(pos: Int) {

        }
    }
    /**
     * collectCityList suspends, so it must run inside the coroutine launched from initView.
     */
    private suspend fun initObserver() {
        collectCityList()
    }

    /**
     * While this stays null, every longPressDragEnabled assignment in this class is skipped.
     */
    var cityEditor: ItemDragCallback? = null
    /**
     * onEditClicked sets this back to false.
     */
    var editMode = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // Only request codes 1 or 2 with RESULT_OK notify a host that implements
        // CityResultListener; any other result is ignored.
        if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
            val activity = this.activity
            if (activity is CityResultListener) {
                activity.onCitiesChanged()
            }
        }
    }

    /**
     * Empties both adapters' lists and takes weatherListener out of WeatherUtil.listeners. Without
     * this, the shared listener list would keep a reference to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        editAdapter.cities = arrayListOf()
        cityAdapter.cities = arrayListOf()
        WeatherUtil.listeners.remove(weatherListener)
    }

    /**
     * Implemented by the hosting activity to learn that the city list changed after a result from
     * a started screen.
     */
    interface CityResultListener {

        fun onCitiesChanged()
    }

    val editAdapter = CityEditAdapter(object : CityEditAdapter.CityEditListener {
        // Deletes the city at pos unless it is the only one left.
        override fun onCityAction(pos: Int, data: AddWeatherBean, adapter: CityEditAdapter) {
            val context = context ?: return
            // At least one city must remain. With itemCount 1, a toast is shown and nothing is
            // deleted; with itemCount 2, deleting brings the count to 1.
            if (adapter.itemCount <= 1) {
                Toaster.toastResId(context, R.string.min_one_city)
            } else {
                // The delete runs in viewModelScope on the IO dispatcher, so it is tied to the
                // ViewModel rather than to the view.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.deleteItem(pos)
                }
            }
        }

        // Opens a dialog whose confirm makes the city at pos the default.
        override fun onCityClick(pos: Int, data: AddWeatherBean) {
            context ?: return
            val dialog = SetCityDialog(requireContext())
            dialog.listener = object : SetCityDialog.SetCityListener {
                override fun onConfirm() {
                    viewModel.apply {
                        // The old default is cleared before the new one is set, so at most one
                        // node is marked default. If none was marked (index -1), only the new flag
                        // is set.
                        val index = nodes.indexOfFirst { it.isDefault }
                        if (index != -1) {
                            nodes[index].isDefault = false
                        }
                        nodes[pos].isDefault = true
                        nodes.forEachIndexed { index, item ->
                            item.title
                        }
                        // Repeats the same swap in WeatherUtil.pendingNodes at the same pos. pos
                        // must therefore point to the same city in both lists.
                        val currentIndex = WeatherUtil.pendingNodes.indexOfFirst { it.isDefault }
                        if (currentIndex != -1) {
                            WeatherUtil.pendingNodes[currentIndex].isDefault = false
                        }
                        WeatherUtil.pendingNodes[pos].isDefault = true
                        // A fresh copy of nodes is posted, so observers get a different list
                        // instance from the ViewModel's working list.
                        val nodes = arrayListOf<AddWeatherBean>()
                        nodes.addAll(this.nodes)
                        displayItems.postValue(nodes)
                        // Refresh the home screen widgets so they pick up the new default city
                        val appWidgetManager: AppWidgetManager =
                            AppWidgetManager.getInstance(requireActivity())
                        val componentName =
                            ComponentName(requireActivity(), WeatherWidgetProvider::class.java)
                        val widgetIds: IntArray = appWidgetManager.getAppWidgetIds(componentName)
                        // The broadcast is sent only when at least one WeatherWidgetProvider
                        // widget exists.
                        if (widgetIds.isNotEmpty()) {
                            val appWidgetIds =
                                appWidgetManager.getAppWidgetIds(
                                    ComponentName(
                                        requireActivity(),
                                        WeatherWidgetProvider::class.java
                                    )
                                )
                            // ACTION_APPWIDGET_UPDATE with EXTRA_APPWIDGET_IDS makes the provider
                            // run its update for those widget ids.
                            val update =
                                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
                                    putExtra(
                                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                                        appWidgetIds
                                    )
                                }
                            requireActivity().sendBroadcast(update)
                        }
                    }
                }

                // Dismisses without touching either default flag.
                override fun cancel() {
                    dialog.dismiss()
                }
            }

            dialog.show()


        }
    })
    val cityAdapter = CityPreviewAdapter()

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun onEditClicked(fragment: AddWeatherFragment, view : View) {
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.endEditMode()
            }
            // Copies are taken before homeTitles and nodes are cleared below, so locations and the
            // posted resultItems keep their entries.
            val expectItems = arrayListOf<HomeTitleLocationBean>()

            val originItems = arrayListOf<AddWeatherBean>()
            fragment.viewModel.apply {
                expectItems.addAll(homeTitles)
                originItems.addAll(nodes)

                locations.clear()
                locations.addAll(expectItems)
                // postValue delivers later on the main thread; it holds the copy, so clearing
                // nodes does not empty what observers receive.
                resultItems.postValue(originItems)
                homeTitles.clear()
                nodes.forEach {
                }
                nodes.clear()
            }

            // Restores the viewing state: drag disabled, preview adapter back on the list, and
            // editMode false.
            fragment.apply {
                cityEditor?.longPressDragEnabled = false
                binding.recyclerView.adapter = cityAdapter
                editMode = false
                ProtoRequestConverter.t(view)
                ProtoRequestConverter.x(binding.editButton)
            }

        }

        @JvmStatic
        fun moveCity(fragment: AddWeatherFragment, from : Int, to : Int) {
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
            fragment.viewModel.moveIndex(from,to)
        }
    }
    }


}
