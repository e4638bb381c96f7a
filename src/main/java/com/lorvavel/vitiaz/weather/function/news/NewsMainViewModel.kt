/*
 * Loads the news categories for a location and publishes a title, the category list and a load
 * state through LiveData. loadData posts state 0, then on the IO dispatcher resolves the location,
 * derives its country, province and city codes, and stores the bean in location. Categories come
 * from the local store if saved within the last day, otherwise from the network. It then posts
 * state 1 when none were found, or state 2 together with the list.
 */
package com.lorvavel.vitiaz.weather.function.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.global.localnews.NewsModule
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.LocationProvider
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.NewsCategory
import app.news.NewsCategoryStore

class NewsMainViewModel : LocationViewModel() {

    val titleLiveData = MutableLiveData<String?>()
    val newsListLiveData = MutableLiveData<List<NewsCategory>>()
    /**
     * The value is 0 while loading, 1 when no categories were found, and 2 when a list was posted.
     */
    val stateLiveData = MutableLiveData(0)

    var location: HomeTitleLocationBean? = null

    fun loadData(bean: HomeTitleLocationBean?) {
        stateLiveData.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            // A null bean falls back to the current location. The title stays the local_news
            // string unless a location exists.
            val locationBean = bean ?: WeatherUtil.getCurrentLocationInfo()
            var title = App.getInstance().resources.getString(R.string.local_news)
            var country = ""
            var province = ""
            var city = ""
            if (locationBean != null) {
                title = locationBean.provider.name()
            }
            // When the provider is null or of any other type, all three codes stay empty strings,
            // as do null codes.
            when (val locationProvider = locationBean?.provider) {
                is CityProvider -> {
                    locationProvider.bean.let {
                        country = it.countryCode ?: ""
                        province = it.provinceCode ?: ""
                        city = it.cityCode ?: ""
                    }
                }
                is LocationProvider -> {
                    locationProvider.entity.let {
                        country = it.countryCode ?: ""
                        province = it.provinceCode ?: ""
                        city = it.cityCode ?: ""
                    }
                }
            }
            location = locationBean
            titleLiveData.postValue(title)
            // Categories stored within the last day, otherwise loaded from the network
            var list: List<NewsCategory>? = NewsCategoryStore.factory.get(NewsModule.getContext()).dao
                .getCategories(country, province, city, System.currentTimeMillis() - 86400000)
            if (list.isNullOrEmpty()) {
                list = NewsModule.getNewsTabFromNet(country, province, city)
            }
            // When both the cache and the network return nothing, only state 1 is posted, so any
            // earlier list stays in newsListLiveData.
            if (list.isNullOrEmpty()) {
                stateLiveData.postValue(1)
            } else {
                stateLiveData.postValue(2)
                newsListLiveData.postValue(list)
            }
        }
    }
}
