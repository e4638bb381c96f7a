/*
 * Searches cities by keyword on the IO dispatcher and publishes a pair of that keyword and the
 * matching entries through searchResults. Each entry's text joins region, city and street with
 * commas, and every case-sensitive match of the keyword in it is colored. An empty keyword posts
 * an empty result at once and makes no request.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.response.GeoMessage
import com.zenralix.weather.api.LMWeatherOwnApi
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchCityViewModel : LocationViewModel() {
    /**
     * The keyword is sent with its results, so an observer can tell which query a list belongs to.
     */
    val searchResults =
        MutableLiveData<Pair<String, List<SearchResult>>>()
    val loading =
        MutableLiveData(false)

    companion object {
        @JvmField
        val SEARCH_HIGHLIGHT_COLOR = Color.parseColor("#FF028FFB")
    }

    fun search(keyword: String) {
        // The cleared state is a pair of an empty keyword and an empty list, posted without a
        // network call.
        if (keyword.isEmpty()) {
            searchResults.postValue("" to mutableListOf())
            return
        }
        viewModelScope.launch(context = Dispatchers.IO) {
            val response = LMWeatherOwnApi.instance.searchCityInfo(keyword)
            // If viewModelScope was cancelled while the request ran, the response is dropped and
            // nothing is posted.
            if (!isActive) return@launch
            // Only code 0 with non-null items posts anything; any other code, or null data, leaves
            // the last posted results as they are.
            if (response.code == 0) {
                response.data?.items?.let { searchBeans ->
                    val results = mutableListOf<SearchResult>()
                    if (searchBeans.isNotEmpty()) {
                        val iterator = searchBeans.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next()
                            val sb = StringBuilder().apply {
                                append(bean.region)
                                append(",")
                                append(bean.city)
                                append(",")
                                append(bean.street)
                            }.toString()
                            val spannableString = SpannableString(sb)
                            // Highlight every occurrence of the keyword
                            var index = 0
                            var endIndex: Int
                            while (true) {
                                // The search resumes at the end of the previous match, so matches
                                // never overlap: keyword "aa" in "aaaa" colors 0 to 2 and 2 to 4.
                                // The keyword is non-empty here, so index grows each pass and the
                                // loop ends when indexOf returns -1.
                                val startIndex = sb.indexOf(keyword, index, ignoreCase = false)
                                if (startIndex > -1) {
                                    endIndex = startIndex + keyword.length
                                    spannableString.setSpan(
                                        ForegroundColorSpan(SEARCH_HIGHLIGHT_COLOR),
                                        startIndex,
                                        endIndex,
                                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                    index = endIndex
                                } else {
                                    break
                                }
                            }
                            val result =
                                SearchResult(spannableString, bean)
                            results.add(result)
                        }
                    }
                    val sendData = keyword to results
                    // postValue is needed because this runs on the IO dispatcher. An empty list is
                    // posted too, so the earlier keyword's results don't stay.
                    this@SearchCityViewModel.searchResults.postValue(sendData)
                }
            }
        }
    }

    /**
     * Pairs the colored display text with the GeoMessage it came from.
     */
    data class SearchResult(
        val content: CharSequence,
        val bean: GeoMessage
    )
}
