/*
 * Base for city screens backed by a LocationViewModel. It observes errorLiveData through
 * ChangeObserver type 0, whose branch takes no action, and finishes the hosting activity when
 * permission request 1 returns while location services are on.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.LocationUtil

abstract class BaseCityFragment<T : LocationViewModel, S : ViewDataBinding> : BaseFragment<T, S>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 0))

        return view
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A detached fragment does nothing further.
        val context = context ?: return
        // Whether the activity finishes depends only on LocationUtil.isLocationEnabled at this
        // moment; grantResults is not consulted.
        if (requestCode == 1 && LocationUtil.isLocationEnabled(context)) {
            activity?.finish()
        }
    }
}
