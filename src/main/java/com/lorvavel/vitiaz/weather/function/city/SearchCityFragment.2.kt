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
import kotlinx.coroutines.m0_2
import listener.ItemClickListener
import org.json.JSONObject
import kotlin.reflect.p_2

class SearchCityFragment :
    BaseCityFragment<SearchCityViewModel, CitySearchBaseBinding>() {

    val adapter = SearchCityAdapter()

    override fun getBindLayout(): Int {
        return R.layout.fragment_search_city
    }

    override fun getViewModelClass(): Class<SearchCityViewModel> {
        return SearchCityViewModel::class.java
    }

    override fun initView() {
        binding.cancelButton.setOnClickListener(EditClickListener(this, 3))
        val searchInput = binding.searchInput
        searchInput.addTextChangedListener(SearchFragmentTextWatcher(this))
        binding.mapButton.setOnClickListener(ClickDispatcher(this, 3))
        binding.backButton.setOnClickListener(ActionClickListener(this, 5))
        binding.cityList.run {
            // The qualifier is needed because inside run, adapter resolves to the RecyclerView's
            // own property.
            adapter = this@SearchCityFragment.adapter
            this@SearchCityFragment.adapter.onItemClickListener = ItemClickListener(this@SearchCityFragment, 2)
        }

        searchInput.run {
            requestFocus()
            setShowSoftInputOnFocus(true)
        }

        val app = App.getAppContext()
        // toggleSoftInput flips the keyboard state. It opens the keyboard only when it is
        // currently hidden, and closes it if it is already shown.
        val systemService = app.getSystemService(Context.INPUT_METHOD_SERVICE)
        (systemService as InputMethodManager).toggleSoftInput(
            0,
            InputMethodManager.HIDE_NOT_ALWAYS
        )

        // The fragment itself is the lifecycle owner, so results are delivered only while the
        // fragment is at least started.
        viewModel.searchResults.observe(this, SearchResultObserver(this, 0))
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
            // The flag is set synchronously on the main thread before the coroutine starts. A
            // second tap is therefore rejected even before the selection work begins.
            fragment.viewModel.loading.value = true
            val bean =
                (fragment.adapter.getItem(position) as SearchCityViewModel.SearchResult).bean

            // This reads the same item as bean. The position must still be valid in the adapter at
            // click time.
            val put = JSONObject().put(
                "choose_location",
                (fragment.adapter.getItem(position) as SearchCityViewModel.SearchResult).content
            )
            // reports the search click event
            p_2.z0("event_search_click", put)
            fragment.lifecycleScope.launch(m0_2.c) {
                searchCityItemClick(bean, fragment)
            }
        }
    }
}
