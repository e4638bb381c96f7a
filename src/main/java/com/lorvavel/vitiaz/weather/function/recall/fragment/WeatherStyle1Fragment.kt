/*
 * Builds a weather recall card as a fragment view: it inflates the layout, checks that each
 * required view exists and wraps them in a binding, then fills the card from the recall view model
 * and wires its click listeners. onCreateView must run first, because it assigns the lateinit
 * binding that onViewCreated and bindContent read. onViewCreated sizes the card to a fraction of
 * the screen width. bindContent later re-lays it as a full-width bottom sheet with clipped top
 * corners and an enter animation once the lifecycle reaches STARTED.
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
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.binding.WeatherStyle1Binding
import app.clicks.ActionClickListener
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.ClickHandler
import app.clicks.SecondaryClickListener

import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView

import kotlinx.coroutines.launch

/**
 * 天气唤回页面
 */
class WeatherStyle1Fragment : BaseRecallFragment() {
    companion object {
        const val initialValue = 0
    }

    /**
     * Looks each view up by id, one level deeper per successful lookup. It returns the root only
     * when all eleven ids resolve; otherwise control falls through to the throw at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_weather_style_1, container, false)
        // Look up every required view; the id of the first missing one is reported below
        var id = R.id.cl_root
        val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (clRoot != null) {
            id = R.id.guide_left
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.guide_right
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivClose != null) {
                        id = R.id.iv_icon
                        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (ivIcon != null) {
                            id = R.id.iv_setting
                            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (ivSetting != null) {
                                id = R.id.ll_title
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.ll_top
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        id = R.id.round_constra
                                        val roundConstra =
                                            ViewBindings.findChildViewById<RoundConstrainLayout>(view, id)
                                        if (roundConstra != null) {
                                            id = R.id.tv_app_name
                                            val tvAppName = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvAppName != null) {
                                                id = R.id.tv_confirm
                                                val tvConfirm = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (tvConfirm != null) {
                                                    id = R.id.tv_title
                                                    val tvTitle =
                                                        ViewBindings.findChildViewById<MediumBoldTextView>(view, id)
                                                    if (tvTitle != null) {
                                                        // The layout's top-level view must be a FrameLayout,
                                                        // or this cast throws ClassCastException.
                                                        val root = view as FrameLayout
                                                        binding = WeatherStyle1Binding(
                                                            root, clRoot, ivClose, ivIcon, ivSetting,
                                                            roundConstra, tvAppName, tvConfirm, tvTitle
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
        }
        // Reached whenever any lookup returned null. id still holds the id that failed, so the
        // message names that single resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Assigned only when onCreateView returns normally, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WeatherStyle1Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clRoot.apply {
            // The cast requires clRoot's parent to be a FrameLayout.
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            // Multiplication comes before integer division to keep precision. For example, a
            // 1080-pixel-wide screen gives 312 * 1080 / 360 = 936.
            layoutParams.width = (312 * SystemInfo.getScreenWidth(this@WeatherStyle1Fragment.context) / 360)
            this.layoutParams = layoutParams
        }
        // If reading recallViewModel throws, the stack trace is printed and content binding is
        // skipped. The click listeners below are still attached.
        val viewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (viewModel != null) {
            val info = viewModel.recallInfo.value
            // Content is written only when both recallInfo and recallState hold values; otherwise
            // the views keep whatever the layout sets.
            if (info != null) {
                val state = viewModel.recallState.value
                if (state != null) {
                    binding.tvTitle.text = info.content.title
                    binding.ivIcon.loadImage(info)
                    binding.tvAppName.updateLogoVisibility()
                    binding.tvConfirm.bindCountdownText(info, state)
                }
            }
        }

        // With this flag on, taps on the outer root go to ActionClickListener2. Because clRoot
        // also gets its own listener, taps inside the card are consumed by clRoot and do not reach
        // the root's listener.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(ActionClickListener2(this, 11))
            // Asks clRoot's ancestors not to intercept the current touch gesture.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(WeatherDtmt1ClickListener.WEATHER_STYLE_1)
        }
        binding.ivSetting.setOnClickListener(SecondaryClickListener(this, 14))
        binding.ivClose.setOnClickListener(ActionClickListener(this, 11))

        // When this flag is off, the setOnClickListener call below replaces any listener set on
        // clRoot above, since a view keeps only one click listener.
        if(RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(ClickHandler(this, 11))
        }else{
            binding.clRoot.setOnClickListener(ActionClickListener3(this, 12))
        }
    }

    /**
     * The outer launch starts a coroutine whose only job is to register a block that waits until
     * the lifecycle is at least STARTED before running.
     */
    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                // Overrides the 312/360 width set in onViewCreated: the card now spans the full
                // screen width and sits at the bottom of its FrameLayout parent.
                binding.clRoot.apply {
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.width = SystemInfo.getScreenWidth(this@WeatherStyle1Fragment.context)
                    this.layoutParams = layoutParams
                }
                // Top corners are clipped before the animation starts, so the card is already
                // rounded when the enter animation plays.
                binding.roundConstra.clipTopCorner()
                playEnterAnimation(binding.clRoot)
            }
        }
    }

}
