/*
 * Shows the AI outfit answer passed in the launching intent as titled sections. The raw text is
 * split into lines on an IO coroutine. A line counts as a heading when its edit-distance
 * similarity to one of the four localized subtitles exceeds 50%, and the lines that follow, up to
 * the next heading, form that section's body. The resulting (title, body) pairs go to
 * ResultAdapter on the main thread. The screen also adds a recommendation fragment once and loads
 * a bottom banner.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.binding.AbstractRecyclerTextBinding
import app.binding.TitleContentBinding
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import recycler.addSpacing
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import weather.home.adapter.BindingAdapter
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.Locale

class AIOutfitPlannerResultActivity :
    BaseActivity<AiViewModel, AbstractRecyclerTextBinding>() {

    override val bindLayout: Int
        get() = R.layout.activity_ai_outfit_planner_result_layout

    override val viewModelClass: Class<AiViewModel>
        get() = AiViewModel::class.java

    companion object {
        val starter: Starter = Starter()

        /**
         * Resolved once, when the companion is first initialized, in the app's locale at that
         * time. Order matters: the first entry titles any text before the first heading, and the
         * match loop takes the first subtitle above the threshold.
         */
        val subTitles = arrayListOf(
            App.instance.resources.getString(R.string.tips),
            App.instance.resources.getString(R.string.outfit_plan),
            App.instance.resources.getString(R.string.fashion_item_choices),
            App.instance.resources.getString(R.string.summary),
        )
    }


    override fun initView() {
        // A missing extra or a null intent both yield 0.
        val loadContetnTime =
            intent?.getLongExtra("ai_result_content_load_time", 0L) ?: 0L

        SharedHelpers.z0("event_ai_outfit_finish_show", JSONObject().put("load_time", loadContetnTime))

        SystemInfo.setImmersiveMode(this, true)
        val resultAdapter = ResultAdapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.adapter = resultAdapter
        binding.recyclerView.addSpacing()
        binding.titleText.setOnClickListener(
            ActionClickListener3(this, 1)
        )
        binding.subtitleText.setOnClickListener(
            ActionClickListener2(this, 2)
        )


        // Parsing runs off the main thread. lifecycleScope cancels it if the activity is
        // destroyed, so setList is never called on a dead screen.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = ArrayList<Pair<String, String>>()

            // If the content extra is absent, run is skipped and the adapter receives an empty
            // list.
            intent.getStringExtra("ai_result_content")?.split("\n")?.run {
                var sb = StringBuilder()
                var title = subTitles.first()
                for (item in this) {
                    // Only truly empty lines, such as those produced by "\n\n", are skipped. A
                    // line holding only spaces is still compared and kept.
                    if (TextUtils.isEmpty(item))
                        continue

                    var usetitle = item.lowercase(Locale.ROOT)
                    var match: String? = null

                    for (subTitle in subTitles) {
                        val original = usetitle
                        val target = subTitle.lowercase(Locale.ROOT)
                        // 计算最大长度
                        val maxLength = maxOf(original.length, target.length)
                        // 计算编辑距离
                        val dp =
                            Array(original.length + 1) { IntArray(target.length + 1) }
                        // dp[i][j] holds the Levenshtein distance between the first i characters
                        // of the line and the first j characters of the subtitle. Row 0 and column
                        // 0 count pure insertions and deletions.
                        for (i in 0..original.length) {
                            dp[i][0] = i
                        }
                        for (j in 0..target.length) {
                            dp[0][j] = j
                        }
                        for (i in 1..original.length) {
                            for (j in 1..target.length) {
                                if (original[i - 1] == target[j - 1]) {
                                    dp[i][j] = dp[i - 1][j - 1]
                                } else {
                                    dp[i][j] = 1 + minOf(dp[i - 1][j], dp[i][j - 1], dp[i - 1][j - 1])
                                }
                            }
                        }
                        val distance = dp[original.length][target.length]
                        // 计算相似度
                        val similarity = (1.0 - distance.toDouble() / maxLength) * 100
                        // Worked example: "outfit plan:" (12 chars) against "outfit plan" (11)
                        // gives distance 1, so similarity = (1 - 1/12) * 100 ≈ 91.7, which marks a
                        // heading. Long body lines score low against short subtitles. maxLength is
                        // never 0, because empty lines were skipped.
                        if (similarity > 50) {
                            match = subTitle
                            break
                        }
                    }

                    // A heading flushes the body gathered so far under the previous title, then
                    // becomes the new title. The heading text itself is not added to any body. Two
                    // headings in a row leave no entry for the first.
                    if (match != null) {
                        val c = sb.toString()
                        if (!TextUtils.isEmpty(c)) {
                            list.add(title to c)
                        }
                        sb.clear()
                        title = match
                    } else {
                        sb.append(item).append("\n")
                    }
                }
                // Flushes the last section, which has no following heading to trigger it.
                if (sb.isNotEmpty()) {
                    list.add(title to sb.toString())
                }
            }

            withContext(Dispatchers.Main) {
                resultAdapter.setList(list)
            }

        }


        // Skips the add when a restored fragment already fills the container, so recreation does
        // not add a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            RecommendFragment.newInstance(Function.WEATHER_AI).also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, it)
                    .commit()
            }
        }
        //底部横幅广告
        loadBottomBannerAD(binding.leftFrame, prefixPageName("get_outfit_finish_bottom_banner"))
    }

    class ResultAdapter :
        BindingAdapter<Pair<String, String>, TitleContentBinding>(R.layout.item_ai_result_qutfit_planner_layout) {

        fun bindHolder(holder: BaseViewHolder) {
            val binding =
                DataBindingUtil.bind<TitleContentBinding>(holder.itemView)
            holder.bindingAdapterPosition
        }

        override fun bindItem(
            binding: TitleContentBinding,
            item: Pair<String, String>
        ) {
            binding.run {
                // Items are built as (subtitle, body). The body is trimmed to drop the trailing
                // newline added by the builder.
                titleText.setText(item.first)
                contentText.setText(item.second.trim())
            }
        }

    }

    /**
     * Carries the raw answer text that initView parses, plus a load time that initView sends under
     * "load_time" to SharedHelpers.z0. No intent flags are set.
     */
    class Starter {
        fun start(context: Context, content: String, loadTime: Long) {
            Intent(
                context,
                AIOutfitPlannerResultActivity::class.java
            ).apply {
                putExtra("ai_result_content", content)
                putExtra("ai_result_content_load_time", loadTime)
            }.also {
                context.startActivity(it)
            }
        }
    }

}
