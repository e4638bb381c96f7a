package setup

import com.lorvavel.vitiaz.weather.App
import com.zenralix.weather.api.LMWeatherOwnApi

/**
 * Sets up what a weather request needs where App's start didn't run it (the ":remote" process
 * returns before): the weather API's application and base URL.
 */
object AppSetup {
    fun ensure(app: App) {
        if (LMWeatherOwnApi.application == null) {
            LMWeatherOwnApi.baseUrl = App.getNetworkConfig()
            LMWeatherOwnApi.application = app
        }
    }
}
