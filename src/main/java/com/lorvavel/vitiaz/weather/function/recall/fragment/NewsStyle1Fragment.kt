/*
 * Builds a news-style recall card: the layout is inflated and its views are looked up by hand into
 * a CardFrameBinding, then the recall info and state held by the view model fill in the image,
 * title, body text and button. Click listeners are attached according to the RecallUtil feature
 * checks, and bindContent later pins the card to the bottom of the screen and plays its enter
 * animation. Every other member reads the binding, so onCreateView has to run first.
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
import app.clicks.ActionClickListener
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.ClickHandler
import app.clicks.EditClickListener
import coil.Coil
import coil.request.ImageRequest
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView
import app.binding.CardFrameBinding
import kotlinx.coroutines.launch

class NewsStyle1Fragment : RecallBaseFragment() {
    /**
     * Set only in onCreateView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CardFrameBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_news_style_1, container, false)
        // Binds the layout; falls through with the id of the first missing view.
        var missingId = R.id.cl_root
        // Each lookup records its id before it runs, so an early return@run leaves missingId
        // holding the first view that was not found; the guideline and layout views are checked
        // here but are not kept.
        run {
            val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(inflate, missingId) ?: return@run
            missingId = R.id.fl_news
            val flNews = ViewBindings.findChildViewById<FrameLayout>(inflate, missingId) ?: return@run
            missingId = R.id.guide_left
            ViewBindings.findChildViewById<Guideline>(inflate, missingId) ?: return@run
            missingId = R.id.guide_right
            ViewBindings.findChildViewById<Guideline>(inflate, missingId) ?: return@run
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(inflate, missingId) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(inflate, missingId) ?: return@run
            missingId = R.id.iv_news
            val ivNews = ViewBindings.findChildViewById<ImageFilterView>(inflate, missingId) ?: return@run
            missingId = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(inflate, missingId) ?: return@run
            missingId = R.id.ll_content
            ViewBindings.findChildViewById<LinearLayout>(inflate, missingId) ?: return@run
            missingId = R.id.ll_title
            ViewBindings.findChildViewById<LinearLayout>(inflate, missingId) ?: return@run
            missingId = R.id.ll_top
            ViewBindings.findChildViewById<LinearLayout>(inflate, missingId) ?: return@run
            missingId = R.id.rl_error
            val rlError = ViewBindings.findChildViewById<CardView>(inflate, missingId) ?: return@run
            missingId = R.id.tv_content
            val tvContent = ViewBindings.findChildViewById<TextView>(inflate, missingId) ?: return@run
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(inflate, missingId) ?: return@run
            missingId = R.id.tv_weather_btn
            val tvWeatherBtn = ViewBindings.findChildViewById<AnimConfirm2TextView>(inflate, missingId) ?: return@run
            missingId = R.id.view_bg
            val viewBg = ViewBindings.findChildViewById<View>(inflate, missingId) ?: return@run
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException.
            binding = CardFrameBinding(
                inflate as FrameLayout,
                clRoot,
                flNews,
                guideline,
                ivClose,
                ivNews,
                ivSetting,
                rlError,
                tvContent,
                tvTitle,
                tvWeatherBtn,
                viewBg
            )
            // Returning here skips the throw below, which is reached only when a lookup failed.
            return binding.root
        }
        // The id is turned into its resource name, so the exception says which view was missing.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Relies on binding, so the caller must invoke this only after the view has been created.
     */
    override fun getTitleView(): TextView {
        return binding.tvTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failure while reading the view model is logged and treated as absent. The card then
        // shows no content, but the listeners below are still attached.
        val mainViewModel = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Content is filled only when the view model, its recall info and its recall state are all
        // non-null. If any one is missing, the image, texts and button are left as the layout
        // defines them.
        if (mainViewModel != null) {
            val recallInfo = mainViewModel.recallInfo.value
            if (recallInfo != null) {
                val instance = mainViewModel.recallState.value
                if (instance != null) {
                    val url = recallInfo.content.iconUrl
                    val request = ImageRequest.Builder(requireContext())
                        .data(url)
                        .target(binding.ivNews)
                        .target(NewsStyle1ImageCallback(this))
                        .build()
                    // The request is enqueued only while the fragment has a context, so a detached
                    // fragment loads no image.
                    context?.let {
                        val imageLoader = Coil.imageLoader(it)
                        imageLoader.enqueue(request)
                    }
                    binding.tvTitle.text = recallInfo.content.title
                    binding.tvContent.text = recallInfo.content.content
                    bindCountdownText(binding.tvWeatherBtn, recallInfo, instance)
                }
            }
        }
        // Both the root and clRoot get listeners only when this check passes.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(
                EditClickListener(
                    this,
                    8
                )
            )
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(Dtmt2StyleClickListener.NEWS_STYLE_1)
        }
        binding.ivSetting.setOnClickListener(ActionClickListener(this, 9))
        binding.ivClose.setOnClickListener(ClickHandler(this, 7))
        // The order matters here: when this check fails, the listener set below replaces any
        // clRoot listener set above, because a view keeps only its last click listener.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvWeatherBtn.setOnClickListener(ActionClickListener3(this, 8))
        } else {
            binding.clRoot.setOnClickListener(ActionClickListener2(this, 7))
        }
    }

    override fun bindContent() {
        // launchWhenStarted suspends the block until the lifecycle reaches at least STARTED, so
        // the layout params are changed only on a started fragment.
        lifecycleScope.launch {
            // Moves the card to the bottom once the fragment is started.
            lifecycleScope.launchWhenStarted {
                val bottomFragment = binding.clRoot
                // This cast needs clRoot's parent to be a FrameLayout; with any other parent it
                // throws ClassCastException.
                val layoutParams =
                    bottomFragment.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                // Setting the width to the full screen width makes the card span the display,
                // whatever the layout gave it.
                layoutParams.width = SystemInfo.getScreenWidth(context)
                bottomFragment.layoutParams = layoutParams
                // The layout params are assigned back before the animation, so the animation
                // starts from the card's new bottom-aligned position.
                playEnterAnimation(bottomFragment)
            }
        }
    }
}
