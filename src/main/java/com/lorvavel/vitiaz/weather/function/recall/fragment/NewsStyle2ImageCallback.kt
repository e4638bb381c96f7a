/*
 * Drives NewsStyle2Fragment's image area through the image-loading callbacks. cardView is shown
 * when loading starts and hidden when the image is ready, and the ready drawable is then handed to
 * Coil to draw into avatarView. A load error changes nothing, so cardView stays visible.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.graphics.drawable.Drawable
import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import imageload.ImageLoadCallback

class NewsStyle2ImageCallback(
    val fragment: NewsStyle2Fragment,
) : ImageLoadCallback {

    override fun onLoadStart(drawable: Drawable?) {
        with(fragment.binding) {
            cardView.visibility = View.VISIBLE
        }
    }

    override fun onImageReady(drawable: Drawable?) {
        with(fragment.binding) {
            cardView.visibility = View.GONE

            avatarView.let {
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
