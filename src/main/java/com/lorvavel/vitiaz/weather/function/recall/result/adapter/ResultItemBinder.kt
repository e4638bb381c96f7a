/*
 * Base class for the result list's row binders, built on MultiType's ItemViewBinder. Holder
 * creation and binding are final here. Creation inflates through createBinding, wraps the binding
 * in a holder and calls the onBindingCreated hook once. Binding passes the holder's binding and
 * the item to bindItem. Subclasses also share openRecall for recommendation clicks and bindDate
 * for their date strips.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateFrameBinding
import com.drakeet.multitype.ItemViewBinder
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.recall.result.WeatherRecallResultActivity
import com.lorvavel.vitiaz.weather.function.recallload.RecallLoadingActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ResultItemBinder<T1, Binding1: ViewDataBinding>:
    ItemViewBinder<T1, ResultItemBinder.BindingViewHolder<Binding1>>() {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): Binding1

    open fun onBindingCreated(holder: BindingViewHolder<Binding1>) {}

    abstract fun bindItem(binding: Binding1, item: T1)

    final override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<Binding1> {

        val item = createBinding(inflater, parent)
        return BindingViewHolder(item).apply {
            onBindingCreated(this)
        }
    }

    final override fun onBindViewHolder(
        holder: BindingViewHolder<Binding1>,
        item: T1,
    ) {
        bindItem(holder.binding, item)
    }

    class BindingViewHolder<Binding: ViewDataBinding>(val binding: Binding):
        RecyclerView.ViewHolder(binding.root)

    fun openRecall(type: Function, context: Context) {
        RecallLoadingActivity.Launcher.start(context, type)

        // Report the recommendation click
        coil.request.ProtoRequestConverter.z("event_recom_function_click", "function", type.trackSource, null)

        /**
         * Only a result activity is tagged and closed. From any other context, the loading screen
         * simply opens on top.
         */
        if (context is WeatherRecallResultActivity) {
            context.clickType = "recommend_jump"
            context.finish()
        }
    }

    fun bindDate(binding: DateFrameBinding) {
        // Formats the current time, not anything from the item, as a two-digit month and day
        // joined by a slash in the default locale.
        val dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        binding.dateText.text = dateFormat.format(Date())
    }
}
