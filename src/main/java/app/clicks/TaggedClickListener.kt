/*
 * Runs one of many screen-specific actions when a view is clicked, chosen by the integer actionId
 * fixed at construction and applied to target after casting it to the type that branch expects.
 * One listener class serves dialogs, activities, fragments, tabs and plain contexts, so a wrong
 * pairing of actionId and target is only caught at click time, as a ClassCastException. Most
 * branches forward to a single method on the target. Branch 0 builds a diagnostics report from app
 * config, advertising id, build, policy and display values, shows it in a selectable dialog and
 * then writes it to a text file in Downloads.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ads.base.AdsManager
import config.AppConfig
import advertising.AdvertisingIdProvider
import app.message.Record
import policy.PolicyManager
import prefs.PrefsManager
import app.common.AppCommon
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerViewModel
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.grade.GradeDialogFragment
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.news.NewsHotContentActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.news.view.ScrollLayout
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallViewModel
import com.lorvavel.vitiaz.weather.function.recall.RecallTestActivity
import com.lorvavel.vitiaz.weather.function.recall.fragment.AIStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.Dtmt1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.InstallFragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NewsStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle1Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.NormalStyle3Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherDtmt2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle2Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle4Fragment
import com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle6Fragment
import com.simplemobiletools.commons.activities.CustomizationActivity
import com.simplemobiletools.commons.activities.c_2
import com.simplemobiletools.commons.dialogs.l0_2
import com.simplemobiletools.commons.extensions.u
import com.simplemobiletools.commons.views.FingerprintTab
import com.simplemobiletools.commons.views.PinTab
import prefs.multiprocess.MultiProcessPreferences
import java.io.FileWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// Click listener shared by many screens; actionId selects the action run on target.
class TaggedClickListener(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {

    /**
     * Each branch returns right after its action, so one branch runs per click and nothing follows
     * the when.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val dialog = target as LeftDrawerDialog
                // requireContext throws IllegalStateException if the dialog is no longer attached,
                // so the report can only be built while it is showing.
                val context = dialog.requireContext()
                // Diagnostics report: shown in a dialog and saved to the Downloads folder.
                if (coil.util.f_2.n() || coil.util.f_2.m()) {
                    // The same buffer feeds both the dialog text and the file, so both carry
                    // identical content.
                    val buffer = StringBuffer()
                    val displayMetrics = context.resources.displayMetrics
                    // appName is used twice: in the report header and as the base name of the
                    // output file built at 183.
                    val appName = context.getString(context.applicationInfo.labelRes)
                    // attribution may be null; 129 then prints the literal text null instead of a
                    // media source.
                    val attribution = com.zenralix.attribute.AttributionStore.load(context)
                    buffer.append("App: ")
                    buffer.append(appName)
                    buffer.append("(")
                    buffer.append(context.packageName)
                    buffer.append(")\n\n")
                    buffer.append("VersionName: ")
                    // Version name, code and channel are written as literals, not read from
                    // package info; the same 41 also appears in the file name at 183.
                    buffer.append("1.0.41")
                    buffer.append("\n")
                    buffer.append("VersionCode: ")
                    buffer.append(41)
                    buffer.append("\n")
                    buffer.append("Channel: ")
                    buffer.append("B1")
                    buffer.append("\n")
                    buffer.append("UserDimen: ")
                    // The user number is read again at 161 to derive the last digit of the topic
                    // name.
                    buffer.append(AppConfig.getUserNumber(context))
                    buffer.append("\n")
                    buffer.append("AndroidID: ")
                    buffer.append(SystemInfo.getAndroidId(context))
                    buffer.append("\n")
                    buffer.append("GoogleADID: ")
                    // Locking on the provider class keeps the check and the two field writes
                    // together, so concurrent callers using the same lock never see a half-loaded
                    // pair. The synchronized block's last expression becomes gaid.
                    val gaid = synchronized(AdvertisingIdProvider::class.java) {
                        // Loads from preferences only when the id is null or empty and
                        // retrieveTime is still negative. After one load retrieveTime is at least
                        // 0 (the default), so later clicks skip the load even if gaid stayed
                        // empty. Example: gaid null and retrieveTime -1 loads both values; with
                        // nothing stored it becomes 0 and an empty string, and the next click
                        // returns that empty string without reading again.
                        if (TextUtils.isEmpty(AdvertisingIdProvider.gaid) && AdvertisingIdProvider.retrieveTime < 0L) {
                            val preferences = PrefsManager.getInstance(context).getPreferences("matrix") as MultiProcessPreferences
                            AdvertisingIdProvider.retrieveTime = preferences.getLong("key_gaid_retrieve_time", 0L)
                            AdvertisingIdProvider.gaid = preferences.getString("gaid", "")
                        }
                        AdvertisingIdProvider.gaid
                    }
                    buffer.append(gaid)
                    buffer.append("\n\n")
                    buffer.append("Manufacturer: ")
                    buffer.append(Build.MANUFACTURER)
                    buffer.append("\n")
                    buffer.append("Model: ")
                    buffer.append(Build.MODEL)
                    buffer.append("\n")
                    buffer.append("Product: ")
                    buffer.append(Build.PRODUCT)
                    buffer.append("\n")
                    buffer.append("Version.RELEASE: ")
                    buffer.append(Build.VERSION.RELEASE)
                    buffer.append("\n")
                    buffer.append("Version.SDK_INT: ")
                    buffer.append(Build.VERSION.SDK_INT)
                    buffer.append("\n\n")
                    buffer.append("Policy.Version: ")
                    buffer.append(PolicyManager.getInstance().getVersion())
                    buffer.append("\n")
                    buffer.append("ADPolicy.Version: ")
                    // policyVersion is converted with toInt, so it is printed as an integer.
                    buffer.append(AdsManager.manager.policyVersion.toInt())
                    buffer.append("\n")
                    // The label is a Unicode-escaped literal; the value after it is App's
                    // isVerified flag.
                    buffer.append("\u5ba1\u6838\u6a21\u5f0f: ")
                    buffer.append(App.getInstance().isVerified)
                    buffer.append("\n")
                    buffer.append("\u5f52\u56e0: ")
                    buffer.append(if (attribution != null) attribution.mediaSource else "null")
                    buffer.append("\n\n")
                    buffer.append("LazarusConfig.pr:")
                    // Each flag is read separately from the same LazarusConfig store; a key that
                    // is absent prints false.
                    buffer.append((PrefsManager.getInstance(context).getPreferences("LazarusConfig") as MultiProcessPreferences).getBoolean("pr", false))
                    buffer.append("\n")
                    buffer.append("LazarusConfig.o:")
                    buffer.append((PrefsManager.getInstance(context).getPreferences("LazarusConfig") as MultiProcessPreferences).getBoolean("o", false))
                    buffer.append("\n")
                    buffer.append("LazarusConfig.mp:")
                    buffer.append((PrefsManager.getInstance(context).getPreferences("LazarusConfig") as MultiProcessPreferences).getBoolean("mp", false))
                    buffer.append("\n")
                    buffer.append("LazarusConfig.bm:")
                    buffer.append((PrefsManager.getInstance(context).getPreferences("LazarusConfig") as MultiProcessPreferences).getBoolean("bm", false))
                    buffer.append("\n")
                    buffer.append("ScreenWidth: ")
                    buffer.append(displayMetrics.widthPixels)
                    buffer.append("\n")
                    buffer.append("ScreenHeight: ")
                    buffer.append(displayMetrics.heightPixels)
                    buffer.append("\n")
                    buffer.append("ScreenDensity: ")
                    buffer.append(displayMetrics.density)
                    buffer.append("\n")
                    buffer.append("DensityDPI: ")
                    buffer.append(displayMetrics.densityDpi)
                    buffer.append("\n")
                    buffer.append("CountryCode: ")
                    // Reads the country code through the application context rather than the
                    // dialog's context.
                    buffer.append(SystemInfo.getCountryCode(App.getAppContext()))
                    buffer.append("\n")
                    buffer.append("topic_name: ")
                    // Builds pm_, the zone's raw UTC offset in minutes, an underscore, then the
                    // user number modulo 10. Example: a +8 h zone has rawOffset 28,800,000 ms,
                    // which is 480 minutes; with user number 1234 this gives pm_480_4. rawOffset
                    // leaves out daylight saving, so the value is the same all year.
                    buffer.append(
                        "pm_" + TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong()) + "_" +
                            AppConfig.getUserNumber(App.getInstance()) % 10
                    )
                    buffer.append("\n")
                    buffer.append("fcm_token: ")
                    // Prints an empty string when no token has been stored under key_fcm_token.
                    buffer.append((AppCommon.commonStorage as MultiProcessPreferences).getString("key_fcm_token", ""))
                    buffer.append("\n")
                    // The TextView is wrapped in a LinearLayout so its MarginLayoutParams are
                    // honoured; -2 is WRAP_CONTENT for both width and height.
                    val group: ViewGroup = LinearLayout(context)
                    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(-2, -2)
                    val margin = SystemInfo.dpToPx(context, 16)
                    val topMargin = SystemInfo.dpToPx(context, 24)
                    val lineSpacing = SystemInfo.dpToPx(context, 3).toFloat()
                    // Margins are 16 dp at the sides and bottom and 24 dp at the top, each
                    // converted to pixels for this screen's density.
                    params.setMargins(margin, topMargin, margin, margin)
                    val textView = TextView(context)
                    textView.text = buffer.toString()
                    // Selectable text lets the user copy the report straight from the dialog.
                    textView.setTextIsSelectable(true)
                    // Adds a fixed 3 dp of extra space to every line and keeps the multiplier at
                    // 1.0.
                    textView.setLineSpacing(lineSpacing, 1.0f)
                    textView.layoutParams = params
                    group.addView(textView)
                    // The dialog is shown before the file write, so a failing write does not stop
                    // the report from being displayed.
                    AlertDialog.Builder(context).setView(group).show()
                    try {
                        val builder = StringBuilder()
                        // If downloadDir were null, the safe call yields null and StringBuilder
                        // appends the text null. Otherwise the path is, for example,
                        // .../Download/AppName(41).txt.
                        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val path = builder.append(downloadDir?.absolutePath).append('/').append(appName)
                            .append('(').append(41).append(").txt").toString()
                        // FileWriter creates the file or truncates an existing one of the same
                        // name, so each click replaces the previous report.
                        val writer: Writer = FileWriter(path)
                        writer.flush()
                        writer.write(buffer.toString())
                        // close flushes the written text to disk.
                        writer.close()
                    } catch (e: Exception) {
                        // Any failure to open or write is only printed as a stack trace, and the
                        // click still completes normally.
                        e.printStackTrace()
                    }
                }
                // Reached whether or not the report condition held; when it does not hold, the
                // click does nothing.
                return
            }
            1 -> {
                val dialog = target as NotificationPermissionDialog
                dialog.dismiss()
                return
            }
            2 -> {
                // viewModel is cast to AIOutfitPlannerViewModel before reloading, so this branch
                // needs that exact view model type.
                val activity = target as AIOutfitPlannerActivity
                (activity.viewModel as AIOutfitPlannerViewModel).loadData()
                return
            }
            3 -> {
                // The fragment's host must be a ChooseCityActivity. A detached fragment has a null
                // activity, and the cast then throws.
                val fragment = target as AddWeatherFragment
                (fragment.activity as ChooseCityActivity).showCitySearch()
                return
            }
            4 -> {
                ChoosePointMapActivity.confirmPoint(target as ChoosePointMapActivity)
                return
            }
            5 -> {
                val dialog = target as GradeDialogFragment
                // dismissAllowingStateLoss closes the dialog without throwing even if the host's
                // state has already been saved.
                dialog.dismissAllowingStateLoss()
                return
            }
            6 -> {
                val activity = target as NewsActivity
                // Toggles the panel: OPENED or CLOSED falls through to 235 and scrolls out. EXIT
                // reopens the panel and reloads news. Any other status returns without doing
                // anything.
                if (activity.binding.scrollLayout.currentStatus != ScrollLayout.Status.OPENED &&
                    activity.binding.scrollLayout.currentStatus != ScrollLayout.Status.CLOSED
                ) {
                    if (activity.binding.scrollLayout.currentStatus == ScrollLayout.Status.EXIT) {
                        activity.binding.tvNewsTitle.setText(R.string.news_web_list_title)
                        // Marks the reopen as user-initiated before the scroll starts.
                        activity.source = "user_click"
                        activity.binding.scrollLayout.scrollToOpen()
                        // Reads the record that started this screen. When the newsInfo extra is
                        // missing, the panel still opens but no news is loaded.
                        val newsInfo = activity.intent.getParcelableExtra<Record>("newsInfo")
                        if (newsInfo != null) {
                            activity.loadNews(newsInfo, "recom")
                        }
                    }
                    return
                }
                // Reached only for OPENED or CLOSED. The title is reset before scrolling out.
                activity.binding.tvNewsTitle.setText(R.string.news_web_list_title)
                activity.binding.scrollLayout.scrollToExit()
                return
            }
            7 -> {
                val activity = target as NewsHotContentActivity
                activity.onBackPressed()
                return
            }
            8 -> {
                val activity = target as RainFallActivity
                activity.viewModel.loadData()
                return
            }
            9 -> {
                val activity = target as RecallTestActivity
                // Starts the recall flow with the fixed tag son_elapsed.
                RecallTestActivity.startRecall(activity, "son_elapsed")
                return
            }
            10 -> {
                val fragment = target as AIStyle1Fragment
                fragment.onConfirmClick()
                return
            }
            11 -> {
                val fragment = target as Dtmt1Fragment
                // Closes the page first and then reports a click labelled clean.
                fragment.closePage(false, false)
                fragment.reportClick("clean")
                return
            }
            12 -> {
                val fragment = target as InstallFragment
                // Calls stop on the confirm view before closing the page; branches 14 and 15
                // follow the same order.
                fragment.binding.tvConfirm.stop()
                fragment.closePage()
                return
            }
            13 -> {
                val fragment = target as NewsStyle2Fragment
                fragment.onContentClick()
                return
            }
            14 -> {
                val fragment = target as NormalStyle1Fragment
                fragment.binding.tvConfirm.stop()
                fragment.closePage()
                return
            }
            15 -> {
                val fragment = target as NormalStyle3Fragment
                fragment.binding.tvConfirm.stop()
                fragment.closePage()
                return
            }
            16 -> {
                val fragment = target as WeatherDtmt2Fragment
                // Leaves the page with a false flag and then reports a click labelled close.
                fragment.exitPage(false)
                fragment.reportClick("close")
                return
            }
            17 -> {
                val fragment = target as WeatherStyle2Fragment
                fragment.closePage()
                return
            }
            18 -> {
                val fragment = target as WeatherStyle4Fragment
                fragment.onContentClick()
                return
            }
            19 -> {
                val fragment = target as WeatherStyle6Fragment
                fragment.onConfirmClick()
                return
            }
            20 -> {
                // target here can be any Context, not a specific screen type.
                val context = target as Context
                kotlin.reflect.SharedHelpers.y0("event_local_news_click", null, null)
                NewsMainActivity.start(context)
                return
            }
            21 -> {
                val activity = target as c_2
                val string = activity.getString(R.string.share_text)
                // share_text is used as a format string with two arguments. A resource with more
                // placeholders than that makes String.format throw MissingFormatArgumentException.
                val text = String.format(string, activity.q, activity.u())
                val intent = Intent()
                // A plain-text ACTION_SEND intent with subject and body. createChooser asks the
                // user to pick an app each time, with the invite_via title.
                intent.action = "android.intent.action.SEND"
                intent.putExtra("android.intent.extra.SUBJECT", activity.q)
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_via)))
                return
            }
            22 -> {
                CustomizationActivity.Q(target as CustomizationActivity)
                return
            }
            23 -> {
                val dialog = target as l0_2
                dialog.a(true)
                return
            }
            24 -> {
                val tab = target as FingerprintTab
                // Opens the system Settings main screen through its action string, started from
                // the tab's own context.
                tab.context.startActivity(Intent("android.settings.SETTINGS"))
                return
            }
            else -> {
                // Every actionId not matched above, including negative ids and ids above 24, ends
                // here. Any target that is not a PinTab throws ClassCastException.
                val tab = target as PinTab
                tab.e("1")
                return
            }
        }
    }
}
