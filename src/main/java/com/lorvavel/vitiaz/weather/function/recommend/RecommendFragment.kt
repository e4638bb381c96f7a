/*
 * Shows a banner of recommendation cards for functions other than the one in its arguments.
 * newInstance stores the Function in a Bundle, and onViewCreated reads it back. Only when it is
 * present does onViewCreated build the adapter with the default weather node's provider name,
 * attach the indicator and lifecycle, and fill the banner. The binding kept in onCreateView is
 * what onViewCreated works on.
 */
package com.lorvavel.vitiaz.weather.function.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.binding.BannerIndicatorBinding2

import com.lorvavel.vitiaz.R
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.util.WeatherUtil

class RecommendFragment: Fragment() {

    private var binding: BannerIndicatorBinding2? = null
    private var adapter: RecommendBannerAdapter?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return BannerIndicatorBinding2.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing or not a Function, no adapter is set and the banner stays
        // empty.
        val function = arguments?.getSerializable("function") as? Function
        binding?.apply {
            if (function != null) {
                lifecycleScope.launchWhenCreated {
                    val defaultWeatherNode = WeatherUtil.getDefaultWeatherNode()
                    // The provider name is null when there is no default weather node or it has no
                    // provider.
                    adapter= RecommendBannerAdapter(defaultWeatherNode?.provider?.name())
                    viewPager.setIndicatorView(indicator).setAdapter(adapter)
                        .setLifecycleRegistry(lifecycle)
                    // Show two random recommendations other than the current function
                    viewPager.create(RecommendItems.ITEMS.filter { it.function != function }
                        .toMutableList().apply {
                            // Shuffling before takeLast(2) picks two random cards. For example,
                            // four items with one matching the current Function leave three, and
                            // two of them are shown; if fewer than two remain, all of them are
                            // shown.
                            shuffle()
                        }.takeLast(2))
                    // Six dp converted to pixels for the current screen, used as the gap between
                    // indicator dots.
                    val size = SystemInfo.dpToPx(requireContext(), 6)
                    indicator.setIndicatorGap(size)
                        .setIndicatorDrawable(
                            R.drawable.ic_recommend_normal,
                            R.drawable.ic_recommend_checked
                        )
                }
            }
        }
    }

    companion object{
        fun newInstance(function: Function):RecommendFragment{
            return RecommendFragment().apply {
                arguments= Bundle().apply {
                    putSerializable("function", function)
                }
            }
        }
    }
}
