/*
 * Shows a news dialog in one of two layouts, fills it from the "newsInfo" Record and "styles"
 * entity in its arguments, and reports exposure and clicks as analytics events. The layout picked
 * by layoutId decides which binding class arrives, and setupListeners branches on that class. Both
 * layouts wire their dismiss-side button to DialogClickListener and their accept-side button to
 * ActionClickListener, each with type 0. Those listeners call back into reportClick with "close"
 * or "confirm".
 */
package com.lorvavel.vitiaz.weather.function.news

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.binding.DialogNewsBackStyle1Binding
import app.binding.DialogNewsBackStyle2Binding
import app.clicks.BaseDialogFragment
import app.message.Record
import coil.ImageLoader
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.NewsDialogCloseDetainmentEntity

class NewsDialogFragment : BaseDialogFragment<LocationViewModel, ViewDataBinding>() {
    override val layoutId: Int
        get() {
            val style = arguments?.getString("style")
            // Only one particular style value selects style2. A missing argument or any other
            // value falls back to style1.
            return if (style == "") R.layout.dialog_news_back_style2 else R.layout.dialog_news_back_style1
        }

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override fun setupListeners() {
        val newsInfo: Record? = arguments?.getParcelable("newsInfo")
        val styles: NewsDialogCloseDetainmentEntity? = arguments?.getParcelable("styles")
        // Without a newsInfo argument nothing is bound and no exposure is reported, so the layout
        // keeps its default texts and no click listeners.
        newsInfo?.let {
            if (binding is DialogNewsBackStyle1Binding) {
                (binding as DialogNewsBackStyle1Binding).run {
                    // With styles null these texts are set to null, which a TextView shows as
                    // empty.
                    title.text = styles?.title
                    positive.text = styles?.positive
                    // The secondary button is hidden when there is no text for it. Otherwise it
                    // stays visible with that text.
                    if (styles == null || TextUtils.isEmpty(styles.subPositive)) {
                        subPositive.visibility = View.GONE
                    } else {
                        subPositive.text = styles.subPositive
                    }
                    newsTitle.text = newsInfo.title
                    loadImage(newsImage, newsInfo.url)
                    closeButton.setOnClickListener(DialogClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                    confirmButton.setOnClickListener(ActionClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                }
            } else if (binding is DialogNewsBackStyle2Binding) {
                (binding as DialogNewsBackStyle2Binding).run {
                    title.text = styles?.title
                    positive.text = styles?.positive
                    negative.text = styles?.negative
                    newsTitle.text = newsInfo.title
                    loadImage(newsImage, newsInfo.url)
                    positive.setOnClickListener(ActionClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                    negative.setOnClickListener(DialogClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                }
            }
            // Exposure is reported only when a style argument is present, even though a layout is
            // picked without one.
            arguments?.getString("style")?.let {
                reportExposure(newsInfo, it)
            }
        }
    }

    /** The news picture, cached and rounded, with the placeholder until it loads or on error. */
    private fun loadImage(newsImage: ImageView, url: String) {
        // getDimension returns pixels for the current density, and the same radius is used for all
        // four corners.
        val radius =
            App.instance.resources.getDimension(R.dimen.dp_12)
        val imageLoader: ImageLoader = newsImage.context.imageLoader
        val request = ImageRequest.Builder(newsImage.context)
        request.data(url)
        request.target(newsImage)
        request.memoryCachePolicy(CachePolicy.ENABLED)
        request.diskCachePolicy(CachePolicy.ENABLED)
        request.placeholder(R.drawable.ic_image_place_holder)
        request.error(R.drawable.ic_image_place_holder)
        request.crossfade(true)
        request.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(request.build())
    }

    /**
     * Called by the dialog's click listeners. The payload shares four record fields with
     * reportExposure and adds click_type in place of title and style.
     */
    fun reportClick(news: Record, type: String) {
        val values: Map<String, Any?> = hashMapOf(
            "" to news.timestamp,
            "template_ID" to news.updatedAt,
            "category" to news.notes,
            "url" to news.subtitle,
            "click_type" to type
        )
        coil.request.ProtoRequestConverter.A("event_hotspot_interrupt_click", values, null)
    }

    private fun reportExposure(news: Record, style: String) {
        val values: Map<String, Any?> = hashMapOf(
            "" to news.timestamp,
            "template_ID" to news.updatedAt,
            "category" to news.notes,
            "url" to news.subtitle,
            "title" to news.title,
            "style" to style
        )
        coil.request.ProtoRequestConverter.A("event_hotspot_interrupt_show", values, null)
    }

    override fun configureDialog(dialog: Dialog) {
        // An outside tap does not dismiss the dialog. The back key is not affected by this
        // setting.
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * Type value passed to both click listeners, which selects their news-dialog branch.
         */
        private const val DEFAULT_STYLE = 0
    }
}
