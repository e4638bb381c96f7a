/*
 * Runs the city search as a fragment, with the same add flow as the search activity. Clicks are
 * wired through indexed listener objects, and results are observed into the shared adapter.
 * handleItemClick is the static entry point. It checks and sets loading and reports the click
 * event before the private onItemClick adds the city on IO. On success the host activity is
 * finished with RESULT_OK; at the limit a toast shows and loading is cleared.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import app.binding.CitySearchBaseBinding
import app.clicks.ClickDispatcher
import app.clicks.EditClickListener
import kotlinx.coroutines.launch
import listener.ItemClickListener
import org.json.JSONObject
import kotlin.reflect.SharedHelpers
import android.widget.Toast
import androidx.core.app.ActivityCompat
import ai.response.GeoMessage
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchCityFragment :
    BaseCityFragment<SearchCityViewModel, CitySearchBaseBinding>() {

    /**
     * One adapter instance is bound to the RecyclerView and read by handleItemClick through the
     * fragment reference.
     */
    val adapter = SearchCityAdapter()

    override val bindLayout: Int get() {
        return R.layout.fragment_search_city
    }

    override fun getViewModelClass(): Class<SearchCityViewModel> {
        return SearchCityViewModel::class.java
    }

    override fun initView() {
        binding.tvCancel.setOnClickListener(EditClickListener(this, 3))
        val searchInput = binding.etInput
        searchInput.addTextChangedListener(SearchFragmentTextWatcher(this))
        binding.tvMap.setOnClickListener(ClickDispatcher(this, 3))
        binding.tvBack.setOnClickListener(ActionClickListener(this, 5))
        binding.recyclerView.run {
            // Inside run, a bare adapter means the RecyclerView's property, so the fragment's
            // field must be qualified.
            adapter = this@SearchCityFragment.adapter
            this@SearchCityFragment.adapter.setOnItemClickListener(ItemClickListener(this@SearchCityFragment, 2))
        }

        searchInput.run {
            requestFocus()
            setShowSoftInputOnFocus(true)
        }

        // The input method service comes from the application instance rather than the host
        // activity.
        val app = App.instance
        val systemService = app.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        // The fragment itself, not its view lifecycle, is the owner that scopes this observer.
        viewModel.searchResults.observe(this, SearchResultObserver(this, 0))
    }

    /**
     * This follows the same add flow as SearchCityActivity's item click, but without the loading
     * guard or the event. It finishes the host activity with RESULT_OK instead of launching
     * MainActivity.
     */
    private fun onItemClick(item: GeoMessage) {
        // The coroutine is tied to the fragment's lifecycle and is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val enableAddChoose = WeatherUtil.checkEnableAddChoose()
            if (enableAddChoose) {
                // The city fills both the second and fifth arguments, the same order
                // SearchCityActivity uses.
                val weatherCityBean = WeatherCityBean(
                    item.name,
                    item.city,
                    item.longitude,
                    item.latitude,
                    item.city,
                    item.country,
                    item.website,
                    item.note
                )
                WeatherUtil.addCityEntity(weatherCityBean)
            }
            withContext(Dispatchers.Main) {
                if (enableAddChoose) {
                    val imm: InputMethodManager =
                        App.instance
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // requireActivity throws if the fragment has been detached by the time this
                    // main-thread block runs.
                    imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
                    // The chooser's caller (main screen 4099, city guide 1086) acts on RESULT_OK.
                    requireActivity().setResult(android.app.Activity.RESULT_OK)
                    ActivityCompat.finishAfterTransition(requireActivity())
                } else {
                    Toast.makeText(
                        context,
                        App.instance
                            .getString(R.string.add_city_limit_tips),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Loading is cleared only here. On success it stays true while the host
                    // activity finishes.
                    viewModel.loading.value = false
                }
            }
        }
    }

    companion object {
        const val tag = 0

        @JvmStatic
        fun handleItemClick(
            fragment: SearchCityFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // ignore clicks while a selection is already being handled
            if (fragment.viewModel.loading.value == true) return
            // Loading is set before the IO launch, so taps that arrive during the limit check
            // return at the guard above.
            fragment.viewModel.loading.value = true
            // The row at position must be a SearchResult. Both its bean and content are read from
            // the adapter.
            val bean =
                (fragment.adapter.getItem(position) as SearchCityViewModel.SearchResult).bean

            val put = JSONObject().put(
                "choose_location",
                (fragment.adapter.getItem(position) as SearchCityViewModel.SearchResult).content
            )
            // reports the search click event
            SharedHelpers.z0("event_search_click", put)
            // The companion can reach the private onItemClick because it is declared inside the
            // same class.
            fragment.onItemClick(bean)
        }
    }
}
