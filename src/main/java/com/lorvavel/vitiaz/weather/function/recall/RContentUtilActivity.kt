/*
 * The views are built in code, not inflated. Scene names come from one IO read of every stored
 * content, with duplicates removed. Each loadByScene call reads the whole list again and filters
 * it. onAlertClicked fires for whichever scene the last loadByScene call stored.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.clicks.ActionClickListener3
import com.google.gson.Gson
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallPolicyParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Debug screen of the stored recall contents (opened from the recall test screen): a spinner of the
 * scenes the contents name, the contents of the chosen scene, and a button that fires its alert.
 */
class RContentUtilActivity : AppCompatActivity() {
    private lateinit var spinner: Spinner
    private lateinit var tvContent: TextView
    private var scene: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spinner = Spinner(this)
        tvContent = TextView(this)
        val btnAlert = Button(this).apply { text = "Alert" }
        btnAlert.setOnClickListener(ActionClickListener3(this, 4))
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(spinner)
            addView(btnAlert)
            addView(tvContent)
        }
        setContentView(NestedScrollView(this).apply { addView(column) })

        // lifecycleScope ends the work with the activity; the read runs on IO and the spinner is
        // set back on the main thread.
        lifecycleScope.launch {
            val scenes = withContext(Dispatchers.IO) {
                RecallPolicyParser.sInstance.contentRepository.allContentList()
            }.map { it.scene }.distinct().toTypedArray()
            spinner.adapter = ArrayAdapter(this@RContentUtilActivity, android.R.layout.simple_list_item_1, scenes)
            // The listener gets the same array the adapter shows.
            spinner.onItemSelectedListener = SceneSpinnerListener(scenes, this@RContentUtilActivity)
        }
    }

    /** Shows the stored contents of [scene] and makes it the scene the alert button fires. */
    fun loadByScene(scene: String) {
        // This is stored before the read, so the alert button already targets the new scene while
        // its contents load.
        this.scene = scene
        lifecycleScope.launch {
            val contents = withContext(Dispatchers.IO) {
                RecallPolicyParser.sInstance.contentRepository.allContentList()
            }.filter { it.scene == scene }
            // Each matching content becomes JSON, with a blank line between items; with no match
            // the text is cleared.
            tvContent.text = contents.joinToString("\n\n") { Gson().toJson(it) }
        }
    }

    companion object {
        @JvmStatic
        fun onAlertClicked(activity: RContentUtilActivity) =
            RecallAlertManager.instance.alert(activity.scene, 1, activity)
    }
}
