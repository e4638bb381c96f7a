/*
 * Builds one NewsContentFragment per category in categoryList and passes it the current location.
 * It serves a ViewPager in which only the visible page reaches the resumed state.
 */
package com.lorvavel.vitiaz.weather.function.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.news.NewsCategory
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import java.util.ArrayList

class NewsPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(
        manager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
    val categoryList: MutableList<NewsCategory?> = ArrayList()
    var location: HomeTitleLocationBean? = null

    override fun getItem(position: Int): Fragment {
        // A null entry throws IllegalStateException here. Location is read only when a page is
        // created, so changing it later does not reach existing pages.
        val cat = checkNotNull(categoryList[position])
        return NewsContentFragment.newInstance(cat.categoryId, location)
    }

    // A page is kept by its category, so a reloaded list gets new pages instead of re-attaching
    // the old one at the same position.
    override fun getItemId(position: Int): Long {
        return checkNotNull(categoryList[position]).hashCode().toLong()
    }

    override fun getCount(): Int {
        return categoryList.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes every notifyDataSetChanged drop all pages and call getItem
        // again.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categoryList[position]!!.categoryName
    }
}
