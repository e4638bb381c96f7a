/*
 * Gives dialog fragments a shared lifecycle: subclasses supply a layout, a view-model class,
 * dialog setup and listeners, and this class inflates the data binding, calls those hooks in order
 * and sizes the window. onCreate applies base_dialog_style, onCreateDialog hands the new dialog to
 * configureDialog, onCreateView inflates binding and then calls setupListeners, and onViewCreated
 * stretches the window to full width. The showRequested flag is shared by show, showNow, dismiss
 * and onDismiss, so repeated show calls before a dismissal are ignored.
 */
package app.clicks

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel

abstract class BaseDialogFragment<VM : LocationViewModel, VB : ViewDataBinding> : DialogFragment() {

    // Guards against showing the same dialog twice before it is dismissed
    var showRequested = false

    /**
     * -1 means no custom window animation, and onViewCreated then skips setWindowAnimations.
     */
    open val animationStyle: Int
        get() = -1

    open val gravity: Int
        get() = Gravity.CENTER

    val isDialogShowing: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * Assigned in onCreateView; configureDialog runs earlier (from onCreateDialog), so reading
     * binding there throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract val layoutId: Int

    abstract val viewModelClass: Class<VM>

    abstract fun configureDialog(dialog: Dialog)

    abstract fun setupListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the style is in place when super.onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.base_dialog_style)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        ViewModelProvider(this).get(viewModelClass)
        // Called only after binding is assigned, so listener setup can reach binding's views.
        setupListeners()
        return binding.root
    }

    final override fun dismiss() {
        // Cleared even when the fragment is not added, so a later show is never blocked by a stale
        // flag.
        showRequested = false
        if (isAdded) {
            try {
                super.dismiss()
            } catch (error: Throwable) {
                error.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reset here too because dismissAllowingStateLoss and back or outside taps close the
        // dialog without passing through dismiss().
        showRequested = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            // Zero decor padding plus MATCH_PARENT width and zero margin make the dialog span the
            // screen width, while height follows its content.
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.horizontalMargin = 0f
            setGravity(gravity)
            // Reassigning attributes pushes the edited params back to the window.
            attributes = params
            if (animationStyle != -1) {
                setWindowAnimations(animationStyle)
            }
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // Example: two quick calls to show; the first sets the flag, the second returns here until
        // a dismissal clears it.
        if (showRequested) return
        showRequested = true
        val transaction: FragmentTransaction = manager.beginTransaction()
        try {
            // A still-attached instance is removed in its own commit before being shown again.
            if (isAdded) {
                transaction.remove(this).commit()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        try {
            super.show(manager, tag)
        } catch (error: Exception) {
            // A failed show clears the flag so the caller can try again.
            showRequested = false
            error.printStackTrace()
        }
    }

    final override fun showNow(manager: FragmentManager, tag: String?) {
        // Same guard and removal as show, but the final step is super.showNow instead of
        // super.show.
        if (showRequested) return
        showRequested = true
        val transaction: FragmentTransaction = manager.beginTransaction()
        try {
            if (isAdded) {
                transaction.remove(this).commit()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        try {
            super.showNow(manager, tag)
        } catch (error: Exception) {
            showRequested = false
            error.printStackTrace()
        }
    }

    fun showIn(activity: FragmentActivity, tag: String) {
        show(activity.supportFragmentManager, tag)
    }
}
