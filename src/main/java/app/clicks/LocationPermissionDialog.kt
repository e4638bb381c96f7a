/*
 * Builds the location-permission dialog's content through data binding and wires its two text
 * views. Tapping the title goes to ClickDispatcher branch 0, which dismisses the dialog and calls
 * cancel() on listener if one is set. The subtitle goes to ActionClickListener with index 1.
 */
package app.clicks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TitleSubtitleBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.common.base.BaseDialog

class LocationPermissionDialog(
    context: Context,
    var listener: CancelableCallback?
) : BaseDialog(context) {

    /**
     * Assigned only in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TitleSubtitleBinding

    
    override fun createContentView(parent: ViewGroup): View {
        // attachToRoot is false, so the view is returned rather than added to parent here.
        binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.dialog_location_permission, parent, false
        )
        // Passing this as the target matches the LocationPermissionDialog cast in ClickDispatcher
        // branch 0.
        binding.titleText.setOnClickListener(ClickDispatcher(this, 0))
        binding.subtitleText.setOnClickListener(ActionClickListener(this, 1))
        return binding.root
    }
}
