/*
 * Shows the ad-loading layout inside the base dialog, with the base frame's background and padding
 * removed so the inflated content fills the frame.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.PlainDataBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseDialog

class AdLoadingDialogView(context: Context) : BaseDialog(context) {

    /**
     * This relies on binding2 being ready once the BaseDialog constructor returns, and it replaces
     * whatever background and padding the base applied.
     */
    init {
        binding2.root.background = null
        binding2.frameLayout.setPadding(0, 0, 0, 0)
    }

    override fun createContentView(parent: ViewGroup): View {
        // With attachToRoot false, the view is returned unattached for the base dialog to place.
        return DataBindingUtil.inflate<PlainDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.dialog_ad_loading,
            parent,
            false,
        ).root
    }
}
