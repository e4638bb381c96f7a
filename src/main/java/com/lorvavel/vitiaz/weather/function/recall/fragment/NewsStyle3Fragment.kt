/*
 * Shows a recall screen for one news item. onCreateView inflates the layout, checks that each
 * required child view is present and packs the kept ones into a ConfirmDialogBinding.
 * onViewCreated reads the recall info and state from the view model, loads the item's icon through
 * Coil, fills the title, body and countdown button, and attaches click listeners chosen by
 * RecallUtil flags. bindContent docks the card at the bottom at full screen width and starts its
 * enter animation. The binding must be set by onCreateView before either later method touches it.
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
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ConfirmDialogBinding
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.ClickDispatcher
import app.clicks.ClickHandler
import app.clicks.EditClickListener
import coil.Coil
import coil.request.ImageRequest
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView
import kotlinx.coroutines.launch

class NewsStyle3Fragment : RecallBaseFragment() {
    /**
     * Assigned only on the success path of onCreateView, so reading it after a failed inflate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ConfirmDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_style_3, container, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.cl_root
        // Each failed lookup leaves the labeled block through return@bind, and control falls
        // through to the throw below with missingId still naming that view; for example, if
        // iv_close is absent, missingId was set to R.id.iv_close just before and the message
        // reports it.
        run bind@{
            val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_root) ?: return@bind
            missingId = R.id.fl_news
            val flNews = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_news) ?: return@bind
            missingId = R.id.guide_left
            // The guides and the ll_ layouts are only checked for presence; they are not passed
            // into the binding.
            ViewBindings.findChildViewById<Guideline>(view, R.id.guide_left) ?: return@bind
            missingId = R.id.guide_right
            ViewBindings.findChildViewById<Guideline>(view, R.id.guide_right) ?: return@bind
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) ?: return@bind
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@bind
            missingId = R.id.iv_news
            val ivNews = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.iv_news) ?: return@bind
            missingId = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_setting) ?: return@bind
            missingId = R.id.ll_content
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content) ?: return@bind
            missingId = R.id.ll_title
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_title) ?: return@bind
            missingId = R.id.ll_top
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top) ?: return@bind
            missingId = R.id.rl_error
            val rlError = ViewBindings.findChildViewById<CardView>(view, R.id.rl_error) ?: return@bind
            missingId = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content) ?: return@bind
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) ?: return@bind
            missingId = R.id.tv_weather_btn
            val tvWeatherBtn = ViewBindings.findChildViewById<AnimConfirm2TextView>(view, R.id.tv_weather_btn) ?: return@bind
            missingId = R.id.view_bg
            val viewBg = ViewBindings.findChildViewById<View>(view, R.id.view_bg) ?: return@bind
            // The layout's root must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as FrameLayout
            binding = ConfirmDialogBinding(
                root, clRoot, flNews, guideline, ivClose, ivNews,
                ivSetting, rlError, tvContent, tvTitle, tvWeatherBtn, viewBg
            )
            // Returns from onCreateView itself, so the throw below runs only when a lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        })?.let { model ->
            model.recallInfo.value?.let { item ->
                model.recallState.value?.let { state ->
                    val imageRequest = ImageRequest.Builder(requireContext())
                        .data(item.content.iconUrl).target(binding.ivNews)
                        .target(NewsStyle3ImageCallback(this)).build()
                    // No image is requested when the fragment has no context; enqueue loads
                    // asynchronously and the result goes to the request's target.
                    context?.let { Coil.imageLoader(it).enqueue(imageRequest) }
                    binding.tvTitle.text = item.content.title
                    binding.tvContent.text = item.content.content
                    bindCountdownText(binding.tvWeatherBtn, item, state)
                }
            }
        }
        val recallUtil = RecallUtil
        if (recallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(ClickDispatcher(this, 7))
            // Asks clRoot's parents not to intercept touch events.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(ChargeNewsStyleClickListener.NEWS_STYLE_3)
        }
        binding.ivSetting.setOnClickListener(ClickHandler(this, 8))
        binding.ivClose.setOnClickListener(ActionClickListener3(this, 9))
        // When CDO recall is on and AcWh recall is off, the EditClickListener replaces the clRoot
        // listener set above, because a view keeps only its last click listener; when AcWh recall
        // is on, clRoot keeps that earlier listener, or none if CDO recall is off.
        when (recallUtil.isAcWhRecallEnabled()) {
            true -> binding.tvWeatherBtn.setOnClickListener(ActionClickListener2(this, 8))
            false -> binding.clRoot.setOnClickListener(EditClickListener(this, 9))
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                // Requires clRoot's parent to be a FrameLayout; the copied params get bottom
                // gravity and a width equal to the screen width.
                val layoutParams = (binding.clRoot.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM
                    width = SystemInfo.getScreenWidth(context)
                }
                binding.clRoot.layoutParams = layoutParams
                // Called after the new layout params are assigned, so the animation uses the
                // bottom, full-width placement.
                binding.clRoot.playEnterAnimation()
            }
        }
    }

    override fun getTitleView(): TextView = binding.tvTitle

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
