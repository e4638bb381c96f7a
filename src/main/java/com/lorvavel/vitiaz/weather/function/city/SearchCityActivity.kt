/*
 * Runs the city search screen as an activity. Typing goes to a text watcher, and the view model's
 * searchResults are observed to refill the shared adapter. A tapped row reaches pickCity through
 * the companion entry point. pickCity sets loading as a guard, reports an event and checks the
 * city limit on IO. It then either adds the city and hands off to MainActivity, or shows the limit
 * toast and clears the guard.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.binding.SearchBaseBinding
import coil.request.ProtoRequestConverter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.function.ai.ContentUpdateObserver
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SearchCityActivity : BaseActivity<SearchCityViewModel, SearchBaseBinding>() {

    /**
     * One adapter serves both roles: initView attaches it to the list and pickCity reads the
     * tapped row from it.
     */
    val adapter = SearchCityAdapter()

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun onCityItemClick(activity: SearchCityActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            activity.pickCity(position)
        }
    }

    override val bindLayout: Int
        get() = R.layout.activity_search_city

    override val viewModelClass: Class<SearchCityViewModel>
        get() = SearchCityViewModel::class.java

    override fun initView() {
        binding.cancelButton.setOnClickListener {
            finish()
        }
        binding.searchInput.addTextChangedListener(SearchCityTextWatcher(this))
        binding.mapButton.setOnClickListener {
            // The map button removes its own listener on the first tap, so later taps do nothing.
            it.setOnClickListener(null)
        }
        // The "show_map_icon" extra picks between ProtoRequestConverter.x and ProtoRequestConverter.t for tvMap. A missing extra
        // counts as false.
        if (intent.getBooleanExtra("show_map_icon", false)) {
            ProtoRequestConverter.x(binding.mapButton)
        } else  {
            ProtoRequestConverter.t(binding.mapButton)
        }
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, position -> onCityItemClick(this, quickAdapter, view, position) }
        binding.searchInput.let {
            it.requestFocus()
            it.showSoftInputOnFocus = true
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is requested before the toggle, so the keyboard opens over the search field
            // when the screen starts.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Each new result list replaces the adapter contents, if it answers the text still typed.
        viewModel.searchResults.observe(this, ContentUpdateObserver(this, 3))
    }

    /**
     * Picks the search result at position: adds it as a city, unless the city limit is reached.
     */
    fun pickCity(position: Int) {
        // The check uses != true, so a null loading value counts as idle. A second tap while a
        // pick is in flight is dropped.
        if (viewModel.loading.value != true) {
            viewModel.loading.value = true
            // Position must index a SearchResult held by the adapter, or the cast fails.
            val bean = (adapter.getItem(position) as SearchCityViewModel.SearchResult).bean
            val eventData =
                JSONObject().put("choose_location", (adapter.getItem(position) as SearchCityViewModel.SearchResult).content)
            SharedHelpers.z0("event_search_click", eventData)
            lifecycleScope.launch(Dispatchers.IO) {
                // The limit check and the insert both stay on IO. Their result is carried into the
                // main-thread block below.
                val enableAddChoose = WeatherUtil.checkEnableAddChoose()
                if (enableAddChoose) {
                    // The city name fills both the second and fifth arguments. Keep the order in
                    // step with WeatherCityBean and SearchCityFragment.
                    val weatherCityBean = WeatherCityBean(
                        bean.name,
                        bean.city,
                        bean.longitude,
                        bean.latitude,
                        bean.city,
                        bean.country,
                        bean.website,
                        bean.note
                    )
                     WeatherUtil.addCityEntity(weatherCityBean)
                }
                // Keyboard, navigation and the loading.value setter all need the main thread.
                withContext(Dispatchers.Main) {
                    if (enableAddChoose) {
                        val manager: InputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                        // On success loading is never reset, because this activity finishes and
                        // MainActivity is started in its place.
                        ActivityCompat.finishAfterTransition(this@SearchCityActivity)
                        MainActivity.launch(this@SearchCityActivity)
                    } else {
                        Toast.makeText(
                            this@SearchCityActivity,
                            App.instance
                                .getString(R.string.add_city_limit_tips),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Loading is cleared only on the limit path, so the user can pick another
                        // row.
                        viewModel.loading.value = false
                    }
                }
            }
        }
    }
}
