/*
 * Wraps an AlertDialog that subclasses fill with their own content. During construction it creates
 * the dialog, sets the dim level and window flags, inflates a shared frame layout and places the
 * view returned by createContentView inside it. show() then displays the dialog only when its
 * context can still host it, and resizes the window to fill the screen. dismiss() closes the
 * dialog only while it is showing. Because createContentView is called from this init block, it
 * runs before any subclass property initializers, so a subclass must not rely on its own fields
 * inside it.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.AbstractFrameLinearBinding
import app.clicks.AdLoadingDialogView
import com.lorvavel.vitiaz.R
import util.DialogUtils

abstract class BaseDialog constructor(var mContext: Context) {
    /**
     * Set in init and never cleared in this class, but kept nullable, so every use goes through a
     * safe call.
     */
    var dialog: AlertDialog?
    lateinit var binding2: AbstractFrameLinearBinding
    init {
        dialog = AlertDialog.Builder(mContext).create()
        val window = dialog?.window
        if (window != null) {
            window.setDimAmount(0.85f)
            // Only the ad loading subclass gets a fullscreen window, with no status bar.
            if (this is AdLoadingDialogView) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }

        dialog?.setOnShowListener(DialogShowListener(this))
        dialog?.setCanceledOnTouchOutside(true)
        // 获取框架
        binding2 = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(mContext), R.layout.c_dialog_base, null, false
        ) as AbstractFrameLinearBinding
        // Clicking the divider reaches dismiss() through ActionClickListener id 0.
        binding2.divider.setOnClickListener(ActionClickListener(this, 0))
        binding2.frameLayout.setOnClickListener(ClickAction.noOpListener)
        // The subclass builds its view against the frame but adds nothing itself; the next line
        // attaches the view.
        val v = createContentView(binding2.frameLayout)
        binding2.frameLayout.addView(v)
        dialog?.setView(binding2.root)
        // This later call overrides the true set above, so touching outside the dialog never
        // cancels it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    abstract fun createContentView(content: ViewGroup): View

    fun dismiss() {
        val d = dialog
        // Dismissing a dialog that is not showing is a no-op, and the two window exceptions below
        // are dropped.
        if (d?.isShowing == true) {
            try {
                DialogUtils.dismissDialog(dialog)
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    fun show() {
        // runCatching keeps a failing show() from throwing out of this method, and return@let
        // leaves only the let block, so the layout code below still runs.
        runCatching {
            dialog?.let {
                if (it.window != null) {
                    val attr = it.window!!.attributes
                    // An attached dialog is only shown while its activity is alive
                    if (attr.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                        var context = it.context
                        if (context is ContextWrapper) {
                            // Only one wrapper level is removed, so a context wrapped twice fails
                            // the Activity check and the dialog is not shown.
                            context = context.baseContext
                        }
                        if (context !is Activity || (context as Activity).isFinishing) {
                            return@let
                        }
                    }
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            }
        }

        if (dialog != null) {
            // The layout step is skipped only when mContext itself is a finishing Activity,
            // whatever the first block decided.
            if (mContext is Activity) {
                if ((mContext as Activity).isFinishing() == true) {
                    return
                }
            }
            val win = dialog?.getWindow()
            if (win != null) {
                val lp = WindowManager.LayoutParams()
                lp.copyFrom(win.getAttributes())
                // The attributes are applied after showing, so both width and height override the
                // AlertDialog's default size.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT // 这行设置为满屏效果
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                win.setAttributes(lp)
                win.getDecorView().setPadding(0, 0, 0, 0)
                // A ColorDrawable built with no color is transparent, so only the inflated frame
                // is visible.
                win.setBackgroundDrawable(ColorDrawable())
                dialog?.getWindow()?.setWindowAnimations(R.style.customDialogAnim)
            }
        }
    }
}
