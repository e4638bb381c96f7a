/*
 * Shows a full-screen menu dialog anchored to the bottom of the window. Each row gets its own
 * click listener class paired with this dialog and a mode number. The layout, view model, gravity
 * and animation come from the overridden properties, and onViewCreated then stretches the window
 * to fill the screen, keeping bottom gravity and the same animation.
 */
package app.clicks

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import app.binding.LeftDrawerBinding

class LeftDrawerDialog : BaseDialogFragment<LocationViewModel, LeftDrawerBinding>() {
    companion object {
        const val defaultCode = 0
    }

    override val layoutId: Int
        get() = R.layout.left_drawer_layout

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override val gravity: Int get() = Gravity.BOTTOM
    override val animationStyle: Int get() = R.style.customDialogAnim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // Clearing the decor padding and using MATCH_PARENT for width and height lets the
            // content reach the screen edges.
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.horizontalMargin = 0F
            setGravity(Gravity.BOTTOM)
            // The changed attributes must be assigned back to the window; editing the returned
            // object alone does not update the window.
            attributes = params
            setWindowAnimations(R.style.customDialogAnim)
        }
    }

    /**
     * The window is set up in onViewCreated, so no extra dialog setup is needed here.
     */
    override fun configureDialog(dialog: Dialog) {
    }

    override fun setupListeners() {
        binding.apply {
            // Mode 0 of DialogClickListener opens the city chooser for a result and dismisses this
            // dialog.
            clEditLoc.setOnClickListener(DialogClickListener(this@LeftDrawerDialog, 0))
            clSettings.setOnClickListener(SecondaryClickListener(this@LeftDrawerDialog, 1))
            clUnitSettings.setOnClickListener(ActionClickListener(this@LeftDrawerDialog, 1))
            clWidgetSettings.setOnClickListener(ClickHandler(this@LeftDrawerDialog, 1))
            clPrivacyPolicy.setOnClickListener(ActionClickListener3(this@LeftDrawerDialog, 0))
            clTermsService.setOnClickListener(ActionClickListener2(this@LeftDrawerDialog, 1))
            clRateUs.setOnClickListener(EditClickListener(this@LeftDrawerDialog, 1))
            ivClose.setOnClickListener(ClickDispatcher2(this@LeftDrawerDialog, 0))
            ivLogo.setOnClickListener(TaggedClickListener(this@LeftDrawerDialog, 0))
            // The test page row is only clickable when one of these two checks passes.
            if (coil.util.f_2.n() || coil.util.f_2.m()) {
                ivTitle.setOnClickListener(ClickDispatcher(this@LeftDrawerDialog, 1))
            }
        }
    }
}
