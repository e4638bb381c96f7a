/*
 * Runs a debug screen that fires recall alerts and notification previews on demand. The lazily
 * built binding is first read in onCreate, which makes each action button send its own label as a
 * scene name to RecallAlertManager. The NTP button calls remindNTp with the template picked in the
 * spinner. remindNTp draws a random content item from the policy repository, converts it with
 * toEntity, and passes it to remind, which builds RecallData and posts it through
 * NotificationAlert. The template field is the state shared between the spinner listener and the
 * NTP button.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import com.lorvavel.vitiaz.weather.function.recall.manager.NotificationAlert
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallPolicyParser
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallScene
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import databinding.ActivityRecallTestBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.internal.MainDispatcherHolder
import kotlinx.coroutines.m0_2
import prefs.multiprocess.MultiProcessPreferences
import prefs.PrefsManager
import notification.PushMessage

/**
 * Screen whose buttons call straight into the recall managers, with no checks of its own on scene
 * names or templates.
 */
@SuppressLint("InlinedApi")
class RecallTestActivity : ProcessObservingActivity() {
    /**
     * Inflated without a parent, so no layout params are attached until setContentView adopts the
     * root; the first read in onCreate does the inflation.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_recall_test, null, false)
        // Fails fast with the resource name, so a layout that drops one of the fifteen IDs crashes
        // on first binding access instead of yielding a half-filled binding.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnNtp = ViewBindings.findChildViewById<Button>(view, R.id.btn_ntp)
            ?: missingView(R.id.btn_ntp)
        val spinner = ViewBindings.findChildViewById<Spinner>(view, R.id.spinner_ntp)
            ?: missingView(R.id.spinner_ntp)
        val tvAct12Content = ViewBindings.findChildViewById<TextView>(view, R.id.tv_act_12_content)
            ?: missingView(R.id.tv_act_12_content)
        val tvAction1 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_1)
            ?: missingView(R.id.tv_action_1)
        val tvAction10 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_10)
            ?: missingView(R.id.tv_action_10)
        val tvAction11 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_11)
            ?: missingView(R.id.tv_action_11)
        val tvAction2 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_2)
            ?: missingView(R.id.tv_action_2)
        val tvAction3 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_3)
            ?: missingView(R.id.tv_action_3)
        val tvAction4 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_4)
            ?: missingView(R.id.tv_action_4)
        val tvAction5 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_5)
            ?: missingView(R.id.tv_action_5)
        val tvAction6 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_6)
            ?: missingView(R.id.tv_action_6)
        val tvAction7 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_7)
            ?: missingView(R.id.tv_action_7)
        val tvAction8 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_8)
            ?: missingView(R.id.tv_action_8)
        val tvAction9 = ViewBindings.findChildViewById<Button>(view, R.id.tv_action_9)
            ?: missingView(R.id.tv_action_9)
        val tvToContent = ViewBindings.findChildViewById<Button>(view, R.id.tv_to_content)
            ?: missingView(R.id.tv_to_content)
        // The root must be a NestedScrollView; any other root type throws ClassCastException here.
        ActivityRecallTestBinding(
            view as NestedScrollView, btnNtp, spinner, tvAct12Content, tvAction1, tvAction10,
            tvAction11, tvAction2, tvAction3, tvAction4, tvAction5, tvAction6, tvAction7,
            tvAction8, tvAction9, tvToContent
        )
    }
    /**
     * Stays empty until the spinner block below assigns it, and an empty value makes remindNTp do
     * nothing.
     */
    @JvmField
    var template: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The text of tvAct12Content, not the button's own label, is used as the preferences name
        // to dump.
        binding.tvToContent.setOnClickListener {
            dumpPreferences(binding.tvAct12Content.text.toString())
        }
        // Each action button passes its visible label as the scene, so renaming a button in the
        // layout changes which scene fires.
        binding.tvAction3.setOnClickListener {
            triggerRecall(binding.tvAction3.text.toString())
        }
        binding.tvAction4.setOnClickListener {
            triggerRecall(binding.tvAction4.text.toString())
        }
        binding.tvAction1.setOnClickListener {
            triggerRecall(binding.tvAction1.text.toString())
        }
        binding.tvAction2.setOnClickListener {
            triggerRecall(binding.tvAction2.text.toString())
        }
        binding.tvAction5.setOnClickListener {
            triggerRecall(binding.tvAction5.text.toString())
        }
        binding.tvAction6.setOnClickListener {
            triggerRecall(binding.tvAction6.text.toString())
        }
        binding.tvAction7.setOnClickListener {
            triggerRecall(binding.tvAction7.text.toString())
        }
        binding.tvAction8.setOnClickListener {
            triggerRecall(binding.tvAction8.text.toString())
        }
        binding.tvAction9.setOnClickListener {
            triggerRecall(binding.tvAction9.text.toString())
        }
        binding.tvAction10.setOnClickListener {
            triggerRecall(binding.tvAction10.text.toString())
        }
        binding.tvAction11.setOnClickListener {
            triggerRecall(binding.tvAction11.text.toString())
        }
        binding.btnNtp.setOnClickListener {
            remindNTp(template)
        }

