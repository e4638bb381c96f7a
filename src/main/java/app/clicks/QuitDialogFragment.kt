/*
 * Shows a quit confirmation dialog that reports analytics events tagged with where it was opened
 * from and fills an ad slot with a native ad. onCreate reads the origin flags and source from the
 * arguments, reports the show event, and then starts the ad load when allowed. The continue button
 * only dismisses; the exit button dismisses and then invokes onDismissCallback, so the caller's
 * exit action runs after the dialog closes. Every event carries the current source, fromRecall and
 * fromRecommend values, the last under the key from_finish.
 */
package app.clicks

import android.app.Dialog
import android.os.Bundle
import ads.AdItem
import ads.base.AdsManager
import app.binding.AbstractAdContinueBinding
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.ads.AdResultListener
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper

class QuitDialogFragment : BaseDialogFragment<LocationViewModel, AbstractAdContinueBinding>() {

    /**
     * Called only by the exit button, after dismiss(); when it is null, exit differs from continue
     * only in the event it reports.
     */
    var onDismissCallback: (() -> Unit)? = null
    var fromRecall = false
    var fromRecommend = false
    /**
     * Stays empty unless the arguments supply key_source, and it is sent unchanged in every event.
     */
    var source = ""

    companion object {

        const val DEFAULT_TYPE = 0
    }

    
    override val layoutId: Int
        get() = R.layout.dialog_quit

    
    
    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    
    override fun configureDialog(dialog: Dialog) {
    }

    
    override fun setupListeners() {
        binding.continueText.setOnClickListener {
            reportEvent("event_quit_dialog_continue")
            dismiss()
        }
        binding.extText.setOnClickListener {
            reportEvent("event_quit_dialog_exit")
            dismiss()
            onDismissCallback?.invoke()
        }
    }

    /**
     * Reads the fields at call time, so the values match the arguments only after onCreate has
     * read them; fromRecommend is reported under the key from_finish.
     */
    fun reportEvent(event: String) {
        ProtoRequestConverter.A(event, mapOf(
            "source" to source,
            "from_recall" to fromRecall,
            "from_finish" to fromRecommend
        ), null)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults (false, false and an empty source) and
        // no show event is reported.
        arguments?.let {
            fromRecall = it.getBoolean("key_is_from_recall", false)
            fromRecommend = it.getBoolean("key_is_from_recommend", false)
            source = it.getString("key_source", "")
            reportEvent("event_quit_dialog_show")
        }
        
        // The ad loads only when ads are enabled for this slot and SystemInfo.isActivityAlive(activity) is true.
        // A null loader skips the load.
        if (AdsHelper.isAdsEnabled("main_quit_dialog_native_express", null) && SystemInfo.isActivityAlive(activity)) {
            (AdsManager.getLoader<AdItem>("main_quit_dialog_native_express") as WaterfallAdsLoader<AdItem>?)?.apply {
                // clearSize() and setCallback() both run before postFinish(), so the result
                // listener is set before that call.
                clearSize()
                // The loaded native ad replaces whatever the dialog's ad slot holds.
                setCallback(AdResultListener(requireActivity()) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(it.getAdsView())
                })
                postFinish()
            }
        }
    }
    

    /**
     * Every saved state is marked with key_activity_is_from_restore set to true, and the flag is
     * written before the superclass saves its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
}
