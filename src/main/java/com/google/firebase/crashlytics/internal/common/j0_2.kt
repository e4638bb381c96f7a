/*
 * Implements three unrelated callbacks in one class, and each callback casts the shared field c to
 * the type it needs. An instance must therefore be built with the object that matches the role it
 * is registered for: an AddWeatherFragment for item clicks, a NewsMainActivity for activity
 * results, or an l0_2 for task continuations. A wrong pairing fails with a ClassCastException on
 * the first call. The click and result paths are linked: the location that onItemClick returns
 * under key_choice_result_data is the one onActivityResult reads back.
 */
package com.google.firebase.crashlytics.internal.common

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.AddWeatherViewModel
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.io.File
import java.util.Objects

class j0_2(@JvmField val c: Any) : Continuation<Any, Any>, OnItemClickListener, ActivityResultCallback<ActivityResult> {
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val addWeatherFragment = c as AddWeatherFragment

        // When the fragment's arguments have key_disable_add_city set to true, a click returns the
        // chosen location to the calling activity and closes it, instead of taking the normal
        // history path below.
        addWeatherFragment.arguments?.let { args ->
            if (args.getBoolean("key_disable_add_city", false)) {
                val item = (addWeatherFragment.viewModel
                        as com.lorvavel.vitiaz.weather.function.city.AddWeatherViewModel)
                    .locations[i]

                // A null entry at position i ends the click without setting any result or
                // finishing the activity.
                if (item == null) return

                val activity = addWeatherFragment.activity ?: return

                val intent = Intent()
                intent.putExtra("key_choice_result_data", item)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()

                return
            }
        }

        // Edit mode only blocks the normal path; the key_disable_add_city branch above still runs.
        if (addWeatherFragment.editMode) {
            return
        }

        WeatherUtil.dispatchChooseInHistory(i)

        val activity: FragmentActivity? = addWeatherFragment.activity
        // Only a host that implements CityResultListener is told that the cities changed.
        if (activity is AddWeatherFragment.CityResultListener) {
            (activity as AddWeatherFragment.CityResultListener).onCitiesChanged()
        }
    }

    override fun onActivityResult(activityResult: ActivityResult?) {
        val newsMainActivity = c as NewsMainActivity

        val data = activityResult?.data
        // A cancelled or empty result gives null data, so nothing is loaded.
        val bean: HomeTitleLocationBean? = data?.getParcelableExtra("key_choice_result_data")
        if (bean != null) {
            val viewModel = newsMainActivity.viewModel as NewsMainViewModel
            viewModel.loadData(bean)
        }
    }

    override fun then(task: Task<Any>): Any {
        // Only the cast matters here: it fails fast if c is not an l0_2.
        Objects.requireNonNull(c as l0_2)

        // A successful task returns true whether or not the file was deleted; a failed task
        // returns false.
        if (task.isSuccessful) {
            val result = task.result as z_2
            result.c()

            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)

            val file: File = result.b()
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            } else {
                file.path
            }

            return true
        } else {
            task.exception
            return false
        }
    }
}
