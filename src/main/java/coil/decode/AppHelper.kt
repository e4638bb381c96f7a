package coil.decode

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.graphics.Color
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.Locale

/**
 * Holds the application (set by App) and builds the address cache key of a point; also the window
 * setup of full-screen pages, event parameters, dp and a suspending wait.
 */
object AppHelper {

    @JvmStatic
    lateinit var c: Application

    /** Key of the address cached for a point, coordinates rounded to three decimals. */
    @JvmStatic
    fun d(lon: Double, lat: Double): String = String.format(Locale.US, "address_%.3f_%.3f", lon, lat)

    /**
     * Window setup of a full-screen page, legal before and after setContentView: a transparent
     * status bar (the pages have no title bar by their theme).
     */
    @JvmStatic
    fun y(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** The event parameters of a JSON object. */
    @JvmStatic
    fun H(json: JSONObject?): Map<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        json?.keys()?.forEach { params[it] = json.opt(it) }
        return params
    }

    /** dp in pixels. */
    @JvmStatic
    fun h(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun h(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Waits ms milliseconds without blocking the thread. */
    @JvmStatic
    suspend fun f(ms: Long) = delay(ms)
}
