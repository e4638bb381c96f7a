/*
 * Shows a recall card as a dialog-style fragment. onCreateView inflates the layout, checks every
 * required child view and builds the binding, so the binding field can only be used after that
 * call. onViewCreated sizes the card, fills its text, countdown button, logo and icon from the
 * host view model's current recall values, and attaches click handlers chosen by two RecallUtil
 * flags. bindContent later turns the card into a full-width bottom panel and plays its enter
 * animation.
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
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.RoundConstrainLayout
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import app.binding.WeatherStyle3Binding
import kotlinx.coroutines.launch

class WeatherStyle3Fragment : BaseRecallFragment() {

    lateinit var binding: WeatherStyle3Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_weather_style_3, container, false)
        // The message includes the resource name rather than the raw integer id, so a layout
        // mismatch names the absent view.
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_root)
            ?: throw missing(R.id.cl_root)
        // guide_left, guide_right and ll_top must exist but are not kept, because the binding
        // constructor takes no parameter for them.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guide_left)
            ?: throw missing(R.id.guide_left)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guide_right)
            ?: throw missing(R.id.guide_right)
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw missing(R.id.iv_close)
        val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
            ?: throw missing(R.id.iv_icon)
        val ivSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_setting)
            ?: throw missing(R.id.iv_setting)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top)
            ?: throw missing(R.id.ll_top)
        val roundConstra = ViewBindings.findChildViewById<RoundConstrainLayout>(view, R.id.round_constra)
            ?: throw missing(R.id.round_constra)
        val tvAppName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_app_name)
            ?: throw missing(R.id.tv_app_name)
        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.tv_confirm)
            ?: throw missing(R.id.tv_confirm)
        val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_des)
            ?: throw missing(R.id.tv_des)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            ?: throw missing(R.id.tv_title)

        // The root must be a FrameLayout, since the binding and the FrameLayout.LayoutParams
        // updates below depend on it.
        val root = view as FrameLayout
        binding = WeatherStyle3Binding(
            root, clRoot, ivClose, ivIcon, ivSetting, roundConstra,
            tvAppName, tvConfirm, tvDes, tvTitle
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clRoot.updateLayoutParams<FrameLayout.LayoutParams> {
            // The multiplication comes before the division: on a 1080 px wide screen, 1080 * 312 /
            // 360 = 936. Dividing 312 / 360 first would give 0 in integer arithmetic.
            width = SystemInfo.getScreenWidth(context) * 312 / 360
        }

        var hostViewModel: RecallHostViewModel? = null
        // If reading recallViewModel throws, the stack trace is printed and hostViewModel stays
        // null, so the content block below is skipped.
        try {
            hostViewModel = recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val recallInfo = hostViewModel?.recallInfo?.value
        val recallState = hostViewModel?.recallState?.value
        // Content is bound only when both values are present; otherwise the views keep their
        // inflated defaults, but the click handlers below are still attached.
        if (recallInfo != null && recallState != null) {
            binding.tvTitle.text = recallInfo.content.title
            binding.tvDes.text = recallInfo.content.content
            bindCountdownText(binding.tvConfirm, recallInfo, recallState)
            updateLogoVisibility(binding.tvAppName)
            loadImage(binding.ivIcon, recallInfo)
        }

        //是否点击弹窗外部区域关闭
        if (RecallUtil.isCdoRecallEnabled()) {
            // With this flag on, a tap on the root outside the card is treated like the close
            // button.
            binding.root.setOnClickListener {
                onLaterClick()
            }
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            // 拦截卡片本身的点击，避免触发外部关闭
            binding.clRoot.setOnClickListener { }
        }
        // 设置按钮click点击
        binding.ivSetting.setOnClickListener {
            onSettingClick()
        }
        binding.ivClose.setOnClickListener {
            onLaterClick()
        }
        //是否允许点击整个root布局
        if (RecallUtil.isAcWhRecallEnabled()) {
            // Only the confirm button closes the recall here, so taps elsewhere on the card are
            // not handled by this branch.
            binding.tvConfirm.setOnClickListener {
                closeRecall()
            }
        } else {
            // This replaces the empty listener set above, so with both flags off-and-on as such, a
            // tap anywhere on the card calls closeRecall.
            binding.clRoot.setOnClickListener {
                closeRecall()
            }
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // The block runs only once the lifecycle reaches at least STARTED, so the layout
            // change and the animation apply to a started view.
            lifecycleScope.launchWhenStarted {
                // This overrides the 312/360 width from onViewCreated and anchors the card to the
                // bottom edge at full screen width.
                binding.clRoot.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.BOTTOM
                    width = SystemInfo.getScreenWidth(context)
                }

                // Clipping happens before the enter animation, so the card animates in with its
                // rounded top corners already applied.
                binding.roundConstra.clipTopCorner()
                playEnterAnimation(binding.clRoot)
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
