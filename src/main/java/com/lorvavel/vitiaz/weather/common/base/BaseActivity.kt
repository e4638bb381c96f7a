/*
 * Provides a generic base activity that inflates a data-bound layout, gets a view model of the
 * type the subclass names, hands it this activity as context, and reads two launch-source flags
 * from the intent before calling initView. Subclasses supply bindLayout, viewModelClass and
 * initView. viewModel and binding are lateinit, so they can be used only from onCreate onward. The
 * flags drive prefixPageName, and loadBottomBannerAD fills a container through the scenario's
 * waterfall ad loader.
 */
package com.lorvavel.vitiaz.weather.common.base

import ads.AdItem
import ads.base.AdsManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.weather.function.ads.AdResultListener
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.process.ProcessObservable

abstract class BaseActivity<T : LocationViewModel, S : ViewDataBinding> :
  AppCompatActivity() {

  /**
   * Set from the intent in onCreate. prefixPageName checks it before isFromRecommend, so it wins
   * when both are true.
   */
  var isFromRecall = false
  var isFromRecommend = false

  lateinit var viewModel: T
  lateinit var binding: S

  abstract val bindLayout: Int

  abstract fun initView()

  abstract val viewModelClass: Class<T>

  /**
   * Final so subclasses cannot bypass the font-scale override. Any exception is swallowed and the
   * configuration is left as it was.
   */
  final override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(newBase)
    // Ignore the system font scale so layouts keep their designed text size
    try {
      val configuration = newBase?.resources?.configuration
      val newConfig = Configuration(configuration)
      newConfig.fontScale = 1.0f
      applyOverrideConfiguration(newConfig)
    } catch (_: Exception) {
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (window != null){
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      window.statusBarColor = Color.TRANSPARENT
    }
    // The binding and view model must exist before initView runs. Setting lifecycleOwner lets
    // LiveData in the layout follow this activity's lifecycle.
    binding = DataBindingUtil.setContentView(this, bindLayout)
    binding.lifecycleOwner = this
    viewModel = ViewModelProvider(this).get(viewModelClass)
    viewModel.contextLiveData.value = this
    if (intent.hasExtra("key_is_from_recall")) {
      isFromRecall = intent.getBooleanExtra("key_is_from_recall", false)
    }
    if (intent.hasExtra("key_is_from_recommend")) {
      isFromRecommend = intent.getBooleanExtra("key_is_from_recommend", false)
    }
    initView()
  }

  override fun onResume() {
    super.onResume()
    ProcessObservable.getInstance().setActivity(this)
  }

  // Prefixes the page name with the source the activity was opened from
  fun prefixPageName(pageName: String?): String {
    if (pageName == null) {
      return ""
    }
    // Example: pageName "home" with isFromRecall true gives "recall_home", and with neither flag
    // it gives "main_home".
    return if (isFromRecall) {
      "recall_$pageName"
    } else if (isFromRecommend) {
      "recom_$pageName"
    } else {
      "main_$pageName"
    }
  }

  fun loadBottomBannerAD(container: ViewGroup, scenario: String) {
    // Returns without loading when the scenario is disabled or the activity is no longer alive. A
    // null loader also does nothing.
    if (!AdsHelper.isAdsEnabled(scenario, null) || !SystemInfo.isActivityAlive(this)) return
    val loader = AdsManager.getLoader<AdItem>(scenario)
    if (loader != null) {
      @Suppress("UNCHECKED_CAST")
      val waterfallLoader = loader as WaterfallAdsLoader<AdItem>
      waterfallLoader.clearSize()
      // The listener receives the loaded ad and adds its view to the container. The callback is
      // set before postFinish is called.
      waterfallLoader.setCallback(AdResultListener(this) {
        ProtoRequestConverter.x(container)
        container.addView(it.getAdsView())
      })
      waterfallLoader.postFinish()
    }
  }

}
