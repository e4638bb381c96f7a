/*
 * Shows a recall card fragment. It inflates a news-style layout, checks each required child view
 * by ID and wraps the views in a ShareCardBinding held by the fragment. Once the view exists, it
 * reads the host view model's recall info and state, loads the icon image with Coil, sets the
 * title and countdown text, and attaches click listeners chosen by two RecallUtil flags.
 * bindContent pins the card to the bottom at full screen width and plays the enter animation.
 * binding is assigned only in onCreateView, so every other member that reads it must run after
 * that.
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
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener
import app.clicks.TaggedClickListener
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.AnimConfirm2TextView
import app.binding.ShareCardBinding
import kotlinx.coroutines.launch

class NewsStyle2Fragment : RecallBaseFragment() {

    /**
     * Assigned only when every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShareCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 加载布局
        val view = inflater.inflate(R.layout.fragment_news_style_2, container, false)
        // Holds the ID currently being looked up, so that if a lookup fails, the error names that
        // exact view.
        var missingId = R.id.cl_root
        // Any return@run leaves this block with missingId still set to the failing ID. That skips
        // the return below and falls through to the throw.
        run {
            val clRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.fl_news
            val flNews = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.guide_left
            // The guidelines and the two linear layouts are only checked for presence; they are
            // not passed to the binding.
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.guide_right
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@run
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.iv_news
            val ivNews = ViewBindings.findChildViewById<ImageFilterView>(view, missingId) ?: return@run
            missingId = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.ll_title
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.ll_top
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.rl_error
            val rlError = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.tv_weather_btn
            val tvWeatherBtn = ViewBindings.findChildViewById<AnimConfirm2TextView>(view, missingId) ?: return@run
            missingId = R.id.view_bg
            val viewBg = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run

            // The cast requires the layout's top view to be a FrameLayout; any other root type
            // throws ClassCastException.
            val root = view as FrameLayout
            binding = ShareCardBinding(
                root, clRoot, flNews, guideline, ivClose, ivNews,
                ivSetting, rlError, tvTitle, tvWeatherBtn, viewBg
            )
            return root
        }
        // Reached only when a lookup failed. For example, if iv_news is absent, missingId is
        // R.id.iv_news and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 加载数据
        val hostViewModel = try {
            // If reading recallViewModel throws, the exception is printed and the result is
            // treated as null. The image, title and countdown are then skipped, but the listeners
            // below are still set.
            recallViewModel
        } catch (th: Exception) {
            th.printStackTrace()
            null
        }
        
        // Both recallInfo and recallState must hold values; if either is null, nothing is bound.
        hostViewModel?.recallInfo?.value?.let { info ->
            hostViewModel.recallState.value?.let { dialogInfo ->
                // load image
                val imageUrl = info.content.iconUrl
                // The request targets a view in the binding, so Coil sets the loaded image on it
                // with no further code.
                val request = ImageRequest.Builder(requireContext())
                    .data(imageUrl)
                    .target(binding.avatarView)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // When the image fails to load, the click listeners on these three
                            // views are cleared.
                            binding.rootLayout.setOnClickListener(null)
                            binding.confirmView.setOnClickListener(null)
                            binding.constraintRoot.setOnClickListener(null)
                        }
                    })
                    .build()
                context?.let {
                    Coil.imageLoader(it).enqueue(request)
                }
                
                // bind data
                binding.labelView.text = info.content.title
                // bindCountdownText fills the confirm view from both the recall info and the
                // dialog state.
                bindCountdownText(binding.confirmView, info, dialogInfo)
            }
        }

        // set click listener
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.rootLayout.setOnClickListener(
                SecondaryClickListener(this, 12)
            )
            // Tells the parents of constraintRoot not to intercept its touch events.
            binding.constraintRoot.requestDisallowInterceptTouchEvent(true)
            binding.constraintRoot.setOnClickListener(DtmtNewsStyleClickListener.NEWS_STYLE_2)
        }
        binding.closeView.setOnClickListener(
            ActionClickListener(this, 8)
        )
        binding.iconView.setOnClickListener(
            TaggedClickListener(this, 13)
        )
        
        // When this flag is off, the DialogClickListener below replaces any listener set on
        // constraintRoot in the earlier branch, because a view keeps only its last click listener.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.confirmView.setOnClickListener(
                ClickDispatcher2(this, 10)
            )
        } else {
            binding.constraintRoot.setOnClickListener(
                DialogClickListener(this, 13)
            )
        }
    }

    override fun getTitleView(): TextView {
        // Returns the same view whose text is set from info.content.title.
        return binding.labelView
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // launchWhenStarted delays the layout change and the animation until the fragment's
            // lifecycle reaches STARTED.
            lifecycleScope.launchWhenStarted {
                binding.constraintRoot.apply {
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        // The cast on the line above throws if the parent's layout params are not
                        // FrameLayout.LayoutParams.
                        gravity = Gravity.BOTTOM
                        width = SystemInfo.getScreenWidth(this@NewsStyle2Fragment.context)
                    }.also {
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed gravity and width.
                        layoutParams = it
                    }

                    // Started in the same block, right after the new params are assigned.
                    playEnterAnimation(this@apply)
                }
            }
        }
    }

    companion object {
        const val INDEX_ZERO = 0
    }
}
