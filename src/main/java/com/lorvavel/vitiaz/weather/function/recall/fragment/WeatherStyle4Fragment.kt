/*
 * Shows a recall dialog card: it inflates a layout, binds its views by id, fills them from the
 * host view model's recall info and state, and attaches click listeners chosen by two RecallUtil
 * flags. onCreateView must succeed first, because onViewCreated and bindContent both read the
 * lateinit binding it assigns. onViewCreated sizes the card to a fraction of the screen width.
 * bindContent later re-anchors the card to the bottom at full screen width and starts its enter
 * animation once the lifecycle reaches STARTED.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener as ActionClickListenerOnce
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import app.binding.WeatherStyle4Binding
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener as DialogClickListenerAlways
import app.clicks.TaggedClickListener
import kotlinx.coroutines.launch

class WeatherStyle4Fragment : BaseRecallFragment() {

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WeatherStyle4Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_weather_style_4, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.cl_root
        // Each lookup runs only if the previous one succeeded, so the first missing view stops the
        // chain with id still naming it. The two guidelines and ll_top are checked for presence
        // but not kept in the binding.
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
                                id = R.id.ll_top
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.round_constra
                                    val roundConstra = ViewBindings.findChildViewById<RoundConstrainLayout>(view, id)
                                    if (roundConstra != null) {
                                        id = R.id.tv_app_name
                                        val tvAppName = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvAppName != null) {
                                            id = R.id.tv_confirm
                                            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvConfirm != null) {
                                                id = R.id.tv_des
                                                val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                if (tvDes != null) {
                                                    id = R.id.tv_title
                                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (tvTitle != null) {
                                                        // The cast needs the layout's root element to be a
                                                        // FrameLayout, or it throws ClassCastException.
                                                        val root = view as FrameLayout
                                                        binding = WeatherStyle4Binding(
                                                            root, clRoot, ivClose, ivIcon, ivSetting,
                                                            roundConstra, tvAppName, tvConfirm, tvDes, tvTitle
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
        // Reached only when a lookup returned null. For example, if tv_des is absent, every check
        // before it passes, id ends as R.id.tv_des, and the message names that resource.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs clRoot's layout params to be FrameLayout.LayoutParams.
        val layoutParams = binding.clRoot.layoutParams as FrameLayout.LayoutParams
        // Multiplying before dividing keeps integer precision. A 1080 px screen gives 1080 * 312 =
        // 336960, then / 360 = 936 px.
        layoutParams.width = SystemInfo.getScreenWidth(context) * 312 / 360
        binding.clRoot.layoutParams = layoutParams
        // If reading recallViewModel throws, the error is printed and treated as null. The content
        // is then skipped, but the click listeners below are still attached.
        val recallHostViewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (recallHostViewModel != null) {
            val recallInfo = recallHostViewModel.recallInfo.value
            if (recallInfo != null) {
                val recallState = recallHostViewModel.recallState.value
                // Both info and state must be present; if either is null, the views keep whatever
                // the layout gave them.
                if (recallState != null) {
                    binding.tvTitle.text = recallInfo.content.title
                    binding.tvDes.text = recallInfo.content.content

                    binding.tvConfirm.bindCountdownText(recallInfo, recallState)

                    binding.tvAppName.updateLogoVisibility()
                    binding.ivIcon.loadImage(recallInfo)
                }
            }
        }

        val recallUtil = RecallUtil
        // Any listener set on clRoot here is replaced at the else branch below when the other flag
        // is off, because setOnClickListener keeps only the last listener.
        if (recallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(DialogClickListenerAlways(this, 15))
            // Asks clRoot's ancestors not to intercept its touch events.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(DtmtNewsStyleClickListener.WEATHER_STYLE_4)
        }
        binding.ivSetting.setOnClickListener(ActionClickListenerOnce(this, 12))
        binding.ivClose.setOnClickListener(TaggedClickListener(this, 18))
        // Exactly one of two targets gets the remaining listener: the confirm button when this
        // flag is on, otherwise the whole card.
        if (recallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(ClickDispatcher2(this, 15))
        } else {
            binding.clRoot.setOnClickListener(DialogClickListener(this, 17))
        }
    }

    override fun bindContent() {
        // The inner block suspends until the lifecycle is at least STARTED, so the layout change
        // and animation do not run while the fragment is only created.
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                val layoutParams = binding.clRoot.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                // Full screen width with bottom gravity replaces the 312/360 width set in
                // onViewCreated, turning the centered card into a bottom-anchored one.
                layoutParams.width = SystemInfo.getScreenWidth(context)
                binding.clRoot.layoutParams = layoutParams
                // The corner clip is applied before the enter animation begins, so the animation
                // starts on the clipped shape.
                binding.roundConstra.clipTopCorner()
                binding.clRoot.playEnterAnimation()
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
