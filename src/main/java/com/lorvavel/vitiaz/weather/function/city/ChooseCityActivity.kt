/*
 * Hosts the city-choosing flow by swapping AddWeatherFragment or RecommendChooseFragment into
 * fl_fragment and tracking the shown types on a stack so back returns to the previous type. On
 * setup it reads the saved titles on the IO dispatcher, then posts the GPS entry, the area codes
 * of saved cities and whether anything was found to view-model LiveData observed here. The
 * activity finishes with RESULT_OK when the add fragment reports changes, or when the map screen
 * returns result code 1. Location permission results are passed to the current fragment only if it
 * is a RecommendChooseFragment.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.binding.FrameLayoutBindingBase
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.LocationUtil
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChooseCityActivity :
    BaseActivity<ChooseCityActivityViewModel, FrameLayoutBindingBase>(),
    AddWeatherFragment.CityResultListener {

    companion object {

        @JvmStatic
        fun startForAddCity(context: Activity) {
            val intent = Intent(context, ChooseCityActivity::class.java)
            intent.putExtra("key_add_city", true)

            // The caller receives this screen's result in its own onActivityResult under request
            // code 4099.
            ActivityCompat.startActivityForResult(context, intent, 4099, null)
        }
    }

    enum class CityType {
        ADD_CITY, RECOMMEND
    }

    private val cityTypeStack = Stack<CityType>()

    private var currentFragment: BaseFragment<*, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override val bindLayout: Int get() = R.layout.activity_choose_city

    override val viewModelClass: Class<ChooseCityActivityViewModel> get() = ChooseCityActivityViewModel::class.java

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)


        viewModel.locationLiveData.observe(this, WeatherObserver(this, 0))
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val allTitles = WeatherUtil.getAllTitlesInner();
            // Stops before posting anything if the view model scope was cancelled during the read.
            if (!isActive) return@launch

            val stringSet = mutableSetOf<String>()
            var hasGps = false;
            for (bean in allTitles) {
                if (bean.isGps()) {
                    viewModel.locationLiveData.postValue(bean)
                    hasGps = true;
                } else if (bean.isCity()) {
                    // Entries that report isCity are expected to carry a CityProvider; any other
                    // provider would make this cast throw.
                    val cityBean = bean.provider as CityProvider
                    stringSet.add(cityBean.bean.areaCode)
                }
            }

            // An empty set is never posted, so the cities observer only receives saved codes.
            if (stringSet.size > 0) {
                viewModel.citiesLiveData.postValue(stringSet)
            }

            // True when at least one saved city or a GPS entry exists.
            viewModel.loadingLiveData.postValue(stringSet.size > 0 || hasGps)
        }
        // Registering after the launch loses nothing, because LiveData delivers its latest value
        // to an observer once it becomes active.
        viewModel.citiesLiveData.observe(this, CityObserver(this, 0))
        viewModel.loadingLiveData.observe(this, ChooseObserver(this, 0))
    }

    fun checkLocationPermission(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // With both providers off, the user is sent to system location settings and false is
        // returned, so the caller has to check again later.
        if (!gpsEnabled && !networkEnabled) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return false;
        }
        return LocationUtil.isLocationEnabled(this);
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the map screen started by openPointMap: RESULT_OK shows the recommend
        // page, while result code 1 passes the map's data back to this screen's caller and closes.
        if (1 == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    showFragmentForType(CityType.RECOMMEND)
                }
                1 -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        } else if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.checkSelfPermission(
                        App.instance,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            (currentFragment as? RecommendChooseFragment)?.requestLocation()
        }
    }

    fun openPointMap() {
        val intent = Intent(this, ChoosePointMapActivity::class.java)
        // Passes the launcher's flag through so the map screen applies the same restriction.
        intent.putExtra(
            "key_disable_add_city",
            getIntent().getBooleanExtra("key_disable_add_city", false)
        )

        ActivityCompat.startActivityForResult(this, intent, 1, null)
    }

    fun showRecommendFragment() {
        showFragmentForType(CityType.RECOMMEND)
    }

    /**
     * Opens the text search over the current page; back returns to the page below.
     */
    fun showCitySearch() {
        val fragment = SearchCityFragment()
        currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment)
            .addToBackStack(null).commitAllowingStateLoss()
    }

    fun showFragmentForType(cityType: CityType) {
        // Showing the type already on top does nothing, so stack [ADD_CITY] stays [ADD_CITY] when
        // ADD_CITY is requested again.
        if (cityTypeStack.size > 0 && cityTypeStack[cityTypeStack.size - 1] == cityType) {
            return
        }

        // A new instance is built on every call, so an earlier page's fragment state is not
        // reused.
        val fragment = if (cityType == CityType.ADD_CITY) {
            AddWeatherFragment()
        } else {
            RecommendChooseFragment()
        }

        currentFragment = fragment

        // A new fragment has no arguments, so the flag from the launching intent is always copied
        // in.
        if (fragment.arguments == null) {
            val args = bundleOf()
            args.putBoolean(
                "key_disable_add_city",
                getIntent().getBooleanExtra("key_disable_add_city", false)
            )
            fragment.arguments = args
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        if (!fragment.isAdded) {
            fragmentTransaction.replace(R.id.fl_fragment, fragment)
        }
        fragmentTransaction.show(fragment)

        // Allows committing after state is saved, at the cost of the change possibly not being
        // restored.
        fragmentTransaction.commitAllowingStateLoss()
        cityTypeStack.push(cityType)
    }

    /**
     * Called by AddWeatherFragment through CityResultListener once the saved cities change.
     */
    override fun onCitiesChanged() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After request code 0, the current recommend page retries getting a location; any other
        // current fragment ignores the result.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.checkSelfPermission(
                        App.instance,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            (currentFragment as? RecommendChooseFragment)?.requestLocation()
        }
    }

    override fun onBackPressed() {
        if (cityTypeStack.size > 1) {
            // Drop the current type; the previous one is pushed again when shown
            cityTypeStack.pop()
            // With the stack at [RECOMMEND, ADD_CITY], both pops leave it empty, and showing
            // RECOMMEND pushes it back, which leaves [RECOMMEND].
            showFragmentForType(cityTypeStack.pop())
        } else {
            // With at most one type left, back closes the screen, opening MainActivity first when
            // the screen was launched with key_is_from_recall.
            if (intent.getBooleanExtra("key_is_from_recall", false)) {
                MainActivity.launch(this)
            }
            super.onBackPressed()
        }
    }

}