        // When mNotificationEnableStyle is empty, the spinner gets no adapter and template stays
        // empty, which leaves the NTP button inert.
        RecallUtil.mNotificationEnableStyle.takeIf { it.isNotEmpty() }?.let {
            // Seeds the template before any selection callback, so the button works even if the
            // user never touches the spinner.
            template = it.first()
            binding.spinner.adapter = ArrayAdapter(this, R.layout.test_adapter_ntp_style, it)
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position indexes the same list the adapter was built from; with styles [a,
                    // b], picking row 1 sets template to b.
                    template = it[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }

    }

    /**
     * Content is kept only if its action is a key of RecallScene.scenes and it is not "news"; one
     * survivor is then picked at random.
     */
    private fun remindNTp(uiTemplate: String) {
        // Launched in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
        // before the alert is posted.
        if (uiTemplate.isNotEmpty()) lifecycleScope.launch(m0_2.c) {
            // randomOrNull() gives null if no content is left after both filters; a
            // null from toEntity ends the coroutine without notifying.
            val recallContentList =
                RecallPolicyParser.sInstance.contentRepository.allContentList()
                    .filter { RecallScene.scenes.containsKey(it.action) }.filter { it.action != "news" }
                    .randomOrNull()
                    .toEntity(this@RecallTestActivity) ?: return@launch
            // No icon is passed, so the launch style is built with a null icon.
            remind(recallContentList, uiTemplate, null, this@RecallTestActivity)
        }
    }

    /**
     * Always sends count 1 and this activity as the context, whatever the scene.
     */
    private fun triggerRecall(scene: String) {
        RecallAlertManager.instance.alert(scene, 1, this)
    }

    // The names the click listeners and dispatchers call: fire a scene, show a template, dump a store.
    fun showAlert(scene: String) = triggerRecall(scene)

    /**
     * Treats the given process name as the preferences name, the same path tvToContent takes.
     */
    fun onSystemAdsClick(processName: String) = dumpPreferences(processName)

    fun dumpPreferences(processName: String) {
        // The cast throws ClassCastException if PrefsManager returns any other preferences type
        // for this name.
        val target = PrefsManager.getInstance(this@RecallTestActivity)
            .getPreferences(processName) as MultiProcessPreferences

        // Entries with null values are skipped, and each remaining value is serialized to JSON
        // with a fresh Gson.
        target.all.forEach {
            val value =
                it.value ?: return@forEach
            Gson().toJson(value)
        }
    }

    /**
     * Static entry points that take an activity instance; the first three all route to
     * triggerRecall.
     */
    companion object {
        fun showAlert(activity: RecallTestActivity, scene: String) = activity.triggerRecall(scene)
        fun showRecall(activity: RecallTestActivity, scene: String) = activity.triggerRecall(scene)
        fun startRecall(activity: RecallTestActivity, scene: String) = activity.triggerRecall(scene)
        /**
         * Reads the activity's current template, so it is a no-op while the template is empty.
         */
        fun onTestButtonClick(activity: RecallTestActivity) = activity.remindNTp(activity.template)

        /**
         * Turns one content entity into a posted notification; it returns silently when the
         * content's action maps to no scene.
         */
        private suspend fun remind(
            content: RecallContentEntity,
            ui: String,
            icon: String?,
            context: Context,
        ) {
            val scene = RecallScene.findByAction(content.action) ?: return
            val recallRegex = content.regexScene
            val recallStyle = RecallAlertManager.LaunchStyle(ui, null, icon)
            // A single-element list, so mode.first() is 3, and the same list is handed to the
            // alert.
            val mode = listOf(3)
            // Weather is fetched only when the launch style reports a style to draw; otherwise
            // RecallData carries null.
            val weather = if (recallStyle.hasAnyStyle()) {
                RecallAlertManager.instance.getWeatherResponse()
            } else {
                null
            }
            // Arguments are positional, so their order must match the RecallData constructor; the
            // intent is empty and the count is 1.
            val recallData = RecallData(
                scene.function,
                recallRegex,
                content,
                Intent(),
                scene.icon.iconRes,
                null,
                ui,
                mode.first(),
                recallStyle.getShowAndClickTrackValue(),
                1,
                weather
            )
            // RecallData is fully built before switching context, so only the alert call runs in
            // MainDispatcherHolder.a.
            withContext(MainDispatcherHolder.a) {
                NotificationAlert.instance.alert(context, recallData, recallStyle, scene, 0, mode)
            }
        }

        /**
         * Maps a push message to content, returning null for a null receiver or when no dollar
         * token can be extracted from regexSource.
         */
        fun PushMessage?.toEntity(context: Context): RecallContentEntity? {
            if (this == null) return null
            // Parsed before the token check, so this work happens even when the method goes on to
            // return null.
            val wallpaperDetail = RecallCompat.parseWallpaperDetail(this)
            // regexScene gets the extracted token, not the raw regexSource string.
            val source = RecallUtil.extractDollarToken(this.regexSource) ?: return null
            // Title, content, positive and negative all go through city-placeholder replacement
            // with the same context; an empty or null iconUrl becomes null, and the dialog
            // template defaults to an empty string while the notification template defaults to
            // null.
            return RecallContentEntity(
                contentId = this.contentId,
                title = RecallUtil.replaceCityPlaceholder(
                    this.title, context
                ),
                content = RecallUtil.replaceCityPlaceholder(
                    this.content, context
                ),
                positive = RecallUtil.replaceCityPlaceholder(
                    this.positive, context
                ),
                negative = RecallUtil.replaceCityPlaceholder(
                    this.negative, context
                ),
                iconUrl = this.iconUrl.takeUnless { it.isNullOrEmpty() },
                notificationTemplate = RecallCompat.filterWithNullableDefault(
                    this.notificationTemplate, null
                ),
                dialogTemplate = RecallCompat.filterDialogWithDefault(
                    this.dialogTemplate, ""
                ),
                mode = RecallCompat.filterEnableModes(this.mode),
                action = this.action,
                language = this.language,
                regexScene = source,
                extra = wallpaperDetail
            )
        }
    }
}
