/*
 * Builds a recall panel holding a title and confirm and cancel texts from the
 * weather_fragment_ots_dtmt_1 layout. onCreateView binds the needed child views into binding, and
 * onViewCreated and bindContent both depend on it being set first. onViewCreated narrows the
 * panel, fills its texts from the view model's closeDetainment, and wires click listeners
 * according to two RecallUtil flags. bindContent later docks the same panel to the bottom at full
 * screen width.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.FrameItemBinding
import app.clicks.ActionClickListener
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.ClickHandler
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView
import kotlinx.coroutines.launch

class WeatherDtmt1Fragment : RecallSaveTrackingFragment() {

    companion object {}

    lateinit var binding: FrameItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so once per fragment instance and before any view exists.
        trackSaveShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.weather_fragment_ots_dtmt_1, container, false);
        // Binds each child view in turn; the id of the first one missing is reported
        var missingId = R.id.layout_root
        val layoutRoot = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layout_root)
        if (layoutRoot != null) {
            missingId = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.top_ll)
            if (topLl != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<MediumBoldTextView>(rootView, R.id.tv_cancel)
                if (tvCancel != null) {
                    missingId = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_title)
                        if (tvTitle != null) {
                            // The cast needs the layout's root to be a FrameLayout, since the
                            // later code also casts layoutRoot's params to
                            // FrameLayout.LayoutParams.
                            binding = FrameItemBinding(
                                rootView as FrameLayout, layoutRoot, topLl, tvCancel, tvConfirm, tvTitle
                            )
                            return rootView
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null, and missingId names the view that failed;
        // for example, if tv_confirm is absent the message names tv_confirm, because missingId was
        // set just before that lookup.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentLL = binding.layoutRoot
        val layoutParams = contentLL.layoutParams as FrameLayout.LayoutParams
        // Multiplying before dividing keeps integer precision: on a 1080 px screen, 1080 * 312 =
        // 336960, and 336960 / 360 = 936 px. Dividing 312 / 360 first would give 0.
        layoutParams.width = SystemInfo.getScreenWidth(context) * 312 / 360
        contentLL.layoutParams = layoutParams
        // If reading recallViewModel throws, the trace is printed and the text setup is skipped,
        // so the layout's own texts stay in place.
        val viewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        viewModel?.apply {
            // A null recallInfo or a missing closeDetainment leaves the texts unchanged, but the
            // click wiring below still runs.
            recallInfo.value ?: return@apply
            val detainment = recallState.value?.closeDetainment ?: return@apply
            updateLogoVisibility(binding.topLl)
            binding.tvCancel.text = detainment.negative
            binding.tvTitle.text = detainment.title
            binding.tvConfirm.text = detainment.positive
        }

        // A view keeps only one click listener, so when AcWh recall is off, the ClickHandler set
        // below replaces WEATHER_DTMT_1 on layoutRoot.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.rootLayout.setOnClickListener(ActionClickListener2(this, 10))
            binding.layoutRoot.requestDisallowInterceptTouchEvent(true)
            binding.layoutRoot.setOnClickListener(WeatherDtmt1ClickListener.WEATHER_DTMT_1)
        }
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(ActionClickListener(this, 10))
        } else {
            binding.layoutRoot.setOnClickListener(ClickHandler(this, 10))
        }
        // tvCancel is wired whatever the two flags are.
        binding.tvCancel.setOnClickListener(ActionClickListener3(this, 11))
    }

    override fun bindContent() {
        // The inner block waits until the lifecycle is at least STARTED, which comes after
        // onViewCreated, so binding is set and this full width replaces the 312/360 width.
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                val contentLL = binding.layoutRoot
                val layoutParams = contentLL.layoutParams as FrameLayout.LayoutParams
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = SystemInfo.getScreenWidth(context)
                contentLL.layoutParams = layoutParams
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_recall_host_bottom)
            }
        }
    }

}
