/*
 * Shows a single news category in its own screen by placing a NewsContentFragment built from the
 * category and location passed in the intent extras. It sets the title from the category name,
 * attaches a click listener to the image view and loads a bottom banner ad into the primary frame.
 */
package com.lorvavel.vitiaz.weather.function.news

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.AbstractImageCardBinding
import app.clicks.TaggedClickListener
import app.news.NewsCategory
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import kotlin.reflect.SharedHelpers

class NewsHotContentActivity :
    BaseActivity<LocationViewModel, AbstractImageCardBinding>() {
    override val bindLayout: Int
        get() = R.layout.activity_news_hot_content_layout
    override val viewModelClass: Class<LocationViewModel> = LocationViewModel::class.java

    override fun initView() {
        SharedHelpers.y0("event_top_news_page_show", null, null)
        binding.imageView.setOnClickListener(
            TaggedClickListener(
                this,
                7
            )
        )

        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        val intent = getIntent()
        if (intent != null) {
            val locationData = intent.getParcelableExtra<HomeTitleLocationBean?>(
                EXTRA_LOCATION
            )
            val categoryData = intent.getParcelableExtra<NewsCategory>(
                EXTRA_CATEGORY
            )
            // Without a category, no fragment is added and the title is left as it is, but the
            // empty transaction is still committed.
            if (categoryData != null) {
                val fragment = NewsContentFragment.newInstance(
                    categoryData.categoryId,
                    locationData
                )
                // replace removes any fragment already in the secondary frame, so only one news
                // list is shown.
                ft.replace(binding.secondaryFrame.getId(), fragment)
                binding.titleText.setText(categoryData.categoryName)
            }
        }
        ft.commit()
        loadBottomBannerAD(
            binding.primaryFrame,
            prefixPageName("local_news_page_bottom_banner")
        )
    }

    companion object {
        private const val EXTRA_CATEGORY = "data_category"
        private const val EXTRA_LOCATION = "data_location"
        /**
         * Public, unlike the extra keys, so other code can read it.
         */
        const val defaultPosition = 0
    }
}
