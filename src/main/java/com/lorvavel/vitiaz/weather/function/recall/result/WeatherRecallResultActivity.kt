/*
 * Shows the result list for one weather Function passed in the intent, and closes at once when
 * that Function is missing or invalid. It binds RecallResultViewModel to the layout, registers one
 * item binder per bean class, and swaps in the whole list each time the view model posts cards. A
 * show event is sent on create, and on destroy a close event reports the function and the click
 * type that ended the page.
 */
package com.lorvavel.vitiaz.weather.function.recall.result

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import app.binding.RecallResultBaseBinding
import coil.decode.AppHelper
import coil.request.ProtoRequestConverter
import com.drakeet.multitype.MultiTypeAdapter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.BackToMainItemBinder
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.HeaderRainItemBinder
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.HeaderWeatherItemBinder
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.HeaderWindItemBinder
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.RecommendBigItemBinder
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.RecommendNormalItemBinder
import com.lorvavel.vitiaz.weather.main.MainActivity
import recycler.clearDecorations
import weather.bean.BackToMainItem
import weather.bean.WeatherHeaderRainBean
import weather.bean.WeatherHeaderWeatherBean
import weather.bean.WeatherHeaderWindBean
import weather.bean.WeatherRecommendBean
import weather.bean.WeatherRecommendBigBean

class WeatherRecallResultActivity : ProcessObservingActivity() {

    private val viewModel: RecallResultViewModel by viewModels()
    /**
     * The binding is inflated without a parent, and its first use is the setContentView call in
     * onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<RecallResultBaseBinding>(
            layoutInflater,
            R.layout.activity_weather_result,
            null,
            false,
            DataBindingUtil.getDefaultComponent()
        )
    }
    private var targetFunction: Function = Function.NULL
    val adapter = MultiTypeAdapter()
    /**
     * This stays empty when the page ends by any path other than the close icon or back.
     */
    var clickType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.y(this)
        setContentView(binding.root)
        // A missing extra casts null to the non-null Function and throws, just as a value of the
        // wrong type does. Both cases become Function.NULL.
        targetFunction = try {
            intent.getSerializableExtra("extra_type") as Function
        } catch (e: Exception) {
            Function.NULL
        }
        if (targetFunction == Function.NULL) {
            // Nothing else is set up, but onDestroy still runs and sends the close event with
            // NULL's trackSource and an empty click type.
            finish()
            return
        }


        binding.iconView.setOnClickListener {
            finishWithClick("close")
        }
        binding.result = viewModel
        binding.lifecycleOwner = this

        binding.resultList.adapter = adapter
        // Old decorations are cleared first so only one divider is attached. It uses the
        // item_space_10 drawable when that loads, and the default divider otherwise.
        binding.resultList.clearDecorations()
        binding.resultList.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(this@WeatherRecallResultActivity, R.drawable.item_space_10)?.let {
                    setDrawable(it)
                }
            }
        )
        // The bean classes match what the view model puts into cards. The plain
        // WeatherRecommendBean gets the normal binder, and the Big bean gets the big one.
        adapter.register(WeatherHeaderWeatherBean::class.java, HeaderWeatherItemBinder())
        adapter.register(WeatherHeaderWindBean::class.java, HeaderWindItemBinder())
        adapter.register(WeatherHeaderRainBean::class.java, HeaderRainItemBinder())
        adapter.register(WeatherRecommendBigBean::class.java, RecommendBigItemBinder())
        adapter.register(WeatherRecommendBean::class.java, RecommendNormalItemBinder())
        adapter.register(BackToMainItem::class.java, BackToMainItemBinder())

        viewModel.cards.observe(this) { data ->
            adapter.items = data
            // The list is replaced whole, so a full refresh is used rather than item-level change
            // events.
            adapter.notifyDataSetChanged()
        }
        viewModel.init(this, targetFunction)
        ProtoRequestConverter.z("event_finish_page_show", "source", targetFunction.trackSource, null)
    }

    override fun onBackPressed() {
        // Back opens the main screen before closing, while the close icon only closes.
        MainActivity.startFromRecall(this, false)
        finishWithClick("back")
    }

    private fun finishWithClick(click: String) {
        clickType = click
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A LinkedHashMap keeps the function key ahead of click_type in the event.
        val map = LinkedHashMap<String, String>()
        map["function"] = targetFunction.trackSource
        map["click_type"] = clickType
        ProtoRequestConverter.A("event_finish_page_close", map, null)
    }
}
