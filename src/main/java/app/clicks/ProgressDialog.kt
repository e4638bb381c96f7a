/*
 * Builds a progress dialog on BaseDialog. createContentView clears the background of the base
 * container and returns the inflated progress layout as the content.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseDialog
import app.binding.ViewOnlyBinding

class ProgressDialog(context: Context) : BaseDialog(context) {
    override fun createContentView(parent: ViewGroup): View {
        binding2.linearLayout.setBackground(null)
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewOnlyBinding>(
            inflater, R.layout.app_dialog_progress, parent, false
        )
        return binding.root
    }
}
