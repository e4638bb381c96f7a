/*
 * Shows a recall "save" confirmation card. It builds its binding by hand from fragment_ots_dtmt_2
 * and fills the title and buttons from the host view model's closeDetainment. Clicks are routed to
 * clean or close actions. onCreateView must run before onViewCreated and bindContent, because both
 * read binding. The two RecallUtil flags read in onViewCreated decide which views respond to taps,
 * and bindContent can later restyle the card as a full-width bottom panel.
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
import app.binding.RecallOutsideConfirmDialogBinding
import kotlinx.coroutines.launch

class Dtmt2Fragment : RecallSaveTrackingFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackSaveShow()
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecallOutsideConfirmDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_ots_dtmt_2, container, false)
        // id always holds the view currently being looked up, so a null lookup makes the exception
        // at the end name that view; for example, a layout without tv_confirm fails with
        // tv_confirm's resource name.
        var id = R.id.layout_root
        val layoutRoot = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_root)
        if (layoutRoot != null) {
            id = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
            if (topLl != null) {
                id = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    id = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView2>(view, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        id = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                        if (tvTitle != null) {
                            // The layout's top-level view must be a FrameLayout, or this cast
                            // throws ClassCastException.
                            val root = view as FrameLayout
                            binding = RecallOutsideConfirmDialogBinding(root, layoutRoot, topLl, tvCancel, tvConfirm, tvTitle)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The card width is 312/360 of the screen width in integer arithmetic, so a 1080-pixel
        // screen gives 1080 * 312 / 360 = 936. The current params must be
        // FrameLayout.LayoutParams.
        binding.layoutRoot.layoutParams = (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
            width = SystemInfo.getScreenWidth(context) * 312 / 360
        }
        super.onViewCreated(view, savedInstanceState)
        var hostViewModel: RecallHostViewModel? = null
        // Reading recallViewModel can throw. The exception is printed, and the texts below then
        // keep the layout's own values.
        try {
            hostViewModel = recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The texts are replaced only when recallInfo and recallState both hold a value and
        // closeDetainment is non-null.
        if (hostViewModel != null && hostViewModel.recallInfo.value != null) {
            hostViewModel.recallState.value?.closeDetainment?.also { detainment ->
                updateLogoVisibility(binding.topLl)
                binding.tvCancel.text = detainment.negative
                binding.tvTitle.text = detainment.title
                binding.tvConfirm.text = detainment.positive
            }
        }
        // With this flag on, tapping outside the card, on the root, runs quitBtn.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener { quitBtn() }
            binding.layoutRoot.requestDisallowInterceptTouchEvent(true)
            // Consume clicks on the dialog body so they don't reach the root
            binding.layoutRoot.setOnClickListener { }
        }
        // Later listeners replace earlier ones. With this flag off, the card listener set here
        // replaces the empty one above, so a tap anywhere on the card cleans. With it on, only
        // tv_confirm cleans.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener { onConfirmClick() }
        } else {
            binding.layoutRoot.setOnClickListener { onCollectClick() }
        }
        binding.tvCancel.setOnClickListener { onCancelClick() }
    }

    // Its buttons, as the click dispatchers' Dtmt2 branches handle them: outside closes, confirm
    // and the card clean, cancel closes; both clean and cancel log the save click.
    fun quitBtn() = kotlin.reflect.SharedHelpers.D(this)

    /**
     * finishWithClean runs before the "clean" click is logged, and onCollectClick reuses this same
     * path.
     */
    override fun onConfirmClick() {
        finishWithClean(false, false)
        trackSaveClick("clean")
    }

    fun onCollectClick() = onConfirmClick()

    /**
     * Cancel finishes the recall without cleaning, then logs "close".
     */
    fun onCancelClick() {
        finishRecall(false)
        trackSaveClick("close")
    }

    override fun bindContent() {
        // The inner block runs once the lifecycle is at least STARTED. It anchors the card to the
        // bottom at full screen width with its own background, overriding the 312/360 width set in
        // onViewCreated.
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                binding.layoutRoot.layoutParams =
                    (binding.layoutRoot.layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.BOTTOM
                        width = SystemInfo.getScreenWidth(context)
                    }
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_recall_host_bottom)
            }
        }
    }

    companion object {

    }
}
