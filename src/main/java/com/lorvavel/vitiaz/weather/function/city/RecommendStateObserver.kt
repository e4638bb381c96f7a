/*
 * Updates a RecommendChooseFragment's location row and network state view from LiveData. Type 0
 * takes a LocationInfo and restyles the row for a found location: black text, position icon, a 16
 * margin, card background and the place name. Any other type takes an Int network state.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import app.binding.WeatherMainBaseBinding
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel

class RecommendStateObserver(val fragment: RecommendChooseFragment, val type: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        // The binding cast runs before the type check, so both branches need the fragment's
        // binding to be a WeatherMainBaseBinding.
        val binding = fragment.binding as WeatherMainBaseBinding
        when (type) {
            0 -> {
                val locationInfo = result as LocationViewModel.LocationInfo
                fragment.dismissLoadingDialog()
                binding.leftText.setTextColor(Color.BLACK)
                binding.iconView.setImageResource(R.drawable.icon_position)
                fragment.setLocationMargin(SystemInfo.dpToPx(fragment.requireContext(), 16))
                binding.rightLinearLayout.run {
                    background = AppCompatResources.getDrawable(
                        fragment.requireContext(), R.drawable.bg_common_card
                    )
                }
                binding.leftText.text = locationInfo.name.toString()
            }

            else -> {
                // The cast is to non-nullable Int, so this branch expects a non-null state; values
                // other than 1 and 2 leave the view as it is.
                val state = result as Int

                when (state) {
                    1 -> {
                        binding.networkStateView.showNotNetwork()
                    }

                    2 -> {
                        // hides the network state view
                        ProtoRequestConverter.t(binding.networkStateView)
                    }
                }
            }
        }
    }
}
