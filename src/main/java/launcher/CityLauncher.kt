package launcher

import android.content.Context
import android.content.Intent
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity

/**
 * Opens the city chooser for a task that needs a city (Function.WEATHER_CITY), marking where the
 * launch came from; back from the chooser then returns to the main screen for recall launches.
 */
object CityLauncher {
    fun launch(context: Context, function: Function, fromRecall: Boolean, fromRecommend: Boolean) {
        context.startActivity(Intent(context, ChooseCityActivity::class.java).apply {
            putExtra("key_is_from_recall", fromRecall)
            putExtra("key_is_from_recommend", fromRecommend)
        })
    }
}
