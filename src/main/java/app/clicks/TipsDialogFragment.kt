package app.clicks

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lorvavel.vitiaz.R

/**
 * Asks before leaving for a tip: stop runs [callback] (ActionClickListener 2), cancel and the back
 * key run [onCancel] (ClickHandler 2). Both dismiss.
 */
class TipsDialogFragment : DialogFragment() {

    var callback: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tips, container, false)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener(ClickHandler(this, 2))
        view.findViewById<View>(R.id.tv_stop).setOnClickListener(ActionClickListener(this, 2))
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }
}
