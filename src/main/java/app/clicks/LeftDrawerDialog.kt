package app.clicks

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import app.binding.LeftDrawerBinding

/**
 * A full-screen bottom-anchored dialog. Each row gets its own listener class, and the mode number
 * picks that row's action.
 */
class LeftDrawerDialog : BaseDialogFragment<LocationViewModel, LeftDrawerBinding>() {
    companion object {
        const val defaultCode = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.left_drawer_layout
    }

    override fun getViewModelClass(): Class<LocationViewModel> {
        return LocationViewModel::class.java
    }

    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getAnimationStyle(): Int = R.style.customDialogAnim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is null until the dialog exists. Zero padding and MATCH_PARENT let the
        // content cover the whole screen.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.horizontalMargin = 0F
            setGravity(Gravity.BOTTOM)
            // Edits to the params only reach the window once attributes is reassigned.
            attributes = params
            setWindowAnimations(R.style.customDialogAnim)
        }
    }

    /**
     * Intentionally empty: window setup is done in onViewCreated.
     */
    override fun configureDialog(dialog: Dialog) {
    }

    override fun setupListeners() {
        binding.apply {
            homeLayout.setOnClickListener(TapClickListener(this@LeftDrawerDialog, 0))
            pollenLayout.setOnClickListener(LinkClickListener(this@LeftDrawerDialog, 0))
            addCityLayout.setOnClickListener(DialogClickListener(this@LeftDrawerDialog, 0))
            homeLocationLayout.setOnClickListener(ViewClickListener(this@LeftDrawerDialog, 1))
            homeWeatherLayout.setOnClickListener(ButtonClickListener(this@LeftDrawerDialog, 1))
            homeWeatherTv.setOnClickListener(ItemClickListener(this@LeftDrawerDialog, 1))
            drawerPollenBtn.setOnClickListener(RowClickListener(this@LeftDrawerDialog, 0))
            versionUpdateTv.setOnClickListener(OptionClickListener(this@LeftDrawerDialog, 1))

            //PAID
            if (App.instance.isPAID()) {
                // For paid users the membership row is hidden and the version row's bottom margin
                // is set to replace it.
                tvMembership.visibility = View.GONE
                val layoutParams = versionUpdateTv.layoutParams as LinearLayout.LayoutParams
                layoutParams.bottomMargin = SystemInfo.dpToPx(requireContext(), 18)
                versionUpdateTv.layoutParams = layoutParams
            }
            // The listener is attached even when the row is GONE, which is harmless because GONE
            // views take no clicks.
            tvMembership.setOnClickListener(MenuClickListener(this@LeftDrawerDialog, 1))
            // The row is only clickable when one of these two checks passes.
            if (coil.util.f_2.n() || coil.util.f_2.m()) {
                cvLungsEye.setOnClickListener(EntryClickListener(this@LeftDrawerDialog, 1))
            }
        }
    }
}
