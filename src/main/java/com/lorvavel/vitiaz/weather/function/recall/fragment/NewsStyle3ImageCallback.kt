/*
 * Feeds loading results into NewsStyle3Fragment's views. rlError is shown when loading starts;
 * once the image is ready, rlError is hidden and Coil enqueues the drawable into ivNews using that
 * view's context. A load error does nothing, which leaves rlError visible.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.graphics.drawable.Drawable
import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import imageload.ImageLoadCallback

class NewsStyle3ImageCallback(
    val fragment: NewsStyle3Fragment,
) : ImageLoadCallback {
    override fun onLoadStart(drawable: Drawable?) {
        with(fragment.binding) {
            rlError.visibility = View.VISIBLE
        }
    }

    override fun onImageReady(drawable: Drawable?) {
        with(fragment.binding) {
            rlError.visibility = View.GONE

            ivNews.let {
                it.context.imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(drawable)
                        .target(it)
                        .build()
                )
            }

        }
    }

    override fun onLoadError(drawable: Drawable?) {

    }
}
