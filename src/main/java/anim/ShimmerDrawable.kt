package anim

import android.content.Context
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

/**
 * The shimmer band of the confirm buttons: the Lottie animation in [res] played in a loop, drawn by
 * the host view over its text.
 */
class ShimmerDrawable(context: Context, @RawRes res: Int) : LottieDrawable() {
    init {
        LottieCompositionFactory.fromRawResSync(context, res).value?.let { setComposition(it) }
        repeatCount = INFINITE
        playAnimation()
    }
}
