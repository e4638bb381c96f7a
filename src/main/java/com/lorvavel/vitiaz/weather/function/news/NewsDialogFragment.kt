package com.lorvavel.vitiaz.weather.function.news

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding.DialogNewsBackStyle1Binding
import app.binding.DialogNewsBackStyle2Binding
import app.clicks.BaseDialogFragment
import app.message.Record
import app.transform.CornerTransformation
import coil.ImageLoader
import coil.request.CachePolicy
import com.chad.library.adapter.base.k_2
import com.chad.library.adapter.base.l_2
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.NewsDialogCloseDetainmentEntity

class NewsDialogFragment : BaseDialogFragment<LocationViewModel, ViewDataBinding>() {
    override val layoutId: Int
        get() {
            val style = arguments?.getString("style")
            return if (style == "") R.layout.dialog_news_back_style2 else R.layout.dialog_news_back_style1
        }

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override fun setupListeners() {
        val newsInfo: Record? = arguments?.getParcelable("newsInfo")
        val styles: NewsDialogCloseDetainmentEntity? = arguments?.getParcelable("styles")
        newsInfo?.let {
            if (binding is DialogNewsBackStyle1Binding) {
                (binding as DialogNewsBackStyle1Binding).run {
                    title.text = styles?.title
                    positive.text = styles?.positive
                    if (styles == null || TextUtils.isEmpty(styles.subPositive)) {
                        subPositive.visibility = View.GONE
                    } else {
                        subPositive.text = styles.subPositive
                    }
                    newsTitle.text = newsInfo.title
                    val radius =
                        App.instance.resources.getDimension(R.dimen.dp_12)
                    val imageLoader: ImageLoader = coil.a_2.n(newsImage.context)
                    val request = coil.request.h_2.a_2(newsImage.context)
                    request.c = newsInfo.url
                    request.f(newsImage)
                    request.u = CachePolicy.ENABLED
                    request.v = CachePolicy.ENABLED
                    request.e(R.drawable.ic_image_place_holder)
                    request.c(R.drawable.ic_image_place_holder)
                    request.d()
                    request.h(CornerTransformation(radius, radius, radius, radius))
                    imageLoader.a(request.b())
                    closeButton.setOnClickListener(DialogClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                    confirmButton.setOnClickListener(l_2(
                        this@NewsDialogFragment,
                        newsInfo,
                        1
                    ))
                }
            } else if (binding is DialogNewsBackStyle2Binding) {
                (binding as DialogNewsBackStyle2Binding).run {
                    title.text = styles?.title
                    positive.text = styles?.positive
                    negative.text = styles?.negative
                    newsTitle.text = newsInfo.title
                    val radius =
                        App.instance.resources.getDimension(R.dimen.dp_12)
                    val imageLoader: ImageLoader = coil.a_2.n(newsImage.context)
                    val request = coil.request.h_2.a_2(newsImage.context)
                    request.c = newsInfo.url
                    request.f(newsImage)
                    request.u = CachePolicy.ENABLED
                    request.v = CachePolicy.ENABLED
                    request.e(R.drawable.ic_image_place_holder)
                    request.c(R.drawable.ic_image_place_holder)
                    request.d()
                    request.h(CornerTransformation(radius, radius, radius, radius))
                    imageLoader.a(request.b())
                    positive.setOnClickListener(ActionClickListener(
                        this@NewsDialogFragment,
                        newsInfo,
                        DEFAULT_STYLE
                    ))
                    negative.setOnClickListener(k_2(
                        this@NewsDialogFragment,
                        newsInfo,
                        1
                    ))
                }
            }
            arguments?.getString("style")?.let {
                reportExposure(newsInfo, it)
            }
        }
    }

    fun reportClick(news: Record, type: String) {
        val values: Map<String, Any?> = hashMapOf(
            "" to news.timestamp,
            "template_ID" to news.updatedAt,
            "category" to news.notes,
            "url" to news.subtitle,
            "click_type" to type
        )
        coil.request.e_2.A("event_hotspot_interrupt_click", values, null)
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
        coil.request.e_2.A("event_hotspot_interrupt_show", values, null)
    }

    override fun configureDialog(dialog: Dialog) {
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
