/*
 * Builds the weather style 2 recall card, fills it with recall content and wires its taps.
 * onCreateView looks up every required child, fails on the first one missing, and otherwise stores
 * the views in a binding that the later methods use. onViewCreated sizes the card, copies the
 * title, description and countdown from the host view model, and picks click handlers based on two
 * RecallUtil flags. bindContent later docks the card at the bottom at full width and plays the
 * enter animation, so its layout values replace the ones set in onViewCreated.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.clicks.ClickDispatcher
import app.clicks.DialogClickListener
import app.clicks.ClickDispatcher2 as IndexedClickListener
import app.clicks.TaggedClickListener
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView
import databinding.FragmentWeatherStyle2Binding
import kotlinx.coroutines.launch

class WeatherStyle2Fragment : BaseRecallFragment() {
    /**
     * Assigned only in onCreateView, so onViewCreated and bindContent must run after it or reading
     * the lateinit property throws.
     */
    lateinit var binding: FragmentWeatherStyle2Binding

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with attachToParent false because the fragment attaches the
        // returned root itself.
        val view = inflater.inflate(R.layout.fragment_weather_style_2, container, false)
        // Each required child is looked up in turn; the last id tried is reported if one is missing.
        var missingId = R.id.cl_root
        val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_root)
        if (clRoot != null) {
            missingId = R.id.guide_left
            // Both guidelines are only checked for presence and are not passed to the binding.
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide_left) != null) {
                missingId = R.id.guide_right
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guide_right) != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
                    if (ivClose != null) {
                        missingId = R.id.iv_setting
                        val ivSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_setting)
                        if (ivSetting != null) {
                            missingId = R.id.ll_top
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top) != null) {
                                missingId = R.id.round_constra
                                val roundConstra =
                                    ViewBindings.findChildViewById<RoundConstrainLayout>(view, R.id.round_constra)
                                if (roundConstra != null) {
                                    missingId = R.id.tv_app_name
                                    val tvAppName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_name)
                                    if (tvAppName != null) {
                                        missingId = R.id.tv_confirm
                                        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
                                        if (tvConfirm != null) {
                                            missingId = R.id.tv_des
                                            val tvDes = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
                                            if (tvDes != null) {
                                                missingId = R.id.tv_title
                                                val tvTitle =
                                                    ViewBindings.findChildViewById<MediumBoldTextView>(view, R.id.tv_title)
                                                if (tvTitle != null) {
                                                    // The layout root must be a FrameLayout, or this
                                                    // cast throws ClassCastException.
                                                    val root = view as FrameLayout
                                                    binding = FragmentWeatherStyle2Binding(
                                                        root,
                                                        clRoot,
                                                        ivClose,
                                                        ivSetting,
                                                        roundConstra,
                                                        tvAppName,
                                                        tvConfirm,
                                                        tvDes,
                                                        tvTitle,
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line runs only when a lookup returned null. For example, if tv_des is absent,
        // missingId holds R.id.tv_des and the message gives that resource's name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast to FrameLayout.LayoutParams assumes clRoot's parent is the FrameLayout root.
        binding.clRoot.updateLayoutParams<FrameLayout.LayoutParams> {
            // Width is SystemInfo.getScreenWidth(context) scaled by 312/360. For example, 1080 gives 936, and
            // 360 gives 312.
            width = SystemInfo.getScreenWidth(context) * 312 / 360
        }

        // If reading recallViewModel throws, the stack trace is printed and the value is null.
        // Text binding is then skipped, but the click listeners below are still set.
        val hostViewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The texts are set only when both recallInfo and recallState currently hold values.
        // Otherwise the views keep whatever the layout gives them.
        hostViewModel?.recallInfo?.value?.also { recallInfo ->
            hostViewModel?.recallState?.value?.also { recallState ->
                binding.tvTitle.text = recallInfo.content.title
                binding.tvDes.text = recallInfo.content.content
                updateLogoVisibility(binding.tvAppName)
                // The confirm button text comes from bindCountdownText, which receives both the
                // info and the state.
                bindCountdownText(binding.tvConfirm, recallInfo, recallState)
            }
        }

        if (RecallUtil.isCdoRecallEnabled()) {
            // When CDO recall is enabled, taps on the root around the card go to
            // DialogClickListener, and the card gets the shared WEATHER_STYLE_2 listener.
            binding.root.setOnClickListener(DialogClickListener(this, 16))
            // This asks clRoot's parent not to intercept the touch events going to the card.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(InstallNormalStyleClickListener.WEATHER_STYLE_2)
        }

        binding.ivSetting.setOnClickListener(ClickDispatcher(this, 9))
        binding.ivClose.setOnClickListener(ActionClickListener(this, 11))

        // A View holds one click listener, so when AC WH recall is disabled the clRoot listener
        // set here replaces the WEATHER_STYLE_2 one set above.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(TaggedClickListener(this, 17))
        } else {
            binding.clRoot.setOnClickListener(IndexedClickListener(this, 14))
        }
    }

    /**
     * Closing is handled the same way as choosing later.
     */
    override fun onCloseClick() = onLaterClick()

    /**
     * The inner block waits until the lifecycle is at least STARTED and is suspended while the
     * lifecycle is below that state.
     */
    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                binding.clRoot.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.BOTTOM
                    // At the bottom, the card takes the full SystemInfo.getScreenWidth(context) width instead
                    // of the 312/360 share.
                    width = SystemInfo.getScreenWidth(context)
                }
                // This runs after the card has moved to the bottom and before the enter animation
                // starts on clRoot.
                binding.roundConstra.clipTopCorner()
                playEnterAnimation(binding.clRoot)
            }
        }
    }
}
