/*
 * Lets the user pick a city for weather in one of three ways: from a list of suggested cities
 * supplied by the view model, from a place search result, or from the device location. When the
 * arguments carry key_disable_add_city, each pick is wrapped in a HomeTitleLocationBean and handed
 * back in the result intent. Otherwise the pick is saved through WeatherUtil, but only after
 * checkEnableAddChoose allows another city. Saving runs on Dispatchers.IO and switches to
 * Dispatchers.Main for toasts, dialogs and finishing. initView must run first, since it wires the
 * adapter, observers and click handlers and starts viewModel.loadData.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.zenralix.matrix.SystemInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.util.LocationUtil
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.binding.WeatherMainBaseBinding
import app.clicks.ActionClickListener
import app.clicks.LocationPermissionDialog
import app.clicks.ProgressDialog
import app.clicks.SecondaryClickListener
import ai.response.GeoMessage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import permission.PermissionHelper

class RecommendChooseFragment : BaseFragment<RecommendViewModel, WeatherMainBaseBinding>() {

    companion object {
        const val REQUEST_CODE_ADD_CITY_PAGE = 0
    }

    /**
     * Called by the adapter with no arguments; whenever it fires, the host activity finishes with
     * RESULT_OK and no data.
     */
    val cityAdapter: CityChooseAdapter = CityChooseAdapter {
        finishWithResult()
    }

    /**
     * Created lazily by showLoadingDialog and reused after that; dismissLoadingDialog sets it back
     * to null, so the next show builds a new dialog.
     */
    var loadingDialog: ProgressDialog? = null

    /**
     * Checked and cleared in onResume, so a location request runs at most once each time the flag
     * is set, and only if location is enabled by then.
     */
    var waitingForLocationSettings: Boolean = false

    /**
     * Compared in onActivityResult against the incoming request code; results with any other code
     * are passed to super.
     */
    val requestCodeAutocomplete: Int = 0x1

    override fun initView() {
        binding.recyclerView.adapter = cityAdapter

        viewModel.selectedCitiesLiveData.observe(this, WeatherObserver(this, 1))

        viewModel.cityListLiveData.observe(this, CityObserver(this, 1))
        viewModel.locationLiveData.observe(this, ChooseObserver(this, 1))
        viewModel.selectedCountLiveData.observe(this, RecommendStateObserver(this, 1))

        // Starts loading the suggestion list; reloadData repeats this same call for the network
        // view's reload button.
        viewModel.loadData()

        viewModel.locationInfoLiveData.observe(this, RecommendStateObserver(this, 0))
        viewModel.errorLiveData.observe(this, FragmentDataObserver(this, 0))

        coil.request.ProtoRequestConverter.t(binding.networkStateView)
        binding.networkStateView.setReloadButListener {
            reloadData()
        }

        // rightText is the search box (tv_search_input): place search; rightIconView is the map
        // icon (tv_map): the map point picker.
        binding.rightText.setOnClickListener(SecondaryClickListener(this, 3))
        binding.rightIconView.setOnClickListener(ActionClickListener(this, 3))
        // When no location name is known, a tap starts the settings and permission flow; otherwise
        // the known location is used as the pick.
        binding.rightLinearLayout.setOnClickListener {
            //没有权限就申请
            if (viewModel.locationInfoLiveData.value == null || viewModel.locationInfoLiveData.value?.name.isNullOrEmpty()) {
                requestLocation()

            } else {
                //有定位信息就返回
                clickLocationBackHome()
            }

        }

        // Read only once, while the view is built. A named location gets 16dp text margins, the
        // card background, black text and the position icon. Otherwise the row gets 6dp margins,
        // white text and the permission prompt.
        if (viewModel.locationInfoLiveData.value != null && !TextUtils.isEmpty(
                viewModel.locationInfoLiveData.value?.name
            )
        ) {
            setLocationMargin(SystemInfo.dpToPx(requireContext(), 16))
            binding.rightLinearLayout.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_common_card)
            binding.leftText.text = viewModel.locationInfoLiveData.value?.name.toString()
            binding.leftText.setTextColor(Color.BLACK)
            binding.iconView.setImageResource(R.drawable.icon_position)
        } else {
            setLocationMargin(SystemInfo.dpToPx(requireContext(), 6))
            binding.iconView.setImageResource(R.drawable.ic_location)
            binding.leftText.setTextColor(Color.WHITE)
            binding.rightLinearLayout.background =
                AppCompatResources.getDrawable(requireContext(), R.drawable.app_choose_city_location)
            binding.leftText.text = getString(R.string.local_permission_text)
        }

        binding.leftIconView.setOnClickListener {
            activity?.onBackPressed()
        }
        // Adapter item clicks go to onCityClick, which casts the item to GeoMessage.
        cityAdapter.setOnItemClickListener { _, view, position ->
            onCityClick(view, position)
        }
        kotlin.reflect.SharedHelpers.y0("event_add_city_page_show", null, null)
        // Default banner position; it is replaced only when the host is ChooseCityActivity and
        // prefixPageName returns a non-null name.
        var positionName = "choose_city_bottom_banner"
        if (activity is ChooseCityActivity) {
            (activity as? ChooseCityActivity)?.prefixPageName(
                "choose_city_bottom_banner"
            )?.let {
                positionName = it
            }
        }
        loadBottomBannerAD(binding.frameLayout, positionName)
    }
    /**
     * Applies the same pixel value to the top and bottom margins. The cast requires leftText's
     * parent to be a LinearLayout, and reassigning layoutParams makes the view lay out again.
     */
    fun setLocationMargin(dpToPx: Int) {
        val layoutParams =
            binding.leftText.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = dpToPx
        layoutParams.bottomMargin = dpToPx
        binding.leftText.layoutParams = layoutParams

    }

    override val bindLayout: Int get() {
        return R.layout.fragment_recommend_choose
    }

    fun clickLocationBackHome() {
        // Same check as the click handler uses; without a named location, this method falls back
        // to requestLocation.
        if (viewModel.locationInfoLiveData.value != null && !TextUtils.isEmpty(viewModel.locationInfoLiveData.value?.name)) {
            viewModel.locationInfoLiveData.value?.let {
                // editingLiveData works as a busy flag: a second tap while a save is under way
                // leaves the let block without starting another coroutine.
                if (true == viewModel.editingLiveData.value) return@let
                viewModel.editingLiveData.value = true
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val disableAddCity =
                        this@RecommendChooseFragment.arguments?.getBoolean(
                            "key_disable_add_city",
                            false
                        ) == true
                    // Picker mode wraps the location as a GPS HomeTitleLocationBean and returns it
                    // in key_choice_result_data instead of saving it.
                    if (disableAddCity) {
                        val bean = HomeTitleLocationBean.createGps(WeatherUtil.createGpsBean(it))
                        val intent = Intent()
                        intent.putExtra("key_choice_result_data", bean)
                        this@RecommendChooseFragment.activity?.let { activity ->
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }

                    } else {
                        // checkEnableAddChoose gates the save; when it returns false, nothing is
                        // stored and the limit toast is shown instead.
                        val result = WeatherUtil.checkEnableAddChoose()
                        if (result) {
                            WeatherUtil.addGpsEntity(it)
                        }
                        // Skips the UI step if the view's lifecycle scope was cancelled while the
                        // IO work was running.
                        if (isActive) {
                            withContext(Dispatchers.Main) {
                                if (result) {
                                    finishWithResult()
                                } else {
                                    // Only the refused case clears the busy flag, so the user can
                                    // tap again; on success the flag stays set while the activity
                                    // finishes.
                                    viewModel.editingLiveData.value = false
                                    Toast.makeText(
                                        context, App.instance.getString(R.string.add_city_limit_tips),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                    }
                }

            }
        } else {
            //没有权限就申请
            requestLocation()
        }

    }

    fun requestLocation() {
        //1、查看app定位权限
        if (context == null) {
            return
        }
        // isLocationEnabled can itself open the system location settings when both the GPS and
        // network providers are off.
        if (isLocationEnabled()) {
            showLoadingDialog()
            viewModel.requestLocation()
        } else {
            // Reached when location is not usable; the permission dialog is shown only if fine
            // location permission is missing, and otherwise nothing happens here.
            if (!PermissionHelper.hasPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // the callback reaches the dialog through this holder
                val dialogRef = Ref.ObjectRef<LocationPermissionDialog>()
                val callback = LocationPermissionCallback2(dialogRef, this)
                val dialog = LocationPermissionDialog(requireContext(), callback)
                // The holder is filled before show(), so the callback can already reach the dialog
                // by the time the user can press anything.
                dialogRef.element = dialog
                dialog.show()
                coil.request.ProtoRequestConverter.z("authority_dialog_show", "permission_type", "all_file", requireContext())
            }

        }
    }

    fun reloadData() {
        viewModel.loadData()
    }

    fun finishWithResult() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Clears the reference even when the dialog was not showing, so a stale dialog is never
     * reused.
     */
    fun dismissLoadingDialog() {
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    fun onCityClick(view: View, position: Int) {
        // Throws ClassCastException if the adapter item at this position is not a GeoMessage.
        val geoMessage = cityAdapter.getItem(position) as GeoMessage
        JSONObject().put("choose_location", geoMessage.city).apply {
            kotlin.reflect.SharedHelpers.z0("event_hotcity_choose_click", this)
        }

        val disableAddCity =
            this@RecommendChooseFragment.arguments?.getBoolean(
                "key_disable_add_city",
                false
            ) == true
        // Picker mode returns the tapped city as a city HomeTitleLocationBean and finishes the
        // activity without saving anything.
        if (disableAddCity) {
            val bean = HomeTitleLocationBean.createCity(geoMessage.toWeatherCity())
            activity?.let {
                val intent = Intent()
                intent.putExtra("key_choice_result_data", bean)
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }

        } else if (null != cityAdapter.selectedNames && cityAdapter.selectedNames!!.contains(geoMessage.name)) {
            WeatherUtil.showHotCityHistory(geoMessage.name)
            activity?.apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            // Uses the fragment's lifecycleScope rather than the view's, so the save keeps going
            // if only the view is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val result = WeatherUtil.checkEnableAddChoose()
                if (result) {
                    geoMessage.toWeatherCity().apply {
                        WeatherUtil.addCityEntity(this)
                    }
                }
                withContext(Dispatchers.Main) {
                    if (result) {
                        finishWithResult()
                    } else {
                        Toast.makeText(
                            context,
                            App.instance.getString(R.string.add_city_limit_tips),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        }
    }

    override fun getViewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }

    /**
     * Arguments are positional and must follow WeatherCityBean's constructor order; country fills
     * both the fifth and sixth places.
     */
    fun GeoMessage.toWeatherCity(): WeatherCityBean {
        return WeatherCityBean(
            this.name,
            this.city,
            this.longitude,
            this.latitude,
            this.country,
            this.country,
            this.website,
            this.note
        )
    }

    fun showLoadingDialog() {
        // Does nothing once the fragment has no context, because the dialog cannot be built
        // without one.
        val context = context ?: return
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(context)
        }
        loadingDialog?.show()
    }

    /**
     * Reverse-geocodes the picked point through DefWeatherRepo on IO. A null answer leaves entity
     * null, so nothing is saved or returned and the loading dialog is simply dismissed.
     */
    fun addSearchResult(longitude: Double, latitude: Double, name: String) {
        showLoadingDialog()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            App.instance
            val locationInfo = DefWeatherRepo.getLocationInfo(longitude, latitude)
            var entity: WeatherCityBean? = null
            if (locationInfo != null) {
                // Name and coordinates come from the search result, while country code, admin area
                // and locality come from the lookup; the first and fifth places stay empty.
                entity = WeatherCityBean(
                    "",
                    name,
                    longitude,
                    latitude,
                    "",
                    locationInfo.countryCode,
                    locationInfo.adminArea,
                    locationInfo.locality
                )
            }
            if (entity != null) {
                val disableAddCity =
                    this@RecommendChooseFragment.arguments?.getBoolean(
                        "key_disable_add_city", false
                    ) == true
                // Picker mode sets the result intent here but does not call finish.
                if (disableAddCity) {
                    val data = HomeTitleLocationBean.createCity(entity)
                    val activity = this@RecommendChooseFragment.activity ?: return@launch
                    val intent = Intent()
                    intent.putExtra("key_choice_result_data", data)
                    activity.setResult(Activity.RESULT_OK, intent)
                } else if (WeatherUtil.checkEnableAddChoose()) {
                    WeatherUtil.addCityEntity(entity)
                    this@RecommendChooseFragment.activity?.setResult(Activity.RESULT_OK)
                } else {
                    // Set back to null when the limit is reached, so the final main-thread step
                    // skips SharedHelpers.D.
                    entity = null
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            context, App.instance.getString(R.string.add_city_limit_tips),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Reached whether or not a city was found; SharedHelpers.D is called only when a city
            // was saved or returned.
            withContext(Dispatchers.Main) {
                dismissLoadingDialog()
                if (entity != null) {
                    kotlin.reflect.SharedHelpers.D(this@RecommendChooseFragment)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the autocomplete request code is handled here; a cancelled or failed search adds
        // nothing.
        if (requestCode == requestCodeAutocomplete) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                    Autocomplete.getStatusFromIntent(data).statusMessage
                }
            } else if (data != null) {
                val place = Autocomplete.getPlaceFromIntent(data)
                val lon = place.latLng?.longitude
                val lat = place.latLng?.latitude
                val name = place.name ?: ""
                // A place without coordinates is ignored, and a missing name becomes an empty
                // string.
                if (lat != null && lon != null) {
                    addSearchResult(lon, lat, name)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to PermissionHelper after the base class has handled it.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so coming back to the screen again does not repeat
        // the request.
        if (waitingForLocationSettings) {
            waitingForLocationSettings = false
            if (isLocationEnabled()) {
                viewModel.requestLocation()
            }
        }
    }

    /**
     * 判断系统定位开关是否打开
     */
    fun isLocationEnabled(): Boolean {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider is enough: for example, with GPS off but network on, the decision passes
        // on to LocationUtil.
        val isEnabledByGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isEnabledByNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With both providers off, this opens the system location settings and returns false, so
        // any caller can bring up that screen.
        if (!isEnabledByGPS && !isEnabledByNetwork) {
            // 没有开启地理位置信息，弹出设置页面
            requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            return false
        }
        // 判断权限是否已经授予
        return LocationUtil.isLocationEnabled(requireContext())
    }

}
