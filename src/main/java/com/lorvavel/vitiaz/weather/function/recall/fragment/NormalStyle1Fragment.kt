/*
 * Builds a recall confirmation card: onCreateView inflates the layout and checks for each required
 * child view, then onViewCreated sizes the card, fills its texts from the shared
 * RecallHostViewModel and sets dismiss handlers according to RecallUtil flags. bindContent
 * restyles the same card as a full-width bottom sheet and starts its enter animation. All three
 * methods go through binding, so onCreateView must have run before either of the others.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.recall.OutsideConfirmTextView
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import app.binding.OutsideConfirmBinding2
import kotlinx.coroutines.launch

class NormalStyle1Fragment : BaseRecallFragment() {

    companion object {
        /**
         * Because this is 0, every dismiss call in this class passes false.
         */
        const val defaultState = 0
    }

    /**
     * Set only at the end of onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OutsideConfirmBinding2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_normal_style_1, container, false)
        // Holds the ID currently being looked up, so the exception below names the first view that
        // is missing.
        var missingId = R.id.layout_root
        val layoutRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_root)
        if (layoutRoot != null) {
            missingId = R.id.top_ll
            val topLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.top_ll)
            if (topLl != null) {
                missingId = R.id.tv_cancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cancel)
                if (tvCancel != null) {
                    missingId = R.id.tv_confirm
                    val tvConfirm = ViewBindings.findChildViewById<OutsideConfirmTextView>(view, R.id.tv_confirm)
                    if (tvConfirm != null) {
                        missingId = R.id.tv_des
                        val tvDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_des)
                        if (tvDes != null) {
                            missingId = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                            if (tvTitle != null) {
                                // Assumes the inflated layout's root is a FrameLayout; any other
                                // root throws ClassCastException.
                                val root = view as FrameLayout
                                binding = OutsideConfirmBinding2(root, layoutRoot, topLl, tvCancel, tvConfirm, tvDes, tvTitle)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card takes 312/360 of the screen width
        binding.layoutRoot.run {
            val params = layoutParams as FrameLayout.LayoutParams
            // Multiplying before dividing keeps integer precision: a width of 1000 gives
            // 1000*312/360 = 866, while dividing first would give 2*312 = 624.
            params.width = SystemInfo.getScreenWidth(this@NormalStyle1Fragment.context) * 312 / 360
            layoutParams = params
        }
        // If reading the view model throws, the stack trace is printed and the text binding below
        // is skipped, leaving the layout's default texts.
        val viewModel: RecallHostViewModel? = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (viewModel != null) {
            val recallInfo = viewModel.recallInfo.value
            val recallState = viewModel.recallState.value
            // Both values must be present, or no text, logo or countdown is bound.
            if (recallInfo != null && recallState != null) {
                binding.tvTitle.text = recallInfo.content.title
                binding.tvDes.text = recallInfo.content.content
                updateLogoVisibility(binding.topLl)
                bindCountdownText(
                    binding.tvConfirm,
                    recallInfo,
                    recallState
                )
                val buttonText = recallInfo.content.title
                // An empty title leaves the cancel button with its layout text.
                if (buttonText.isNotEmpty()) {
                    binding.tvCancel.text = buttonText
                }
            }
        }

        if (RecallUtil.isCdoRecallEnabled()) {
            // With this flag on, a tap outside the card, on the root, dismisses it.
            binding.root.setOnClickListener {
                dismiss(defaultState != 0)
            }
            binding.layoutRoot.requestDisallowInterceptTouchEvent(true)
            // Swallow clicks on the card so they don't reach the root's listener
            binding.layoutRoot.setOnClickListener { }
        }

        // With this flag on, the confirm button dismisses. With it off, a tap anywhere on the card
        // dismisses, and that listener replaces the empty one set above.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvConfirm.setOnClickListener {
                dismiss(defaultState != 0)
            }
        } else {
            binding.layoutRoot.setOnClickListener {
                dismiss(defaultState != 0)
            }
        }

        // The cancel button dismisses whatever the flags are.
        binding.tvCancel.setOnClickListener {
            dismiss(defaultState != 0)
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // The block waits until the lifecycle is at least STARTED. It then widens the card to
            // the full screen width set earlier as 312/360, anchors it to the bottom and swaps its
            // background before animating it in.
            lifecycleScope.launchWhenStarted {
                binding.layoutRoot.run {
                    val params = layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.BOTTOM
                    params.width = SystemInfo.getScreenWidth(this@NormalStyle1Fragment.context)
                    layoutParams = params
                }
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_recall_host_bottom)
                playEnterAnimation(binding.layoutRoot)
            }
        }
    }
}
