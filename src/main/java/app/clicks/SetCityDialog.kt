/*
 * Offers a two-choice city dialog on BaseDialog. createContentView inflates the layout and wires
 * the primary text to DialogClickListener mode 1, which calls listener.onConfirm and then
 * dismisses. The secondary text is wired to SecondaryClickListener mode 2.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseDialog
import app.binding.DualTextBaseBinding

class SetCityDialog(context: Context) : BaseDialog(context) {
    /**
     * This is assigned only in createContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DualTextBaseBinding
    var listener: SetCityListener? = null

    init {
        // The container's background is removed at construction, so only the inflated layout's own
        // background shows.
        binding2.linearLayout.setBackground(null)
    }

    override fun createContentView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_set_city, parent, false)
        binding.primaryText.setOnClickListener(DialogClickListener(this, 1))
        binding.secondaryText.setOnClickListener(SecondaryClickListener(this, 2))
        return binding.root
    }

    interface SetCityListener {
        fun onConfirm()
        fun cancel()
    }
}
