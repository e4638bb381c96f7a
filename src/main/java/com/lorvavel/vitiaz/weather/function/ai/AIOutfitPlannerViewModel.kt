/*
 * Resolves the current location, fetches weather for it through the repository and publishes the
 * outcome as LiveData for an observing screen. loadData moves state from 0 to either 1 or 2. The
 * provider name is posted once a location is known, before the weather request. result is only
 * posted on success, just before state becomes 2, so an observer of state 2 can expect result to
 * be set.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.response.WeatherInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.launch

class AIOutfitPlannerViewModel : LocationViewModel() {

    //0加载中 1加载失败 2加载成功
    val state = MutableLiveData<Int>(0)
    val result = MutableLiveData<WeatherInfo>()
    val providerName = MutableLiveData<String>()

    fun loadData() {
        setState(0)
        viewModelScope.launch {
            val homeTitleLocationBean: HomeTitleLocationBean? =
                WeatherUtil.getCurrentLocationInfo()
            if (null == homeTitleLocationBean) {
                setState(1)
                return@launch
            }
            providerName.postValue(homeTitleLocationBean.provider.name())
            // Each text field is passed unchanged when non-empty and as an empty string when null
            // or empty, so a null district becomes "" rather than the text "null" that string
            // concatenation would give.
            val weatherInfo = DefWeatherRepo.indexWeatherInfo(
                homeTitleLocationBean.lon,
                homeTitleLocationBean.lat,
                if (TextUtils.isEmpty(homeTitleLocationBean.areaCode)) "" else "" + homeTitleLocationBean.areaCode,
                if (TextUtils.isEmpty(homeTitleLocationBean.idCode)) "" else "" + homeTitleLocationBean.idCode,
                if (TextUtils.isEmpty(homeTitleLocationBean.province)) "" else "" + homeTitleLocationBean.province,
                if (TextUtils.isEmpty(homeTitleLocationBean.city)) "" else "" + homeTitleLocationBean.city,
                if (TextUtils.isEmpty(homeTitleLocationBean.district)) "" else "" + homeTitleLocationBean.district
            )
            if (weatherInfo != null) {
                result.postValue(weatherInfo)
                setState(2)
            } else {
                setState(1)
            }
        }
    }

    /**
     * Uses postValue, so it can be called from the coroutine on any thread, and observers receive
     * the latest posted value on the main thread.
     */
    fun setState(state: Int) {
        this.state.postValue(state)
    }
}
