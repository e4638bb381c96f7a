package com.lorvavel.vitiaz.weather.function.city

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ai.response.GeoMessage
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchCityFragment : Fragment() {

    /**
     * This follows the same add flow as SearchCityActivity's item click, but without the loading
     * guard or the event. It finishes the host activity without launching MainActivity.
     */
    private fun onItemClick(item: GeoMessage) {
        lifecycleScope.launch(Dispatchers.IO) {
            val enableAddChoose = WeatherUtil.checkEnableAddChoose()
            if (enableAddChoose) {
                val weatherCityBean = WeatherCityBean(
                    item.areacode,
                    item.district,
                    item.latitude,
                    item.longitude,
                    item.district,
                    item.country,
                    item.website,
                    item.note
                )
                // The city is only added after checkEnableAddChoose passes. Otherwise the limit
                // toast is shown instead.
                WeatherUtil.addCityBean(weatherCityBean)
            }
            withContext(Dispatchers.Main) {
                if (enableAddChoose) {
                    val imm: InputMethodManager =
                        App.instance
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // lifecycleScope is cancelled when the fragment is destroyed, so
                    // requireActivity() is only reached while the fragment is still attached.
                    imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
                    ActivityCompat.finishAfterTransition(requireActivity())
                } else {
                    Toast.makeText(
                        context,
                        App.instance
                            .getString(R.string.add_city_limit_tips),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
