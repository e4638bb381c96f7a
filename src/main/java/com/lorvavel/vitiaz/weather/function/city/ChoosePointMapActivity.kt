/*
 * Lets the user pick a city point on a Google map, either by panning the camera under a marker or
 * from a place autocomplete result, and turns it into a weather city. The map arrives later in
 * onMapReady, which registers this activity for camera events. Camera idle events are ignored
 * until cameraInitialized is true; after that, each idle moves the marker and starts a reverse
 * geocode that fills selectedName and selectedLatLng. confirmPoint and the autocomplete branch of
 * onActivityResult both build a WeatherCityBean through getGpsBeanByLatLng. They return it to the
 * caller when key_disable_add_city is set, and otherwise save it if the city limit allows.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.LocationPermissionDialog
import app.clicks.TaggedClickListener
import coil.request.ProtoRequestConverter
import com.applovin.exoplayer2.f.o_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.zenralix.matrix.SystemInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.function.ai.ContentUpdateObserver
import com.lorvavel.vitiaz.weather.function.ai.ScreenUpdateObserver
import com.lorvavel.vitiaz.weather.function.ai.UiStateObserver
import com.lorvavel.vitiaz.weather.util.LocationUtil
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.binding.BaseHeaderSearchBinding
import permission.PermissionHelper
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChoosePointMapActivity : BaseActivity<ChoosePointViewModel, BaseHeaderSearchBinding>(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraMoveCanceledListener {
    /**
     * Request code that onActivityResult matches to recognize the autocomplete result; any other
     * code goes to the superclass.
     */
    val autocompleteRequestCode = 1
    var googleMap: GoogleMap? = null
    /**
     * Point and name from the last successful reverse geocode; confirmPoint builds a city only
     * when both are non-null.
     */
    var selectedLatLng: LatLng? = null
    var selectedName: String? = null
    var cityMarker: Marker? = null
    /**
     * Spinner animator from showLoading, kept so a repeated showLoading does not start a second
     * one and so the autocomplete path can cancel it.
     */
    var loadingAnimator: android.animation.ObjectAnimator? = null
    /**
     * While false, onCameraIdle does nothing, and moveMarkerTo also moves the camera to the point
     * at zoom 10.
     */
    var cameraInitialized = false
    /**
     * Point of the previous moveMarkerTo call, compared against the 1e-4 degree threshold; it is
     * updated even when a move is too small to redraw.
     */
    var lastLatLng: LatLng? = null
    var geocodeJob: kotlinx.coroutines.Job? = null
    override val bindLayout: Int get() {
        return R.layout.activity_choose_point
    }

    override val viewModelClass: Class<ChoosePointViewModel> get() {
        return ChoosePointViewModel::class.java
    }

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)
        // The map is delivered asynchronously to onMapReady, so googleMap is null until then and
        // every map access uses a null-safe call.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map)
        (mapFragment as SupportMapFragment).getMapAsync(this)
        binding.iconBack.setOnClickListener(ClickDispatcher2(this, 2))
        binding.btnSearch.setOnClickListener(DialogClickListener(this, 3))
        binding.btnSure.setOnClickListener(TaggedClickListener(this, 4))
        viewModel.pointLiveData.observe(this, ScreenUpdateObserver(this, 2))
        viewModel.stateLiveData.observe(this, ContentUpdateObserver(this, 2))
        // loadData runs in the view model's own scope, so it outlives a configuration change of
        // this activity.
        viewModel.loadData(viewModel.viewModelScope)
        viewModel.locationLiveData.observe(this, UiStateObserver(this, 2))
        binding.root.postDelayed(o_2(this, 3), 3000)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // googleMap is assigned only here, so map calls made before this point do nothing.
        this.googleMap = googleMap
        checkLocationPermission()
        this.googleMap?.setOnCameraIdleListener(this)
        this.googleMap?.setOnCameraMoveStartedListener(this)
        this.googleMap?.setOnCameraMoveListener(this)
        this.googleMap?.setOnCameraMoveCanceledListener(this)
        val uiSettings = this.googleMap?.uiSettings
        uiSettings?.setCompassEnabled(true)
        uiSettings?.setMyLocationButtonEnabled(true)
        uiSettings?.setIndoorLevelPickerEnabled(true)
        uiSettings?.setMapToolbarEnabled(true)
        uiSettings?.setZoomGesturesEnabled(true)
        uiSettings?.setScrollGesturesEnabled(true)
        uiSettings?.setTiltGesturesEnabled(true)
        uiSettings?.setRotateGesturesEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == autocompleteRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                val latLng = place.latLng
                val name = place.name
                // A place without coordinates or a name is dropped with no message.
                if (latLng != null && name != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading()
                        val cityBean = getGpsBeanByLatLng(latLng.latitude, latLng.longitude, name)
                        // The spinner is hidden and its animator cleared once the lookup returns,
                        // so a later showLoading starts a fresh one.
                        ProtoRequestConverter.t(binding.loading)
                        loadingAnimator?.cancel()
                        loadingAnimator = null
                        // If the lookup returns null, the activity stays open and shows nothing.
                        cityBean?.let {
                            // In picker mode the city is not saved; it goes back to the caller as
                            // a HomeTitleLocationBean with RESULT_OK.
                            if (intent.getBooleanExtra("key_disable_add_city", false)) {
                                val intent = Intent()
                                intent.putExtra("key_choice_result_data", HomeTitleLocationBean.createCity(it))
                                setResult(RESULT_OK, intent)
                                finish()
                            } else if (WeatherUtil.checkEnableAddChoose()) {
                                WeatherUtil.addCityEntity(it)
                                // In add mode the city is saved and the caller gets result code 1,
                                // the same code confirmPoint uses.
                                setResult(1)
                                finish()
                            } else {
                                // At the city limit the activity stays open so another point can
                                // be chosen.
                                Toast.makeText(
                                    this@ChoosePointMapActivity,
                                    App.instance.getString(R.string.add_city_limit_tips),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                val status = Autocomplete.getStatusFromIntent(data)
                status.statusMessage
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCameraIdle() {
        // Idle events before initialization produce no marker and no geocode.
        if (!cameraInitialized) return
        googleMap?.let { map ->
            val target = map.cameraPosition.target
            // The camera centre, not a tap, is the chosen point.
            moveMarkerTo(target)
        }
    }

    fun moveMarkerTo(latLng: LatLng)
    {
        // Only redraw and geocode when the point moved noticeably
        if (lastLatLng == null || abs(latLng.latitude - (lastLatLng?.latitude ?: 0.0)) > 1e-4 || abs(latLng.longitude - (lastLatLng?.longitude ?: 0.0)) > 1e-4) {
            // Example: after (55.75000, 37.61000), a move to (55.75005, 37.61000) differs by 5e-5
            // and is skipped, while (55.75020, 37.61000) differs by 2e-4 and redraws. The ?: 0.0
            // fallbacks are never used, because a null lastLatLng short-circuits first.
            googleMap?.let { map ->
                map.clear()
                cityMarker = map.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_index))
                )
                if (!cameraInitialized) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
                }
                // A newer point cancels the lookup still running for the previous one, so a late
                // answer cannot overwrite the newer point.
                geocodeJob?.cancel()
                geocodeJob = lifecycleScope.launch {
                try {
                    // getFromLocation blocks, so it runs on IO; at most one address is requested.
                    val geocoder = Geocoder(this@ChoosePointMapActivity, Locale.getDefault())
                    val addresses = withContext(Dispatchers.IO) { geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) }
                    // A null or empty result leaves the previous name, point and search text
                    // unchanged.
                    if (addresses != null && addresses.isNotEmpty()) {
                        val addr = addresses[0]
                        // Without a locality, use the first word of the address line
                        val city = if (TextUtils.isEmpty(addr.locality))  {
                            val line = addr.getAddressLine(0)
                            // Example: an address line "Springfield, IL" with no locality gives
                            // "Springfield,".
                            if (line.indexOf(" ") > -1) {
                                line.split(" ")[0]
                            } else line
                        } else {
                            addr.locality
                        }
                        // Name and point are set together only after a successful lookup, while
                        // the search text shows the full first address line.
                        selectedName = city
                        selectedLatLng = latLng
                        binding.tvSearchText.text = addr.getAddressLine(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }
            }
        }
        // Recorded whether or not the point passed the threshold, so small drifts are measured
        // from the latest point, not the last drawn one.
        lastLatLng = latLng
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // For request code 0 the location check runs again, now with the user's answer in place.
        if (requestCode == 0) {
            PermissionHelper.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            checkLocationPermission()
        }
    }

    /**
     * The info window is hidden while the camera moves and shown again in onCameraMoveCanceled.
     */
    override fun onCameraMoveStarted(i: Int) {
        cityMarker?.let {
            marker -> marker.hideInfoWindow()
        }
    }

    override fun onCameraMoveCanceled() {
        cityMarker?.showInfoWindow()
    }

    /**
     * Keeps the marker on the camera centre on every move frame, so it stays fixed on screen while
     * the map slides under it.
     */
    override fun onCameraMove() {
        googleMap?.cameraPosition?.target?.let { center ->
            cityMarker?.let { marker ->
                marker.position = center
            }
        }
    }

    /**
     * Shows binding.loading and starts the rotation only if none is running, so repeated calls
     * keep one animator.
     */
    private fun showLoading() {
        val view = binding.loading
        ProtoRequestConverter.x(view)
        if (loadingAnimator == null) {
            // Spins loadingView from 0 to 359 degrees every 1500 ms at constant speed and repeats
            // until cancelled.
            val animator = ObjectAnimator.ofFloat(binding.loadingView, "rotation", 0f, 359F)
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.duration = 1500
            animator.interpolator = LinearInterpolator()
            animator.start()
            loadingAnimator = animator
        }
    }

    /**
     * Runs the repository lookup on IO and returns null when it finds no location.
     * getLocationByGeo takes longitude before latitude. The bean gets the given name and
     * coordinates plus the country, admin area and location key from the result, with empty
     * strings for the two other text fields.
     */
    private suspend fun getGpsBeanByLatLng(latitude: Double, longitude: Double, name: String): WeatherCityBean? {
        return withContext(Dispatchers.IO) {
            App.instance
            val location = DefWeatherRepo.getLocationByGeo(longitude, latitude)
            if (location != null) {
                WeatherCityBean("", name, longitude, latitude, "", location.country, location.adminArea, location.locationKey)
            } else {
                null
            }
        }
    }

    companion object {
        @JvmStatic
        fun initViewModel(activity: ChoosePointMapActivity) {
            val viewModel: ChoosePointViewModel = activity.viewModel
            viewModel.loadData(viewModel.viewModelScope)
            viewModel.locationLiveData.observe(activity, ChangeObserver(activity, 1))
        }

        @JvmStatic
        fun confirmPoint(activity: ChoosePointMapActivity) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val latLng: LatLng? = activity.selectedLatLng
                val name: String? = activity.selectedName
                val intent = Intent()
                if (latLng != null && name != null) {
                    withContext(Dispatchers.Main) {
                        activity.showLoading()
                    }
                    if (!activity.intent.getBooleanExtra("key_disable_add_city", false)) {
                        val checkEnableAddChoose: Boolean = WeatherUtil.checkEnableAddChoose()
                        if (!checkEnableAddChoose) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    activity,
                                    App.instance.getString(R.string.add_city_limit_tips),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // In add mode the city is saved only when the lookup succeeds, and the
                            // result intent stays empty.
                            val cityBean = activity.getGpsBeanByLatLng(latLng.latitude, latLng.longitude, name)
                            if (cityBean != null) {
                                WeatherUtil.addCityEntity(cityBean)
                            }
                        }
                    } else {
                        val cityBean = activity.getGpsBeanByLatLng(latLng.latitude, latLng.longitude, name)
                        if (cityBean != null) {
                            intent.putExtra("key_choice_result_data", HomeTitleLocationBean.createCity(cityBean))
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    activity.setResult(1, intent)
                    activity.finish()
                }
            }
        }
    }
    /**
     * If neither the GPS nor the network provider is on, system location settings open and
     * isLocationEnabled stays false; otherwise LocationUtil decides. When location is enabled the
     * view model requests a location. When it is not and fine location permission is missing, the
     * permission dialog is shown; with the permission already granted, nothing further happens.
     */
    fun checkLocationPermission() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        var isLocationEnabled = false
        if (!isGpsEnabled && !isNetworkEnabled) {
            val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(settingsIntent)
        } else {
            isLocationEnabled = LocationUtil.isLocationEnabled(this)
        }
        if (isLocationEnabled) {
            viewModel.requestLocation()
        } else if (!PermissionHelper.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            val callback = LocationPermissionCallback(this)
            LocationPermissionDialog(this, callback).show()
            ProtoRequestConverter.z("authority_dialog_show", "permission_type", "all_file", this)
        }
    }
}
