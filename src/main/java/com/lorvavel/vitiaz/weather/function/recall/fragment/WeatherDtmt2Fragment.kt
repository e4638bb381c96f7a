/*
 * Builds a recall panel from the weather_fragment_ots_dtmt_2 layout. onCreateView binds its title,
 * confirm, cancel and container views into a WeatherItemBinding stored in binding, which later
 * calls need. onViewCreated sizes the panel, takes its texts from the view model's
 * closeDetainment, and picks click listeners from two RecallUtil flags. bindContent re-docks it to
 * the bottom at full width. The flow matches WeatherDtmt1Fragment, but the listener classes and
 * codes differ, the panel is sized before the base onViewCreated runs, and binding.rootLayout is
 * what gets returned.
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
import app.binding.WeatherItemBinding
import app.clicks.ClickDispatcher
import app.clicks.ClickDispatcher2
import app.clicks.TaggedClickListener
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener as BaseActionClickListener
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.widget.MediumBoldTextView
import kotlinx.coroutines.launch

class WeatherDtmt2Fragment : RecallSaveTrackingFragment() {

    companion object {}

    lateinit var binding: WeatherItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance from onCreate, before the view hierarchy exists.
        trackSaveShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, and the fragment manager attaches the returned view.
        val rootView = inflater.inflate(R.layout.weather_fragment_ots_dtmt_2, container, false);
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
                            // The cast fails unless the inflated root is a FrameLayout, and the
                            // layoutParams casts below depend on that parent type.
                            binding = WeatherItemBinding(
                                rootView as FrameLayout, layoutRoot, topLl, tvCancel, tvConfirm, tvTitle
                            )
                            // The view returned here is the binding's root, so onViewCreated
                            // receives the same hierarchy that binding wraps.
                            return binding.rootLayout
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first failed lookup; if only tv_title is absent, the
        // message names tv_title.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentLL = binding.layoutRoot
        val layoutParams = contentLL.layoutParams as FrameLayout.LayoutParams
        // Integer math with the multiplication first: a 720 px screen gives 720 * 312 / 360 = 624
        // px. The width is applied before super.onViewCreated runs.
        layoutParams.width = SystemInfo.getScreenWidth(context) * 312 / 360
        contentLL.layoutParams = layoutParams

        super.onViewCreated(view, savedInstanceState)

        // An exception from recallViewModel is printed and turned into null, which skips only the
        // text setup.
        val viewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        viewModel?.apply {
            // The texts change only when both recallInfo and closeDetainment are non-null;
            // otherwise the layout's texts remain.
            recallInfo.value ?: return@apply
            val detainment = recallState.value?.closeDetainment ?: return@apply
            updateLogoVisibility(binding.topLl)
            binding.tvCancel.text = detainment.negative
            binding.tvTitle.text = detainment.title
            binding.tvConfirm.text = detainment.positive
        }

        // When both flags are off, BaseActionClickListener replaces
        // WeatherDtmt2ClickListener.INSTANCE on layoutRoot, since a view holds a single click
        // listener. When AcWh recall is on, INSTANCE stays and tvConfirm gets its own listener.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.rootLayout.setOnClickListener(ClickDispatcher2(this, 13))
            binding.layoutRoot.requestDisallowInterceptTouchEvent(true)
            binding.layoutRoot.setOnClickListener(WeatherDtmt2ClickListener.INSTANCE)
        }
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(ClickDispatcher(this, 8))
        } else {
            binding.layoutRoot.setOnClickListener(BaseActionClickListener(this, 10))
        }
        // The cancel listener is set whatever the flags are.
        binding.tvCancel.setOnClickListener(TaggedClickListener(this, 16))
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // This runs once the fragment reaches STARTED, after onViewCreated has run, so it
            // overrides the 312/360 width with the full screen width and bottom gravity.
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
