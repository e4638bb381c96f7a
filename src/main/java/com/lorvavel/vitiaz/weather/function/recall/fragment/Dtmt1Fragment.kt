/*
 * Builds a second recall confirm card in the same way as ChargeOtsFragment, but with five bound
 * children and no description view. onCreate calls trackSaveShow first. onCreateView validates and
 * binds the children, and onViewCreated sizes the card, copies its three texts from the recall
 * state's closeDetainment, and chooses listeners by the two RecallUtil flags. bindContent later
 * docks the card at the bottom at full width, without an enter animation.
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
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView2
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import app.binding.RecallOutsideConfirmBinding
import kotlinx.coroutines.launch
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener
import app.clicks.TaggedClickListener

class Dtmt1Fragment : RecallSaveTrackingFragment() {
    /**
     * Set only in onCreateView; onViewCreated and bindContent read it.
     */
    lateinit var binding: RecallOutsideConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view is built, so it still happens if onCreateView later throws for
        // a missing child.
        trackSaveShow()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ots_dtmt_1, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.layout_root
        // missingId always names the view being looked up, so a missing tv_title, for example, is
        // reported as tv_title.
        val layoutRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_root)
        if (layoutRoot != null) {
            missingId = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
            if (topLl != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    missingId = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView2>(view, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            val root = view as FrameLayout
                            binding = RecallOutsideConfirmBinding(root, layoutRoot, topLl, tvCancel, tvConfirm, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutRoot.layoutParams =
            (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
                // Same scaling: a 720 px screen gives 720 * 312 / 360 = 624 px.
                width = SystemInfo.getScreenWidth(context) * 312 / 360
            }

        // If reading recallViewModel throws, the error is logged and treated as an absent host.
        val hostViewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (hostViewModel != null && hostViewModel.recallInfo.value != null) {
            // Texts are copied only when the host, its recallInfo, recallState and closeDetainment
            // are all non-null; otherwise the inflated text stays.
            hostViewModel.recallState.value?.closeDetainment?.run {
                binding.topLl.updateLogoVisibility()
                binding.tvCancel.text = negative
                binding.tvTitle.text = title
                binding.tvConfirm.text = positive
            }
        }

        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(SecondaryClickListener(this, 11))
            binding.layoutRoot.requestDisallowInterceptTouchEvent(true)
            binding.layoutRoot.setOnClickListener(DtmtNewsStyleClickListener.DTMT_1)
        }

        // When this flag is off, the layoutRoot listener set below replaces any set above, since a
        // view keeps only one click listener.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener(TaggedClickListener(this, 11))
        } else {
            binding.layoutRoot.setOnClickListener(ClickDispatcher2(this, 8))
        }

        // Set regardless of either flag.
        binding.tvCancel.setOnClickListener(DialogClickListener(this, 11))
    }

    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                // Once STARTED, widens the card to full screen and docks it at the bottom,
                // overriding the width from onViewCreated.
                binding.layoutRoot.layoutParams =
                    (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.BOTTOM
                        width = SystemInfo.getScreenWidth(context)
                    }
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_recall_host_bottom)
            }
        }
    }

    companion object
}
