/*
 * Mirrors the activity base for fragments. onCreateView inflates the data-bound layout, creates a
 * fragment-scoped view model of the subclass's type, gives it the fragment's context, and calls
 * initView before returning the root. loadBottomBannerAD does the same waterfall banner load,
 * checked against the host activity.
 */
package com.lorvavel.vitiaz.weather.common.base

import ads.AdItem
import ads.base.AdsManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.weather.function.ads.AdResultListener
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper

abstract class BaseFragment<T : LocationViewModel, S : ViewDataBinding> : Fragment() {

  lateinit var viewModel: T
  lateinit var binding: S

  abstract val bindLayout: Int

  abstract fun initView()

  abstract fun getViewModelClass(): Class<T>

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager attaches the returned root view itself.
    binding = DataBindingUtil.inflate(inflater, bindLayout, container, false)
    // ViewModelProvider(this) scopes the view model to this fragment, so it is separate from any
    // view model the host activity holds.
    viewModel = ViewModelProvider(this).get(getViewModelClass())
    viewModel.contextLiveData.value = requireContext()
    binding.lifecycleOwner = this
    initView()
    return binding.root
  }

  fun loadBottomBannerAD(container: ViewGroup, scenario: String) {
    // requireActivity throws when the fragment is not attached, so call this only while attached.
    val activity = requireActivity()
    if (!AdsHelper.isAdsEnabled(scenario, null) || !SystemInfo.isActivityAlive(activity)) return
    val loader = AdsManager.getLoader<AdItem>(scenario)
    if (loader != null) {
      @Suppress("UNCHECKED_CAST")
      val waterfallLoader = loader as WaterfallAdsLoader<AdItem>
      waterfallLoader.clearSize()
      waterfallLoader.setCallback(AdResultListener(activity) {
        ProtoRequestConverter.x(container)
        container.addView(it.getAdsView())
      })
      waterfallLoader.postFinish()
    }
  }
}
