/*
 * Binds the row that takes the user from the recall results back to the main screen. The icon and
 * title come from the item, and the click listener opens the main activity and then closes the
 * current one.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.IconHintBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.main.MainActivity
import weather.bean.BackToMainItem

class BackToMainItemBinder: ResultItemBinder<BackToMainItem, IconHintBinding>() {

    override fun bindItem(binding: IconHintBinding, item: BackToMainItem) {
        binding.icon.setImageResource(item.iconResId)
        binding.hint.setText(item.title)

        binding.root.setOnClickListener(mClickListener)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): IconHintBinding {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_back_to_main, parent, false)
    }

    /**
     * Built on first use and then shared by every row this binder binds, since it reads only the
     * clicked view's context and nothing from the item. The host is finished only when that
     * context is an Activity.
     */
    private val mClickListener by lazy {
        View.OnClickListener { view ->
            val context = view.context
            MainActivity.startFromRecall(context, false)
            if (context is Activity) {
                context.finish()
            }
        }
    }
}
