/*
 * Shows a dialog from the dialog_back_intercept layout and tags each event it sends with the
 * source string and two origin flags read from its arguments. A show event goes out during
 * onCreate, and the title's ClickHandler of type 0 invokes cancelCallback, dismisses and sends a
 * cancel-click event. cancelCallback is a plain field, so it is null again after the fragment is
 * recreated.
 */
package app.clicks

import android.app.Dialog
import android.os.Bundle
import app.binding.ImageTextsBinding
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel

class BackInterceptDialog : BaseDialogFragment<LocationViewModel, ImageTextsBinding>() {

    var fromRecall: Boolean = false
    var fromRecommend: Boolean = false
    var source: String = ""

    var cancelCallback: (() -> Unit)? = null


    override val layoutId: Int
        get() = R.layout.dialog_back_intercept

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep false, false and their initial source value, and no
        // show event is sent; the event follows the reads so it carries the parsed values.
        arguments?.let {
            fromRecall = it.getBoolean(KEY_IS_FROM_RECALL, false)
            fromRecommend = it.getBoolean(KEY_IS_FROM_RECOMMEND, false)
            source = it.getString(KEY_SOURCE, "")
            sendEvent("event_clean_cancel_dialog_show")
        }

    }

    override fun configureDialog(dialog: Dialog) {}

    override fun setupListeners() {
        binding.contentText.setOnClickListener(SecondaryClickListener(this, 0))
        binding.iconView.setOnClickListener(ActionClickListener(this, 0))
        binding.titleText.setOnClickListener(ClickHandler(this, type = 0))
    }

    fun sendEvent(eventName: String) {
        // The from_finish key carries fromRecommend, and the third argument is always null here.
        ProtoRequestConverter.A(
            eventName,
            mapOf("source" to source, "from_recall" to fromRecall, "from_finish" to fromRecommend),
            null
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_IS_FROM_RECALL = "key_is_from_recall"
        private const val KEY_IS_FROM_RECOMMEND = "key_is_from_recommend"
        private const val KEY_SOURCE = "key_source"
    }
}
