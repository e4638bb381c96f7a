/*
 * Shows a full-screen guide whose text includes the app's splash name, and closes it when the user
 * taps anywhere or after five seconds in the resumed state. The binding is built lazily on its
 * first use in onCreate. It checks that both text views exist, throws if one is missing, and keeps
 * only the description view.
 */
package com.lorvavel.vitiaz.weather.main

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import com.lorvavel.vitiaz.R
import app.binding.SimpleTextBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class OpenNotificationActivity : ProcessObservingActivity() {

    companion object

    /**
     * The root view must be a FrameLayout, or the cast fails. tv_title is only checked for
     * presence and is never kept.
     */
    private val _binding: SimpleTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_open_notification_guide, null, false)
        // Both views must be present in the layout; the id of the first missing one is reported
        var missingId = R.id.tv_des
        val tvDes = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
        if (tvDes != null) {
            missingId = R.id.tv_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                return@lazy SimpleTextBinding(view as FrameLayout, tvDes)
            }
        }
        // Example: if tv_des exists but tv_title does not, missingId has already moved to
        // tv_title, so the message names tv_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // The splash app name fills the format argument of the guide description string.
        val appName = getString(R.string.app_name_splash)
        _binding.textView.text =
            getString(R.string.open_notification_guide_des, appName)

        _binding.root.setOnClickListener {
            finish()
        }

        // Close the guide automatically after five seconds
        lifecycleScope.launchWhenResumed {
            // If the activity is paused, this coroutine is suspended, so finish runs only once it
            // is resumed again.
            delay(TimeUnit.SECONDS.toMillis(5))
            finish()
        }
    }
}
