/*
 * Builds an outfit questionnaire screen: initView registers observers on the view model's
 * providerName, result and state streams, then calls loadData, wires click handlers and fills five
 * radio groups. Each radio button shows localized text, while its tag holds the matching value
 * from the English resources, so the stored answer does not depend on the UI language. A
 * recommendation fragment is added to the container once. Other screens open this activity through
 * the companion's Starter, which passes two boolean flags as extras.
 */
package com.lorvavel.vitiaz.weather.function.ai

import ai.response.Record
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import app.binding.AiOutfitPlannerBinding
import app.binding.RadioBinding
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.TaggedClickListener
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import kotlin.reflect.SharedHelpers
import java.util.Locale

class AIOutfitPlannerActivity :
    BaseActivity<AIOutfitPlannerViewModel, AiOutfitPlannerBinding>() {

    override val bindLayout: Int
        get() = R.layout.activity_ai_outfit_planner_layout

    override val viewModelClass: Class<AIOutfitPlannerViewModel>
        get() = AIOutfitPlannerViewModel::class.java

    companion object {
        val starter: Starter = Starter()
    }

    /**
     * Runs the default back handling first, then launches MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        MainActivity.launch(this)
    }

    override fun initView() {
        SharedHelpers.y0("event_ai_outfit_planner_page_show", null, null)
        SystemInfo.setImmersiveMode(this, true)

        viewModel.providerName.observe(
            this,
            ScreenUpdateObserver(this, 0)
        )
        viewModel.result.observe(
            this,
            ContentUpdateObserver(this, 0)
        )
        viewModel.state.observe(
            this,
            UiStateObserver(this, 0)
        )

        viewModel.loadData()


        binding.toolbar.setOnClickListener(ActionClickListener(this, 3))
        binding.reloadView.setReloadButListener(
            TaggedClickListener(
                this, 2
            )
        )
        binding.tvExpand.setOnClickListener(ClickDispatcher2(this, 1))
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 2))
        binding.setExpanded(false)


        // Option tags always use the English values, whatever the UI language
        val englishResources = getEnglishResources()


         // Both arrays come from the same resource id in two locales and are paired by index, so
         // the English array must have at least as many entries as the localized one, or
         // choices[index] throws.
         addRadioOptions(
             getResources().getStringArray(R.array.gender_value),
             englishResources.getStringArray(R.array.gender_value),
             binding.rgGender
         )

         addRadioOptions(
             getResources().getStringArray(R.array.plan_for_the_day_value),
             englishResources.getStringArray(R.array.plan_for_the_day_value),
             binding.rgPlanForTheDay
         )

         addRadioOptions(
             getResources().getStringArray(R.array.personal_style_value),
             englishResources.getStringArray(R.array.personal_style_value),
             binding.rgPersonalStyle
         )
         addRadioOptions(
             getResources().getStringArray(R.array.most_important_feature_value),
             englishResources.getStringArray(R.array.most_important_feature_value),
             binding.rgMostImportantFeature
         )
         addRadioOptions(
             getResources().getStringArray(R.array.fashion_statement_value),
             englishResources.getStringArray(R.array.fashion_statement_value),
             binding.rgFashionStatement
         )

        // After recreation, such as a rotation, the fragment manager restores the existing
        // fragment, so it is only added when the container is empty; otherwise a second copy would
        // stack on top.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            RecommendFragment.newInstance(Function.WEATHER_AI).also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, it)
                    .commit()
            }
        }
    }

    /**
     * Inflates one item view per option with no parent and attachToParent false, then adds its
     * root to the group by hand. For example, options ["A","B"] with choices ["a","b"] gives two
     * buttons labelled A and B, tagged "a" and "b". generateViewId gives each button a unique id,
     * which RadioGroup needs to track the checked button.
     */
    fun addRadioOptions(
        options: Array<String>,
        choices: Array<String>,
        raidoGroup: RadioGroup
    ) {
        options.forEachIndexed { index, title ->
            DataBindingUtil.inflate<RadioBinding>(
                layoutInflater,
                R.layout.item_ai_radio_group_view,
                null,
                false,
                DataBindingUtil.getDefaultComponent()
            ).also {
                it.radioButton.text = title
                it.radioButton.tag = choices[index]
                it.radioButton.id = View.generateViewId()
                raidoGroup.addView(it.root)
            }
        }
    }

    /**
     * Returns the first record whose notes WeatherTimeUtil.isToday accepts, so for [yesterday,
     * today1, today2] it returns today1. Null, empty input or no match gives null.
     */
    fun findFirstMatch(array: Array<Record>?): Record? {
        if (array.isNullOrEmpty()) return null
        for (element in array) {
            if (WeatherTimeUtil.isToday(element.notes)) {
                return element
            }
        }
        return null
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if an instance already exists in the task, the activities
     * above it are cleared instead of a new copy being stacked.
     */
    class Starter {
        fun start(
            context: Context,
            fromRecall: Boolean,
            fromRecommend: Boolean
        ) {
            Intent(
                context,
                AIOutfitPlannerActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("key_is_from_recall", fromRecall)
                putExtra("key_is_from_recommend", fromRecommend)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Copies the current configuration and replaces only its locale with bare "en".
     * createConfigurationContext returns separate Resources, so the activity's own resources keep
     * the user's language. Each call creates a new context.
     */
    fun getEnglishResources(): Resources {
        val configuration = resources.configuration
        val locale = Locale(Locale.ENGLISH.language)
        val baseConfig = Configuration(configuration).apply {
            setLocale(
                locale
            )
        }
        return createConfigurationContext(baseConfig).resources
    }
}
