package imageload

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * A Coil target told of the start, result and failure of an image load; the recall news dialogs
 * use it to show their placeholder card until the picture is there.
 */
interface ImageLoadCallback : Target {
    fun onLoadStart(drawable: Drawable?)

    fun onImageReady(drawable: Drawable?)

    fun onLoadError(drawable: Drawable?)

    override fun onStart(placeholder: Drawable?) = onLoadStart(placeholder)

    override fun onSuccess(result: Drawable) = onImageReady(result)

    override fun onError(error: Drawable?) = onLoadError(error)
}
