package navigation

import android.content.Context
import android.content.Intent
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallScene
import com.lorvavel.vitiaz.weather.main.MainActivity

/**
 * Opens the screen of [function] (the activity its recall scene targets), passing on where the
 * launch came from. A missing or unknown function opens the main screen.
 */
fun Context.openResult(function: Function?, isFromRecall: Boolean, isFromRecommend: Boolean) {
    val target = RecallScene.scenes.values.firstOrNull { it.function == function }?.target?.activity
        ?: MainActivity::class.java
    startActivity(Intent(this, target).apply {
        putExtra("key_is_from_recall", isFromRecall)
        putExtra("key_is_from_recommend", isFromRecommend)
    })
}
