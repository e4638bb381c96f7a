/*
 * Shows a two-column grid of city weather cards and passes the user's choice on to
 * GuideCityLoadingActivity. initView sets up the adapter, the click listeners and two LiveData
 * observers on GuideSelectCityViewModel, then calls retryLoadData to start loading. Each
 * RecordMessage row is drawn by one of two item binders, and both format the low/high temperature
 * through buildTemperatureText according to WeatherSettings.tempUnit. A permission grant, an
 * activity result and goNext all end in openCityLoading, which passes an add-city type and closes
 * this screen.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CityWeatherBaseBinding
import app.binding.RecallResultBinding
import app.binding.WeatherSummaryBaseBinding
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.EditClickListener
import com.applovin.exoplayer2.i.o_2
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.extensions.getTemperatureCLabel
import com.lorvavel.vitiaz.weather.extensions.getTemperatureFLabel
import com.lorvavel.vitiaz.weather.function.ai.ContentUpdateObserver
import com.lorvavel.vitiaz.weather.function.ai.ScreenUpdateObserver
import com.lorvavel.vitiaz.weather.home.details.TempuraUnitTopSpan
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import permission.PermissionHelper
import recycler.BindingAdapter
import recycler.ItemBinder
import ai.response.RecordMessage
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DecimalFormat
import java.text.Format

class GuideSelectCityActivity : BaseActivity<GuideSelectCityViewModel, RecallResultBinding>(),
    PermissionHelper.PermissionCallback {
    /**
     * Created on first access in initView; its init block registers both item binders when it is
     * constructed.
     */
    val adapter by lazy { CityAdapter() }

    companion object {
        /**
         * Builds "min unit ~ max unit". Example in Fahrenheit mode: low 20 and high 25 give 68
         * (20*1.8+32) and 77 (25*1.8+32), each followed by the F label.
         */
        private fun buildTemperatureText(
            activity: GuideSelectCityActivity, low: Int, high: Int, context: Context
        ): CharSequence {
            // 12sp converted to pixels, which includes the user's font scale. AbsoluteSizeSpan(12,
            // true) below is 12dp, which scales with display density only.
            val textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                context.resources.displayMetrics
            )
            val spannableBuilder = SpannableStringBuilder()
            val tempUnitStr: String
            val tempMin: String
            val tempMax: String
            // unit 0 shows Fahrenheit, converted from the Celsius values
            if (WeatherSettings.tempUnit == 0) {
                tempUnitStr = getTemperatureFLabel()
                // Pattern "#" rounds to a whole number with no decimals. For example, a low of -3
                // gives 26.6, which prints as 27.
                val format: Format = DecimalFormat("#")
                tempMin = format.format(low * 1.8f + 32f)
                tempMax = format.format(high * 1.8f + 32f)
            } else {
                tempUnitStr = getTemperatureCLabel()
                // The Celsius values are already integers, so they are shown unchanged with no
                // rounding.
                tempMin = low.toString()
                tempMax = high.toString()
            }
            spannableBuilder.append(tempMin)
            SharedHelpers.l(spannableBuilder,
                tempUnitStr,
                TempuraUnitTopSpan(textSize),
                AbsoluteSizeSpan(12, true))

            spannableBuilder.append("~")

            spannableBuilder.append(tempMax)
            SharedHelpers.l(spannableBuilder,
                tempUnitStr,
                TempuraUnitTopSpan(textSize),
                AbsoluteSizeSpan(12, true))
            return spannableBuilder
        }


    }

    /**
     * Denial does nothing, so the user stays on this screen.
     */
    override fun onPermissionsDenied(perms: List<String?>) {

    }

    /**
     * Opens the loading screen with add-city type 2.
     */
    override fun onPermissionsGranted(perms: List<String?>) {
        openCityLoading(2)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return for request code 1086 is handled. Titles are read on the IO
        // dispatcher, and the loading screen opens with type 3 only if at least one title exists;
        // otherwise this screen stays.
        if (requestCode == 1086 && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                val allTitles = WeatherUtil.getAllTitles()
                // Back on Main because openCityLoading starts an activity and finishes this one.
                withContext(Dispatchers.Main) {
                    if (allTitles.isNotEmpty()) {
                        openCityLoading(3)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This activity is passed as the PermissionHelper.PermissionCallback for the result.
        PermissionHelper.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    override val bindLayout: Int get() {
        return R.layout.activity_guide_select_city_layout
    }

    override val viewModelClass: Class<GuideSelectCityViewModel> get() {
        return GuideSelectCityViewModel::class.java
    }

    /**
     * The observers are attached before retryLoadData runs, so both the loading state and the
     * later results reach ScreenUpdateObserver and ContentUpdateObserver.
     */
    override fun initView() {
        SystemInfo.addStatusBarTopMargin(binding.subtitleView)
        SharedHelpers.y0("event_hot_city_choose_page_show", null, null)
        binding.recyclerView.adapter = adapter
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        // Span sizes come from GridSpanSizeLookup, measured against the two columns set above.
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup()

        adapter.itemClickListener = o_2(this, 5)

        binding.resultText.setOnClickListener(
            ActionClickListener3(this,
                16))
        binding.titleView.setOnClickListener(
            ActionClickListener2(this,
                15))
        binding.networkStateView.setReloadButListener(EditClickListener(this, 14))

        viewModel.loadState.observe(this,
                                    ScreenUpdateObserver(this, 3))
        viewModel.cityList.observe(
            this, ContentUpdateObserver(this, 4))

        viewModel.retryLoadData()
    }

    /** A picked city (already saved) goes on through the city loading screen; 1 is the quick-add type. */
    fun goNext(addCityType: Int) {
        openCityLoading(addCityType)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP together with finish() removes this screen from the back stack, so
     * pressing back on the loading screen does not return here. The type travels in the
     * key_add_city_type extra.
     */
    fun openCityLoading(addCityType: Int) {
        val intent = Intent(this, GuideCityLoadingActivity::class.java)
        intent.putExtra("key_add_city_type", addCityType)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Span sizes returned here are out of the grid's 2 columns. Positions 0 and 1 therefore sit
     * side by side, and every later item fills a whole row.
     */
    inner class CityAdapter : BindingAdapter() {

        init {
            addItemBinder(TodayCityItem())
            addItemBinder(StyleCityItem())
        }

        // the first two items take one column each, the rest the full row
        override fun getSpanSize(
            data: List<Any>, position: Int
        ): Int {
            return if (position < 2) 1 else 2
        }
    }

    inner class TodayCityItem : ItemBinder() {

        override fun getLayoutRes(): Int {
            return R.layout.item_guide_add_city_layout
        }

        override fun getItemViewType(): Int {
            return 1
        }

        /**
         * The casts throw ClassCastException if the item is not a RecordMessage or the binding is
         * not a WeatherSummaryBaseBinding. Icon and weather text come from WeatherResMapper keyed
         * only by isbn. pages is passed as the low temperature and year as the high.
         */
        override fun bindItem(item: Any, binding: ViewDataBinding) {
            val cityWeatherMeta = item as RecordMessage
            val subBinding = binding as WeatherSummaryBaseBinding
            val resPair = WeatherResMapper.getWeatherRes(cityWeatherMeta.isbn, null, null, null)
            subBinding.iconImage.setImageResource(resPair.iconResId)
            subBinding.weatherText.setText(resPair.weatherType)
            subBinding.isbnText.text = cityWeatherMeta.title
            subBinding.publisherText.text = cityWeatherMeta.publisher
            subBinding.dateText.text =
                SharedHelpers.w(cityWeatherMeta.subtitle, SharedHelpers.N())
            subBinding.temperatureText.text = buildTemperatureText(this@GuideSelectCityActivity,
                cityWeatherMeta.pages,
                cityWeatherMeta.year,
                subBinding.root.context)

            subBinding.isbnText.text = cityWeatherMeta.title
        }
    }

    inner class StyleCityItem : ItemBinder() {

        override fun getLayoutRes(): Int {
            return R.layout.item_guide_add_city_layout_style
        }

        override fun getItemViewType(): Int {
            return 2
        }

        /**
         * Does the same as TodayCityItem.bindItem but with CityWeatherBaseBinding and no isbnText.
         * Title is written once, at the end, into the same field name.
         */
        override fun bindItem(item: Any, binding: ViewDataBinding) {
            val cityWeatherMeta = item as RecordMessage
            val subBinding = binding as CityWeatherBaseBinding
            val resPair = WeatherResMapper.getWeatherRes(cityWeatherMeta.isbn, null, null, null)
            subBinding.iconImage.setImageResource(resPair.iconResId)
            subBinding.weatherText.setText(resPair.weatherType)
            subBinding.publisherText.text = cityWeatherMeta.publisher
            subBinding.dateText.text =
                SharedHelpers.w(cityWeatherMeta.subtitle, SharedHelpers.N())
            subBinding.temperatureText.text = buildTemperatureText(this@GuideSelectCityActivity,
                cityWeatherMeta.pages,
                cityWeatherMeta.year,
                subBinding.root.context)

            subBinding.isbnText.text = cityWeatherMeta.title
        }
    }
}
